package com.galsaza.view.iotaccountcontrol;

import android.content.Context;

import com.galsaza.model.DeviceItem;

/**
 * What a screen hands DeviceRegistrar to register or update a speaker on the IoT cloud: the
 * speaker, the screen (for its loading dialog), the name it had before a rename, whether to show
 * the dialog, and whether the speaker's info comes over UPnP (the registrar clears it when it
 * builds the info from the cloud instead).
 */
public class IOTRegistDeviceParam {
    public Context cxt;
    public DeviceItem deviceItem;
    public String oldDeviceName;
    public boolean bShowDlg;
    public boolean bUpnpGetPDA = true;
}
