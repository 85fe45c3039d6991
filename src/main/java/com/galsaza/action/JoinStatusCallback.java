/*
 * Judges each property reply during a join poll. The join counts as done once the source reports a
 * group above 0 and a master_uuid equal to the target's uuid. On a match it copies the reply into
 * the source's entry in DeviceManager, reports success unless the poller has already finished, and
 * sets finished to end the loop. Fetch errors are ignored, so the poller retries or times out.
 */
package com.galsaza.action;

import android.util.Log;

import com.galsaza.action.status.DevicePropertyLoader;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;

class JoinStatusCallback implements DevicePropertyLoader.PropertyCallback {
    final JoinPoller poller;

    JoinStatusCallback(JoinPoller joinPoller) {
        this.poller = joinPoller;
    }

    @Override // com.galsaza.action.status.DevicePropertyLoader.PropertyCallback
    public void onError(Throwable th) {
    }

    @Override // com.galsaza.action.status.DevicePropertyLoader.PropertyCallback
    public void onSuccess(DeviceProperty deviceProperty) {
        Log.i("GroupActivity", "checkoutJoinResult:" + deviceProperty.group + "  " + deviceProperty.group + "  " + deviceProperty.master_uuid + "  targetuuid:" + this.poller.target.devStatus.uuid);
        // For example, with target uuid "abc", a reply with group 1 and master_uuid "abc" matches,
        // while group 1 with another master_uuid, or group 0, keeps polling.
        if (deviceProperty.group > 0 && this.poller.target.devStatus.uuid.equals(deviceProperty.master_uuid)) {
            DeviceItem itemInList = DeviceManager.getInstance().getDeviceByUuid(this.poller.source.uuid);
            if (itemInList != null) {
                itemInList.devStatus = deviceProperty;
            }
            // Once finished is set, by a timeout or by an earlier match, later replies stay
            // silent.
            if (this.poller.callback != null && !this.poller.finished) {
                this.poller.callback.onSuccess();
            }
            this.poller.finished = true;
        }
    }
}
