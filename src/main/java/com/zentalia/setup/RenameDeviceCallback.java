/*
 * Adapts a one-argument Kotlin function to a rename check. It keeps the activity, both names and
 * the device item, and when invoked with a Boolean it passes everything to the activity's
 * checkCloudName.
 */
package com.zentalia.setup;

import com.galsaza.model.DeviceItem;

import kotlin.jvm.functions.Function1;

public final class RenameDeviceCallback implements Function1 {
    public final RenameActivity activity;
    public final String oldName;
    public final String newName;
    public final DeviceItem deviceItem;

    public RenameDeviceCallback(RenameActivity activity, String oldName, String newName, DeviceItem deviceItem) {
        this.activity = activity;
        this.oldName = oldName;
        this.newName = newName;
        this.deviceItem = deviceItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Boolean; anything else throws ClassCastException, while null
        // reaches checkCloudName as null.
        this.activity.checkCloudName(this.oldName, this.newName, this.deviceItem, (Boolean) obj);
        return null;
    }
}
