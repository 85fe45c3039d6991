/*
 * Holds the setup state that every direct-link page shares, in static fields, and the logic that
 * changes it. The speaker list is loaded once when the class is first used. selectSpeakerAt copies
 * the chosen entry's SSID prefix, name, hint key and WPS flags into static fields that subclasses
 * read when building their text. checkNetworkState and selectDevice tie this to a device already
 * on the network by matching its project name against the list.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.wps.WpsTipsAnimation;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.speaker.SpeakerProfile;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;
import com.zalsabex.SkinUtils;

import java.util.ArrayList;
import java.util.List;

public class FragDirectLinkBase extends FragEasyLinkBackBase {
    /**
     * Static, so a choice made on one page is seen by every later page; it stays null until
     * selectSpeakerAt finds an entry.
     */
    public static SpeakerProfile selectedSpeaker;
    public String instructionText = SkinUtils
            .localize("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_");
    /**
     * These start from localized defaults and are overwritten by the update methods whenever a
     * speaker is selected.
     */
    public static String deviceNameHeader = SkinUtils.localize("Device_name_header");
    public static String deviceTitle = SkinUtils.localize("title_dev_add");
    public static String deviceSearchFailKey = "launchflow_devicesearchfail_fabriq_001_1";
    public static String directConnectHintKey = "deviceaddflow_directlyconnecthint_001";
    public static List<Integer> supportFlags = null;
    protected static List<SpeakerProfile> speakerList = null;

    static {
        new ArrayList<>();
        // Holds the generic WPS tip ids until a selected speaker supplies its own wpsCodes.
        supportFlags = WpsTipsAnimation.getWpsTipIds();

        initSpeakerList();
    }

    private static void initSpeakerList() {
        // speakerList stays null when direct setup is disabled or no speaker list exists, so the
        // callers here check for null before using it.
        if (FeatureFlags.directEzEnabled && SpeakerProfile.hasSpeakerList()) {
            speakerList = SpeakerProfile.loadSpeakers();
        }
    }

    /** Whether the page takes the back key itself; direct-setup pages leave it to the activity. */
    protected boolean handlesBackKey() {
        return false;
    }

    /**
     * Returns true when not on Wi-Fi or when no master device is known. Otherwise the first master
     * device becomes current through selectDevice, and the result is false only when its netstat
     * is anything other than 2.
     */
    protected boolean checkNetworkState() {
        if (WifiUtils.isCurrentBssidKnown() || WifiUtils.NetworkChecker.isWifiConnected()) {
            List<DeviceItem> items = DeviceManager.getInstance().getMasterDevices();
            if (items == null || items.size() == 0)
                return true;

            DeviceItem curDev = items.get(0);
            if (curDev == null)
                return true;

            String netstatString = "";
            for (DeviceItem deviceItem : items) {
                netstatString += (deviceItem.ssidName + ":" + deviceItem.devStatus.netstat + ",    ");
            }

            if (curDev.devStatus.netstat != 2) {
                selectDevice(curDev);
                return false;
            } else {
                selectDevice(curDev);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Makes the device current, records its SSID as both the last device name and the last link
     * text, and picks the matching speaker profile by prefix on the project name.
     */
    protected void selectDevice(DeviceItem dev) {
        if (dev == null) {
            return;
        }
        WAApplication.applicationInstance.currentDevice = dev;

        LinkDeviceAddActivity.lastDeviceName = LinkDeviceAddActivity.lastLinkText = dev.ssidName;
        String projectSelected = dev.project;
        // 存在两种不同命名的ZX-1708,ZX1708 ZX-1708-HD
        if (speakerList != null && speakerList.size() > 0) {
            int i = 0;
            int index = -1;
            for (; i < speakerList.size(); i++) {
                SpeakerProfile spt = speakerList.get(i);
                // Both ZX-1708 spellings are folded to ZX1708 before matching, so ZX-1708-HD
                // matches a profile whose productProject is ZX1708. The first profile whose
                // project is a prefix wins, and with no match the first profile is used.
                if (projectSelected.startsWith("ZX-1708")) {
                    projectSelected = "ZX1708";
                }

                if (projectSelected.startsWith(spt.productProject)) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                selectSpeakerAt(index);
            } else {
                selectSpeakerAt(0);
            }
        }
    }

    /**
     * Sets the selection, then refreshes the header, title, hint key and WPS flags, each from the
     * same list entry; index must lie within the list.
     */
    protected void selectSpeakerAt(int index) {
        if (speakerList != null && speakerList.get(index) != null) {
            selectedSpeaker = speakerList.get(index);
        }
        updateHeader(index);
        updateTitle(index);
        updateHint(index);
        updateSupportFlags(index);
    }

    protected void onSpeakerChanged(int index) {

    }

    protected void updateTitle(int index) {
        if (speakerList != null && speakerList.get(index) != null) {
            deviceTitle = speakerList.get(index).productName;
        }
    }

    protected void updateHeader(int index) {
        if (speakerList != null && speakerList.get(index) != null) {
            deviceNameHeader = speakerList.get(index).productSsid;
        }
    }

    protected void updateHint(int index) {
        if (speakerList != null && speakerList.get(index) != null) {
            directConnectHintKey = speakerList.get(index).productSsidImage;
        }
    }

    protected void updateSupportFlags(int index) {
        if (speakerList != null && speakerList.get(index) != null) {
            supportFlags = speakerList.get(index).wpsCodes;
        }
    }
}
