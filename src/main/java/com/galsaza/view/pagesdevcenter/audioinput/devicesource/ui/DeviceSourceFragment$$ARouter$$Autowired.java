/*
 * Fills DeviceSourceFragment's @Autowired fields from its argument Bundle, casting the
 * Serializable values stored under "mMenuItem" and "mDeviceItem". Those keys match the ones
 * callers pass to withSerializable. getArguments() is used without a null check, so the fragment
 * must have arguments before inject runs.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.MenuItem;

public class DeviceSourceFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceSourceFragment substitute = (DeviceSourceFragment)target;
    // A missing key gives a null field, and a value of another type throws ClassCastException
    // here.
    substitute.mMenuItem = (MenuItem) substitute.getArguments().getSerializable("mMenuItem");
    substitute.mDeviceItem = (DeviceItem) substitute.getArguments().getSerializable("mDeviceItem");
  }
}
