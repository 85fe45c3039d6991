/*
 * Receives each property fetch made by JoinGroupPoller and decides whether the join has taken
 * effect. The fetched properties replace the source's status. Success means the source reports a
 * group above zero and a master_uuid equal to the target's uuid. On success it also refreshes the
 * DeviceManager entry with the same uuid, reports once, and clears the poller's flag so the
 * polling loop ends.
 */
package com.galsaza.action.group;

import com.galsaza.action.status.DevicePropertyLoader;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;

class JoinStatusListener implements DevicePropertyLoader.PropertyCallback {
    final JoinGroupPoller poller;
    JoinStatusListener(final JoinGroupPoller poller) {
        this.poller = poller;
    }

    @Override
    public void onError(Throwable error) {
        // A failed fetch is passed on as an error but leaves polling set, so later passes keep
        // fetching until success or timeout.
        if (null != poller.callback) poller.callback.onError(new Exception(error.getLocalizedMessage()));
    }

    @Override
    public void onSuccess(DeviceProperty property) {
        // Assigned before the check, so the log and the group test below read the newly fetched
        // values.
        this.poller.source.devStatus = property;
        LogManager.Logger.e("MUZO-UI", "LPMultiroomManager checkoutJoinResult:" + property.toString() + " group: "+ poller.source.devStatus.group
                +"  source uuid: " + poller.source.devStatus.uuid
                + " source Name: "+ poller.source.devStatus.ssid
                +"  target uuid: "+ poller.target.devStatus.uuid +" target Name: "+poller.target.devStatus.ssid);
        // For example, group 1 with master_uuid equal to the target's uuid passes. Group 0, or a
        // master_uuid naming another device, leaves polling running.
        if (this.poller.source != null && this.poller.source.devStatus.group > 0 && this.poller.target.devStatus.uuid.equals(poller.source.devStatus.master_uuid)) {
            // The null check covers a uuid that DeviceManager does not hold.
            DeviceItem oldDevice = DeviceManager.getInstance().getDeviceByUuid(poller.source.uuid);
            if (oldDevice != null) {
                oldDevice.devStatus = property;
            }
            // Testing polling keeps success from being reported twice if two fetch answers both
            // match before the loop ends.
            if (poller.callback != null && poller.polling) {
                LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 加组成功");
                poller.callback.onSuccess("join group success");
                poller.polling = false;
            }
        }
    }

}
