package com.galsaza.model;

/**
 * A device just set up over Wi-Fi, as the naming screen takes it: the same device, tagged with the
 * way it was found ("upnp"). Fields are copied as {@link DeviceItem#cloneVal()} copies them.
 */
public class DeviceWFUPItem extends DeviceItem {

    public String type;

    public DeviceWFUPItem(String type, DeviceItem device) {
        this.type = type;
        if (device == null) {
            return;
        }
        this.devStatus = device.devStatus;
        this.expired = device.expired;
        this.IP = device.IP;
        this.Name = device.Name;
        this.pendMask = device.pendMask;
        this.Router = device.Router;
        this.RouterAlias = device.RouterAlias;
        this.ssidName = device.ssidName;
        this.uuid = device.uuid;
        this.Version = device.Version;
        this.pendSlave = device.pendSlave;
        this.devInfoExt = device.devInfoExt;
        this.mBtnOpenGroupStatus = device.mBtnOpenGroupStatus;
        this.bSSDPOnline = device.bSSDPOnline;
        this.bOnlineDevice = device.bOnlineDevice;
        this.bSupportRemoteController = device.bSupportRemoteController;
        this.bOfflineDevice = device.bOfflineDevice;
        this.isOutdoorDevice = device.isOutdoorDevice;
        this.hasRuningAlarm = device.hasRuningAlarm;
        this.hwErrorInfo = device.hwErrorInfo;
        setServicesCapability(device.getServicesCapability());
    }
}
