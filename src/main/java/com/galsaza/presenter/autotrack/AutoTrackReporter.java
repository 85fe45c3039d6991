package com.galsaza.presenter.autotrack;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.utils.ReportActionType;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceStreamServices;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates;
import com.galsaza.utils.device.RouterInfoHelper;

import config.FeatureFlags;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton statistics reporter. Most reports return early while FeatureFlags.autoTrackEnabled is
 * off.
 */
public class AutoTrackReporter {
    private long startTime;
    private String pendingSource = "";
    private static AutoTrackReporter instance;

    /**
     * The handler runs on the main looper, so the playback check and the failure report happen on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 206 is the delayed playback check set up by scheduleRetryPlay.
            if (206 == msg.what) {
                if (!isPlaying()) {
                    reportPlayFailure(pendingSource);
                }
            }
        }
    };

    /**
     * Lazily created and not synchronized.
     */
    public static AutoTrackReporter getInstance() {
        if (instance == null) {
            instance = new AutoTrackReporter();
        }
        return instance;
    }

    public void reportNasModel(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("modelName", modelName);
        StatisticManager.getInstance().ReportRecord_now("INFO", "NASModel", map);
    }

    /**
     * s is expected to hold a <SourceName> element. When it does not, the reported source is "".
     */
    public void reportPlayFailure(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", "Queue");
        map.put("exceptionType", "playback");
        map.put("errorCode", 1001);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("errorDescription", "Create play failed");
        DeviceItem curItem = WAApplication.applicationInstance.currentDevice;
        if (curItem != null) {
            DeviceProperty deviceProperty = curItem.devStatus;
            if (deviceProperty != null) {
                jsonObject.addProperty("firmware", deviceProperty.getNumFirmware());
                jsonObject.addProperty("uuid", deviceProperty.uuid);
            }
            DeviceStreamServices streamServices = curItem.getServicesCapability();
            if (streamServices != null) {
                jsonObject.addProperty("ssVersion", streamServices.getVersion());
            }
        }
        // The source name is extracted first and then mapped to its reporting name.
        jsonObject.addProperty("source", normalizeSource(extractSourceName(s)));
        map.put("exceptionInfo", jsonObject);
        StatisticManager.getInstance().ReportRecord_now("WARNING", "exception", map);
    }


    /**
     * Unlike reportPlayback, this sends originSource as it is, without extracting or normalizing
     * it.
     */
    public void reportBrowse(String originSource) {
        if (TextUtils.isEmpty(originSource)) return;
        reportUserBrowse(originSource);
    }

    public void reportPlayback(String originSource) {
        reportUserPlayback(extractSourceName(originSource), "");
    }

    /**
     * Restarts a 5-second timer and keeps only the latest source. If the device is not PLAYING
     * when the timer fires, a play failure is reported.
     */
    public void scheduleRetryPlay(String source) {
        pendingSource = source;
        if (handler.hasMessages(206)) {
            handler.removeMessages(206);
        }
        handler.sendEmptyMessageDelayed(206, 5000);
    }

    public void reportOta(String deviceId, String destVersion, int result) {
        if (!FeatureFlags.autoTrackEnabled) return;
        Map map = new HashMap<>();
        map.put("deviceID", deviceId);
        map.put("destVersion", destVersion);
        map.put("result", "" + result);
        // duration counts the seconds since markStart; it is -1 when the flag is off.
        map.put("duration", "" + getElapsedSeconds());
        // Only result 1 is reported at INFO level; every other value is ERROR.
        String level = result == 1 ? "INFO" : "ERROR";
        StatisticManager.getInstance().ReportRecord_now(level, "ota", map);
    }

    public void reportMusicService(int isLogin, String deviceId, String userId, String version, String originSource) {
        if (TextUtils.isEmpty(originSource)) {
            return;
        }
        String source = originSource.trim();
        // Matches the source case-insensitively against a fixed constant and reports it as
        // LocalMusic.
        if (org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX.equalsIgnoreCase(source)) {
            source = "LocalMusic";
        } else if ("TuneIn".equalsIgnoreCase(source) || "newTuneIn".equalsIgnoreCase(source)) {
            source = "TuneIn";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("isLogin", isLogin);
        map.put("deviceID", deviceId);
        map.put("userID", userId);
        map.put("version", version);
        map.put("source", source);
        StatisticManager.getInstance().ReportRecord_now("INFO", ReportActionType.MUSIC_SERVICE, map);
    }

    public void reportRequestError(String deviceIdentity, int type, String method, String payload) {
        if (!FeatureFlags.autoTrackEnabled) return;

        HashMap map = new HashMap<>();
        map.put("timestamp", "" + System.currentTimeMillis());
        map.put("deviceIdentity", deviceIdentity);
        map.put("type", "" + type);
        map.put("method", method);
        map.put("payload", payload);
        // This report is delayed, unlike the others, which are sent immediately.
        StatisticManager.getInstance().ReportRecord_delay("ERROR","RequestHTTPCommand", map);
    }

    public void reportPlaceholder(String cloudUUID, int total) {
        if (!FeatureFlags.autoTrackEnabled) return;
    }



    public void reportDeviceDiscoveryFailure(CloudDeviceStates cloudDeviceStates, String deviceJSONArray) {
        if (!FeatureFlags.autoTrackEnabled) return;
        HashMap map = new HashMap<>();
        DeviceJsonMapper mapper = DeviceJsonMapper.INSTANCE;
        JsonObject jsonObject = mapper.cloudStatesToJson(cloudDeviceStates);
        map.put("device", jsonObject);
        JsonObject appJSON = new JsonObject();
        // The app network fields are added only when cloudDeviceStates is non-null; otherwise the
        // "app" object stays empty.
        if (cloudDeviceStates != null) {
            String ssid = SsidUtils.formatSsid(WifiUtils.getSsid());
            String bssid = WifiUtils.getBssid();
            String ip = NetworkUtils.getIpAddressByWifi();
            String gateway = NetworkUtils.getGatewayByWifi();
            appJSON.addProperty("ssid", ssid);
            appJSON.addProperty("bssid", bssid);
            appJSON.addProperty("ip", ip);
            appJSON.addProperty("gateway", gateway);
        }
        map.put("app", appJSON);
        map.put("casecode", deviceJSONArray);
        JsonArray deviceArray = RouterInfoHelper.INSTANCE.toJsonArray();
        map.put("router", deviceArray);
        StatisticManager.getInstance().ReportRecord_now("INFO", "DeviceDiscoveryFailure", map);
    }

    /**
     * Stored in whole seconds to match getElapsedSeconds.
     */
    public void markStart() {
        if (!FeatureFlags.autoTrackEnabled) return;
        startTime = System.currentTimeMillis() / 1000;
    }


    public void onDeviceListChanged(DeviceItem focusDev, List<DeviceItem> beforeItems, List<DeviceItem> afterItems, int addCount, int removeCount, int updateCount) {
    }


    public void reportSilentRebootResult(HttpCodeItem before,
                                         HttpCodeItem now,
                                         CustomDeviceInfo customDeviceInfo,
                                         CloudDeviceStates cloudDeviceStates,
                                         int type,
                                         int beforeCount,
                                         int nowCount,
                                         int result) {
        if (!FeatureFlags.autoTrackEnabled) return;
        Map<String, Object> map = new HashMap<>();
        DeviceJsonMapper mapper = DeviceJsonMapper.INSTANCE;
        map.put("before", mapper.buildMulticastResult(type, before, beforeCount, customDeviceInfo));
        // The custom device info is attached only to the "before" snapshot.
        map.put("now", mapper.buildMulticastResult(type, now, nowCount, null));
        map.put("device", mapper.cloudStatesToJson(cloudDeviceStates));
        map.put("result", result);
        map.put("router", RouterInfoHelper.INSTANCE.toJsonArray());
        StatisticManager.getInstance().ReportRecord_now("INFO", "SilentRebootResult", map);
    }





    public void reportWiFiDisconnected(DeviceItem deviceItem, String externalId, String exceptionId) {
        if (!FeatureFlags.autoTrackEnabled) return;
        Map<String, Object> map = new HashMap<>();
        JsonObject body = new JsonObject();
        if (deviceItem != null) {
            DeviceJsonMapper mapper = DeviceJsonMapper.INSTANCE;
            map.put("device", mapper.cloudStatesToJson(deviceItem.cloudDeviceStates));
        }
        JsonObject appJsonObject = new JsonObject();
        appJsonObject.addProperty("ssid", SsidUtils.formatSsid(WifiUtils.getSsid()));
        appJsonObject.addProperty("bssid", WifiUtils.getBssid());
        appJsonObject.addProperty("ip", NetworkUtils.getIpAddressByWifi());
        appJsonObject.addProperty("gateway", NetworkUtils.getGatewayByWifi());

        map.put("app", appJsonObject);
        body.addProperty("externalId", externalId);
        body.addProperty("confirmationID", exceptionId);
        // The uuid falls back to "" when either the device or its status is null.
        body.addProperty("uuid", deviceItem != null && deviceItem.devStatus != null ? deviceItem.devStatus.uuid : "");
        map.put("result", body);
        StatisticManager.getInstance().ReportRecord_now("INFO", "WiFiDisconnectedException", map);
    }

    /**
     * The parameter is sent as the "source" field.
     */
    public void reportUserBrowse(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("source", deviceId);
        StatisticManager.getInstance().ReportRecord_now("INFO", "UserBrowse", map);
    }

    public void reportUserLogin(String service, String action, long millis, String message) {
        if (TextUtils.isEmpty(service)) return;
        service = normalizeSource(service);
        // Integer division by 10 comes first, so whole hundredths are kept, for example 12345 ms
        // gives 1234 / 100.0 = 12.34.
        double duration = millis / 10 / 100.0;
        Map<String, Object> map = new HashMap<>();
        map.put("source", service);
        map.put("result", action);
        map.put("duration", duration);
        if (!TextUtils.isEmpty(message)) {
            map.put("errorCode", message);
        }
        StatisticManager.getInstance().ReportRecord_now("INFO", "UserLogin", map);
    }

    public void reportUserPlayback(String source, String modelNo) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        String deviceId = "";
        if (deviceItem != null && deviceItem.devStatus != null) {
            deviceId = deviceItem.devStatus.uuid;
        }
        source = normalizeSource(source);
        Map<String, Object> reportMap = new HashMap<>();
        reportMap.put("source", source);
        JsonObject content = new JsonObject();
        content.addProperty("deviceId", deviceId);
        content.addProperty("modelName", modelNo);
        reportMap.put("actionInfo", content);
        StatisticManager.getInstance().ReportRecord_now("INFO", "UserPlayback", reportMap);
    }

    public void reportEmptyAction(boolean hasAction, String deviceId, long diff, String page, String extra) {
    }

    // 私有方法
    private long getElapsedSeconds() {
        if (!FeatureFlags.autoTrackEnabled) return -1;
        return System.currentTimeMillis() / 1000 - startTime;
    }

    /**
     * Maps service aliases to one reporting name. Any "_RemoteLocal" source becomes LocalMusic,
     * and unknown names come back trimmed. Null or empty input is returned unchanged.
     */
    private String normalizeSource(String source) {
        if (!TextUtils.isEmpty(source)) {
            source = source.trim();
            if (source.contains("_RemoteLocal")) {
                source = "LocalMusic";
            } else {
                if (!"TuneIn".equalsIgnoreCase(source) && !"newTuneIn".equalsIgnoreCase(source)) {
                    if ("Rhapsody".equalsIgnoreCase(source)) {
                        source = "Napster";
                    } else if ("Deezer2".equalsIgnoreCase(source)) {
                        source = "Deezer";
                    } else if ("Prime".equalsIgnoreCase(source)) {
                        source = "AmazonMusic";
                    } else if ("CustomRadio".equalsIgnoreCase(source)) {
                        source = "OpenStream";
                    } else if ("Zentalia Radio".equalsIgnoreCase(source)) {
                        source = "BBCRadio";
                    } else {
                        if (!"ZentaliaSpotify".equalsIgnoreCase(source) && !"SPOTIFY".equalsIgnoreCase(source)) {
                            // 保持 source 不变
                        } else {
                            source = "Spotify";
                        }
                    }
                } else {
                    source = "TuneIn";
                }
            }
        }
        return source;
    }

    /**
     * Returns the text between the first <SourceName> and the following </SourceName>. A null
     * string or a missing tag gives "".
     */
    private String extractSourceName(String s) {
        try {
            return s.split("<SourceName>")[1].split("</SourceName>")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * With no current device or no extended info, this counts as not playing.
     */
    private boolean isPlaying() {
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice != null && currentDevice.devInfoExt != null) {
            return "PLAYING".equals(currentDevice.devInfoExt.getDlnaPlayStatus());
        }
        return false;
    }
}
