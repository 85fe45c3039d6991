/*
 * Adapts a Kotlin one-argument function. A true result triggers DeviceRegistrar.fetchPdaDevice
 * with the stored param; a false result reports failure through the callback when one is set.
 */
package com.galsaza.view.iotaccountcontrol.registration;

import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a boolean registration result together with its parameter and callback.
 */
public final class RegistDeviceCallback implements Function1 {
   public final IOTRegistDeviceParam param;
   public final DeviceRegistrar.RegisterCallback callback;

   public RegistDeviceCallback(IOTRegistDeviceParam param, DeviceRegistrar.RegisterCallback callback) {
      this.param = param;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object result) {
      // Unboxing means a null result throws NullPointerException and a non-Boolean result throws
      // ClassCastException. The method always returns null.
      if ((Boolean) result) {
         DeviceRegistrar.fetchPdaDevice(param, false, callback);
      } else if (callback != null) {
         callback.onFailure();
      }
      return null;
   }
}
