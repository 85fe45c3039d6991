/*
 * A delayed retry that starts again from refreshDeviceStatus, so it reads the device properties
 * again and reloads the full list, not just titles.
 */
package com.galsaza.view.pagesdevcenter;

class StatusRetryTask  implements Runnable{
    final PresetStatusCallback callback;
    StatusRetryTask(PresetStatusCallback callback){
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.activity.refreshDeviceStatus();
    }
}
