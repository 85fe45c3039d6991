/*
 * Static helpers that send commands to a networked audio device as HTTP GET requests and hand the
 * replies to caller callbacks. Most methods follow one path: a null device is reported through the
 * callback, the HTTP client is chosen from the DeviceItem, and the URL comes either from
 * HttpClientBase.baseUrlForDevice plus a command string or whole from a DeviceCommands builder.
 * Some methods wrap the reply. sendCommand passes back raw text, the property fetches parse a
 * DeviceProperty and may store it on devStatus, and scanAccessPoints repairs truncated JSON. The
 * shared state is the DeviceItem itself: many calls read devStatus.security, and property fetches
 * replace devStatus.
 */
package com.galsaza.action;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zentalia.wiimu.common.http.bean.callback.BeanCallback;
import com.zentalia.wiimu.common.http.bean.parser.BeanParser;
import com.version.compare.SemanticVersion;
import com.galsaza.action.command.DeviceCommands;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.setup.WifiSetupManager;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpDefaults;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.NewCertHttpClient;
import com.galsaza.utils.http.OldCertHttpClient;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.alarm.time.DateParser;
import com.zentalia.tuneIn.util.JsonUtils;
import com.galsaza.view.pagesdevcenter.audioOutput.AudioOutputIds;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import config.FeatureFlags;

/**
 * Every member is static and holds no state of its own. The only objects read or changed are the
 * DeviceItem instances passed in and the singletons the code looks up, such as DeviceManager and
 * the HTTP clients.
 */
public class DeviceActions {

    /**
     * Entry point for commands whose reply maps to a bean. It delegates to CallbackBridge, which
     * runs the BeanCallback's onStart, then onSuccess or onError, then onCompleted around a call
     * to sendCommand.
     */
    public static <T> void requestWithCallback(DeviceItem device,
                                               String command,
                                               BeanCallback<T> callback) {
        CallbackBridge.requestAndConvert(device, command, callback);
    }

    /**
     * Adapts the StatusCallback used by sendCommand to the BeanCallback lifecycle.
     * requestAndConvert is private, but the enclosing class can still call it because nested and
     * outer members share private access in Java.
     */
    public static class CallbackBridge {

        /**
         * The callback may be null. The request is then still sent through sendCommand, and every
         * callback step is skipped.
         */
        private static <T> void requestAndConvert(DeviceItem device,
                                                  String command,
                                                  BeanCallback<T> callback) {
            // onStart fires before sendCommand runs. A null device therefore still gives onStart,
            // followed by onError and onCompleted through the adapter's onError below.
            if (callback != null) {
                callback.onStart();
            }
            sendCommand(device, command, new StatusCallback() {
                @Override
                @SuppressWarnings("unchecked")
                public void onSuccess(String body) {
                    try {
                        if (callback != null) {
                            // BeanParser takes its target type from the callback's own runtime
                            // class, not from T. The parsed object is then cast to T unchecked, so
                            // a failure of either the parse or the cast lands in the catch below.
                            Object bean = new BeanParser<>().parse(body, callback.getClass());
                            callback.onSuccess((T) bean);
                        }
                    } catch (Exception e) {
                        // A parse or cast failure goes through this adapter's onError. The raw
                        // reply body becomes the exception message, so the caller can see what the
                        // device actually returned.
                        onError(new Exception(body));
                    } finally {
                        // onCompleted runs here whether the delivery of the bean returned normally
                        // or threw.
                        if (callback != null) callback.onCompleted();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Transport failures and the null-device case from sendCommand both end here:
                    // the error is reported first, then completion. Both steps happen only when a
                    // callback exists.
                    if (callback != null) {
                        callback.onError(throwable);
                        callback.onCompleted();
                    }
                }
            });
        }
    }

    /**
     * Raw-text callback used by sendCommand and its wrappers, such as aux and SPDIF auto-sense and
     * streaming status. onSuccess receives the reply body unparsed, and a missing result arrives
     * as onError instead.
     */
    public interface StatusCallback {
        void onSuccess(String body);

        void onError(Throwable throwable);
    }

    /**
     * Same shape as StatusCallback. getSleepTimer and shutDownDevice use it to return the reply
     * text after unwrapping the HttpResult themselves.
     */
    public interface ResultCallback {
        void onSuccess(String body);

        void onError(Throwable throwable);
    }

    /**
     * Receives both the raw JSON reply and the DeviceProperty parsed from it. Some fetches also
     * store that property on a DeviceItem before calling onSuccess, and a failure to parse arrives
     * as onError.
     */
    public interface DevicePropertyCallback {
        void onSuccess(String json, DeviceProperty property);

        void onError(Throwable throwable);
    }

    /**
     * Receives the scan JSON, which may have been repaired, together with the entries that parsed.
     * The list can be empty even when the json string is not.
     */
    public interface ApScanCallback {
        void onSuccess(String json, List<ApScanItem> items);

        void onError(Throwable throwable);
    }

    /**
     * Appends msg verbatim after setWlanRoamConfig: on the device base URL. target.devStatus must
     * be non-null, because its security field is copied into the DeviceInfoParam that
     * baseUrlForDevice reads.
     */
    public static void setWlanRoamConfig(DeviceItem target, final String msg,
                                         final EmptyCallback callback) {
        // A null device is reported through callback.onError and no request is sent. With no
        // callback, the call simply returns. Most methods below open with this same guard.
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        // The client is chosen from the whole DeviceItem. The URL base is built from a fresh
        // DeviceInfoParam that holds only the item's IP and security value.
        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo);
        url += String.format("setWlanRoamConfig:%s", msg);

        // The caller's callback goes straight to the client. Success and failure therefore arrive
        // exactly as the client reports them, with no unwrapping here.
        httpClient.get(url, callback);
    }

    /**
     * Read counterpart of setWlanRoamConfig: the same base URL with a fixed command and no
     * argument. The reply reaches the callback unprocessed.
     */
    public static void getWlanRoamConfig(DeviceItem target, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo) + "getWlanRoamConfig";

        httpClient.get(url, callback);
    }

    /**
     * Here the whole URL comes from DeviceCommands.buildNamedValueCommand, with msg as its value,
     * and devStatus is not read in this method. syncDeviceClock relies on this method to send a
     * formatted date.
     */
    public static void setWlanConnection(DeviceItem target, final String msg,
                                         final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildNamedValueCommand(target, msg);
        httpClient.get(url, callback);
    }

    /**
     * Sets the device's clock to the phone's current time (the timeSync command setWlanConnection
     * sends), as after a group is broken up.
     */
    public static void syncDeviceClock(DeviceItem target, final EmptyCallback callback) {
        // The current phone time is formatted by DateParser at call time. This method therefore
        // inherits setWlanConnection's null guard and its client choice.
        setWlanConnection(target, DateParser.formatDate(new java.util.Date()), callback);
    }

    /**
     * Appends msg unencoded after setWlanConnectDisable:. This method does no validation, so the
     * caller decides the value's exact form.
     */
    public static void setWlanConnectDisable(DeviceItem target, final String msg,
                                             final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo);
        url += String.format("setWlanConnectDisable:%s", msg);

        httpClient.get(url, callback);
    }

    /**
     * Fixed query paired with setWlanConnectDisable. The URL base is derived from the device's IP
     * and security, as in the setter.
     */
    public static void getWlanConnectDisableStatus(DeviceItem target, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo) + "getWlanConnectDisableStatus";

        httpClient.get(url, callback);
    }

    /**
     * Sends the address in CIDR form, address slash prefix length, plus the gateway. The device's
     * apcli0 value decides which interface command is used.
     */
    public static void setStaticIp(DeviceItem target, final String ip, final int prefixLength, final String gateway, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url;
        if (TextUtils.equals(target.devStatus.apcli0, "0.0.0.0"))
            url = HttpClientBase.baseUrlForDevice(curInfo) + String.format("setEthStaticIp:ipAddr=%s/%d:gateWay=%s", ip, prefixLength, gateway);
        else
            url = HttpClientBase.baseUrlForDevice(curInfo) + String.format("setWlanStaticIp:ipAddr=%s/%d:gateWay=%s", ip, prefixLength, gateway);
        LogManager.logger.error("Device-Setting", "setStaticIP:url " + url);

        httpClient.get(url, callback);
    }

    /**
     * The URL comes whole from DeviceCommands.buildPlainRequest. This method does not touch
     * devStatus itself, unlike the methods that build the base URL locally.
     */
    public static void getNetworkStatus(DeviceItem target, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildPlainRequest(target);
        httpClient.get(url, callback);
    }

    /**
     * Takes a bare IP instead of a DeviceItem and always uses the plain HTTP client. The target is
     * port 8008 with path /setup/save_wifi, not the device command base URL. devIP is formatted as
     * given, so a null IP becomes the text null in the host part.
     */
    public static void saveWifiSetup(String devIP, final EmptyCallback callback) {
        PlainHttpClient.getInstance().get(String.format("http://%s:8008/setup/save_wifi", devIP), callback);
    }

    /**
     * The URL is built by DeviceCommands.buildResetCommand and sent unchanged. The reply reaches
     * the callback without parsing.
     */
    public static void getWlanConnectStatus(DeviceItem deviceItem, final EmptyCallback callback) {
        if (deviceItem == null) {
            if (callback != null) {
                callback.onError(new Exception("device item null"));
            }
            return;
        }
        HttpClientBase httpClientBase = HttpClientBase.clientForItem(deviceItem);
        String url = DeviceCommands.buildResetCommand(deviceItem);
        httpClientBase.get(url, callback);
    }

    /**
     * Maps the flag to 1 or 0, so true gives setAuxAutoSenseEnable:1. The command goes through
     * sendCommand, which does its own null-device check and hands back the raw reply text.
     */
    public static void setAuxAutoSenseEnable(DeviceItem target, boolean enable, final StatusCallback callback) {

        int temp;
        if (enable)
            temp = 1;
        else
            temp = 0;
        String command = String.format("setAuxAutoSenseEnable:%d", temp);

        sendCommand(target, command, callback);
    }

    /**
     * Plain query routed through sendCommand, which supplies the null check and the error for a
     * missing result. The StatusCallback receives the reply body.
     */
    public static void getAuxAutoSenseEnable(DeviceItem target, final StatusCallback callback) {
        String command = "getAuxAutoSenseEnable";

        sendCommand(target, command, callback);
    }

    /**
     * The URL comes from DeviceCommands.buildToggleCommand and is sent unchanged. The reply is not
     * parsed here.
     */
    public static void getWlanSettings(DeviceItem deviceItem, final EmptyCallback callback) {
        if (deviceItem == null) {
            if (callback != null) {
                callback.onError(new Exception("device item null"));
            }
            return;
        }
        HttpClientBase httpClientBase = HttpClientBase.clientForItem(deviceItem);
        String url = DeviceCommands.buildToggleCommand(deviceItem);
        httpClientBase.get(url, callback);
    }

    /**
     * Queries getNewAudioOutputHardwareMode on the base URL. The caller interprets the reply.
     */
    public static void getAudioOutputHardwareMode(DeviceItem target, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo) + "getNewAudioOutputHardwareMode";

        httpClient.get(url, callback);
    }

    /**
     * mode is appended unencoded after one of two command prefixes, which are chosen by the
     * device's project.
     */
    public static void setAudioOutputHardwareMode(DeviceItem target, final String mode,
                                                  final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        // Projects accepted by DeviceProperty.isMuzoProProject get setAudioOutputHardwareMode:
        // followed by the mode. Every other project, including one with a project value the check
        // rejects, gets GNOTIFY=KeyEvent: followed by the same mode string.
        String command = DeviceProperty.isMuzoProProject(target.project) ? "setAudioOutputHardwareMode:" : "GNOTIFY=KeyEvent:";
        String url = HttpClientBase.baseUrlForDevice(curInfo) + command + mode;

        httpClient.get(url, callback);
    }

    /**
     * musicIndex is appended verbatim after setWlanBandConfig:. getWlanBandConfig reads the
     * setting back.
     */
    public static void setWlanBand(DeviceItem target, final String musicIndex,
                                   final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo);
        url += String.format("setWlanBandConfig:%s", musicIndex);

        httpClient.get(url, callback);
    }

    /**
     * value goes to DeviceCommands.buildLoginCommand, which produces the whole URL. Nothing here
     * checks or encodes it.
     */
    public static void setDeviceOption(DeviceItem target, final String value,
                                       final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildLoginCommand(target, value);
        httpClient.get(url, callback);
    }

    /**
     * The flag goes to DeviceCommands.buildFlaggedCommand together with the device. That builder
     * alone decides how true and false are written.
     */
    public static void setDeviceSwitch(boolean enable, DeviceItem target,
                                       final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildFlaggedCommand(enable, target);
        httpClient.get(url, callback);
    }

    /**
     * The URL comes from DeviceCommands.buildEnableCommand. The raw reply goes to the callback.
     */
    public static void getDeviceOptions(DeviceItem target, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildEnableCommand(target);
        httpClient.get(url, callback);
    }

    /**
     * Wraps the client callback so that the caller receives only the reply text, through
     * ResultCallback.
     */
    public static void getSleepTimer(DeviceItem target, final ResultCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildQueryCommand(target);

        httpClient.get(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                if (callback != null)
                    callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
                // A success with no result object becomes a failure with the message err. As a
                // result, callback.onError is the one path for both transport errors and missing
                // data.
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                // The result is cast to HttpResult. Its text is logged and then passed on
                // unchanged, with null text passed through as null.
                HttpResult item = (HttpResult) result;
                LogManager.logger.error("Device", "getSleepTimer:result:" + item.text);
                if (callback != null)
                    callback.onSuccess(item.text);
            }
        });
    }

    /**
     * The string argument is resolved with DeviceManager.getDeviceByIp. A key that matches no
     * device is reported as a null device through the callback.
     */
    public static void setChannelMode(String uuid, int index,
                                      final EmptyCallback callback) {
        DeviceItem item = DeviceManager.getInstance().getDeviceByIp(uuid);
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo);
        // %s on an int prints its decimal form, so index 2 yields setChannelMode:2.
        url += String.format("setChannelMode:%s", index);

        httpClient.get(url, callback);
    }

    /**
     * Uses the same getDeviceByIp lookup as setChannelMode, followed by a fixed getChannelMode
     * query with no argument.
     */
    public static void getChannelMode(String uuid, final EmptyCallback callback) {
        DeviceItem item = DeviceManager.getInstance().getDeviceByIp(uuid);
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo) + "getChannelMode";
        httpClient.get(url, callback);
    }

    /**
     * Percent-encodes the command before DeviceCommands.buildValueRequest places it into the URL.
     */
    public static void sendEncodedRequest(DeviceItem curDeviceItem, String command,
                                          final EmptyCallback callback) {
        if (curDeviceItem == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(curDeviceItem);
        // Uri.encode leaves letters, digits and the characters -_.!~*'() alone and escapes
        // everything else. For example, a b:c becomes a%20b%3Ac. A command that is already encoded
        // would have its percent signs escaped again, as %25.
        command = Uri.encode(command);
        String url = DeviceCommands.buildValueRequest(curDeviceItem, command);
        httpClient.get(url, callback);
    }

    /**
     * url is sent exactly as given. The device is used only to choose the HTTP client, so the URL
     * may even point somewhere other than that device.
     */
    public static void sendRawRequest(DeviceItem curDeviceItem, String url,
                                      final EmptyCallback callback) {
        if (curDeviceItem == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(curDeviceItem);
        httpClient.get(url, callback);
    }

    /**
     * The URL comes from DeviceCommands.buildSelectCommand with the given value. Nothing here
     * validates the value.
     */
    public static void setPlaybackSetting(DeviceItem target, String musicIndex,
                                          final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildSelectCommand(target, musicIndex);
        httpClient.get(url, callback);
    }

    public static void setPlaybackMode(DeviceItem target, String playMode,
                                       final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        // hasMode is 1 for a non-empty playMode and 0 for an empty one. Both the flag and the
        // string go to buildEncryptedCommand. playMode must not be null, because length() is
        // called on it before anything else.
        int hasMode = playMode.length() > 0 ? 1 : 0;
        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildEncryptedCommand(target, hasMode, playMode);
        httpClient.get(url, callback);
    }

    /**
     * Requests wlanGetApFullList on the base URL and passes the raw reply on. Unlike
     * scanAccessPoints, it does no JSON repair or parsing, and it reports a null device with a
     * different message.
     */
    public static void getApFullList(DeviceItem curDevice, final EmptyCallback callback) {

        if (curDevice == null) {
            if (callback != null) {
                callback.onError(new Exception("null deviceItem exception"));
            }
            return;
        }
        HttpClientBase targetClient = HttpClientBase.clientForItem(curDevice);
        DeviceInfoParam info = new DeviceInfoParam();
        info.IP = curDevice.IP;
        info.security = curDevice.devStatus.security;

        String baseStr = HttpClientBase.baseUrlForDevice(info);
        String url = baseStr + "wlanGetApFullList";
        targetClient.get(url, callback);
    }

    /**
     * Access-point scan that tolerates a reply cut off in the middle of its list. The text is
     * repaired if needed, then each entry of aplist that parses becomes an ApScanItem.
     */
    public static void scanAccessPoints(DeviceItem deviceItem, final ApScanCallback callback) {
        if (deviceItem == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        // The scan is also reported to WifiSetupManager when setup scanning is enabled, before the
        // request is sent. This happens whether or not the request later succeeds.
        if (FeatureFlags.setupScanEnabled) {
            WifiSetupManager.getInstance().onWlanScan(deviceItem);
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(deviceItem);
        String url = DeviceCommands.buildSwitchCommand(deviceItem);
        httpClient.get(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                if (callback != null)
                    callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                // A null body is treated as an empty string. That string then fails the JSON
                // checks below, so the result is an empty list and success is still reported.
                String text = ((HttpResult) result).text;
                if (text == null)
                    text = "";
                boolean invalidJson;
                try {
                    // This parse only tests whether the text is valid. The object it produces is
                    // discarded.
                    new JSONObject(text);
                    invalidJson = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    invalidJson = true;
                }
                // a cut-off response is trimmed after its last complete entry and the list is closed
                if (invalidJson && text.lastIndexOf("},") != -1) {
                    // Example: {"aplist":[{"s":1},{"s":2},{"s becomes
                    // {"aplist":[{"s":1},{"s":2}]}. The substring keeps the closing brace of the
                    // last complete entry and drops its comma.
                    text = text.substring(0, text.lastIndexOf("},") + 1) + "]}";
                }
                List<ApScanItem> items = new ArrayList<>();
                try {
                    // If the top level or aplist still fails to parse, the exception is only
                    // printed. The list stays empty, and the callback still gets onSuccess.
                    JSONArray apList = new JSONObject(text).getJSONArray("aplist");
                    for (int i = 0; i < apList.length(); i++) {
                        try {
                            // Each entry is converted separately, so one malformed entry is
                            // skipped without losing the entries around it.
                            items.add(JsonUtils.parseJson(apList.getJSONObject(i).toString(), ApScanItem.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The caller receives the repaired text, not the original reply, together with the
                // parsed items.
                if (callback != null)
                    callback.onSuccess(text, items);
            }
        });
    }

    /**
     * Fetches device status through baseDeivce's client, with the default headers, and stores the
     * parsed DeviceProperty on whichever device the request was about.
     */
    public static void refreshDeviceProperty(DeviceItem baseDeivce, DeviceItem upnpDevice, final DevicePropertyCallback callback) {
        if (baseDeivce == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(baseDeivce);
        StringBuffer sBuf = new StringBuffer();
        // With a upnpDevice, the request still uses baseDeivce's client and its buildTextCommand
        // builder, with upnpDevice's IP passed in. Without one, baseDeivce's own status command is
        // used.
        if (upnpDevice != null) {
            String ip = upnpDevice.IP;

            String url = DeviceCommands.buildTextCommand(baseDeivce, ip);
            sBuf.append(url);
        } else {
            String url = DeviceCommands.buildStatusCommand(baseDeivce);
            sBuf.append(url);
        }
        // Unlike getDeviceProperty, this request carries HttpDefaults.defaultHeaderList(). The
        // StringBuffer holds only the single URL chosen above.
        httpClient.getWithHeaders(HttpDefaults.defaultHeaderList(), sBuf.toString(), new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
                if (callback != null)
                    callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                HttpResult item = (HttpResult) result;
                try {
                    // A reply that withJsonConvert rejects is routed to onFailure. devStatus then
                    // stays unchanged, and the caller sees onError.
                    DeviceProperty ret = DeviceProperty.withJsonConvert(item.text);

                    // The parsed property replaces devStatus on upnpDevice when one was given,
                    // otherwise on baseDeivce. This happens before the callback runs, so the
                    // callback already sees the updated item.
                    if (upnpDevice != null)
                        upnpDevice.devStatus = ret;
                    else if (baseDeivce != null)
                        baseDeivce.devStatus = ret;
                    if (callback != null)
                        callback.onSuccess(item.text, ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                    return;
                }
            }
        });
    }

    /**
     * msg goes to DeviceCommands.buildStringCommand, which builds the full URL. The reply goes
     * unprocessed to the callback.
     */
    public static void setVolumeLimit(DeviceItem target, String msg,
                                      final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildStringCommand(target, msg);
        httpClient.get(url, callback);
    }

    /**
     * The int is handed to DeviceCommands.buildSourceIndexCommand. This method applies no range
     * check.
     */
    public static void setPowerLevel(DeviceItem target, int power,
                                     final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildSourceIndexCommand(target, power);
        httpClient.get(url, callback);
    }

    /**
     * powerMode is passed to DeviceCommands.buildNameCommand, which builds the full URL.
     */
    public static void setPowerMode(DeviceItem target, final String powerMode,
                                    final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildNameCommand(target, powerMode);
        httpClient.get(url, callback);
    }

    /**
     * The mute flag is passed to DeviceCommands.buildFlagCommand, which decides how it is written.
     */
    public static void setMuteState(DeviceItem target, boolean isMute,
                                    final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildFlagCommand(target, isMute);
        httpClient.get(url, callback);
    }

    /**
     * source is passed to DeviceCommands.buildParamRequest, which builds the whole URL.
     */
    public static void setAudioSetting(DeviceItem target, String source,
                                       final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildParamRequest(target, source);
        httpClient.get(url, callback);
    }

    /**
     * Fixed query getDeviceNameChangeable on the base URL. The caller interprets the reply.
     */
    public static void getDeviceNameChangeable(DeviceItem target,
                                               final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo) + "getDeviceNameChangeable";
        httpClient.get(url, callback);
    }

    /**
     * The URL is built by buildKeyValueCommand with the given value and logged at debug level
     * before it is sent.
     */
    public static void setMvRemoteSilenceUpdateTime(DeviceItem target, String musicIndex, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildKeyValueCommand(target, musicIndex);
        LogManager.logger.debug("UPnP", "DeviceSettingAction:setMvRemoteSilenceUpdateTime: " + url);
        httpClient.get(url, callback);
    }

    public static void setPowerModeTime(DeviceItem target, String pressRelative, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo);
        // The value is wrapped in a small JSON object without encoding, so 300 gives
        // setPowerModeTime:{"idleInterval":"300" }. The space before the closing brace is part of
        // the text that is sent.
        String baseStr = String.format("setPowerModeTime:{\"idleInterval\":\"%s\" }", pressRelative);
        url += baseStr;
        Log.i("setPowerModeTime", "url=" + url);
        httpClient.get(url, callback);
    }

    /**
     * Read counterpart of setPowerModeTime: a fixed getPowerModeTime query on the base URL.
     */
    public static void getPowerModeTime(DeviceItem target, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo) + "getPowerModeTime";
        httpClient.get(url, callback);
    }

    /**
     * Appends the value verbatim after setAutoSenseEnable:. setAuxAutoSenseEnable, by contrast,
     * maps a boolean and goes through sendCommand.
     */
    public static void setAutoSenseEnable(DeviceItem target, String musicIndex,
                                          final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo);
        url += String.format("setAutoSenseEnable:%s", musicIndex);

        httpClient.get(url, callback);
    }

    /**
     * Fixed getAutoSenseEnable query on the base URL, with the reply passed on raw.
     */
    public static void getAutoSenseEnable(DeviceItem target,
                                          final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getAutoSenseEnable";

        httpClient.get(url, callback);
    }

    /**
     * cfgValue is written in decimal, so 3 gives setInitialConfiguration:3. A null device is
     * reported with the message null deviceItem exception.
     */
    public static void setInitialConfiguration(DeviceItem target, int cfgValue, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null) {
                callback.onError(new Exception("null deviceItem exception"));
            }
            return;
        }

        HttpClientBase httpClientBase = HttpClientBase.clientForItem(target);
        DeviceInfoParam deviceInfo = new DeviceInfoParam();
        deviceInfo.IP = target.IP;
        deviceInfo.security = target.devStatus.security;
        String pageString = "setInitialConfiguration:%d";
        pageString = String.format(pageString, cfgValue);
        String url = HttpClientBase.baseUrlForDevice(deviceInfo) + pageString;
        httpClientBase.get(url, callback);
    }

    /**
     * Requests EQGetList on the base URL. The caller parses the returned list.
     */
    public static void getEqList(DeviceItem target, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "EQGetList";

        httpClient.get(url, callback);
    }

    /**
     * param is appended unencoded after EQSetBand:. Only a String is formatted, with %s, so the
     * locale does not change the result.
     */
    @SuppressLint("DefaultLocale")
    public static void setEqBand(DeviceItem item, final String param, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String strVal = String.format("EQSetBand:%s", param);
        String url = baseStr + strVal;

        httpClient.get(url, callback);
    }

    /**
     * Fixed EQGetBand query, the read counterpart of setEqBand.
     */
    public static void getEqBand(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "EQGetBand";

        httpClient.get(url, callback);
    }

    /**
     * The URL comes from DeviceCommands.buildTextRequest with param, not from the base URL path
     * used by the other EQ setters.
     */
    public static void setEqPreset(DeviceItem item, final String param, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        String url = DeviceCommands.buildTextRequest(item, param);
        httpClient.get(url, callback);
    }

    /**
     * Sends EQSetLV2Band: followed by param. A null device is reported with a message that differs
     * from most methods here.
     */
    public static void setEqLv2Band(DeviceItem item, final String param, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("deviceite is null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String strVal = String.format("EQSetLV2Band:%s", param);
        String url = baseStr + strVal;

        httpClient.get(url, callback);
    }

    /**
     * Unlike getEqBand, this query takes an argument, which is appended after EQGetLV2Band:.
     */
    public static void getEqLv2Band(DeviceItem item, final String param, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("deviceite is null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String strVal = String.format("EQGetLV2Band:%s", param);
        String url = baseStr + strVal;

        httpClient.get(url, callback);
    }

    /**
     * Sends EQSave: followed by param, unencoded.
     */
    public static void saveEq(DeviceItem item, final String param, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String strVal = String.format("EQSave:%s", param);
        String url = baseStr + strVal;

        httpClient.get(url, callback);
    }

    /**
     * Resolves the device with getDeviceByIp from the string and then sends blehidremoveall with
     * no argument.
     */
    public static void removeAllBleHid(String uuid, final EmptyCallback callback) {
        DeviceItem item = DeviceManager.getInstance().getDeviceByIp(uuid);
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "blehidremoveall";

        httpClient.get(url, callback);
    }

    /**
     * Uses the same getDeviceByIp lookup, then a fixed getblehidstatus query.
     */
    public static void getBleHidStatus(String uuid, final EmptyCallback callback) {
        DeviceItem item = DeviceManager.getInstance().getDeviceByIp(uuid);
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getblehidstatus";

        httpClient.get(url, callback);
    }

    /**
     * Uses the same getDeviceByIp lookup. param is appended unencoded after blehidpair:.
     */
    public static void pairBleHid(String uuid, final String param, final EmptyCallback callback) {
        DeviceItem item = DeviceManager.getInstance().getDeviceByIp(uuid);
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String cmd = String.format("blehidpair:%s", param);
        String url = baseStr + cmd;

        httpClient.get(url, callback);
    }

    /**
     * Fixed getAvsMusicHDEnable query on the base URL.
     */
    public static void getAvsMusicHdEnable(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getAvsMusicHDEnable";

        httpClient.get(url, callback);
    }

    /**
     * param is appended unencoded after setAvsMusicHDEnable:.
     */
    public static void setAvsMusicHdEnable(DeviceItem item, final String param, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String cmd = String.format("setAvsMusicHDEnable:%s", param);
        String url = baseStr + cmd;

        httpClient.get(url, callback);
    }

    /**
     * Requests getNewAudioOutputModeSupportList. The reply is passed on raw.
     */
    public static void getAudioOutputModeList(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getNewAudioOutputModeSupportList";

        httpClient.get(url, callback);
    }

    /**
     * The index is handed to DeviceCommands.buildIndexCommand, which builds the full URL.
     */
    public static void setAudioMode(DeviceItem item, int index, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        String url = DeviceCommands.buildIndexCommand(item, index);
        httpClient.get(url, callback);
    }

    /**
     * Fixed getNetworkHealth query on the base URL.
     */
    public static void getNetworkHealth(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getNetworkHealth";

        httpClient.get(url, callback);
    }

    /**
     * Pushes the phone's timezone to the device only when the device reports a different offset.
     * It chooses between the timezone-id command and the plain offset command based on
     * tz_info_ver. No callback is involved, so the outcome is never reported.
     */
    public static void syncTimezone(DeviceItem deviceItem) {
        // Both the device offset and the timezone info version come from devStatus, so a missing
        // devStatus ends the call.
        if (deviceItem == null || deviceItem.devStatus == null)
            return;
        DeviceProperty property = deviceItem.devStatus;
        String tz_info_ver = property.tz_info_ver;
        float devTimezone = property.tz;
        float phoneTimezone = DateParser.getPhoneTimezone();
        String deviceName = deviceItem.ssidName;

        LogManager.logger.debug("Device-Setting", "DeviceSettingAction:setTimezone: deviceName=" + deviceName
                + ", deviceTimezone=" + devTimezone
                + ", phoneTimezone=" + phoneTimezone);
        TimeZone.getDefault().getID();
        // Floats are compared exactly. An offset of 8.0 on both sides returns early with no
        // request, while 5.5 against 5.75 goes on to send one.
        if (devTimezone == phoneTimezone) {
            LogManager.logger.debug("Device-Setting", "DeviceSettingAction:setTimezone: timezone are equal, not set timezone");
            return;
        }
        // devices with timezone info version 1.0 or later take a timezone id
        if (!TextUtils.isEmpty(tz_info_ver) && new SemanticVersion(tz_info_ver).isAtLeast("1.0")) {
            LogManager.logger.debug("Device-Setting", "setTimezone: deviceName=" + deviceName + ", tz_info_ver= " + tz_info_ver);
            DeviceActions.setTimezoneEx(deviceItem);
            return;
        }
        // Devices with an empty tz_info_ver, or one below 1.0, get the plain offset with DST off.
        // The offset is computed by DateParser.getTimezoneOffset(false).
        DeviceActions.setTimezone(deviceItem, DateParser.getTimezoneOffset(false), false);
    }

    /**
     * The offset goes to buildFloatCommand, and dst true appends :0. The request uses a null
     * callback, so its result is never observed.
     */
    public static void setTimezone(DeviceItem item, final float timezone, boolean dst) {
        if (item == null)
            return;
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        String url = DeviceCommands.buildFloatCommand(item, timezone);
        if (dst)
            url = url + ":0";
        LogManager.logger.debug("Device-Setting", "setTimezone: deviceName=" + item.ssidName + ", url=" + url);
        httpClient.get(url, null);
    }

    /**
     * Sends the phone's offset with at most one decimal, a 0 or 1 DST flag and the default
     * TimeZone ID. Nothing is reported back.
     */
    public static void setTimezoneEx(DeviceItem item) {
        if (item == null)
            return;
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);

        // one decimal place with '.' as separator
        DecimalFormat df = new DecimalFormat(".#", new DecimalFormatSymbols(Locale.US));
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        // This keeps US symbols with the decimal separator pinned, so digits and the minus sign
        // do not depend on the default locale.
        df.setDecimalFormatSymbols(symbols);

        TimeZone timeZone = TimeZone.getDefault();
        // Examples of the format: 5.5 gives 5.5, 8.0 gives 8 and -3.5 gives -3.5.
        float offset = DateParser.getPhoneTimezone();
        float ds = DateParser.getDstOffset();
        // The flag is 1 whenever DateParser reports any nonzero DST offset, and 0 otherwise.
        String dst = (ds == 0) ? "0" : "1";
        String url = DeviceCommands.buildTimezoneCommand(item, df.format(offset), dst, timeZone.getID());
        LogManager.logger.debug("Device-Setting", "setTimezoneEx: deviceName=" + item.ssidName + ", url=" + url);
        httpClient.get(url, null);
    }

    /**
     * Private: only getUpdateServer calls it, passing the rewritten server text. Failure and
     * success are both only logged.
     */
    private static void setUpdateServer(DeviceItem item, final String url) {
        if (item == null)
            return;
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        String strUrl = DeviceCommands.buildTextValueCommand(item, url);
        httpClient.get(strUrl, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                LogManager.logger.warn("FIRMWARE-UPDATE", "DeviceSettingAction:SetUpdateServer:onFailure:error=" + error);
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (result == null)
                    return;
                HttpResult item = (HttpResult) result;
                LogManager.logger.debug("FIRMWARE-UPDATE", "DeviceSettingAction:SetUpdateServer:onSuccess:response=" + item.text);
            }
        });
    }

    /**
     * Reads the device's update-server setting. If the setting names the old server, it writes
     * back the same text pointing at the new one. Nothing is returned to the caller.
     */
    public static void getUpdateServer(final DeviceItem item) {
        if (item == null)
            return;
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);

        String url = DeviceCommands.buildModeCommand(item);
        httpClient.get(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                LogManager.logger.warn("FIRMWARE-UPDATE", "DeviceSettingAction:getUpdateServer:onFailure:error=" + error);
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null)
                    return;
                HttpResult response = (HttpResult) result;
                // A reply with null or empty text ends the check without any write.
                if (TextUtils.isEmpty(response.text))
                    return;
                LogManager.logger.debug("FIRMWARE-UPDATE", "DeviceSettingAction:getUpdateServer:onSuccess:response=" + response.text);
                // devices still pointing at the old update server are moved to the new one
                if (response.text.toLowerCase().contains("fwupdate.legacy.example:8020".toLowerCase())) {
                    // The whole reply text, with each occurrence of the old host and port
                    // replaced, becomes the value passed to setUpdateServer.
                    String url = response.text.replaceAll("fwupdate.legacy.example:8020", "fwupdate.current.example:8020");
                    DeviceActions.setUpdateServer(item, url);
                }
            }
        });
    }

    /**
     * Sends the fixed command StartRebootTime:1 on the base URL. There is no argument to vary.
     */
    public static void startRebootTime(DeviceItem target, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo);
        String baseStr = "StartRebootTime:1";
        url += baseStr;

        httpClient.get(url, callback);
    }

    /**
     * Looks the device up by uuid with getDeviceByUuid, unlike the channel and BLE methods, which
     * use getDeviceByIp.
     */
    public static void fetchStaticIpInfo(String uuid, final EmptyCallback callback) {
        DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(uuid);
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getStaticIpInfo";

        httpClient.get(url, callback);
    }

    /**
     * Fixed getOutputVoltage query on the base URL.
     */
    public static void getOutputVoltage(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getOutputVoltage";

        httpClient.get(url, callback);
    }

    /**
     * value is concatenated in decimal, so 12 gives setOutputVoltage:12.
     */
    public static void setOutputVoltage(DeviceItem item, int value, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String cmd = "setOutputVoltage:" + value;
        String url = baseStr + cmd;

        httpClient.get(url, callback);
    }

    /**
     * Fixed getNetworkPreferDNS query on the base URL.
     */
    public static void getNetworkPreferDns(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getNetworkPreferDNS";

        httpClient.get(url, callback);
    }

    /**
     * dns is appended unencoded after setNetworkPreferDNS:.
     */
    public static void setNetworkPreferDns(DeviceItem item, String dns, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String cmd = String.format("setNetworkPreferDNS:%s", dns);
        String url = baseStr + cmd;

        httpClient.get(url, callback);
    }

    /**
     * getOutputMaxCap
     *
     * @param type one of the AudioOutputIds values for spdif, coax or aux
     */
    public static void getOutputMaxCap(DeviceItem baseDevice, int type, final EmptyCallback callback) {
        if (baseDevice == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(baseDevice);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = baseDevice.IP;
        curInfo.security = baseDevice.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = "";
        // type is compared in turn against the three AudioOutputIds values. A type that matches
        // none leaves url as the empty string, and that empty string is still passed to the
        // client.
        if (type == AudioOutputIds.INSTANCE.getValueZero()) {
            url = baseStr + "getSpdifOutMaxCap";
        } else if (type == AudioOutputIds.INSTANCE.getValueOne()) {
            url = baseStr + "getCoaxOutMaxCap";
        } else if (type == AudioOutputIds.INSTANCE.getValueTwo()) {
            url = baseStr + "getAuxInMaxCap";
        }
        httpClient.get(url, callback);
    }

    /**
     * setOutputMaxCap
     *
     * @param type one of the AudioOutputIds values for spdif, coax or aux
     */
    public static void setOutputMaxCap(DeviceItem baseDevice, String cmd, int type, final EmptyCallback callback) {
        if (baseDevice == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(baseDevice);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = baseDevice.IP;
        curInfo.security = baseDevice.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = "";
        // cmd is appended unencoded after the chosen set command. An unmatched type leaves url
        // empty, as in getOutputMaxCap.
        if (type == AudioOutputIds.INSTANCE.getValueZero()) {
            url = baseStr + "setSpdifOutMaxCap:" + cmd;
        } else if (type == AudioOutputIds.INSTANCE.getValueOne()) {
            url = baseStr + "setCoaxOutMaxCap:" + cmd;
        } else if (type == AudioOutputIds.INSTANCE.getValueTwo()) {
            url = baseStr + "setAuxInMaxCap:" + cmd;
        }
        httpClient.get(url, callback);
    }

    /**
     * Fixed getSoftMute query on the base URL.
     */
    public static void getSoftMute(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getSoftMute";

        httpClient.get(url, callback);
    }

    /**
     * Sends one device setting given as a JSON object such as {"voice control":"1"}; the JSON is
     * percent-encoded into the command.
     */
    public static void setDeviceConfig(DeviceItem item, String json, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        // Uri.encode escapes the braces, quotes, colon and spaces, so the JSON travels as a single
        // escaped run after setDeviceConfig:.
        String url = HttpClientBase.baseUrlForDevice(curInfo) + "setDeviceConfig:" + Uri.encode(json);
        httpClient.get(url, callback);
    }

    /**
     * The value is appended unencoded after setSoftMute:.
     */
    public static void setSoftMute(DeviceItem item, String powerMode, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String cmd = String.format("setSoftMute:%s", powerMode);
        String url = baseStr + cmd;

        httpClient.get(url, callback);
    }

    /**
     * Fixed GetSyncPlayExtraDelay query. Note the capital first letter, matching the setter.
     */
    public static void getSyncPlayExtraDelay(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "GetSyncPlayExtraDelay";

        httpClient.get(url, callback);
    }

    /**
     * The int is written in decimal, so 50 gives SetSyncPlayExtraDelay:50. A null device is
     * reported with its own message.
     */
    public static void setSyncPlayExtraDelay(DeviceItem item, int power, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("SetSyncPlay device item is null."));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String cmd = "SetSyncPlayExtraDelay:" + power;
        String url = baseStr + cmd;

        httpClient.get(url, callback);
    }

    /**
     * Fixed getSpdifOutSwitchDelayMs query on the base URL.
     */
    public static void getSpdifOutSwitchDelayMs(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getSpdifOutSwitchDelayMs";

        httpClient.get(url, callback);
    }

    /**
     * The string is appended unencoded after setSpdifOutSwitchDelayMs:.
     */
    public static void setSpdifOutSwitchDelayMs(DeviceItem item, String powerMode, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String cmd = String.format("setSpdifOutSwitchDelayMs:%s", powerMode);
        String url = baseStr + cmd;

        httpClient.get(url, callback);
    }

    /**
     * enable is appended verbatim after Button_Enable_SET:.
     */
    public static void setButtonEnable(DeviceItem item, String enable, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "Button_Enable_SET:" + enable;

        httpClient.get(url, callback);
    }

    /**
     * enable is appended verbatim after LED_SWITCH_SET:.
     */
    public static void setLedSwitch(DeviceItem item, String enable, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "LED_SWITCH_SET:" + enable;

        httpClient.get(url, callback);
    }

    /**
     * The URL comes from DeviceCommands.buildSourceCommand. The reply is passed on raw.
     */
    public static void getSystemInfo(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);

        String url = DeviceCommands.buildSourceCommand(item);
        httpClient.get(url, callback);
    }

    /**
     * changeEqFx - 改变音效类型
     */
    public static void changeEqFx(DeviceItem item, final String fx, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        // fx is appended unencoded after EQChangeFX:.
        String strVal = String.format("EQChangeFX:%s", fx);
        String url = baseStr + strVal;
        httpClient.get(url, callback);
    }

    /**
     * turnEqOff - 关闭Eq
     */
    public static void turnEqOff(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        // String.format with no arguments returns EQOff unchanged.
        String strVal = String.format("EQOff");
        String url = baseStr + strVal;
        httpClient.get(url, callback);
    }

    /**
     * turnEqOn - 开启Eq
     */
    public static void turnEqOn(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        // As with EQOff, the format string has no specifiers and is used as is.
        String strVal = String.format("EQOn");
        String url = baseStr + strVal;
        httpClient.get(url, callback);
    }

    /**
     * option is appended unencoded after EQLoad:.
     */
    public static void loadEq(DeviceItem item, final String option, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String strVal = String.format("EQLoad:%s", option);
        String url = baseStr + strVal;
        httpClient.get(url, callback);
    }

    /**
     * Fixed EQGetSourceModes query on the base URL.
     */
    public static void getEqSourceModes(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "EQGetSourceModes";

        httpClient.get(url, callback);
    }

    /**
     * Fixed EQGetFXList query on the base URL.
     */
    public static void getEqFxList(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "EQGetFXList";

        httpClient.get(url, callback);
    }

    /**
     * param is appended after EQv2GetList:, which selects what the device lists.
     */
    public static void getEqV2List(DeviceItem item, final String param, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String strVal = String.format("EQv2GetList:%s", param);
        String url = baseStr + strVal;

        httpClient.get(url, callback);
    }

    /**
     * param is appended after EQv2Rename:. A null device is reported with the same message as the
     * LV2 band calls.
     */
    public static void renameEqPreset(DeviceItem item, final String param, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("deviceite is null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String strVal = String.format("EQv2Rename:%s", param);
        String url = baseStr + strVal;

        httpClient.get(url, callback);
    }

    /**
     * param is concatenated directly after EQv2Delete:.
     */
    public static void deleteEqPreset(DeviceItem item, final String param, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("deviceite is null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "EQv2Delete:" + param;

        httpClient.get(url, callback);
    }

    /**
     * param is appended unencoded after EQv2Load:.
     */
    public static void loadEqV2(DeviceItem item, final String param, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String strVal = String.format("EQv2Load:%s", param);
        String url = baseStr + strVal;
        httpClient.get(url, callback);
    }

    /**
     * Takes no callback, so the caller never learns the outcome. The URL comes from
     * buildRenameCommand with mode, and the result is only logged.
     */
    public static void switchMode(DeviceItem item, String mode) {
        if (item == null) {
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        String url = DeviceCommands.buildRenameCommand(item, mode);
        LogManager.logger.error("MAIN-UI", "switchMode url:" + url);
        httpClient.get(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                if (error != null) {
                    LogManager.logger.error("MAIN-UI", "switchMode failed: " + error.getLocalizedMessage());
                }
            }

            @Override
            public void onSuccess(Object result) {
                LogManager.logger.error("MAIN-UI", "switchMode success");
            }
        });
    }

    /**
     * No callback either: buildIndexSettingCommand supplies the URL, and success or failure is
     * only logged.
     */
    public static void playPreset(DeviceItem item, int index) {
        if (item == null) {
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        String url = DeviceCommands.buildIndexSettingCommand(item, index);
        httpClient.get(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                if (error != null) {
                    LogManager.logger.error("MAIN-UI", "start play Preset failed: " + error.getMessage());
                }
            }

            @Override
            public void onSuccess(Object result) {
                LogManager.logger.error("MAIN-UI", "start play Preset success");
            }
        });
    }

    /**
     * %s on an int prints decimal, so 80 gives setMaxVolume:80. This method applies no range
     * check.
     */
    public static void setMaxVolume(DeviceItem item, int volume, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null) {
                callback.onError(new Exception("device item null"));
            }
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo) + String.format("setMaxVolume:%s", volume);
        httpClient.get(url, callback);
    }

    /**
     * value is concatenated in decimal after setVolumeControl:.
     */
    public static void setVolumeControl(DeviceItem item, int value, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null) {
                callback.onError(new Exception("device item null"));
            }
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo) + "setVolumeControl:" + value;
        httpClient.get(url, callback);
    }

    /**
     * capabilities is appended unencoded after setMQAReceiverCap:.
     */
    public static void setMqaReceiverCap(DeviceItem item, String capabilities, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo) + "setMQAReceiverCap:" + capabilities;
        httpClient.get(url, callback);
    }

    /**
     * No callback: the URL from buildConfigCommand is sent, and the result is only logged.
     */
    public static void startCheckUpdate(DeviceItem deviceItem) {
        if (deviceItem == null) {
            return;
        }
        HttpClientBase httpClientBase = HttpClientBase.clientForItem(deviceItem);
        String url = DeviceCommands.buildConfigCommand(deviceItem);
        httpClientBase.get(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception exp) {
                if (exp != null) {
                    LogManager.logger.error("MAIN-UI", "startCheckUpdate failed: " + exp.getLocalizedMessage());
                }
            }

            @Override
            public void onSuccess(Object obj) {
                LogManager.logger.error("MAIN-UI", "startCheckUpdate success");
            }
        });
    }

    /**
     * Fixed getMQAReceiverCap query on the base URL.
     */
    public static void getMqaReceiverCap(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String url = HttpClientBase.baseUrlForDevice(curInfo) + "getMQAReceiverCap";
        httpClient.get(url, callback);
    }

    /**
     * Works from a bare IP, so no DeviceItem is needed. isSSL picks OldCertHttpClient or
     * PlainHttpClient and also shapes the status URL. The parsed property is only handed to the
     * callback, never stored on a device.
     */
    public static void fetchDeviceProperty(String devIP, boolean isSSL, final DevicePropertyCallback callback) {
        HttpClientBase client;
        if (isSSL) {
            client = OldCertHttpClient.getInstance();
        } else {
            client = PlainHttpClient.getInstance();
        }
        String url = DeviceCommands.buildStatusUrl(devIP, isSSL);
        client.get(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                // Logs the failure message before forwarding it. A null result and a parse failure
                // also reach this point, through the calls to onFailure below.
                LogManager.logger.info("MAIN-UI", "DeviceProperty==>failure==>" + error.getMessage());
                if (callback != null)
                    callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult item = (HttpResult) result;
                try {
                    DeviceProperty ret = DeviceProperty.withJsonConvert(item.text);
                    if (callback != null)
                        callback.onSuccess(item.text, ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                    return;
                }
            }
        });
    }

    public static void fetchDevicePropertyByScheme(String devIP, String scheme, final DevicePropertyCallback callback) {
        // A null or empty IP returns without calling the callback at all.
        if (TextUtils.isEmpty(devIP))
            return;
        HttpClientBase client = PlainHttpClient.getInstance();
        // Both https 2.0 and https 3.0 select NewCertHttpClient, and plain https selects
        // OldCertHttpClient, all compared case-insensitively. Any other value, null included,
        // keeps the plain client.
        if ("https 3.0".equalsIgnoreCase(scheme) || "https 2.0".equalsIgnoreCase(scheme)) {
            client = NewCertHttpClient.getInstance();
        } else if ("https".equalsIgnoreCase(scheme)) {
            client = OldCertHttpClient.getInstance();
        }
        // isSSL becomes false only for http. An unrecognised or null scheme therefore gets the
        // plain client with an SSL status URL, while https 2.0 gets the new-cert client with an
        // SSL URL.
        boolean isSSL = true;
        if ("http".equalsIgnoreCase(scheme))
            isSSL = false;
        String url = DeviceCommands.buildStatusUrl(devIP, isSSL);
        client.get(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                if (callback != null)
                    callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult item = (HttpResult) result;
                try {
                    DeviceProperty ret = DeviceProperty.withJsonConvert(item.text);
                    if (callback != null)
                        callback.onSuccess(item.text, ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                    return;
                }
            }
        });
    }

    /**
     * Uses the same client and URL selection as fetchDevicePropertyByScheme, but sends the default
     * headers. An empty IP returns at once.
     */
    public static void requestByScheme(String devIP, String scheme, StatusCallback listener) {
        if (TextUtils.isEmpty(devIP))
            return;
        HttpClientBase client = PlainHttpClient.getInstance();
        if ("https 3.0".equalsIgnoreCase(scheme) || "https 2.0".equalsIgnoreCase(scheme)) {
            client = NewCertHttpClient.getInstance();
        } else if ("https".equalsIgnoreCase(scheme)) {
            client = OldCertHttpClient.getInstance();
        }
        boolean isSSL = true;
        if ("http".equalsIgnoreCase(scheme))
            isSSL = false;
        String url = DeviceCommands.buildStatusUrl(devIP, isSSL);
        // the response is not handed on to the listener
        client.getWithHeaders(HttpDefaults.defaultHeaderList(), url, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult item = (HttpResult) result;
            }
        });
    }

    /**
     * Sends getStreamingStatus through sendCommand. The StatusCallback gets the reply text.
     */
    public static void fetchStreamingStatus(DeviceItem deviceItem, final StatusCallback callback) {
        String url = "getStreamingStatus";
        sendCommand(deviceItem, url, callback);
    }

    /**
     * Query routed through sendCommand. setSpdifAutoSenseEnable is its setter.
     */
    public static void getSpdifAutoSenseEnable(DeviceItem target, final StatusCallback callback) {
        sendCommand(target, "getSpdifAutoSenseEnable", callback);
    }

    /**
     * Fetches status with buildStatusCommand and no extra headers. The parsed property is stored
     * on deviceItem.devStatus before the callback sees it.
     */
    public static void getDeviceProperty(DeviceItem deviceItem,
                                         final DevicePropertyCallback callback) {
        if (deviceItem == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase targetClient = HttpClientBase.clientForItem(deviceItem);
        String url = DeviceCommands.buildStatusCommand(deviceItem);
        targetClient.get(url, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult item = (HttpResult) result;
                try {
                    DeviceProperty ret = DeviceProperty.withJsonConvert(item.text);
                    if (deviceItem != null) {
                        // After this store, later calls on the same item read the new security
                        // value when they build base URLs.
                        deviceItem.devStatus = ret;
                    }
                    if (callback != null)
                        callback.onSuccess(item.text, ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                    return;
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callback != null)
                    callback.onError(error);
            }
        });
    }

    /**
     * Performs the same request, the same storage on devStatus and the same callback order as
     * getDeviceProperty.
     */
    public static void loadDeviceProperty(DeviceItem deviceItem,
                                          final DevicePropertyCallback callback) {
        if (deviceItem == null) {
            if (callback != null) {
                callback.onError(new Exception("device item null"));
            }
            return;
        }
        HttpClientBase targetClient = HttpClientBase.clientForItem(deviceItem);
        String url = DeviceCommands.buildStatusCommand(deviceItem);
        targetClient.get(url, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult item = (HttpResult) result;
                try {
                    DeviceProperty ret = DeviceProperty.withJsonConvert(item.text);
                    if (deviceItem != null)
                        deviceItem.devStatus = ret;
                    if (callback != null)
                        callback.onSuccess(item.text, ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * The URL comes from buildHeaderCommand and is sent with HttpDefaults.defaultHeaderList().
     */
    public static void fetchWithHeaders(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        String url = DeviceCommands.buildHeaderCommand(item);
        httpClient.getWithHeaders(HttpDefaults.defaultHeaderList(), url, callback);
    }

    /**
     * Sends Cast:Disable on the base URL. A null device is reported as null deviceItem exception.
     */
    public static void disableCast(DeviceItem curDevItem, final EmptyCallback callback) {
        if (curDevItem == null) {
            if (callback != null) {
                callback.onError(new Exception("null deviceItem exception"));
            }
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(curDevItem);
        DeviceInfoParam info = new DeviceInfoParam();
        info.IP = curDevItem.IP;
        info.security = curDevItem.devStatus.security;

        String baseUrl = HttpClientBase.baseUrlForDevice(info);
        String realUrl = baseUrl + "Cast:Disable";
        httpClient.get(realUrl, callback);
    }

    /**
     * Sends Cast:EnableCast, the counterpart of disableCast.
     */
    public static void enableCast(DeviceItem curStartedDevice, final EmptyCallback callback) {
        if (curStartedDevice == null) {
            if (callback != null) {
                callback.onError(new Exception("null deviceItem exception"));
            }
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(curStartedDevice);
        DeviceInfoParam info = new DeviceInfoParam();
        info.IP = curStartedDevice.IP;
        info.security = curStartedDevice.devStatus.security;

        String baseUrl = HttpClientBase.baseUrlForDevice(info);
        String realUrl = baseUrl + "Cast:EnableCast";
        httpClient.get(realUrl, callback);
    }

    /**
     * Sends Cast:DisableUsageReport on the base URL.
     */
    public static void disableUsageReport(DeviceItem curStartedDevice, final EmptyCallback callback) {
        if (curStartedDevice == null) {
            if (callback != null) {
                callback.onError(new Exception("null deviceItem exception"));
            }
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(curStartedDevice);
        DeviceInfoParam info = new DeviceInfoParam();
        info.IP = curStartedDevice.IP;
        info.security = curStartedDevice.devStatus.security;

        String baseUrl = HttpClientBase.baseUrlForDevice(info);
        String realUrl = baseUrl + "Cast:DisableUsageReport";
        httpClient.get(realUrl, callback);
    }

    /**
     * Sends Cast:EnableUsageReport, the counterpart of disableUsageReport.
     */
    public static void enableUsageReport(DeviceItem curStartedDevice, final EmptyCallback callback) {
        if (curStartedDevice == null) {
            if (callback != null) {
                callback.onError(new Exception("null deviceItem exception"));
            }
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(curStartedDevice);
        DeviceInfoParam info = new DeviceInfoParam();
        info.IP = curStartedDevice.IP;
        info.security = curStartedDevice.devStatus.security;

        String baseUrl = HttpClientBase.baseUrlForDevice(info);
        String realUrl = baseUrl + "Cast:EnableUsageReport";
        httpClient.get(realUrl, callback);
    }

    /**
     * The URL comes from DeviceCommands.buildInfoRequest. The reply is passed on raw.
     */
    public static void getSourceSettings(DeviceItem curDeviceItem, final EmptyCallback callback) {
        if (curDeviceItem == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(curDeviceItem);
        String url = DeviceCommands.buildInfoRequest(curDeviceItem);
        httpClient.get(url, callback);
    }

    /**
     * The int is handed to buildVolumeCommand, which produces the whole URL.
     */
    public static void setDeviceSetting(DeviceItem target, final int musicIndex,
                                        final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String command = DeviceCommands.buildVolumeCommand(target, musicIndex);

        httpClient.get(command, callback);
    }

    public static void setSpeakerSetting(DeviceItem target, final int musicIndex,
                                         final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        // The default URL is built first and replaced only for a slave. pendSlave must be
        // non-null, because equals is called on it.
        String command = DeviceCommands.buildKeyIndexCommand(target, musicIndex);
        // a slave is addressed through its master
        if (target.pendSlave.equals("slave")) {
            // The master is found by the uuid in target.Router. If that master is unknown, the
            // method returns without calling the callback, so the caller gets no result at all.
            DeviceItem tempItem = DeviceManager.getInstance().getDeviceByUuid(target.Router);
            if (tempItem == null)
                return;
            command = DeviceCommands.buildPairCommand(target, tempItem.IP, musicIndex);
        }
        httpClient.get(command, callback);
    }

    /**
     * The ApScanItem must be non-null. SSID and BSSID go into the command unencoded, so an SSID
     * containing a colon becomes part of the command text.
     */
    public static void switchConnectedAp(DeviceItem destItem, ApScanItem item,
                                         final EmptyCallback callback) {
        if (destItem == null) {
            if (callback != null)
                callback.onError(new Exception("null deviceItem exception"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(destItem);

        DeviceInfoParam info = new DeviceInfoParam();
        info.IP = destItem.IP;
        info.security = destItem.devStatus.security;
        String baseUrl = HttpClientBase.baseUrlForDevice(info);
        String url = String.format("wlanSwitchConnectedAp:ssid=%s:bssid=%s", item.SSID, item.BSSID);
        baseUrl += url;
        httpClient.get(baseUrl, callback);
    }

    public static void getWifiInfo(DeviceItem deviceItem, final EmptyCallback callback) {
        if (deviceItem == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(deviceItem);
        // As in setSpeakerSetting, the default URL is replaced only for a slave, and pendSlave
        // must be non-null.
        String command = DeviceCommands.buildPlainCommand(deviceItem);
        // a slave is addressed through its master
        if (deviceItem.pendSlave.equals("slave")) {
            // A slave whose master uuid in Router is unknown gets no request and no callback.
            DeviceItem tempItem = DeviceManager.getInstance().getDeviceByUuid(deviceItem.Router);
            if (tempItem == null)
                return;
            command = DeviceCommands.buildNamedCommand(deviceItem, tempItem.IP);
        }
        httpClient.get(command, callback);
    }

    /**
     * The URL comes from DeviceCommands.buildRebootCommand. The reply is passed on raw.
     */
    public static void getBatteryStatus(DeviceItem deviceItem, final EmptyCallback callback) {
        if (deviceItem == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(deviceItem);

        String command = DeviceCommands.buildRebootCommand(deviceItem);
        httpClient.get(command, callback);
    }

    /**
     * shutdownCode goes to buildLevelCommand. The reply text is returned through ResultCallback,
     * and a null result is turned into onError with the message err.
     */
    public static void shutDownDevice(DeviceItem deviceItem, int shutdownCode, final ResultCallback callback) {
        if (deviceItem == null) {
            if (callback != null)
                callback.onError(new Exception("shut down device null exception"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(deviceItem);
        String command = DeviceCommands.buildLevelCommand(deviceItem, shutdownCode);
        httpClient.get(command, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                if (callback != null)
                    callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult item = (HttpResult) result;
                if (callback != null)
                    callback.onSuccess(item.text);
            }
        });
    }

    /**
     * text goes to buildSetCommand, which builds the whole URL.
     */
    public static void renameOnPlayer(DeviceItem target, final String text,
                                      final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildSetCommand(target, text);
        httpClient.get(url, callback);
    }

    /**
     * Looks the device up by uuid, queries it, and stores a battery percentage parsed from the
     * reply on devInfoExt. Nothing is reported back to the caller.
     */
    public static void updateBatteryPercent(String uuid) {
        final DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(uuid);
        if (item == null)
            return;

        HttpClientBase clientBase = HttpClientBase.clientForItem(item);
        String url = DeviceCommands.buildUpgradeCommand(item);
        clientBase.get(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception exp) {
                super.onFailure(exp);
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Anything other than an HttpResult ends quietly.
                if (result == null || !(result instanceof HttpResult))
                    return;
                HttpResult hResult = (HttpResult) result;
                String stringResult = hResult.text;

                // The reply text must be non-null here, because indexOf is called on it. A reply
                // without the capacity: marker is ignored.
                int index = stringResult.indexOf("capacity:");
                if (index < 0)
                    return;

                // Everything from the marker to the end is kept. status:ok capacity:85% gives 85,
                // while capacity:85% charging gives 85 charging, which Integer.valueOf rejects;
                // the empty catch then ignores that failure.
                String capacity = stringResult.substring(index).replace("capacity:", "").replace("%", "").trim();
                try {
                    Integer percent = Integer.valueOf(capacity);
                    DeviceInfoExt devInfoExt = item.devInfoExt;
                    if (devInfoExt != null)
                        devInfoExt.setBatteryPercent(percent.intValue());
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shared path for the StatusCallback methods and for CallbackBridge. It builds the URL with
     * buildStringCommandIfPresent and forwards the reply text. A null result becomes an error with
     * the message err.
     */
    public static void sendCommand(DeviceItem deviceItem, String command, final StatusCallback callback) {
        if (deviceItem == null) {
            if (callback != null) {
                callback.onError(new Exception("device item null"));
            }
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(deviceItem);
        String stringCommand = DeviceCommands.buildStringCommandIfPresent(deviceItem, command);

        httpClient.get(stringCommand, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
                if (callback != null) callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult item = (HttpResult) result;
                if (callback != null) callback.onSuccess(item.text);
            }
        });
    }

    /**
     * Fixed Reload_Button_GET query on the base URL.
     */
    public static void getReloadButton(DeviceItem target, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "Reload_Button_GET";

        httpClient.get(url, callback);
    }

    /**
     * str is appended unencoded after Reload_Button_UPDATE:.
     */
    public static void updateReloadButton(DeviceItem target, String str, final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = target.IP;
        curInfo.security = target.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "Reload_Button_UPDATE:" + str;

        httpClient.get(url, callback);
    }

    /**
     * msg goes to DeviceCommands.buildListRequest, which produces the full URL.
     */
    public static void setPreset(DeviceItem target, String msg,
                                 final EmptyCallback callback) {
        if (target == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(target);
        String url = DeviceCommands.buildListRequest(target, msg);
        httpClient.get(url, callback);
    }

    public static void setSpdifAutoSenseEnable(DeviceItem target, boolean enable, final StatusCallback callback) {
        // true gives setSpdifAutoSenseEnable:1. sendCommand supplies the null check and returns
        // the raw reply.
        String cmd = String.format("setSpdifAutoSenseEnable:%d", enable ? 1 : 0);
        sendCommand(target, cmd, callback);
    }

    /**
     * Fixed getWlanBandConfig query, the read counterpart of setWlanBand.
     */
    public static void getWlanBandConfig(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getWlanBandConfig";

        httpClient.get(url, callback);
    }

    /**
     * Fixed getIPV6Enable query on the base URL.
     */
    public static void getIpv6Enable(DeviceItem item, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "getIPV6Enable";

        httpClient.get(url, callback);
    }

    /**
     * enable is appended verbatim after setIPV6Enable:.
     */
    public static void setIpv6Enable(DeviceItem item, String enable, final EmptyCallback callback) {
        if (item == null) {
            if (callback != null)
                callback.onError(new Exception("device item null"));
            return;
        }

        HttpClientBase httpClient = HttpClientBase.clientForItem(item);
        DeviceInfoParam curInfo = new DeviceInfoParam();
        curInfo.IP = item.IP;
        curInfo.security = item.devStatus.security;
        String baseStr = HttpClientBase.baseUrlForDevice(curInfo);
        String url = baseStr + "setIPV6Enable:" + enable;

        httpClient.get(url, callback);
    }
}
