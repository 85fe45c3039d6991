/*
 * Holds the log tag names used across the app and builds the list that getTagsList returns. The
 * list starts with a fixed core of named constants and literal tags. Tags gated by FeatureFlags
 * follow, then whatever LogTags.getLogTags supplies. The flags are read on each call, so the
 * result depends on whether FeatureSetup.initFeatureFlags has already run, since that method turns
 * the dueros, tvs and IoT service flags off.
 */
package config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppLogTagUtil implements Serializable {

    public static final String LogTag = "MUZO-UI";
    public static final String ALEXA_TAG = "AMAZON-ALEXA";
    public static final String DIRECT_TAG = "DIRECT-LINK";
    public static final String UPNPSearch_TAG = "UPNP-SEARCH";
    public static final String IPScan_Tag = "IPSCAN";
    public static final String Firmware_TAG = "FIRMWARE-UPDATE";
    public static final String BLE_TAG = "BLE-SETUP";
    public static final String LP_BLE_TAG = "LPBLEServiceManager";
    public static final String NSDService_TAG = "NSD-SERVICE";
    public static final String EZLink_TAG = "EZLINK";
    public static final String XIAODUZHIJIA_TAG = "XIAODUZHIJIA_LINK";
    public static final String AWSService_TAG = "AWS-TAG";
    public static final String JNI_IPERF_TAG = "IPERF_LOG";
    public static final String IOT_SERVICE = "IOT_SERVICE";
    public static final String Dueros_TAG = "DUEROS_TAG";
    public static final String TVS_TAG = "TVS_TAG";
    public static final String DEVICE_TAG = "Device-Setting";
    public static final String BT_TAG = "BLUETOOTH";
    public static final String FEEDBACK = "Feedback";
    public static final String BONJOUR_TAG = "BonjourSDK";
    public static final String MRM_TAG = "ZentaliaMRM";
    public static final String PRESET_TAG = "ZentaliaPRESET";
    public static final String ALARM_TAG = "ZentaliaALARM";
    public static final String MediaServer = "MediaServer";

    public static List<String> getTagsList() {
        // A new list is built on each call, so a caller can change it without affecting later
        // calls.
        List<String> list = new ArrayList<>();
        list.add(LogTag);
        list.add(ALEXA_TAG);
        list.add(DIRECT_TAG);
        list.add(UPNPSearch_TAG);
        list.add(IPScan_Tag);
        list.add(Firmware_TAG);
        list.add(BLE_TAG);
        list.add(NSDService_TAG);
        list.add(AWSService_TAG);
        list.add(DEVICE_TAG);
        list.add(BT_TAG);
        list.add(FEEDBACK);
        list.add(BONJOUR_TAG);
        list.add(LP_BLE_TAG);
        list.add("ZentaliaLogRecord");
        list.add("LPMSTidal");
        list.add("LPMSTidalUI");
        list.add("ZentaliaRadio");
        list.add("ZentaliaRadioUI");
        list.add("LPMSSpotify");
        list.add("LPMSSpotifyUI");
        list.add("LPMSIxsaVex");
        list.add("LPMSIxsaVexUI");
        list.add("LPMSAmazonMusic");
        list.add("LPMSAmazonMusicUI");
        list.add("LPMSTuneIn");
        list.add("LPMSTuneInUI");
        list.add("LPMSElmeTec");
        list.add("LPMSElmeTecUI");
        list.add("LPMSSoundCloud");
        list.add("LPMSSoundCloudUI");
        list.add("LPMSDeezer");
        list.add("LPMSDeezerUI");
        list.add("UartPresenter");
        list.add(MRM_TAG);
        list.add(ALARM_TAG);
        list.add(PRESET_TAG);
        list.add(MediaServer);
        // These four tags appear only while their flags are true at call time. Right after
        // FeatureSetup.initFeatureFlags the tvs, dueros and IoT service flags are false, so of
        // these only the iperf tag can still be added, depending on iperfEnabled.
        if (FeatureFlags.iperfEnabled) {
            list.add(JNI_IPERF_TAG);
        }
        if (FeatureFlags.tvsEnabled) {
            list.add(TVS_TAG);
        }
        if (FeatureFlags.duerosEnabled) {
            list.add(Dueros_TAG);
        }
        if (FeatureFlags.iotServiceEnabled) {
            list.add(IOT_SERVICE);
        }
        // Appended last with no duplicate check; an ArrayList keeps duplicates, so a tag that
        // LogTags also returns appears twice.
        list.addAll(LogTags.getLogTags());
        return list;
    }

}
