/*
 * Adapts a Kotlin one-argument function to the congratulations fragment. The constructor captures
 * the fragment, the device uuid and the device item, and invoke passes them on together with the
 * Boolean result.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import com.galsaza.model.DeviceItem;

import kotlin.jvm.functions.Function1;

// Forwards the result of the cloud device check to the fragment.
public final class DeviceCheckCallback implements Function1 {
    public final FragLinkAlexaSkillCongratulations owner;
    public final String uuid;
    public final DeviceItem item;

    public DeviceCheckCallback(FragLinkAlexaSkillCongratulations owner, String uuid, DeviceItem item){
        this.owner = owner;
        this.uuid = uuid;
        this.item = item;
    }
    @Override
    public final Object invoke(Object o) {
        // The argument is cast to Boolean, so a value of any other type throws ClassCastException.
        // The method returns null to the Kotlin caller in place of Unit.
        owner.onDeviceChecked(uuid, item, (Boolean) o);
        return null;
    }
}
