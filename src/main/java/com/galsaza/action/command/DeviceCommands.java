/*
 * Most builders here turn a DeviceItem plus any extra arguments into a request string by copying
 * the item's IP and devStatus.security into a fresh DeviceInfoParam and handing it to a static
 * method of DeviceCommands2, whose string is returned unchanged. The class has no fields and each
 * call makes its own DeviceInfoParam, so calls share no state and can come in any order. Four
 * builders do not use DeviceCommands2. The status and debug URL builders assemble an httpapi.asp
 * URL themselves after an optional DeviceManager lookup, buildTimezoneCommand formats onto
 * HttpClientBase's base URL, and buildJson makes a one-pair JSON string. buildEncryptedCommand is
 * the one builder that changes its input, encoding and AES-encrypting the network string when the
 * device reports isSecurity3.
 */
package com.galsaza.action.command;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.utils.AesCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCommands {

    /**
     * deviceItem and its devStatus must be non-null, as in every item-based wrapper below except
     * buildStringCommandIfPresent. Reading IP or security from a null reference throws
     * NullPointerException before DeviceCommands2 is reached. The ssid string goes to
     * setHandshakeCode with no check or transformation.
     */
    public static String buildStringCommand(DeviceItem deviceItem, String ssid) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setHandshakeCode(deif, ssid);
        return cmd;
    }

    /**
     * This is the only builder that accepts a null deviceItem. With null, the copy is skipped and
     * buildRaw receives a DeviceInfoParam holding whatever its constructor leaves, together with
     * the command text. A non-null item whose devStatus is null still throws.
     */
    public static String buildStringCommandIfPresent(DeviceItem deviceItem, String command) {
        DeviceInfoParam deviceInfo = new DeviceInfoParam();
        if(deviceItem!=null){
            deviceInfo.IP = deviceItem.IP;
            deviceInfo.security = deviceItem.devStatus.security;
        }
        return DeviceCommands2.buildRaw(deviceInfo, command);
    }

    /**
     * The result depends only on the item's IP and security as read at call time. Changing
     * deviceItem later does not affect a string already returned.
     */
    public static String buildPlainCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getAlert(deif);
        return cmd;
    }

    public static String buildPlainRequest(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getRemoteSilenceUpdateTime(deif);
        return cmd;
    }

    public static String buildPlainQuery(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getNetwork(deif);
        return cmd;
    }

    /**
     * The boolean is forwarded as is. This wrapper does not map true or false to any other value.
     */
    public static String buildFlaggedCommand(boolean zoneValid, DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setPromptEnabled(deif, zoneValid);
        return cmd;
    }

    public static String buildQueryCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getShutdown(deif);
        return cmd;
    }

    /**
     * No null or empty check is made on playerName here; it is handed on exactly as received.
     */
    public static String buildNamedCommand(DeviceItem deviceItem, String playerName) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getAlertForIp(deif, playerName);
        return cmd;
    }

    public static String buildInfoCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getSlaveList(deif);
        return cmd;
    }

    /**
     * localIp travels as a separate argument from the device IP copied into deif, so the delegate
     * receives both addresses.
     */
    public static String buildTextCommand(DeviceItem deviceItem, String localIp) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getStatusForIp(deif, localIp);
        return cmd;
    }

    /**
     * index is forwarded with no range or sign check. buildIndexedRequest and buildIndexedQuery
     * take their int the same way.
     */
    public static String buildIndexedCommand(DeviceItem deviceItem, int index) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.startBtDiscovery(deif, index);
        return cmd;
    }

    public static String buildBasicCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getBtHistory(deif);
        return cmd;
    }

    public static String buildIndexedRequest(DeviceItem deviceItem, int index) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.startBtServer(deif, index);
        return cmd;
    }

    /**
     * Goes through DeviceCommands2 and needs a full DeviceItem. buildStatusUrl, by contrast, needs
     * only an IP string and the zone flag, and builds its URL locally.
     */
    public static String buildStatusCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getStatusEx(deif);
        return cmd;
    }

    /**
     * Picks one of three URL forms. With zone false it returns the http form at once and never
     * consults DeviceManager. With zone true it looks the IP up. A null result, or a device
     * without bHasgc4aVer, yields the https form on the default port, so an unregistered IP still
     * gets a URL rather than an error.
     */
    public static String buildStatusUrl(String deviceIp, boolean zone) {
        if (zone) {
            // devices with the gc4a version serve https on port 4443
            DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByIp(deviceIp);
            // The null check is evaluated first, so an IP missing from DeviceManager never reaches
            // the devStatus read. A registered item whose devStatus is null would still throw
            // here.
            if(deviceItem != null && deviceItem.devStatus.bHasgc4aVer)
                return "https://" + deviceIp + ":4443/httpapi.asp?command=getStatusEx";
            return "https://" + deviceIp + "/httpapi.asp?command=getStatusEx";
        }
        // deviceIp is concatenated as given, with no trimming or validation. It must therefore be
        // a bare host without scheme, port or path.
        return "http://" + deviceIp + "/httpapi.asp?command=getStatusEx";
    }

    /**
     * Takes its index exactly as buildIndexedRequest does, so callers can pass the same value to
     * both.
     */
    public static String buildIndexedQuery(DeviceItem deviceItem, int index) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        return DeviceCommands2.stopBtServer(deif, index);
    }

    public static String buildModeCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        return DeviceCommands2.getUpdateServer(deif);
    }

    /**
     * Produces a one-entry JSON object string; for example, f "name" with tip "Kitchen" gives
     * {"name":"Kitchen"}. org.json drops a key whose value is null, so a null tip gives {}.
     */
    public static String buildJson(String f, String tip) {
        JSONObject object = new JSONObject();
        try {
            object.put(f, tip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        return param;
    }

    /**
     * Like the other no-argument wrappers, it reads only IP and security from the item.
     */
    public static String buildEnableCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getWeatherInfo(deif);
        return cmd;
    }

    /**
     * The string argument is passed on without any checking.
     */
    public static String buildValueCommand(DeviceItem deviceItem, String playMode) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.deleteBtHistory(deif, playMode);
        return cmd;
    }

    public static String buildValueRequest(DeviceItem deviceItem, String uuid) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setPlayerPlay(deif, uuid);
        return cmd;
    }

    /**
     * Builds its string the same way as its neighbours and adds no argument of its own.
     */
    public static String buildToggleCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.reboot(deif);
        return cmd;
    }

    public static String buildResetCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.restoreDefault(deif);
        return cmd;
    }

    public static String buildNamedValueCommand(DeviceItem deviceItem, String param) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.syncTime(deif, param);
        return cmd;
    }

    /**
     * alertTimer is not range-checked here. Zero or a negative value reaches setShutdown exactly
     * as given.
     */
    public static String buildLevelCommand(DeviceItem deviceItem, int alertTimer) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setShutdown(deif, alertTimer);
        return cmd;
    }

    public static String buildSwitchCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getWlanApListEx(deif);
        return cmd;
    }

    /**
     * sn is handed to setAutoPlay unchanged. The wrapper neither trims nor validates it.
     */
    public static String buildParamCommand(DeviceItem deviceItem, String sn) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setAutoPlay(deif, sn);
        return cmd;
    }

    /**
     * config is forwarded verbatim to setAccessPin with no length or format check in this class.
     */
    public static String buildParamRequest(DeviceItem deviceItem, String config) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setAccessPin(deif, config);
        return cmd;
    }

    public static String buildSimpleQuery(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        return DeviceCommands2.getRomBurnPercent(deif);
    }

    /**
     * language is forwarded as given. No mapping to another code or format happens in this
     * wrapper.
     */
    public static String buildSelectCommand(DeviceItem deviceItem, String language) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setLanguage(deif, language);
        return cmd;
    }

    /**
     * This is one of four wrappers that give caller-supplied text to a raw builder of
     * DeviceCommands2: buildRaw, buildRawCommand, buildRawText and buildRawValue. The text is not
     * inspected here, so the caller decides the command content.
     */
    public static String buildSelectRequest(DeviceItem deviceItem, String equalizer) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        return DeviceCommands2.buildRawCommand(deif, equalizer);
    }

    /**
     * deviceName is forwarded as given. This wrapper applies no hex or other encoding, unlike
     * buildStateRequest's separate setHexDeviceName path.
     */
    public static String buildSetCommand(DeviceItem deviceItem, String deviceName) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setDeviceName(deif, deviceName);
        return cmd;
    }

    /**
     * rawCommand reaches buildRawText without inspection, the same as the other raw wrappers.
     */
    public static String buildSetValueCommand(DeviceItem deviceItem, String rawCommand) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.buildRawText(deif, rawCommand);
        return cmd;
    }

    /**
     * Chooses between two network-setting delegates by devStatus.isSecurity3. The int security
     * argument is distinct from deif.security, which comes from devStatus, and both reach the
     * delegate.
     */
    public static String buildEncryptedCommand(DeviceItem deviceItem, int security, String ssidStr) {
        String param;
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        if (deviceItem.devStatus.isSecurity3) {
            // encrypt the encoded value with a key taken from the first 16 chars of the device uuid
            param = SsidUtils.encodeBytes(ssidStr.getBytes());
            // substring(0, 16) needs a uuid of at least 16 characters. A shorter uuid throws
            // StringIndexOutOfBoundsException and a null uuid throws NullPointerException, and
            // both happen outside the try block.
            String getGc4aCommand = deviceItem.devStatus.uuid.substring(0, 16);
            try {
                // The two empty strings fill the cipher's other arguments. Newlines are stripped
                // from the cipher text so that none are carried into the second encoding.
                param = AesCipher.encrypt(param, "", getGc4aCommand, "").replace("\n", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The order is fixed: encode, encrypt, strip newlines, encode again, upper-case.
            // Changing it changes the value handed to setNetworkEncrypted.
            param = SsidUtils.encodeBytes(param.getBytes()).toUpperCase();
            return DeviceCommands2.setNetworkEncrypted(deif, security, param);
        }
        // Without isSecurity3, no encoding or encryption happens and ssidStr goes to setNetwork
        // exactly as passed.
        param = ssidStr;
        return DeviceCommands2.setNetwork(deif, security, param);
    }

    public static String buildListCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getRomDownloadStatus(deif);
        return cmd;
    }

    /**
     * devices reaches setSsid untouched, unlike the network string in buildEncryptedCommand, which
     * may be encoded first.
     */
    public static String buildListRequest(DeviceItem deviceItem, String devices) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setSsid(deif, devices);
        return cmd;
    }

    public static String buildSourceCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getEqualizer(deif);
        return cmd;
    }

    /**
     * bassVal is forwarded with no range check here, the same as trebleVal in buildIndexCommand.
     */
    public static String buildSourceIndexCommand(DeviceItem deviceItem, int bassVal) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setBass(deif, bassVal);
        return cmd;
    }

    /**
     * enable is passed straight to setEqEnabled. No mapping to another value is done.
     */
    public static String buildFlagCommand(DeviceItem deviceItem, boolean enable) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setEqEnabled(deif, enable);
        return cmd;
    }

    public static String buildIndexCommand(DeviceItem deviceItem, int trebleVal) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setTreble(deif, trebleVal);
        return cmd;
    }

    public static String buildInfoRequest(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getEq(deif);
        return cmd;
    }

    /**
     * groupName is forwarded as given; empty or null values are not filtered here.
     */
    public static String buildNameCommand(DeviceItem deviceItem, String groupName) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setGroupName(deif, groupName);
        return cmd;
    }

    public static String buildStateCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setRemoteSilenceOtaTime(deif);
        return cmd;
    }

    /**
     * No hex conversion happens in this wrapper; hexName is sent on exactly as received.
     */
    public static String buildStateRequest(DeviceItem deviceItem, String hexName) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setHexDeviceName(deif, hexName);
        return cmd;
    }

    /**
     * Both strings are forwarded in the order given, so swapping config1 and config2 swaps them in
     * the call.
     */
    public static String buildTripleCommand(DeviceItem deviceItem, String config1, String config2) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setRemoteSilenceUpdateWindow(deif, config1, config2);
        return cmd;
    }

    public static String buildTextRequest(DeviceItem deviceItem, String text) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setHideSsid(deif, text);
        return cmd;
    }

    /**
     * buildKeyCommand, buildKeyRequest and buildMuteCommand each pass one slave string to their
     * own delegate with no lookup or validation.
     */
    public static String buildKeyCommand(DeviceItem deviceItem, String slaveName) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.kickSlave(deif, slaveName);
        return cmd;
    }

    /**
     * tone is an int forwarded without a range check.
     */
    public static String buildKeyIndexCommand(DeviceItem deviceItem, int tone) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setAlarmTone(deif, tone);
        return cmd;
    }

    public static String buildKeyRequest(DeviceItem deviceItem, String slave) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.maskSlave(deif, slave);
        return cmd;
    }

    public static String buildKeyValueCommand(DeviceItem deviceItem, String time) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setRemoteSilenceUpdateTime(deif, time);
        return cmd;
    }

    public static String buildMuteCommand(DeviceItem deviceItem, String slave) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.unmaskSlave(deif, slave);
        return cmd;
    }

    /**
     * The arguments go on in the order deviceSource then alertTimer. Neither is checked here.
     */
    public static String buildPairCommand(DeviceItem deviceItem, String deviceSource, int alertTimer) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setSlaveAlarmTone(deif, deviceSource, alertTimer);
        return cmd;
    }

    public static String buildPowerCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getRemoteUpdateStart(deif);
        return cmd;
    }

    /**
     * The string and the int channel are forwarded in that order, unchecked.
     */
    public static String buildPairIndexCommand(DeviceItem deviceItem, String i, int channel) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setSlaveChannel(deif, i, channel);
        return cmd;
    }

    public static String buildDeviceCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getRemoteUpdateStatus(deif);
        return cmd;
    }

    /**
     * slaveName comes before sourceUuid in the delegate call. Swapping the caller's arguments
     * would swap them in the request.
     */
    public static String buildPairTextCommand(DeviceItem deviceItem, String slaveName, String sourceUuid) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setSlaveDeviceName(deif, slaveName, sourceUuid);
        return cmd;
    }

    /**
     * adapterSize is forwarded as an int with no conversion.
     */
    public static String buildVolumeCommand(DeviceItem deviceItem, int adapterSize) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setAlexaBetaId(deif, adapterSize);
        return cmd;
    }

    public static String buildTextIndexCommand(DeviceItem deviceItem, String s, int port) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setSlaveVolume(deif, s, port);
        return cmd;
    }

    public static String buildRebootCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.checkAccessPin(deif);
        return cmd;
    }

    /**
     * Builds the string itself from HttpClientBase.baseUrlForItem, without a DeviceInfoParam. The
     * three values are joined by colons after setTimezoneEx. For example, city "Paris", eliteName
     * "Home" and timezone "UTC+1" give the base URL followed by setTimezoneEx:Paris:Home:UTC+1.
     * String.format inserts the values as given, so a null becomes the text null and a colon
     * inside a value adds an extra separator.
     */
    public static String buildTimezoneCommand(DeviceItem deviceItem, String city, String eliteName, String timezone) {
        return String.format("%ssetTimezoneEx" + ":" + "%s" + ":" + "%s" + ":" + "%s", HttpClientBase.baseUrlForItem(deviceItem), city, eliteName, timezone);
    }

    public static String buildUpdateCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getBtDiscoveryResult(deif);
        return cmd;
    }

    /**
     * zone is a float passed as is, with no rounding or conversion to text here.
     */
    public static String buildFloatCommand(DeviceItem deviceItem, float zone) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setTimezone(deif, zone);
        return cmd;
    }

    public static String buildSystemCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getBtPairStatus(deif);
        return cmd;
    }

    public static String buildVersionCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.ungroup(deif);
        return cmd;
    }

    public static String buildRawCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getBtStatus(deif);
        return cmd;
    }

    /**
     * updateUrl is forwarded without encoding or validation.
     */
    public static String buildTextValueCommand(DeviceItem deviceItem, String updateUrl) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setUpdateServer(deif, updateUrl);
        return cmd;
    }

    public static String buildUpgradeCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getBatteryValue(deif);
        return cmd;
    }

    public static String buildLoginCommand(DeviceItem deviceItem, String city) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setWeatherLocation(deif, city);
        return cmd;
    }

    public static String buildHeaderCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.clearBtDiscoveryResult(deif);
        return cmd;
    }

    public static String buildConfigCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.startCheck(deif);
        return cmd;
    }

    /**
     * macAddr is not checked for format here. buildCommandWithText forwards its MAC string to
     * disconnectBtA2dp in the same way.
     */
    public static String buildTextSettingCommand(DeviceItem deviceItem, String macAddr) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.connectBtA2dp(deif, macAddr);
        return cmd;
    }

    /**
     * index goes to sendMcuKeyShortClick with no range check.
     */
    public static String buildIndexSettingCommand(DeviceItem deviceItem, int index) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.sendMcuKeyShortClick(deif, index);
        return cmd;
    }

    public static String buildModelCommand(DeviceItem deviceItem) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.getWlanConnectState(deif);
        return cmd;
    }

    public static String buildRenameCommand(DeviceItem deviceItem, String modeName) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setPlayerSwitchMode(deif, modeName);
        return cmd;
    }

    /**
     * Uses the same three-way choice of scheme and port as buildStatusUrl and differs only in
     * asking for getDebugInfo. A change to that choice usually belongs in both methods.
     */
    public static String buildDebugUrl(String deviceIp, boolean zone) {
        if (zone) {
            // devices with the gc4a version serve https on port 4443
            DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByIp(deviceIp);
            if(deviceItem != null && deviceItem.devStatus.bHasgc4aVer)
                return "https://" + deviceIp + ":4443/httpapi.asp?command=getDebugInfo";
            return "https://" + deviceIp + "/httpapi.asp?command=getDebugInfo";
        }
        return "http://" + deviceIp + "/httpapi.asp?command=getDebugInfo";
    }

    /**
     * The debug string reaches buildRawValue unchanged, the same as the other raw wrappers.
     */
    public static String buildDebugCommand(DeviceItem deviceItem, String debug) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.buildRawValue(deif, debug);
        return cmd;
    }

    public static String buildCommandWithText(DeviceItem deviceItem, String macStr) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.disconnectBtA2dp(deif, macStr);
        return cmd;
    }

    /**
     * Follows the same copy-and-delegate pattern. streamUrl is forwarded without encoding or
     * validation in this class.
     */
    public static String buildAdjustCommand(DeviceItem deviceItem, String streamUrl) {
        DeviceInfoParam deif = new DeviceInfoParam();
        deif.IP = deviceItem.IP;
        deif.security = deviceItem.devStatus.security;
        String cmd = DeviceCommands2.setYamahaData(deif, streamUrl);
        return cmd;
    }

}
