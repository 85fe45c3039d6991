/*
 * Holds one audio device's status as a flat set of public fields, filled by parsing the device's
 * JSON status text in withJsonConvert. The parser first pulls the raw DeviceName out of the text
 * with a regex and blanks both DeviceName and GroupName before building a JSONObject. It then
 * copies the known keys into fields with defaults, normalizes several of them (security level,
 * Wi-Fi key decryption, release date, preset count), and finally puts the raw device name back.
 * Instance helpers interpret the parsed fields, and setInternet notifies MenuSlideManager when the
 * selected device's internet state changes. Static helpers, some grouped into nested classes,
 * classify a project string by substring, prefix or exact matching.
 */
package com.galsaza.model;

import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.utils.AesCipher;

import config.FeatureFlags;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain data holder whose public fields are written directly by withJsonConvert and read by
 * callers. None of the instance fields is transient, so Java serialization of an instance carries
 * every one of them.
 */
public class DeviceProperty implements Serializable {
    public String ssid = "";
    public String hideSSID = "";
    public String SSIDStrategy = "";
    public String hardware = "";
    public String firmware = "";
    public String uuid = "";
    public String eth2 = "";
    public String apcli0 = "";
    public String essid = "";
    public String alexaLanguage = "";
    public String zipcode = "";
    public String eth0 = "";
    public String ETH_MAC = "";
    public String wifiMode = "";
    public String ota_interface_ver = "";
    /**
     * Holds the "tz" key as a float and stays 0 when the key is absent. The separate "TimeZone"
     * key goes to timeZone, which stays null when absent, so a missing TimeZone can be told apart
     * from zero.
     */
    public float tz = 0;

    public int expired = 0;
    /**
     * Starts at -1 for an object that was never parsed, while withJsonConvert writes 0 when the
     * key is missing. Only 1 and 2 count as accessed in isInternetAccessed. It is private so that
     * changes go through setInternet, which may notify the menu slide, or through
     * setInternetAccessed, which never does.
     */
    private int internet = -1;
    // http, https, https 2.0, https 3.0
    public String security = "";
    public String security_version = "";
    public String security_capabilities = "";
    /**
     * Reset to false by withJsonConvert and set true only when security_capabilities carries an
     * aes_ver that sorts after "1.0".
     */
    public boolean isSecurity3 = false;
    public int netstat = 0;
    public String language = "";
    public String mac = "";
    public String build = "";
    public String release = "";
    public String gc4aRelease = "";
    public String usb = "";
    public String mcu_ver = "";
    public String mcu_ver_new = "";
    public String time = "";
    public String WifiChannel = "0";
    /**
     * Holds the Wi-Fi key as sent, or as decrypted by convertPsk when security is "https 2.0". It
     * is cleared to "" when securemode is "0" or the psk key is absent.
     */
    public String psk = "";
    // 0:unencrypted
    public String securemode = "0";
    // 0:no new ver; 1:new ver
    public String VersionUpdate = "0";
    /**
     * -1 means the device sent no update_check_count; withJsonConvert writes -1 explicitly in that
     * case.
     */
    public int update_check_count = -1;

    public String NewVer = "0.0.0";
    public String DeviceName = "";
    public String GroupName = "";
    public String project = "";
    public int group;
    private int group_prefer = 0;
    public String master_uuid = "";
    public boolean bChecked = false;
    public String wmrm_version = "";
    public int languages = 0;
    /**
     * -100 is the value before parsing. When their keys are missing, withJsonConvert sets streams
     * to 0, streamAll to -1 and plm_support to 0, but it leaves capability and cap1 at -100.
     */
    public int streams = -100;
    public int streamAll = -100;
    /**
     * Binary digits of streamAll in reverse order, so character i is bit i. For example, a
     * streamAll of 6 (binary 110) gives "011". It stays "" when streams_all is absent.
     */
    public String streamAllStr = "";
    public int plm_support = -100;
    public int capability = -100;
    public int cap1 = -100;

    // 搜索设备RSSI
    public String rssi = "";
    public String bssid = "";

    public int external = 0;
    /**
     * After parsing, this is one more than the device's value, and a missing or 0 value first
     * becomes 6. For example, 10 is stored as 11, while absent or 0 is stored as 7.
     */
    public int preset_key = 0;
    public int audio_type_support = -1;

    public String upnp_version = "0";
    public String upnp_uuid = "";

    /**
     * Null only until withJsonConvert runs, which stores 0 when the key is absent. For
     * communication_port the 0 is ambiguous, so iscommunication records whether that key was
     * present at all.
     */
    public Integer uart_pass_port = null;
    public Integer communication_port = null;
    public boolean iscommunication = false;

    /**
     * Reset to false on every parse; otherwise changed only through setCancelClick.
     */
    private boolean cancelClick = false;
    /**
     * The alexa version.
     */
    public String alexa_ver = "";

    /**
     * The iheartradio new version.
     */
    public String iheartradio_new = "";

    /**
     * The tidal version.
     */
    public String tidal_version = "";

    /**
     * The service version.
     */
    public String service_version = "";

    /**
     * The new tunein preset and alarm.
     */
    public String new_tunein_preset_and_alarm = "";

    /**
     * The new iheart podcast.
     */
    public String new_iheart_podcast = "";

    public String tvs_ver = "";

    public String dueros_ver = "";

    public String region = "";

    public String auth = "";
    public String encry = "";

    public String date = "";

    public String silenceUpgradeTime = "";
    public String deviceSN = "";

    /**
     * Is device supported mqtt.
     */
    public String mqtt_support = "";

    public int privacy_mode = 0;

    public boolean bHasgc4aVer = false;
    public String gc4aVer = "";

    public int cast_enable = 0;
    public int cast_usage_report = 0;
    public int lwa_support = 0;
    public static final String DEV_STATE_OTA = "ota";
    /**
     * Raw "dev_state" text, left "" when absent. DEV_STATE_OTA holds the constant "ota" that a
     * caller can compare it with.
     */
    public String dev_state = "";
    public int lbc_support = -1;
    /**
     * Null means the status had no "TimeZone" key; tz_info_ver below likewise stays null rather
     * than "" when absent.
     */
    public Double timeZone = null;
    public String tz_info_ver = null;
    public int prompt_status = 0;
    public int indicator_light = 0;
    public int eq_sync = 0;
    /**
     * Keeps 100 unless the status carries max_volume.
     */
    public int max_volume = 100;
    /**
     * Filled from the "volume_control" key; -1 when absent.
     */
    public int volum_control = -1;
    public String hm_sn = "";
    public String alexa_beta_enable = "";
    public String set_dns_enable = "";
    public String EQ_support = "";
    public String HiFiSRC_version = "";
    public String wlanFreq= "";
    public String wlanDataRate = "";
    public String wlanSnr = "";
    public String wlanNoise = "";
    // auto sense fwVesion.
    public String autoSenseVersion = "";

    /**
     * Filled from the "outdoorMode" key, not from a key with this field's name.
     */
    public int doorMode = 0;//户外模式
    public int disconnectedCount = 0;

    /** The audio output type. */
    public String audio_output_type = "0";

    public int initialConfiguration = 0;
    /**
     * True exactly when audio_channel_config was present in the last parse, so an empty
     * audio_channel_config can be told apart from a missing one.
     */
    public boolean hasAudioChannelConfig = false;
    public String audio_channel_config = "";

    /** BLE remote control features. */
    public String BleRemoteControl = "";
    public String BleRemoteConnected = "";
    /**
     * Derived only when BleRemoteBatterylevel is present: true for levels 1 to 49, false for 0 or
     * for 50 and above. Without the key it keeps its previous value.
     */
    public boolean isRemoteBatteryLow = false;
    public int BleRemoteBatterylevel = 0;
    public String BleRemoteVersion = "";
    public String BleRemote_has_new = "0";
    public String BleRemoteNewVersion = "";
    public String BleRemote_dev_state = "";
    public String bleActiveStatus = "";
    public String app_timezone_id = "";
    public String LightApiVersion = "";

    public DeviceProperty() {
        // 空实现, 什么也不处理
    }

    /**
     * 检查设备支持能力, 通过位移check
     *
     * @param mDeviceItem 设备
     * @param index 第n位 (从1开始)
     * @return 是否支持
     */
    public static boolean supportCapacity(DeviceItem mDeviceItem, int index) {
        // Tests bit (index - 1) of devStatus.capability, so index is 1-based. For example, index 3
        // tests mask 4, and a capability of 5 (binary 101) gives true. A null device or a null
        // devStatus gives false.
        boolean isSupport = false;
        if (mDeviceItem != null && mDeviceItem.devStatus != null && (mDeviceItem.devStatus.capability & (1 << (index - 1))) != 0) {
            isSupport = true;
        }
        return isSupport;
    }

    /**
     * Turns an encrypted Wi-Fi key back into text. SsidUtils.toBytes converts the sent string,
     * AesCipher.decrypt uses the given key string, and the result is cut at its first NUL byte and
     * passed through SsidUtils.toBytes again. A null decryption result is returned as null, which
     * becomes the psk field unchanged.
     */
    private static String convertPsk(String strPsk, String strUuid) {
        byte[] buffer = SsidUtils.toBytes(strPsk);
        String strDecrypt = AesCipher.decrypt(new String(buffer), strUuid);
        if (null == strDecrypt)
            return null;
        byte[] bytes = strDecrypt.getBytes();
        // Finds the first NUL byte. Only an index above 0 triggers the cut, so text with no NUL,
        // or whose first byte is NUL, is kept whole.
        int index = -1, i = 0;
        for (; i < bytes.length; i++) {
            if (bytes[i] == '\0') {
                index = i;
                break;
            }
        }
        if (index > 0)
            bytes = Arrays.copyOfRange(bytes, 0, index);
        // new String(byte[]) and getBytes() here use the platform default charset, so the bytes
        // round-trip through that charset between steps.
        String decode = new String(bytes);
        byte[] decodeBytes = SsidUtils.toBytes(decode);
        return  new String(decodeBytes);
    }

    /**
     * Builds a DeviceProperty from the raw JSON status text, with a default for each field whose
     * key is missing. A JSONException is only printed, and the object is still returned with every
     * field set before the failing key. The raw DeviceName is pulled out by regex and its value
     * blanked in the text before parsing. After the JSON fields are copied, the raw name
     * overwrites DeviceName when it is non-empty, so the name is taken exactly as written between
     * the quotes, without JSON unescaping.
     */
    public static DeviceProperty withJsonConvert(String json) {
        String strDeviceName = getDeviceName(json);
        getGroupName(json);
        // After both replacements, text such as {"DeviceName":"Room","GroupName":"G1","uuid":"x"}
        // becomes {"DeviceName":"","GroupName":"","uuid":"x"}. The parsed DeviceName and GroupName
        // are therefore "" whenever the pattern matched. A name that is the last key, or that is
        // followed by a space before the comma, does not match and keeps its JSON value.
        String s = dealWithDeviceName(json);
        s = dealWithGroupName(s);
        DeviceProperty deviceProperty = new DeviceProperty();
        try {
            JSONObject jsonObject = new JSONObject(s);
            deviceProperty.ssid = jsonObject.has("ssid") ? jsonObject.getString("ssid") : "";
            deviceProperty.hideSSID = jsonObject.has("hideSSID") ? jsonObject.getString("hideSSID") : "";
            deviceProperty.SSIDStrategy = jsonObject.has("SSIDStrategy") ? jsonObject.getString("SSIDStrategy") : "";
            deviceProperty.hardware = jsonObject.has("hardware") ? jsonObject.getString("hardware") : "";
            deviceProperty.firmware = jsonObject.has("firmware") ? jsonObject.getString("firmware") : "";
            // Release is read before the gc4aVer branch because that branch stores the raw text in
            // gc4aRelease and may rewrite the local copy.
            String release = jsonObject.has("Release") ? jsonObject.getString("Release") : "";

            if (jsonObject.has("gc4aVer")) {
                deviceProperty.gc4aVer = jsonObject.getString("gc4aVer");
                deviceProperty.bHasgc4aVer = true;
                deviceProperty.gc4aRelease = release;

                // Reparses a release text shaped like "EEE MMM dd HH:mm:ss zzz yyyy" (US locale)
                // and reformats it as yyyyMMdd. If parsing fails, release keeps the raw text.
                // getRelease still returns the raw gc4aRelease for these devices.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
                    Date d = sdf.parse(release);
                    sdf = new SimpleDateFormat("yyyyMMdd");
                    release = sdf.format(d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                deviceProperty.bHasgc4aVer = false;
            }

            deviceProperty.release = release;
            // For devices that report gc4aVer, a non-empty FW_Release_version replaces the
            // firmware value read earlier.
            if (deviceProperty.bHasgc4aVer) {
                String fwVer = jsonObject.has("FW_Release_version") ? jsonObject.getString("FW_Release_version") : "";
                if (!TextUtils.isEmpty(fwVer)) {
                    deviceProperty.firmware = fwVer;
                }
            }

            if (jsonObject.has("cast_enable")) {
                deviceProperty.cast_enable = jsonObject.getInt("cast_enable");
            }

            if (jsonObject.has("cast_usage_report")) {
                deviceProperty.cast_usage_report = jsonObject.getInt("cast_usage_report");
            }

            deviceProperty.uuid = jsonObject.has("uuid") ? jsonObject.getString("uuid") : "";
            deviceProperty.mac = jsonObject.has("MAC") ? jsonObject.getString("MAC") : "";
            deviceProperty.eth2 = jsonObject.has("eth2") ? jsonObject.getString("eth2") : "";
            if (jsonObject.has("eth0")) {
                deviceProperty.eth0 = jsonObject.getString("eth0");
            }
            deviceProperty.apcli0 = jsonObject.has("apcli0") ? jsonObject.getString("apcli0") : "";
            if (jsonObject.has("ETH_MAC")) {
                deviceProperty.ETH_MAC = jsonObject.getString("ETH_MAC");
            }
            deviceProperty.essid = jsonObject.has("essid") ? SsidUtils.decode(jsonObject.getString("essid")) : "";
            deviceProperty.expired = jsonObject.has("expired") ? jsonObject.getInt("expired") : 0;
            deviceProperty.internet = jsonObject.has("internet") ? jsonObject.getInt("internet") : 0;
            deviceProperty.netstat = jsonObject.has("netstat") ? jsonObject.getInt("netstat") : 0;
            // Maps the security key, ignoring case: "https/3.0" gives "https 3.0", "https/2.0"
            // gives "https 2.0", "https" gives "https", and any other value or a missing key gives
            // "http". The next line then forces "https 3.0" whenever security_version equals
            // "3.0", whatever security said.
            deviceProperty.security = jsonObject.has("security") ? jsonObject.getString("security").equalsIgnoreCase("https/3.0") ? "https 3.0" : jsonObject.getString("security").equalsIgnoreCase("https/2.0") ? "https 2.0" : jsonObject.getString("security").equalsIgnoreCase("https") ? "https" : "http" : "http";
            deviceProperty.security = jsonObject.has("security_version") ? jsonObject.getString("security_version").equalsIgnoreCase("3.0") ? "https 3.0" : deviceProperty.security : deviceProperty.security;
            deviceProperty.isSecurity3 = false;

            if (jsonObject.has("security_capabilities")) {
                deviceProperty.security_capabilities = jsonObject.getString("security_capabilities");
                // security_capabilities is itself a JSON string that is parsed again. A value that
                // is not JSON throws JSONException here, which skips every later key in this
                // method.
                JSONObject objcap = new JSONObject(deviceProperty.security_capabilities);
                if (objcap.has("aes_ver")) {
                    String aes_ver = objcap.getString("aes_ver");

                    // The comparison is lexicographic on the string, not numeric. For example,
                    // "1.1" and "2.0" pass, "1.0" and "0.9" do not, and "10.0" passes because '0'
                    // sorts after '.'.
                    if (aes_ver.length() > 0 && aes_ver.compareTo("1.0") > 0) {
                        deviceProperty.isSecurity3 = true;
                    }
                }

            }

            deviceProperty.language = jsonObject.has("language") ? jsonObject.getString("language") : "";
            // The long from AudioCapabilityUtils.parseHexMask is narrowed to int, keeping only its
            // low 32 bits; the same cast is applied to streams, streams_all, external,
            // plm_support, capability and cap1.
            deviceProperty.languages =
                    jsonObject.has("languages") ? (int) AudioCapabilityUtils.parseHexMask(jsonObject.getString("languages")) : 0;

            if (jsonObject.has("dev_state")) {
                deviceProperty.dev_state = jsonObject.getString("dev_state");
            }

            if (jsonObject.has("build")) {
                deviceProperty.build = jsonObject.getString("build");
            }

            if (jsonObject.has("WifiChannel")) {
                deviceProperty.WifiChannel = jsonObject.getString("WifiChannel");
            }
            if (jsonObject.has("RSSI")) {
                deviceProperty.rssi = jsonObject.getString("RSSI");
            }
            if (jsonObject.has("BSSID")) {
                deviceProperty.bssid = jsonObject.getString("BSSID");
            }
            // A missing securemode becomes "" rather than the field's default "0", so the psk
            // branch below is still taken for such devices.
            deviceProperty.securemode = jsonObject.has("securemode") ? jsonObject.getString("securemode") : "";
            if (deviceProperty.securemode.equals("0")){
                deviceProperty.psk = "";
            } else if (jsonObject.has("psk")) {
                String psk = jsonObject.getString("psk");
                // Only for "https 2.0" is the psk decrypted, with the first 16 characters of uuid
                // as the key; for every other security level the value is stored as sent. uuid
                // must already be read, which is why it is parsed above.
                deviceProperty.psk = "https 2.0".equalsIgnoreCase(deviceProperty.security) ? convertPsk(psk, deviceProperty.uuid.substring(0, 16)) : jsonObject.getString("psk");
            } else {
                deviceProperty.psk = "";
            }


            if (jsonObject.has("update_check_count")) {
                deviceProperty.update_check_count = jsonObject.getInt("update_check_count");
            } else {
                deviceProperty.update_check_count = -1;
            }

            deviceProperty.VersionUpdate = jsonObject.has("VersionUpdate") ? jsonObject.getString("VersionUpdate") : "";
            deviceProperty.NewVer = jsonObject.has("new_version") ? jsonObject.getString("new_version") : "";
            deviceProperty.NewVer = jsonObject.has("NewVer") ? jsonObject.getString("NewVer") : "";
            deviceProperty.streams =
                    jsonObject.has("streams") ? (int) AudioCapabilityUtils.parseHexMask(jsonObject.getString("streams")) : 0;
            if (jsonObject.has("streams_all")) {
                deviceProperty.streamAll =
                        (int) AudioCapabilityUtils.parseHexMask(jsonObject.getString("streams_all"));
                // streamAll is widened to long for Long.toBinaryString, so a negative mask is
                // sign-extended and yields 64 digits.
                deviceProperty.streamAllStr = new StringBuffer(Long.toBinaryString(deviceProperty.streamAll)).reverse().toString();
            } else
                deviceProperty.streamAll = -1;

            deviceProperty.external =
                    jsonObject.has("external") ? (int) AudioCapabilityUtils.parseHexMask(jsonObject.getString("external")) : 0;
            deviceProperty.project = jsonObject.has("project") ? jsonObject.getString("project") : "";
            // A reported 0 is treated like a missing key and becomes 6, and the increment after
            // the branch applies in every case.
            if (jsonObject.has("preset_key"))
            {
                deviceProperty.preset_key = jsonObject.getInt("preset_key");
                if (deviceProperty.preset_key == 0)
                    deviceProperty.preset_key = 6;
            }
            else
                deviceProperty.preset_key = 6;
            deviceProperty.preset_key += 1;

            deviceProperty.upnp_version = jsonObject.has("upnp_version") ? jsonObject.getString("upnp_version") : "0";
            deviceProperty.upnp_uuid = jsonObject.has("upnp_uuid") ? jsonObject.getString("upnp_uuid") : "";
            deviceProperty.plm_support =
                    jsonObject.has("plm_support") ? (int) AudioCapabilityUtils.parseHexMask(jsonObject.getString("plm_support")) : 0;
            // The port arrives as a string and is converted with Integer.parseInt, so non-digit
            // text throws NumberFormatException, which the JSONException handler does not catch.
            deviceProperty.uart_pass_port = jsonObject.has("uart_pass_port") ? Integer.parseInt(jsonObject.getString("uart_pass_port")) : 0;
            deviceProperty.usb = jsonObject.has("usb") ? jsonObject.getString("usb") : "";

            deviceProperty.communication_port = jsonObject.has("communication_port") ? Integer.parseInt(jsonObject.getString("communication_port")) : 0;
            // Presence of the key, not its value, decides iscommunication, because
            // communication_port is 0 both when the key is missing and when the device sends 0.
            deviceProperty.iscommunication = jsonObject.has("communication_port");

            // 是设备是否支持某些能力
            if (jsonObject.has("capability")) deviceProperty.capability = (int) AudioCapabilityUtils.parseHexMask(jsonObject.getString("capability"));
            if (jsonObject.has("cap1")) deviceProperty.cap1 = (int) AudioCapabilityUtils.parseHexMask(jsonObject.getString("cap1"));
            deviceProperty.DeviceName = jsonObject.has("DeviceName") ? jsonObject.getString("DeviceName") : "";
            deviceProperty.GroupName = jsonObject.has("GroupName") ? jsonObject.getString("GroupName") : "";
            deviceProperty.mcu_ver = jsonObject.has("mcu_ver") ? jsonObject.getString("mcu_ver") : "";
            deviceProperty.mcu_ver_new = jsonObject.has("mcu_ver_new") ? jsonObject.getString("mcu_ver_new") : "";
            deviceProperty.time = jsonObject.has("time") ? jsonObject.getString("time") : "";
            deviceProperty.alexa_ver = jsonObject.has("alexa_ver") ? jsonObject.getString("alexa_ver") : "";
            deviceProperty.app_timezone_id = jsonObject.has("app_timezone_id") ? jsonObject.getString("app_timezone_id") : "";
            deviceProperty.iheartradio_new = jsonObject.has("iheartradio_new") ? jsonObject.getString("iheartradio_new") : "";
            deviceProperty.tidal_version = jsonObject.has("tidal_version") ? jsonObject.getString("tidal_version") : "";
            deviceProperty.LightApiVersion = jsonObject.has("LightApiVersion") ? jsonObject.getString("LightApiVersion") : "";
            deviceProperty.service_version = jsonObject.has("service_version") ? jsonObject.getString("service_version") : "";
            deviceProperty.new_tunein_preset_and_alarm = jsonObject.has("new_tunein_preset_and_alarm") ? jsonObject.getString("new_tunein_preset_and_alarm") : "";
            deviceProperty.new_iheart_podcast = jsonObject.has("new_iheart_podcast") ? jsonObject.getString("new_iheart_podcast") : "";
            deviceProperty.tvs_ver = jsonObject.has("tvs_ver") ? jsonObject.getString("tvs_ver") : "";
            deviceProperty.dueros_ver = jsonObject.has("dueros_ver") ? jsonObject.getString("dueros_ver") : "";
            if (jsonObject.has("auth")) deviceProperty.auth = jsonObject.getString("auth");
            if (jsonObject.has("encry")) deviceProperty.encry = jsonObject.getString("encry");
            if (jsonObject.has("region")) deviceProperty.region = jsonObject.getString("region");

            // 使用正则提取的原始设备名
            if (!StringUtils2.isEmpty(strDeviceName)) {
                deviceProperty.DeviceName = strDeviceName;
            }
            if (jsonObject.has("date")) deviceProperty.date = jsonObject.getString("date");
            if (jsonObject.has("silenceOTATime")) deviceProperty.silenceUpgradeTime = jsonObject.getString("silenceOTATime");
            if (jsonObject.has("DeviceSN")) deviceProperty.deviceSN = jsonObject.getString("DeviceSN");
            // getDouble accepts numbers or numeric strings, and the value is narrowed to float.
            deviceProperty.tz = jsonObject.has("tz") ? (float) jsonObject.getDouble("tz") : 0;
            if (jsonObject.has("mqtt_support")) deviceProperty.mqtt_support = jsonObject.getString("mqtt_support");

            if (jsonObject.has("privacy_mode")) {
                deviceProperty.privacy_mode = jsonObject.getInt("privacy_mode");
            }

            if (jsonObject.has("lbc_support")) {
                deviceProperty.lbc_support = jsonObject.getInt("lbc_support");
            }

            if (jsonObject.has("TimeZone")) {
                deviceProperty.timeZone = jsonObject.getDouble("TimeZone");
            }

            if (jsonObject.has("tz_info_ver")) {
                deviceProperty.tz_info_ver = jsonObject.getString("tz_info_ver");
            }

            if (jsonObject.has("wmrm_version")) {
                deviceProperty.wmrm_version = jsonObject.getString("wmrm_version");
            }

            if (jsonObject.has("prompt_status")) {
                deviceProperty.prompt_status = jsonObject.getInt("prompt_status");
            }

            // Group membership is read only when FeatureFlags.groupSupported is on. Otherwise
            // group, master_uuid and group_prefer keep their defaults of 0, "" and 0.
            if (FeatureFlags.groupSupported) {
                if (jsonObject.has("group")) {
                    deviceProperty.group = jsonObject.getInt("group");
                }

                if (jsonObject.has("master_uuid")) {
                    deviceProperty.master_uuid = jsonObject.getString("master_uuid");
                }

                if (jsonObject.has("group_prefer")) {
                    deviceProperty.group_prefer = jsonObject.getInt("group_prefer");
                }
            }

            if (jsonObject.has("ota_interface_ver")) {
                deviceProperty.ota_interface_ver = jsonObject.getString("ota_interface_ver");
            }

            if (jsonObject.has("wifiMode")) {
                deviceProperty.wifiMode = jsonObject.getString("wifiMode");
            }

            // Every freshly parsed object starts with cancelClick false.
            deviceProperty.cancelClick = false;

            if (jsonObject.has("max_volume")) {
                deviceProperty.max_volume = jsonObject.getInt("max_volume");
            }

            if (jsonObject.has("volume_control")) {
                deviceProperty.volum_control = jsonObject.getInt("volume_control");
            }

            if (jsonObject.has("alexa_beta_enable")) {
                deviceProperty.alexa_beta_enable = jsonObject.getString("alexa_beta_enable");
            }

            if (jsonObject.has("set_dns_enable")) {
                deviceProperty.set_dns_enable = jsonObject.getString("set_dns_enable");
            }

            if (jsonObject.has("EQ_support")) {
                deviceProperty.EQ_support = jsonObject.getString("EQ_support");
            }
            if (jsonObject.has("HiFiSRC_version")) {
                deviceProperty.HiFiSRC_version = jsonObject.getString("HiFiSRC_version");
            }
            if (jsonObject.has("wlanSnr")) {
                deviceProperty.wlanSnr = jsonObject.getString("wlanSnr");
            }
            if (jsonObject.has("wlanNoise")) {
                deviceProperty.wlanNoise = jsonObject.getString("wlanNoise");
            }
            if (jsonObject.has("wlanFreq")) {
                deviceProperty.wlanFreq = jsonObject.getString("wlanFreq");
            }
            if (jsonObject.has("wlanDataRate")) {
                deviceProperty.wlanDataRate = jsonObject.getString("wlanDataRate");
            }
            if (jsonObject.has("outdoorMode")) {
                deviceProperty.doorMode = jsonObject.getInt("outdoorMode");
            }
            if (jsonObject.has("InitialConfiguration")) {
                deviceProperty.initialConfiguration = jsonObject.getInt("InitialConfiguration");
            }
            if (jsonObject.has("audio_channel_config")) {
                deviceProperty.hasAudioChannelConfig = true;
                deviceProperty.audio_channel_config = jsonObject.getString("audio_channel_config");
            } else {
                deviceProperty.hasAudioChannelConfig = false;
            }
            // The BLE remote control and connected fields are written as "" when their keys are
            // missing, unlike the later BLE fields, which keep their defaults.
            if (jsonObject.has("BleRemoteControl")) {
                deviceProperty.BleRemoteControl = jsonObject.getString("BleRemoteControl");
            }else {
                deviceProperty.BleRemoteControl = "";
            }
            if (jsonObject.has("BleRemoteConnected")) {
                deviceProperty.BleRemoteConnected = jsonObject.getString("BleRemoteConnected");
            }else {
                deviceProperty.BleRemoteConnected = "";
            }
            if (jsonObject.has("BleRemoteBatterylevel")) {
                deviceProperty.BleRemoteBatterylevel = jsonObject.getInt("BleRemoteBatterylevel");
                // A level of 0 is not treated as low, so only values 1 to 49 set the flag.
                if(deviceProperty.BleRemoteBatterylevel<50&&deviceProperty.BleRemoteBatterylevel>0){
                    deviceProperty.isRemoteBatteryLow=true;
                }else {
                    deviceProperty.isRemoteBatteryLow=false;
                }
            }
            if (jsonObject.has("BleRemoteVersion")) {
                deviceProperty.BleRemoteVersion = jsonObject.getString("BleRemoteVersion");
            }
            if (jsonObject.has("BleRemote_has_new")) {
                deviceProperty.BleRemote_has_new = jsonObject.getString("BleRemote_has_new");
            }
            if (jsonObject.has("BleRemoteNewVersion")) {
                deviceProperty.BleRemoteNewVersion = jsonObject.getString("BleRemoteNewVersion");
            }
            if (jsonObject.has("BleRemote_dev_state")) {
                deviceProperty.BleRemote_dev_state = jsonObject.getString("BleRemote_dev_state");
            }

            if (jsonObject.has("lwa_support")) deviceProperty.lwa_support = jsonObject.getInt("lwa_support");
            if (jsonObject.has("autoSenseVersion")) deviceProperty.autoSenseVersion = jsonObject.getString("autoSenseVersion");
            if (jsonObject.has("bleActiveStatus")) deviceProperty.bleActiveStatus = jsonObject.getString("bleActiveStatus");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceProperty;
    }


    /**
     * Removes, without Java-string escapes, the text between "DeviceName":" and the next "," so
     * that the JSON parser sees an empty value. The lazy .*? stops at the first "," sequence, so a
     * name containing that sequence is cut there. dealWithGroupName below does the same for
     * GroupName.
     */
    private static String dealWithDeviceName(String s) {
        String regex = "(?<=\"DeviceName\":\").*?(?=\",\")";
        return s.replaceAll(regex, "");
    }

    private static String dealWithGroupName(String s) {
        String reg = "(?<=\"GroupName\":\").*?(?=\",\")";
        return s.replaceAll(reg, "");
    }

    /**
     * Returns the first match of the same pattern dealWithDeviceName blanks, or "" when there is
     * none. It must run on the original text, before the blanking.
     */
    private static String getDeviceName(String s) {
        String reg = "(?<=\"DeviceName\":\").*?(?=\",\")";
        Matcher m = Pattern.compile(reg).matcher(s);
        return m.find() ? m.group() : "";
    }

    private static String getGroupName(String s) {
        String reg = "(?<=\"GroupName\":\").*?(?=\",\")";
        Matcher m = Pattern.compile(reg).matcher(s);
        return m.find() ? m.group() : "";
    }

    public boolean hasVersionControl()
    {
        // service_version must be non-empty and sort at or after "1.0" lexicographically. For
        // example, "1.0" and "2.1" pass, while "0.9" fails.
        return service_version != null && !service_version.equals("") && service_version.compareTo("1.0") >= 0;
    }

    /**
     * Firmware version without the "ZENTALIA." or "WIIMU." prefix.
     */
    public String getNumFirmware() {
        // The prefix check ignores case, and the cut length equals the prefix length. For example,
        // "zentalia.4.6" becomes "4.6". Other values are returned unchanged.
        if (!TextUtils.isEmpty(firmware)) {
            if (firmware.toUpperCase(Locale.ROOT).startsWith("ZENTALIA.")) {
                return firmware.substring(9);
            }
            if (firmware.toUpperCase(Locale.ROOT).startsWith("WIIMU.")) {
                return firmware.substring(6);
            }
        }
        return firmware;
    }

    /**
     * Devices that report gc4aVer get the raw release text; other devices get release, which keeps
     * the sent value unless it was reformatted.
     */
    public String getRelease() {
        return bHasgc4aVer ? gc4aRelease : release;
    }

    public boolean isCancelClick() {
        return cancelClick;
    }

    public void setCancelClick(boolean cancelClick) {
        this.cancelClick = cancelClick;
    }

    /**
     * Stores the value without the change check or menu notification that setInternet performs.
     */
    public void setInternetAccessed(int isInternetAccessed) {
        this.internet = isInternetAccessed;
    }

    /**
     * Only 1 and 2 return true. The initial -1, the parse default 0 and any other value return
     * false.
     */
    public boolean isInternetAccessed() {
        if (internet == -1) {
            return false;
        }
        if (internet == 0) {
            return false;
        }
        if (internet == 1 || internet == 2) {
            return true;
        }
        return false;
    }

    public int getInternet() {
        return internet;
    }

    /**
     * Synchronized so that reading the old value and writing the new one happen together for
     * concurrent callers. The menu is notified only when the value actually changes and this
     * object's uuid matches either the selected device's uuid or that device's devStatus uuid.
     */
    public synchronized void setInternet(int internet) {
        int iOldInternet = this.internet;
        this.internet = internet;

        DeviceItem mDeviceItem = WAApplication.applicationInstance.selectedDevice;
        if (mDeviceItem != null && this.uuid != null) {
            if ((mDeviceItem.uuid.equals(this.uuid) || mDeviceItem.devStatus.uuid.equals(this.uuid)) && this.internet != iOldInternet) {
                MenuSlideManager.getInstance().notifyInternetChanged();
            }
        }

    }

    @Override
    public String toString() {
        // Covers only a subset of the fields, and DeviceName, GroupName, security and psk are not
        // included.
        return "DeviceProperty [ssid=" + ssid + ", hardware=" + hardware
                + ", firmware=" + firmware + ", uuid=" + uuid + ", eth2=" + eth2
                + ", apcli0=" + apcli0 + ", VersionUpdate=" + VersionUpdate
                + ", essid=" + essid + ", netstat=" + netstat + ", language="
                + language + ",, NewVer" + NewVer + " build=" + build
                + ",release=" + release
                + "]";
    }

    public boolean hasNewVersion() {
        // Only the exact text "1" counts. withJsonConvert stores "" when VersionUpdate is missing,
        // which gives false.
        if (VersionUpdate.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isA98() {
        // Returns true for any hardware other than "A28" or "A31", compared after upper-casing, so
        // an empty hardware string also gives true.
        return !TextUtils.equals(hardware.toUpperCase(), "A28")
                && !TextUtils.equals(hardware.toUpperCase(), "A31");
    }

    public boolean isBuildBackup() {
        // Case-insensitive substring test, so "Backup" or "xBACKUPx" both match, and a null build
        // gives false.
        return build != null && build.toLowerCase().contains("backup");
    }

    /**
     * 是否是包含HSK的项目
     */
    public static boolean isHSKProject(String project) {
        // Case-sensitive substring test, so "hsk" does not match.
        if (!TextUtils.isEmpty(project) && project.contains("HSK")) {
            return true;
        }
        return false;
    }

    public static boolean isMUZOMiniWithShortPid(String project) {
        //项目里面包含了mini的直接认为是mini
        if (isMuzoMiniProject(project)) return true;
        // Besides a project containing "Muzo_Mini", only the exact string "45" matches.
        // TextUtils.equals makes a null project give false without an exception.
        return TextUtils.equals(project, "45");
    }

    public static boolean isMuzoProWithShortPid(String project) {
        // Matches the families accepted by isMuzoProProject plus the exact strings "143" and
        // "208".
        if (isMuzoProProject(project)) return true;
        if (TextUtils.equals(project, "143")) return true;
        if (TextUtils.equals(project, "208")) return true;
        return false;
    }

    public static boolean isWiiMCIAMPWithShortPid(String project) {
        if (TextUtils.isEmpty(project)) return false;
        // Matches a project containing "WiiM_CI_AMP" or exactly "89"; the empty check returns
        // false before either test.
        if (isWiiMCIAMP(project)) return true;
        if (TextUtils.equals(project, "89")) return true;
        return false;
    }

    public static boolean isWiiMAMPWithShortPid(String project) {
        if (TextUtils.isEmpty(project)) return false;
        // Matches a project containing "WiiM_AMP" or exactly "216".
        if (isWiiMAMP(project)) return true;
        if (TextUtils.equals(project, "216")) return true;
        return false;
    }

    public static boolean isWiiMLightWithShortPid(String project) {
        // isWiiMLightProject already returns false for null or empty, so no separate check is
        // needed before the exact match against "106".
        if (isWiiMLightProject(project)) return true;
        if (TextUtils.equals(project, "106")) return true;
        return false;
    }

    /**
     * 是否是Muzo家族的产品 (Mini 或 Pro)
     */
    public static boolean isMUZOHomeProject(String project) {
        // Because isMuzoProProject also accepts the WiiM_AMP and WiiM_CI_AMP names, those
        // amplifiers count as part of this family too.
        return isMuzoMiniProject(project) || isMuzoProProject(project);
    }

    public static boolean isMuzoMiniProject(String project) {
        if (TextUtils.isEmpty(project)) return false;
        return project.contains("Muzo_Mini");
    }

    public static boolean isMuzoProProject(String project) {
        if (TextUtils.isEmpty(project)) return false;
        // Any of these substrings is enough. The list includes the amplifier names, so
        // isSupportChromeCast and the short-pid pro check are also true for them.
        return project.contains("WiiM_Pro_with_gc4a")
                || project.contains("WiiM_Pro_Plus")
                || project.contains("WiiM Pro Receiver")
                || project.contains("WiiM_Pro_AVS")
                || project.contains("WiiM_AMP")
                || project.contains("WiiM_CI_AMP");
    }

    public static boolean isWiiMAMP(String project) {
        if (TextUtils.isEmpty(project)) return false;
        return project.contains("WiiM_AMP");
    }

    public static boolean isWiiMLightProject(String project) {
        if (TextUtils.isEmpty(project)) return false;
        return project.contains("WiiM_Light");
    }

    /**
     * check if is wiimCIAMP.
     */
    public static boolean isWiiMCIAMP(String project) {
        if (TextUtils.isEmpty(project)) return false;
        return project.contains("WiiM_CI_AMP");
    }

    public static boolean isMuzoProPlusProject(String project) {
        if (TextUtils.isEmpty(project)) return false;
        return project.contains("WiiM_Pro_Plus");
    }

    public static boolean isSupportChromeCast(String project) {
        // Combines the pro family with the two Roberts families, revival_icon and forte.
        return isMuzoProProject(project) || isRobertsProject(project);
    }

    public static boolean isRobertsProject(String project) {
        if (TextUtils.isEmpty(project)) return false;
        return isRobertsRevivalProject(project) || isRoberts95iProject(project);
    }

    public static boolean isRobertsRevivalProject(String project) {
        if (TextUtils.isEmpty(project)) return false;
        return project.contains("revival_icon");
    }

    public static boolean isRoberts95iProject(String project){
        if (TextUtils.isEmpty(project)) return false;
        return project.contains("forte");
    }


    /**
     * 是否是CH家族的项目
     */
    public static boolean isCopenhagenProject(String project) {
        if (TextUtils.isEmpty(project)) return false;
        //项目有CHG的, 及为CH家族
        return project.contains("CHG");
    }

    public static boolean isZEB200AProject(String project){
        if (TextUtils.isEmpty(project)) return false;
        // Matches by substring, so any project text containing "FS54" qualifies; the next check
        // does the same for "FS84".
        return project.contains("FS54");
    }

    public static boolean isZEB3820AProject(String project){
        if (TextUtils.isEmpty(project)) return false;
        return project.contains("FS84");
    }

    public static boolean isHALLAUDIO(String project) {
        if (TextUtils.isEmpty(project)) return false;
        // Case-sensitive substring match on "HALLAUDIO_Gen1".
        if (project.contains("HALLAUDIO_Gen1")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是pure情况
     */
    public boolean isPureProject() {
        // Unlike most checks here, this is an instance method that reads this object's own project
        // and requires the text as a case-sensitive prefix.
        String strType = "Pure_DiscovR";
        if (TextUtils.isEmpty(project)) return false;
        return project.startsWith(strType);
    }

    /**
     * 是否是OSL家族的产品
     */
    public static boolean isOSLOProject(String project) {
        // Matches any project containing "OSL" anywhere, case-sensitively; the ORPT check below
        // works the same way.
        if (!TextUtils.isEmpty(project)) {
            if (project.contains("OSL")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是ORPT家族的产品
     */
    public static boolean isPantheone2Project(String project) {
        if (!TextUtils.isEmpty(project)) {
            if (project.contains("ORPT")) {
                return true;
            }
        }
        return false;
    }

    public boolean isSupportAmazonAlexa() {
        // Needs the FeatureFlags.alexaSupported flag and a non-empty alexa_ver, and also needs the
        // device not to report gc4aVer.
        if (FeatureFlags.alexaSupported && !StringUtils2.isEmpty(alexa_ver)) {
            if (!bHasgc4aVer) {
                return true;
            }
        }

        return false;
    }

    /**
     * These speaker checks use StringUtils2.isEmpty instead of TextUtils.isEmpty for the
     * null-or-empty guard, and then match by case-sensitive substring.
     */
    public static class SpeakerModelChecks {
        public static boolean isAudioProA26(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            return project.contains("AudioPro_A26");
        }

        public static boolean isAudioProA36(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            return project.contains("AudioPro_A36");
        }

        public static boolean isA26Speaker(String project) {
            return isAudioProA26(project);
        }

        public static boolean isA36Speaker(String project) {
            return isAudioProA36(project);
        }

        /**
         * Any project containing "A48 Speaker" matches, with or without the "ADDON " prefix.
         */
        public static boolean isA48Speaker(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            return project.contains("ADDON A48 Speaker") || project.contains("A48 Speaker");
        }

        public static boolean isA28A38A48Speaker(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            // Matches "A28 Speaker" or "A48 Speaker" with or without the "ADDON " prefix, but "A38
            // Speaker" only when it is preceded by "ADDON ".
            return project.contains("ADDON A28 Speaker") || project.contains("ADDON A38 Speaker") || project.contains("ADDON A48 Speaker") || project.contains("A48 Speaker") || project.contains("A28 Speaker");
        }

        public static boolean isLink2Wireless(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            return project.contains("LINK 2 Wireless multiroom HiFi player");
        }
    }

    /**
     * Unlike the other checks, these require the whole project string to be equal, so added
     * suffixes or different case fail.
     */
    public static class AxModelChecks {
        public static boolean is75105AX(String project) {
            if (TextUtils.isEmpty(project)) return false;
            return project.equals("75_105_AX");
        }

        public static boolean is7148AX(String project) {
            if (TextUtils.isEmpty(project)) return false;
            return project.equals("7148_11_AX");
        }
    }

    public static class TiboModelChecks {
        /**
         * Case-sensitive prefix match; the Bush and Sylvania checks below work the same way.
         */
        public static boolean isTibo31322Project(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            return project.startsWith("TIBO_31322");
        }

        public static boolean isTibo31323Project(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            return project.startsWith("TIBO_31323");
        }
    }

    public static class KameleonChorosChecks {
        public static boolean isKameleonProject(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            // Case-insensitive prefix match over the first 8 characters, so "Kameleon_X" matches.
            // A project shorter than 8 characters fails, because regionMatches returns false when
            // the region runs past the end.
            return project.regionMatches(true, 0, "KAMELEON", 0, 8);
        }

        public static boolean isChorosProject(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            // The same case-insensitive prefix test over 6 characters; the SP5575 and SB3728
            // checks below also use 6.
            return project.regionMatches(true, 0, "CHOROS", 0, 6);
        }
    }

    public static class Sp5575Sb3728Checks {
        public static boolean isSp5575Project(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            return project.regionMatches(true, 0, "SP5575", 0, 6);
        }

        public static boolean isSb3728Project(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            return project.regionMatches(true, 0, "SB3728", 0, 6);
        }
    }

    public static class BushModelChecks {
        public static boolean isBush31326Project(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            return project.startsWith("BUSH_31326");
        }
    }

    public static class SylvaniaModelChecks {
        public static boolean isSylvaniaProject(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            // Case-sensitive, so "Sylvania" in mixed case does not match; the CAW-18057 check
            // below behaves the same way.
            return project.startsWith("SYLVANIA");
        }

        public static boolean isCaw18057Project(String project) {
            if (StringUtils2.isEmpty(project)) return false;
            return project.startsWith("CAW-18057");
        }
    }
}
