/*
 * Holds one device reference with a display name and enabled and connected flags, where enabled
 * starts true and connected false. copyFrom overwrites all four fields of l with those of r, and
 * both then point to the same DeviceItem object.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.model;

import com.galsaza.model.DeviceItem;

public class DeviceState {

    private DeviceItem device;
    private String name;
    private boolean enabled = true;
    private boolean connected;

    /**
     * Both arguments must be non-null; name and enabled are written directly, while connected and
     * device go through their accessors.
     */
    public static void copyFrom(DeviceState l, DeviceState r) {
        l.name = r.name;
        l.enabled = r.enabled;
        l.setConnected(r.isConnected());
        l.setDevice(r.getDevice());
    }

    public DeviceItem getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDevice(DeviceItem device) {
        this.device = device;
    }

    public void setName(String name) {
        this.name = name;
    }
}
