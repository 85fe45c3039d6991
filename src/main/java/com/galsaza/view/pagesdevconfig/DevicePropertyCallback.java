package com.galsaza.view.pagesdevconfig;

import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

/**
 * Answers the speaker-info page's property refresh: the rows are rebuilt from the reloaded
 * properties on the UI thread, taken as taps from then on, and the loading view is closed; a failed
 * refresh only closes it.
 */
class DevicePropertyCallback implements DeviceActions.DevicePropertyCallback {
    final AboutDeviceActivity activity;
    final DeviceItem device;

    DevicePropertyCallback(AboutDeviceActivity activity, DeviceItem device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onSuccess(String json, final DeviceProperty property) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.buildSettingItems(property);
                activity.itemClickEnabled = true;
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onError(Throwable error) {
        Logger.e("MUZO-UI", "AboutDeviceActivity refresh properties of " + (device != null ? device.ssidName : null) + " failed: " + error);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
            }
        });
    }
}
