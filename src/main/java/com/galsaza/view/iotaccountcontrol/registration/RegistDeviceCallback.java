package com.galsaza.view.iotaccountcontrol.registration;

import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a boolean registration result together with its parameter and callback.
 */
public final class RegistDeviceCallback implements Function1 {
   public final IOTRegistDeviceParam param;
   public final DeviceRegistrationHelper.RegisterCallback callback;

   public RegistDeviceCallback(IOTRegistDeviceParam param, DeviceRegistrationHelper.RegisterCallback callback) {
      this.param = param;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object result) {
      // A null or non-Boolean result fails at this cast or when unboxed.
      DeviceRegistrationHelper.access$3700(param, callback, (Boolean) result);
      return null;
   }
}
