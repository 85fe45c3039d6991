package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

import java.io.Serializable;

/**
 * One Bluetooth device known to the speaker, as the device lists it (name, address, connection
 * flag ct: 1 connected, 0 not, and its role such as "Audio Sink").
 */
public class BTDeviceItem implements Serializable {
    public String name = "";
    public String ad = "";
    public int ct = -1;
    public String role = "";
    /** Whether the row shows its extra options (a view state, not sent by the device). */
    public boolean bItemMoreOption = false;

    @Override
    public String toString() {
        return "{name=" + name + ", ad=" + ad + ", ct=" + ct + ", role=" + role + "}";
    }
}
