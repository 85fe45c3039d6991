/*
 * Runs a cloud-assisted Wi-Fi setup check for one target device at a time. A process-wide
 * singleton holds that device's ids, SSIDs and a connect token. onWlanScan or setDeviceInfo record
 * the target, sendHandshakeCode creates a new random token and hands it to the device, and
 * checkDirectConnect later posts the status uuid, the phone's current SSID and that token to a
 * setup service. The request is signed with credentials from string resources through buildSign
 * and sha256Hex. An error code or a different network in the reply leads to onFailure, a known
 * device to onSuccess, and an unknown device to a LOCAL_ONLINE_NOTIFY_DEVICE broadcast.
 */
package com.galsaza.action.setup;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.k.state.MusicManager;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSetupManager {
    private static WifiSetupManager instance;

    private String deviceUuid;
    private String statusUuid = "";
    private String apSsid = "";
    private String deviceSsid = "";
    /**
     * Replaced with a new random UUID string on each sendHandshakeCode call. checkDirectConnect
     * sends whatever value the field holds at that moment, so the check must come after the
     * handshake to carry the same token.
     */
    private String connectToken = "";

    /**
     * Read from string resources once, when the singleton is built. postDirectCheck adds the
     * signing headers only when all four values are non-empty.
     */
    private final String clientId = MusicManager.getStringRes(R.string.wifi_setup_clientID);
    private final String appKey = MusicManager.getStringRes(R.string.wifi_setup_appKey);
    private final String appSecret = MusicManager.getStringRes(R.string.wifi_setup_appSecret);
    private final String appId = MusicManager.getStringRes(R.string.wifi_setup_appId);


    private WifiSetupManager() {
    }

    private void resetConnectToken() {
        this.connectToken = UUID.randomUUID().toString();
    }

    public static WifiSetupManager getInstance() {
        // Creates the instance lazily. The second null check inside the lock stops two threads
        // that both saw null from building two instances.
        if (WifiSetupManager.instance == null) {
            synchronized (WifiSetupManager.class) {
                if (WifiSetupManager.instance == null) {
                    WifiSetupManager.instance = new WifiSetupManager();
                }
            }
        }
        return WifiSetupManager.instance;
    }

    // Builds the request signature: upper-case SHA-256 of the secret followed by the sorted parameter string
    private String buildSign(String appKey, String accessKey, String secretKey, String clientID, String nonce, String timeStamp) {
        // Returns an empty string when appKey, nonce or timeStamp is empty. Each other part is
        // added only when non-empty, so an empty accessKey makes the string start with &appId=.
        // With accessKey K, appKey H, clientID C, nonce n, timestamp t and secret S, the string is
        // accessKey=K&appId=H&clientId=C&nonce=n&timestamp=t&secretKey=S, and the hash input is S
        // followed by that string.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(nonce) || TextUtils.isEmpty(timeStamp))
            return "";
        String sign = (!TextUtils.isEmpty(accessKey) ? "accessKey=" + accessKey : "");
        sign += (!TextUtils.isEmpty(appKey) ? "&appId=" + appKey : "");
        sign += (!TextUtils.isEmpty(clientID) ? "&clientId=" + clientID : "");
        sign += "&nonce=" + nonce;
        sign += "&timestamp=" + timeStamp;
        LogManager.logger.e("DIRECT-LINK", "WiFiSetupManager  getSignKey sign: "+sign);
        sign += (!TextUtils.isEmpty(secretKey) ? "&secretKey=" + secretKey : "");
        return sha256Hex(secretKey + sign).toUpperCase();
    }

    /**
     * Hashes the string's bytes in the platform default charset. SsidUtils.toHex produces the hex
     * form, and buildSign upper-cases it.
     */
    private String sha256Hex(String source) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] digest = md.digest(source.getBytes());
        return SsidUtils.toHex(digest);
    }

    /**
     * Overwrites the target ids and both SSIDs. device.devStatus and info are dereferenced, so
     * neither may be null, while onWlanScan accepts nulls.
     */
    public void setDeviceInfo(DeviceItem device, ApScanItem info) {
        deviceUuid = device.uuid;
        statusUuid = device.devStatus.uuid;
        deviceSsid = device.devStatus.ssid;
        apSsid = info.SSID;
    }


    /**
     * Told before each scan of a device's networks: that device becomes the one the setup talks to
     * (its ids and current network), the scanned access point comes later through setDeviceInfo.
     */
    public void onWlanScan(DeviceItem device) {
        if (device == null) return;
        deviceUuid = device.uuid;
        if (device.devStatus != null) {
            statusUuid = device.devStatus.uuid;
            deviceSsid = device.devStatus.ssid;
        }
    }

    public void checkDirectConnect(final SetupCallback callback) {
        // A blank current SSID is sent as an empty string, so the ssid key is always in the body.
        String ssid = StringUtils2.unquote(getCurrentSsid());
        if (StringUtils2.isBlank(ssid))
            ssid = "";
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", statusUuid);
            json.put("ssid", ssid);
            json.put("connectToken", connectToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogManager.logger.e("DIRECT-LINK", "connect wifi body: " + json.toString());
        String url = "https://setup-api.example/test/blehelp/discover/check";
        // The result arrives later through callback from postDirectCheck, and this method returns
        // at once.
        postDirectCheck(url, json.toString(), callback);
    }

    // Posts the check with signed headers; on a matching SSID reports the device or asks for a local online notify
    private void postDirectCheck(String url, String body, final SetupCallback callback) {
        // An empty url returns without sending a request or calling the callback.
        if (TextUtils.isEmpty(url))
            return;
        List<HttpClientBase.Header> headers = new ArrayList<>();
        // Only clientId is sent when any other credential is missing; the full signed header set
        // needs all four.
        if (clientId.length() > 0)
            headers.add(new HttpClientBase.Header("clientId", clientId));
        if (appSecret.length() > 0 && appKey.length() > 0 && appId.length() > 0 && clientId.length() > 0) {
            // timestamp is milliseconds since the epoch as decimal text, and nonce is a new
            // 16-character string. The same hashedAppId, the SHA-256 of appKey followed by appId,
            // is both signed and sent as the appId header.
            String timestamp = System.currentTimeMillis() + "";
            String nonce = generateNonce();
            String hashedAppId = sha256Hex(appKey + appId);
            String appSign = buildSign(hashedAppId, appKey, appSecret, clientId, nonce, timestamp);
            LogManager.logger.e("DIRECT-LINK", "WiFiSetupManager  directConnectWiFiResult sign: "+appSign);
            headers.add(new HttpClientBase.Header("accessKey", appKey));
            headers.add(new HttpClientBase.Header("timestamp", timestamp));
            headers.add(new HttpClientBase.Header("nonce", nonce));
            headers.add(new HttpClientBase.Header("sign", appSign));
            headers.add(new HttpClientBase.Header("appId", hashedAppId));
        }

        PlainHttpClient.getInstance().postRaw(url, new EmptyCallback() {
            @Override
            public void onError5(Exception e) {
                super.onError5(e);
                LogManager.logger.e("DIRECT-LINK", "WiFiSetupManager  directConnectWiFiResult failed: " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess32(Object parsedResult) {
                super.onSuccess32(parsedResult);
                // A result of any other type is dropped without calling the callback.
                if (!(parsedResult instanceof HttpResult))
                    return;

                HttpResult result = (HttpResult) parsedResult;
                try {
                    LogManager.logger.e("DIRECT-LINK", "WiFiSetupManager  directConnectWiFiResult success: " + result.text);
                    // Parse failures, a missing code and any other exception below end in the
                    // catch and reach onFailure.
                    DiscoverCheckResultParam param = new Gson().fromJson(result.text, DiscoverCheckResultParam.class);
                    // Code "1" is logged and reported as a failure. The processing below runs only for other codes.
                    if (param.getCode().equals("1")) {
                        LogManager.logger.e("DIRECT-LINK", "WiFiSetupManager  directConnectWiFiResult code != 0");
                        if (callback != null) {
                            callback.onFailure(new Exception("direct connect check returned an error code"));
                        }
                        return;
                    }
                    String currentSsid = getCurrentSsid();
                    // The comparison ignores case after stripping quotes. If the response has no
                    // ssid, this line throws, and the exception is reported below through
                    // onFailure.
                    if (StringUtils2.unquote(currentSsid).toLowerCase().equals(param.getSsid().toLowerCase())) {
                        // Looks the device up by the uuid recorded in onWlanScan or setDeviceInfo.
                        // When it isn't known locally, a broadcast carrying that uuid and the IP
                        // from the reply is sent instead, and callback is not called on that path.
                        DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(deviceUuid);
                        if (device == null) {
                            LogManager.logger.e("DIRECT-LINK", "WiFiSetupManager  辅助配网返回后未找到设备，开始本地上线");
                            Intent intent = new Intent("LOCAL_ONLINE_NOTIFY_DEVICE");
                            intent.putExtra("uuid", deviceUuid);
                            intent.putExtra("ip", param.getDeviceIp());
                            WAApplication.applicationInstance.sendBroadcast(intent);
                        } else {
                            LogManager.logger.e("DIRECT-LINK", "WiFiSetupManager  辅助配网返回后找到设备了");
                            if (callback != null) {
                                callback.onSuccess(device);
                            }
                        }
                    } else {
                        LogManager.logger.e("DIRECT-LINK", "WiFiSetupManager  辅助配网返回不在一个局域网内");
                        if (callback != null) {
                            callback.onFailure(new Exception("target wifi connect another network"));
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            }
        }, headers, body);
    }

    public String getCurrentSsid() {
        // Strips quotes from the SSID that WifiInfo reports for the connected network; callers
        // unquote again before comparing.
        return WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
    }

    public String generateNonce() {
        // Each of the 16 positions picks one of 36 characters by index: 0 gives a, 25 gives z, 26
        // gives 1 and 35 gives 0. nextInt(36) returns 0 to 35, so substring(number, number + 1)
        // stays in range.
        StringBuffer sb = new StringBuffer();
        SecureRandom random = new SecureRandom();
        for (int i = 1; i <= 16; i++) {
            int number = random.nextInt(36);
            sb.append("abcdefghijklmnopqrstuvwxyz1234567890".substring(number, number + 1));
        }
        return sb.toString();
    }

    public void sendHandshakeCode(final DeviceItem device) {
        // Creates the token before sending, so the device and the next checkDirectConnect share
        // the new value. The response is only logged, and nothing reports success or failure back
        // to the caller.
        resetConnectToken();
        LogManager.logger.e("DIRECT-LINK", "WiFiSetupManager  send setHandshakeCode");
        DeviceActions.setVolumeLimit(device, connectToken, new EmptyCallback() {
            @Override
            public void onError5(Exception e) {
                super.onError5(e);
                LogManager.logger.e("DIRECT-LINK", "WiFiSetupManager  setHandshakeCode failed: " + e.getLocalizedMessage());
            }


            @Override
            public void onSuccess32(Object parsedResult) {
                super.onSuccess32(parsedResult);
                if (parsedResult instanceof HttpResult) {
                    HttpResult result = (HttpResult) parsedResult;
                    LogManager.logger.e("DIRECT-LINK", "WiFiSetupManager  setHandshakeCode success: " + result.text);
                }
            }
        });
    }
}
