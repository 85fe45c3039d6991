/*
 * Copies the serializable "mDeviceItem" argument into AirplayFragment.deviceItem during injection.
 * The fragment needs an arguments bundle, otherwise getArguments() returns null and the last line
 * throws.
 */
package com.galsaza.view.pagesdevcenter.airplay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galsaza.model.DeviceItem;

public class AirplayFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AirplayFragment substitute = (AirplayFragment)target;
    substitute.deviceItem = (DeviceItem) substitute.getArguments().getSerializable("mDeviceItem");
  }
}
