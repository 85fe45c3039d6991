/*
 * Holds the app's state for one speaker as mostly public mutable fields: identity, network
 * address, firmware and update data, playback and stream details, group and online flags, and
 * feature switches. withJsonConvert builds a new entry from a slave device's JSON description,
 * while convertToSlaveDevice refreshes the name and properties of an existing entry from a JSON
 * response. cloneVal makes a partial copy that shares nested objects with the source, and clear
 * drops the heavier references. Display names fall back from groupName to Name to ssidName.
 */
package com.galsaza.model;

import android.text.TextUtils;

import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates;
import com.galsaza.view.pagesdevconfig.UpdateInfo;
import com.galsaza.view.pagesmsccontent.remote.RemoteBleHIDStatus;

import java.io.Serializable;

import org.json.JSONObject;

public class DeviceItem implements Serializable {
    public String uuid;

    public String ssidName;
    public String Name;
    public String Router = "";
    public String RouterAlias = "";
    public String IP;
    public String pendMask = "mask";
    public String pendSlave = "unkown";
    public DeviceProperty devStatus = new DeviceProperty();
    public int expired = 0;
    public String Version = "0.0";

    public DeviceInfoExt devInfoExt = new DeviceInfoExt();

    /**
     * Private so that getServicesCapability can recreate it lazily and setServicesCapability can
     * refuse null.
     */
    private DeviceStreamServices mServicesCapability = new DeviceStreamServices();

    // 是否被移除
    public int needremoved = 0;

    // usb switch
    public boolean usbMode = false;
    // tf switch
    public boolean tfMode = false;

    public int bassValue = 0;
    public int trebleVlue = 0;
    public int enableVlue = 0;
    public int mValue = 0;

    // usb play result
    public String usbResult = "";
    // tf play result
    public String tfResult = "";

    // firmware_url
    public String firmware_url = "";

    // ReleaseNotes
    public String releaseNotes = "";

    public boolean needLoading = false;

    public String project;

    public UpdateInfo updateInfo = new UpdateInfo();

    public long lastFirmUpdateTime = 0;

    /**
     * Meant to hold one of the OPERATE_GROUP_* values declared further down.
     */
    public int mBtnOpenGroupStatus = 0; // <0正常显示，是个Group，但是opertate未初始化；==1添加Group delete;==0添加Group open

    public String groupName;

    public boolean alexaIsLogin;

    /**
     * Nested objects and several strings end up null rather than reset to their defaults, while
     * Router becomes "" and RouterAlias null, so the entry no longer looks like a freshly built
     * one.
     */
    public void clear() {
        this.IP = "";
        if (this.devInfoExt != null) {
            this.devInfoExt.clear();
            this.devInfoExt = null;
        }
        this.devStatus = null;

        this.iheartradioUser = null;
        this.updateInfo = null;

        this.Version = null;
        this.Router = "";
        this.RouterAlias = null;
        this.firmware_url = null;
        this.radiodePlayingInfo = null;
        this.releaseNotes = null;
        this.streamPlayUri = null;
    }

    /**
     * Copies only the fields listed here. devStatus, devInfoExt and hwErrorInfo are the same
     * objects as in the source, so a change made through the copy shows in the source too; stream,
     * firmware and update fields start from their defaults.
     */
    public DeviceItem cloneVal() {
        DeviceItem item = new DeviceItem();
        item.devStatus = this.devStatus;
        item.expired = this.expired;
        item.IP = this.IP;
        item.Name = this.Name;
        item.pendMask = this.pendMask;
        item.Router = this.Router;
        item.RouterAlias = this.RouterAlias;
        item.ssidName = this.ssidName;
        item.uuid = this.uuid;
        item.Version = this.Version;
        item.pendSlave = this.pendSlave;
        item.devInfoExt = this.devInfoExt;

        item.mBtnOpenGroupStatus = this.mBtnOpenGroupStatus;
        item.bSSDPOnline = this.bSSDPOnline;

        item.bOnlineDevice = this.bOnlineDevice;
        item.bSupportRemoteController = this.bSupportRemoteController;
        item.bOfflineDevice = this.bOfflineDevice;

        item.isOutdoorDevice = this.isOutdoorDevice;

        item.hasRuningAlarm = this.hasRuningAlarm;

        item.hwErrorInfo = this.hwErrorInfo;

        return item;
    }

    /**
     * Any exception is swallowed, so malformed JSON leaves the device unchanged, or with only its
     * name updated.
     */
    public static void convertToSlaveDevice(DeviceItem dev, String responseCallBack) {
        if (dev == null)
            return;

        try {
            JSONObject jsObj = new JSONObject(responseCallBack);

            if (jsObj.has("DeviceName"))
                dev.Name = jsObj.getString("DeviceName");

            // DeviceProperty parses the whole response string again and replaces devStatus with a
            // new object.
            dev.devStatus = DeviceProperty.withJsonConvert(responseCallBack);

        } catch (Exception e) {
        }
    }

    /**
     * Fields absent from the JSON keep their defaults. Any exception ends the try block silently,
     * so a bad value, such as a non-numeric "volume", skips every later assignment, including the
     * devInfoExt setters at the end, and the partly filled device is still returned.
     */
    public static DeviceItem withJsonConvert(JSONObject jsObj) {
        DeviceItem device = new DeviceItem();
        try {
            if (jsObj.has("ip"))
                device.IP = jsObj.getString("ip");

            if (jsObj.has("mask")) {
                String value = jsObj.getString("mask");
                // Only the exact string "0" counts as unmasked; any other value, e.g. "1", gives
                // "mask".
                if (value.equals("0"))
                    device.pendMask = "unmask";
                else
                    device.pendMask = "mask";
            }

            // Every device built here is marked as a slave, whatever the JSON says.
            device.pendSlave = "slave";

            // Get volume
            int vol = 0;
            if (jsObj.has("volume"))
                vol = jsObj.getInt("volume");

            // Get mute
            String mute = "";
            if (jsObj.has("mute"))
                mute = jsObj.getString("mute");

            // Get Channel
            int channel = 0;
            if (jsObj.has("channel"))
                channel = jsObj.getInt("channel");

            // Get Version
            if (jsObj.has("version"))
                device.Version = jsObj.getString("version");

            // Get UDN
            if (jsObj.has("uuid"))
                device.uuid = jsObj.getString("uuid");

            // Get devicename
            if (jsObj.has("name"))
                device.Name = jsObj.getString("name");

            // Get ssid
            if (jsObj.has("ssid"))
                device.ssidName = jsObj.getString("ssid");

            if (jsObj.has("battery")) {
                int battery = jsObj.getInt("battery");
                device.devInfoExt.setBatteryPercent(0, battery);
            }

            if (jsObj.has("project")) {
                String proj = jsObj.getString("project");
                device.devStatus.project = proj;
            }

            // device.uuid is still null here when the JSON had no "uuid" key.
            device.devInfoExt.setDeviceUUID(device.uuid);
            device.devInfoExt.setDlnaCurrentVolume(vol);
            device.devInfoExt.setDlnaDesireMute(mute);
            device.devInfoExt.setDlnaChannel(channel);
        } catch (Exception e) {
        }
        return device;
    }

    public boolean radiodeStartToPlay_PlaylogSent = false;
    public String radiodePlayingInfo = "";
    public int reconnect = 0;
    public long lastTime_Heartbeat = 0;

    public String streamid = "";
    public String streamTitle = "";
    public String streamPlayUri = "";
    public long Radiode_Latest_Stream_PushTime = 0;
    public boolean Radiode_Played = false;

    public boolean bAlexaLogin = false;
    public boolean bShowAlexaLogin = false;

    public String serialNum = "";
    public String slaveListJson = "";

    public boolean bSSDPOnline = false;
    public boolean isOldA31Device = false;

    public boolean checkAccessPin = true;

    public int power_state = 0;

    public DevSleepTimerItem sleepTimerItem = null;

    public boolean bOnlineDevice = true;

    public boolean bOfflineDevice = false;

    public CloudDeviceStates cloudDeviceStates = new CloudDeviceStates();

    public String multicastFindSource = "SSDP/mDNS";

    public boolean bSupportRemoteController = false;
    public RemoteBleHIDStatus remoteBleHIDStatus = new RemoteBleHIDStatus();

    public boolean isOutdoorDevice = false;

    public int otherNetwork = -1;

    public HwErrorInfo hwErrorInfo = new HwErrorInfo();

    public boolean hasRuningAlarm = false;

    /**
     * Recreates the object if it has been set to null, so this never returns null.
     */
    public DeviceStreamServices getServicesCapability() {
        if (this.mServicesCapability == null)
            this.mServicesCapability = new DeviceStreamServices();

        return this.mServicesCapability;
    }

    /**
     * Returns Name when it is non-empty, otherwise ssidName, which may itself be null.
     */
    public String getSpeakerName() {
        if (TextUtils.isEmpty(Name))
            return ssidName;

        return Name;
    }

    public NIHeartRadioGetUserInfoItem iheartradioUser = null;

    /**
     * Values stored in mBtnOpenGroupStatus.
     */
    public static final int OPERATE_GROUP_NORMAL = -1;
    public static final int OPERATE_GROUP_OPEN = 0;
    public static final int OPERATE_GROUP_CLOSE = 1;

    @Override
    public String toString() {
        return "DeviceItem [uuid=" + uuid + ", ssidName=" + ssidName + ", Name=" + Name + ", Router=" + Router + ", RouterAlias=" + RouterAlias
                + ", IP=" + IP + ", pendMask=" + pendMask + ", pendSlave=" + pendSlave + ", devStatus=" + devStatus + ", expired=" + expired + ", Version="
                + Version + "]";
    }

    /**
     * A null argument is ignored, so the existing capability object is kept.
     */
    public void setServicesCapability(DeviceStreamServices mServicesCapability) {
        if (mServicesCapability != null)
            this.mServicesCapability = mServicesCapability;
    }

    /**
     * Falls back through getSpeakerName, so the order is groupName, then Name, then ssidName.
     */
    public String getGroupName() {
        if (TextUtils.isEmpty(groupName))
            return getSpeakerName();

        return groupName;
    }

}
