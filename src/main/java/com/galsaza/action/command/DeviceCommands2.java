/*
 * Builds request URL strings for a networked device's command interface and sends nothing itself.
 * Nearly every method appends a command name, plus any arguments joined by colons, to the prefix
 * that HttpClientBase.baseUrlForDevice returns for the given DeviceInfoParam. getAlertForIp and
 * setSlaveAlarmTone start from slaveUrlForDevice instead, and getSysLogUrl builds a file path from
 * the scheme prefix and IP. Arguments are concatenated as given, with no escaping, so callers must
 * supply values in the form the device expects. The class holds no state; apart from the
 * HttpClientBase prefix calls, only getSysLogUrl and getRomDownloadStatus read outside state.
 */
package com.galsaza.action.command;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.http.HttpClientBase;
import config.FeatureFlags;

public class DeviceCommands2 {

    /**
     * The prefix from baseUrlForDevice is used unchanged and the command name follows it directly,
     * so the prefix must end where a command can start.
     */
    public static String getWlanConnectState(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "wlanGetConnectState";
    }

    /**
     * The address follows a colon unchanged. An address such as 00:11:22:33:44:55 keeps its own
     * colons, which gives delbthistory:00:11:22:33:44:55.
     */
    public static String deleteBtHistory(DeviceInfoParam deviceInfoParam, String address) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "delbthistory:" + address;
    }

    /**
     * Takes the same address format as connectBtA2dp further down; only the command name differs.
     */
    public static String disconnectBtA2dp(DeviceInfoParam deviceInfoParam, String address) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "disconnectbta2dpsynk:" + address;
    }

    /**
     * The code is appended verbatim, and nothing here limits its length or characters.
     */
    public static String setHandshakeCode(DeviceInfoParam deviceInfoParam, String code) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setHandshakeCode:" + code;
    }

    /**
     * Prefixes a complete command string, including any colon-separated arguments.
     * buildRawCommand, buildRawText and buildRawValue return the identical string for the same
     * inputs.
     */
    public static String buildRaw(DeviceInfoParam deviceInfoParam, String command) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + command;
    }

    public static String getAlert(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "alertget";
    }

    public static String getRemoteSilenceUpdateTime(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getMvRemoteSilenceUpdateTime";
    }

    public static String getNetwork(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getNetwork";
    }

    public static String getSysLog(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getsyslog";
    }

    /**
     * The flag picks one of two command names instead of being sent as a value. setEqEnabled works
     * the same way.
     */
    public static String setPromptEnabled(DeviceInfoParam deviceInfoParam, boolean enabled) {
        String command;
        if (enabled) {
            command = "PromptEnable";
        } else {
            command = "PromptDisable";
        }
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + command;
    }

    public static String getShutdown(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getShutdown";
    }

    /**
     * Unlike getAlert, the host part comes from slaveUrlForDevice for the given ip, and the
     * command is joined with a leading colon: that prefix followed by :alertget.
     */
    public static String getAlertForIp(DeviceInfoParam deviceInfoParam, String ip) {
        return HttpClientBase.slaveUrlForDevice(deviceInfoParam, ip) + ":alertget";
    }

    public static String getSlaveList(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "multiroom:getSlaveList";
    }

    /**
     * The ip is sent as a command argument on the main device's own URL (getsyslog:ip:<ip>), not
     * used as the host as in getAlertForIp. getStatusForIp follows the same pattern.
     */
    public static String getSysLogForIp(DeviceInfoParam deviceInfoParam, String ip) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getsyslog:ip:" + ip;
    }

    public static String getStatusForIp(DeviceInfoParam deviceInfoParam, String ip) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getStatus:ip:" + ip;
    }

    /**
     * The int is written in decimal after a colon, so 3 gives startbtdiscovery:3. startBtServer
     * and stopBtServer format their int the same way.
     */
    public static String startBtDiscovery(DeviceInfoParam deviceInfoParam, int i) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "startbtdiscovery:" + i;
    }

    public static String getStatusEx(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getStatusEx";
    }

    // Devices reporting bHasgc4aVer serve the log on port 4443
    public static String getSysLogUrl(DeviceInfoParam deviceInfoParam) {
        // Looks the device up by IP in DeviceManager first and then in SlaveListDeviceManager, so
        // a device in either list can get the 4443 form.
        DeviceItem findDeviceById = DeviceManager.getInstance().getDeviceByIp(deviceInfoParam.IP);
        if (findDeviceById == null) {
            findDeviceById = SlaveListDeviceManager.getInstance().getDeviceItemByIp(deviceInfoParam.IP);
        }
        if (findDeviceById == null || !findDeviceById.devStatus.bHasgc4aVer) {
            return HttpClientBase.schemePrefix(deviceInfoParam.security) + deviceInfoParam.IP + "/data/sys.log";
        }
        return HttpClientBase.schemePrefix(deviceInfoParam.security) + deviceInfoParam.IP + ":4443/data/sys.log";
    }

    public static String getUpdateServer(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "GetUpdateServer";
    }

    public static String getWeatherInfo(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getWeatherInfo";
    }

    public static String setPlayerPlay(DeviceInfoParam deviceInfoParam, String url) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setPlayerCmd:play:" + url;
    }

    public static String reboot(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "reboot";
    }

    public static String restoreDefault(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "restoreToDefault";
    }

    public static String syncTime(DeviceInfoParam deviceInfoParam, String time) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "timeSync:" + time;
    }

    // A value of 0 is sent as -1
    public static String setShutdown(DeviceInfoParam deviceInfoParam, int timer) {
        if (timer == 0) {
            timer = -1;
        }
        // %d formats the adjusted value: timer 30 gives setShutdown:30 and timer 0 gives
        // setShutdown:-1. Other negative inputs pass through unchanged, so -5 gives
        // setShutdown:-5.
        return String.format(HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setShutdown:%d", new Object[]{Integer.valueOf(timer)});
    }

    public static String getWlanApListEx(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "wlanGetApListEx";
    }

    public static String setAutoPlay(DeviceInfoParam deviceInfoParam, String str) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "AutoPlaySet:" + str;
    }

    public static String setAccessPin(DeviceInfoParam deviceInfoParam, String pin) {
        // The PIN is wrapped in a one-field JSON object inside the URL, so 1234 gives
        // setAccessPIN:{"PIN":"1234"}. The pin is inserted as is, with no JSON or URL escaping.
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setAccessPIN:{\"PIN\":\"" + pin + "\"}";
    }

    public static String getRomBurnPercent(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getMvRomBurnPrecent";
    }

    public static String setLanguage(DeviceInfoParam deviceInfoParam, String language) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setLanguage:" + language;
    }

    public static String buildRawCommand(DeviceInfoParam param, String cmdUri) {
        return HttpClientBase.baseUrlForDevice(param) + cmdUri;
    }

    public static String setDeviceName(DeviceInfoParam deviceInfoParam, String name) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setDeviceName:" + name;
    }

    public static String buildRawText(DeviceInfoParam deviceInfoParam, String command) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + command;
    }

    /**
     * Joins the int security value and param with colons, so 2 and abc give setNetwork:2:abc.
     * setNetworkEncrypted builds the same shape under setNetworkExAES.
     */
    public static String setNetwork(DeviceInfoParam deviceInfoParam, int security, String param) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setNetwork:" + security + ":" + param;
    }

    public static String getRomDownloadStatus(DeviceInfoParam deviceInfoParam) {
        String command;
        // The flag is read on every call, so changing FeatureFlags.romDownloadV2 at run time
        // changes the command name in the next URL built.
        if (FeatureFlags.romDownloadV2) {
            command = "getMvRomDownloadV2Status";
        } else {
            command = "getMvRomDownloadStatus";
        }
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + command;
    }

    public static String setSsid(DeviceInfoParam deviceInfoParam, String ssid) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setSSID:" + ssid;
    }

    public static String getEqualizer(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getEqualizer";
    }

    /**
     * Bass and treble share the EQSet command, with the band name as the first argument, so -3
     * gives EQSet:Bass:-3. No range is checked here.
     */
    public static String setBass(DeviceInfoParam deviceInfoParam, int bass) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "EQSet:Bass:" + bass;
    }

    public static String setEqEnabled(DeviceInfoParam deviceInfoParam, boolean enabled) {
        String command;
        if (enabled) {
            command = "EQEnable";
        } else {
            command = "EQDisable";
        }
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + command;
    }

    public static String setTreble(DeviceInfoParam deviceInfoParam, int treble) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "EQSet:Treble:" + treble;
    }

    public static String getEq(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "EQGet";
    }

    public static String setGroupName(DeviceInfoParam deviceInfoParam, String name) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setGroupName:" + name;
    }

    public static String setRemoteSilenceOtaTime(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setMvRemoteSilenceOTATime:";
    }

    /**
     * The argument is appended unchanged, so any encoding of the name has to be done by the
     * caller, as with setDeviceName.
     */
    public static String setHexDeviceName(DeviceInfoParam deviceInfoParam, String hexName) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setHexDeviceName:" + hexName;
    }

    public static String setRemoteSilenceUpdateWindow(DeviceInfoParam deviceInfoParam, String str, String str2) {
        // Joins the two strings with an underscore into one argument, so a and b give
        // setMvRemoteSilenceUpdateTime:a_b. setRemoteSilenceUpdateTime sends a single value under
        // the same command.
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setMvRemoteSilenceUpdateTime:" + str + "_" + str2;
    }

    public static String setHideSsid(DeviceInfoParam deviceInfoParam, String str) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setHideSSID:" + str;
    }

    public static String kickSlave(DeviceInfoParam deviceInfoParam, String slave) {
        // Targets a slave by passing its identifier as an argument on the master's own URL.
        // kickSlave, maskSlave and unmaskSlave differ only in the command name.
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "multiroom:SlaveKickout:" + slave;
    }

    public static String setAlarmTone(DeviceInfoParam deviceInfoParam, int tone) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "talksetAlarmTone:" + tone;
    }

    public static String maskSlave(DeviceInfoParam deviceInfoParam, String slave) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "multiroom:SlaveMask:" + slave;
    }

    public static String setRemoteSilenceUpdateTime(DeviceInfoParam deviceInfoParam, String time) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setMvRemoteSilenceUpdateTime:" + time;
    }

    public static String unmaskSlave(DeviceInfoParam deviceInfoParam, String slave) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "multiroom:SlaveUnMask:" + slave;
    }

    public static String setNetworkEncrypted(DeviceInfoParam deviceInfoParam, int security, String param) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setNetworkExAES:" + security + ":" + param;
    }

    public static String getRemoteUpdateStart(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getMvRemoteUpdateStart";
    }

    public static String setSlaveAlarmTone(DeviceInfoParam deviceInfoParam, String slave, int tone) {
        // Unlike setAlarmTone, the host part comes from slaveUrlForDevice and the command follows
        // a colon, so tone 2 gives that prefix plus :talksetAlarmTone:2.
        return HttpClientBase.slaveUrlForDevice(deviceInfoParam, slave) + ":talksetAlarmTone:" + tone;
    }

    public static String getRemoteUpdateStatus(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getMvRemoteUpdateStatus";
    }

    public static String setSlaveChannel(DeviceInfoParam deviceInfoParam, String slave, int channel) {
        // Joins slave and channel with colons after the command, so s1 and 1 give
        // multiroom:SlaveChannel:s1:1. setSlaveDeviceName and setSlaveVolume use the same layout.
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "multiroom:SlaveChannel:" + slave + ":" + channel;
    }

    public static String setAlexaBetaId(DeviceInfoParam deviceInfoParam, int betaId) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "alexaEnableBetaId:" + betaId;
    }

    public static String setSlaveDeviceName(DeviceInfoParam deviceInfoParam, String slave, String name) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "multiroom:SlaveDeviceName:" + slave + ":" + name;
    }

    public static String checkAccessPin(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "checkAccessPIN";
    }

    public static String setSlaveVolume(DeviceInfoParam deviceInfoParam, String slave, int volume) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "multiroom:SlaveVolume:" + slave + ":" + volume;
    }

    public static String getBtDiscoveryResult(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getbtdiscoveryresult";
    }

    public static String setTimezone(DeviceInfoParam deviceInfoParam, float f) {
        // The float goes through Java's float-to-string conversion, so 8 becomes setTimezone:8.0
        // and 5.5 becomes setTimezone:5.5.
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setTimezone:" + f;
    }

    public static String getBtHistory(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getbthistory";
    }

    public static String ungroup(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "multiroom:Ungroup";
    }

    public static String getBtPairStatus(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getbtpairstatus";
    }

    public static String setUpdateServer(DeviceInfoParam deviceInfoParam, String server) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "SetUpdateServer:" + server;
    }

    public static String startBtServer(DeviceInfoParam deviceInfoParam, int i) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "startbtserver:" + i;
    }

    public static String setWeatherLocation(DeviceInfoParam deviceInfoParam, String location) {
        // A trailing colon follows the location, so Paris gives setWeatherLocation:Paris:.
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setWeatherLocation:" + location + ":";
    }

    public static String getBtStatus(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getbtstatus";
    }

    public static String startCheck(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "StartCheck";
    }

    public static String stopBtServer(DeviceInfoParam deviceInfoParam, int i) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "stopbtserver:" + i;
    }

    public static String sendMcuKeyShortClick(DeviceInfoParam deviceInfoParam, int key) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "MCUKeyShortClick:" + key;
    }

    public static String getBatteryValue(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "getbatteryval";
    }

    public static String setPlayerSwitchMode(DeviceInfoParam deviceInfoParam, String mode) {
        // Uses the setPlayerCmd command with a sub-command, like setPlayerPlay, and appends the
        // mode string unchanged.
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "setPlayerCmd:switchmode:" + mode;
    }

    public static String clearBtDiscoveryResult(DeviceInfoParam deviceInfoParam) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "clearbtdiscoveryresult";
    }

    public static String buildRawValue(DeviceInfoParam deviceInfoParam, String cmdVal) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + cmdVal;
    }

    public static String connectBtA2dp(DeviceInfoParam deviceInfoParam, String address) {
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "connectbta2dpsynk:" + address;
    }

    public static String setYamahaData(DeviceInfoParam deviceInfoParam, String cmdVal) {
        // Appends the value unchanged after a fixed command name and colon, unlike buildRawValue,
        // which adds no command name.
        return HttpClientBase.baseUrlForDevice(deviceInfoParam) + "YAMAHA_DATA_SET:" + cmdVal;
    }
}
