/*
 * Watches one device, and if DeviceManager still does not know it 15 seconds after execute, flags
 * it as an error device and gathers diagnostics. ErrorDeviceManager reads the isShowErrorDev flag
 * to decide which devices to list. The timer task calls getCloudDeviceInfo, which queries the
 * cloud for the device state, updates the DeviceItem (online flag, WLAN band, cached IP), logs a
 * check table, reports a discovery-failure code and notifies the UI. When the cloud-reported IP is
 * on the phone's subnet, uploadLog runs a device log upload and an app log upload in parallel, and
 * whichever finishes second triggers the report in uploadEventLog. The upload and BLE steps are
 * gated by fields on the ErrorDeviceManager singleton, so all instances share them.
 */
package com.galsaza.service.errordevice;

import android.text.TextUtils;

import com.galsaza.action.log.FeedbackManager;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.LogPaths;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.model.IPCacheItem;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.presenter.autotrack.HttpCodeItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.DeviceNetworkChecker;
import com.galsaza.utils.GsonHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.ble.OnlineDeviceBleSdkManager;
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates;
import com.galsaza.utils.cloudRequest.model.UploadLogResp;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.IPCacheUtil;
import com.galsaza.utils.device.IPUtils;
import com.galsaza.utils.device.SetupRecordStore;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.utils.http.HttpResult;

import config.FeatureFlags;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stream IO 方向上报的设备，为IO直接上报的设备，如果15Sec后，还无法添加到已添加列表中，则显示图标进行提示
 */
public class ErrorDeviceInfo implements Serializable {

    /**
     * Must be set before execute; the timer task does nothing while it is null.
     */
    public DeviceItem deviceItem;
    /**
     * The timer task sets this to true when the device is still unknown after the wait.
     */
    public boolean isShowErrorDev = false;

    private Timer checkTimer;

    /**
     * A TimerTask can be scheduled only once, so execute must not be called twice on one instance;
     * a second call throws IllegalStateException even after stop.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            if (deviceItem != null) {
                // Looks the device up by its raw uuid; if it has been added in the meantime,
                // nothing changes.
                DeviceItem dev = DeviceManager.getInstance().getDeviceByUuid(deviceItem.uuid);
                if (dev == null) {
                    isShowErrorDev = true;
                    // Cancels the timer so its thread ends after this one-shot check.
                    stop();

                    //查询并上传，登录的信息
                    getCloudDeviceInfo(deviceItem);
                }
            }
        }
    };

    public void execute() {
        if (checkTimer == null) {
            checkTimer = new Timer();
        }
        // One-shot check 15 000 ms later; the task runs on the Timer's own thread, not the UI
        // thread.
        checkTimer.schedule(timerTask, 15 * 1000);
    }

    public void stop() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    /**
     * 通过云端查询设备状态并更新设备信息，设备与手机同网段时上传日志
     */
    private void getCloudDeviceInfo(DeviceItem devItem) {
        // Both the success and the error path end by notifying that the error device was added, so
        // the UI refreshes even when the query fails; only the success path builds the check
        // table.
        ApiRequest.INSTANCE.queryDeviceState(devItem.uuid).subscribe(respJson -> {
            CloudDeviceStates cloudDeviceStates = GsonHelper.Companion.getInstance().fromJson(respJson, CloudDeviceStates.class);
            Logger.info("Device", "getDeviceInfo:respJson= " + respJson);
            if (cloudDeviceStates != null &&
                    cloudDeviceStates.getResult() != null) {
                devItem.cloudDeviceStates = cloudDeviceStates;
                // The cloud-reported apcli0 address decides whether logs are uploaded and whether
                // the IP cache is corrected.
                String cloudDevIP = cloudDeviceStates.getResult().getData().getApcli0();
                boolean isLoginSubnetSameAsDeviceSubnet = IPUtils.isSameSubnetAsPhone(cloudDevIP);
                if (isLoginSubnetSameAsDeviceSubnet) {
                    uploadLog(devItem);
                }

                //WLAN 频段
                devItem.devStatus.wlanFreq = "" + cloudDeviceStates.getResult().getData().getWlanFreq();

                // Any status other than connected, including null, marks the device offline.
                if (TextUtils.equals(cloudDeviceStates.getResult().getConnectStatus(), "connected")) {
                    devItem.bOfflineDevice = false;
                    if (FeatureFlags.isBleOnlineConnectEnabled) {
                        if (!TextUtils.isEmpty(cloudDeviceStates.getResult().getData().getBtMac())) {
                            // pendingUuid works as a single slot: only a connected device with a
                            // Bluetooth MAC that arrives while the slot is empty is queued, and
                            // later devices are skipped while it stays filled.
                            if (TextUtils.isEmpty(ErrorDeviceManager.getInstance().pendingUuid)) {
                                ErrorDeviceManager.getInstance().pendingUuid = devItem.uuid;
                                OnlineDeviceBleSdkManager.INSTANCE.enqueueDevice(ErrorDeviceManager.getInstance().pendingUuid);
                            }
                        }
                    }
                } else {
                    devItem.bOfflineDevice = true;
                }

                if (isLoginSubnetSameAsDeviceSubnet) {
                    if (!TextUtils.equals(devItem.IP, cloudDevIP)) {
                        Logger.e("Device", "getDeviceInfo:oldDevIP=" + devItem.IP + ",cloudDevIP=" + cloudDevIP);
                        // A device known to the multicast registry is left as it is; only devices
                        // without a registry entry get their cached IP corrected.
                        org.teleal.cling.model.meta.Device originDeviceItem = DeviceRegistry.getInstance().findDevice(devItem.uuid);
                        if (originDeviceItem == null) {//非Multicast查找的设备
                            IPCacheItem ipCacheItem = IPCacheUtil.INSTANCE.getCacheItem(devItem.uuid);
                            if (ipCacheItem != null) {
                                ipCacheItem.setIp(cloudDevIP);
                            } else {
                                // With no cache entry yet, a new one is built from the cloud IP,
                                // both uuid forms and the normalized cloud device name, with two
                                // empty fields.
                                ipCacheItem = new IPCacheItem(cloudDevIP,
                                        DeviceIdUtils.getInstance().formatUuid(devItem.uuid),
                                        devItem.uuid, "", "", LPStringUtils.normalize(cloudDeviceStates.getResult().getData().getDeviceName()));
                            }
                            // The entry is applied to the in-memory cache first and then saved.
                            IPCacheUtil.INSTANCE.updateCacheItem(ipCacheItem);
                            IPCacheUtil.INSTANCE.saveCacheItem(ipCacheItem);
                        }
                    }
                }
            } else {
                // A response without a result counts as offline.
                devItem.bOfflineDevice = true;
            }
            printFormLog(devItem);
            MenuRightFragNotifier.getInstance().notifyErrorDeviceAdded(devItem.uuid);
        }, error -> {
            Logger.e("Device", "getDeviceInfo:error=" + error);
            devItem.bOfflineDevice = true;
            MenuRightFragNotifier.getInstance().notifyErrorDeviceAdded(devItem.uuid);
        });
    }

    private void printFormLog(DeviceItem devItem) {
        if (devItem == null) {
            return;
        }
        try {
            // Any missing part of the cloud state throws here and the catch below swallows it, so
            // no table or report is produced. An empty apcli0 falls back to eth0.
            String cloudDevIP = devItem.cloudDeviceStates.getResult().getData().getApcli0();
            if (TextUtils.isEmpty(cloudDevIP)) {
                cloudDevIP = devItem.cloudDeviceStates.getResult().getData().getEth0();
            }
            final String cloudDevIPTmp = cloudDevIP;

            // The callback supplies the HTTP probe result and two flags, where 1 means success:
            // isNetOK fills the Ping row and isPortOK fills the TCP443 row.
            DeviceNetworkChecker.INSTANCE.checkDevice(devItem.uuid, devItem.IP, (HttpCodeItem httpCodeItem, int isNetOK, int isPortOK) -> {
                String[] formLog = new String[]{
                        "" + devItem.Name,
                        "" + (devItem.bOfflineDevice ? "offline" : "online"),
                        "" + devItem.cloudDeviceStates.getResult().getData().getRssi(),
                        "" + (TextUtils.equals(devItem.multicastFindSource, "IP-Cache") ? "NO" : "YES"),
                        isPortOK == 1 ? "YES" : "NO",
                        isNetOK == 1 ? "YES" : "NO",
                        httpCodeItem != null ? httpCodeItem.getErrorcode() + "" : "-1",
                        "" + (devItem.cloudDeviceStates.getResult().getData().getRouterssid() != null ? LPStringUtils.normalize(devItem.cloudDeviceStates.getResult().getData().getRouterssid()) : "-------N/A-------"),
                        "" + devItem.cloudDeviceStates.getResult().getData().getBssid(),
                        "" + WifiUtils.getCurrentSsid(),
                        "" + WifiUtils.getCurrentWifiInfo().getBSSID(),
                        "" + devItem.IP,
                        "" + cloudDevIPTmp
                };

                // Thirteen values fill the table. The RSSI and GetControlDeviceInfo rows use %d,
                // so their text is parsed back to integers, and -1 is used when httpCodeItem is
                // null.
                Logger.e("Log-Tag", String.format("|______CheckList______|_____App______|____%s_____|\n" +
                                "|_____IoT status______|____%s____|_______N/A_______|\n" +
                                "|________RSSI_________|______%d______|_______N/A_______|\n" +
                                "|______SSDP/mDNS______|______%s______|_______N/A_______|\n" +
                                "|_______TCP443________|______%s_______|_______N/A_______|\n" +
                                "|________Ping_________|______%s_______|_______N/A_______|\n" +
                                "|_GetControlDeviceInfo|______%d______|_______N/A_______|\n" +
                                "|________SSID_________| %s | %s |\n" +
                                "|________BSSID________| %s | %s |\n" +
                                "|___LocalIP/CloudIP___| %s | %s |", formLog[0], formLog[1],
                        Integer.valueOf(formLog[2]), formLog[3], formLog[4],
                        formLog[5], Integer.valueOf(formLog[6]), formLog[7],
                        formLog[8], formLog[9], formLog[10], formLog[11],
                        formLog[12]));

                //上报事件日志
                StringBuffer code = new StringBuffer();
                //是否在线
                if (devItem.bOfflineDevice) {
                    code.append("0");
                } else {
                    code.append("1");
                }

                //是MC的缓存IP上的设备发现
                if (TextUtils.equals(devItem.multicastFindSource, "IP-Cache")) {
                    code.append("0");
                } else {
                    code.append("1");
                }

                if (isNetOK == 1) {
                    code.append("1");
                } else {
                    code.append("0");
                }

                if (isPortOK == 1) {
                    code.append("1");
                } else {
                    code.append("0");
                }

                // Only a probe result equal to 1 counts; a null item or any other result gives 0.
                if (httpCodeItem != null && httpCodeItem.getResult() == 1) {
                    code.append("1");
                } else {
                    code.append("0");
                }

                // Checked with the IP chosen above, which may be eth0, whereas getCloudDeviceInfo
                // tested only apcli0.
                if (IPUtils.isSameSubnetAsPhone(cloudDevIPTmp)) {
                    code.append("1");
                } else {
                    code.append("0");
                }
                // The code has six digits in a fixed order: online, not found through the IP
                // cache, ping OK, port OK, HTTP result 1, cloud IP on the phone's subnet. For
                // example, online, found through the IP cache, ping OK, port failed, HTTP OK and
                // same subnet gives 101011.
                AutoTrackReporter.getInstance().reportDeviceDiscoveryFailure(devItem.cloudDeviceStates, code.toString());
            });
        } catch (Exception e) {

        }
    }

    /**
     * uploadEventLog waits on these three fields: the cloud log callback sets uploadLogResp, and
     * the feedback callbacks set appLogsDone.
     */
    private UploadLogResp uploadLogResp = null;
    private LogInfoItem logInfoItem = null;
    /**
     * volatile because the two upload callbacks may write and read it on different threads.
     */
    private volatile boolean appLogsDone = false;

    private void uploadAppLogs(DeviceItem devItem) {
        // Only one instance at a time uploads app logs. If another instance holds the flag, this
        // one returns and its appLogsDone stays false, so its uploadEventLog condition is not met.
        if (ErrorDeviceManager.getInstance().feedbackUploading) {
            return;
        }
        ErrorDeviceManager.getInstance().feedbackUploading = true;
        Logger.info("Device", "ErrorDeviceInfo:uploadFeedbackLogs++");

        if (logInfoItem == null) {
            logInfoItem = new LogInfoItem();
        }

        // Spaces are removed from the short package name; a null or empty name becomes an empty
        // string.
        String tmpAppName = WAApplication.applicationInstance.getShortPackageName();
        if (!TextUtils.isEmpty(tmpAppName)) {
            tmpAppName = tmpAppName.replaceAll(" ", "");
        } else {
            tmpAppName = "";
        }

        logInfoItem.feedback_type = "FeedbackDebug";
        logInfoItem.appName = tmpAppName;
        logInfoItem.subject = "";
        logInfoItem.email = "";
        logInfoItem.desc = "";
        logInfoItem.issueType = "custom_feedback";
        // Points the feedback upload at the app's log directory and keeps the files after the
        // upload.
        logInfoItem.filePath = LogPaths.logsDir;
        logInfoItem.hasEmailReceivers = false;
        logInfoItem.deleteAfterUploaded = false;
        FeedbackManager.getInstance().uploadAppLogs(logInfoItem, new FeedbackManager.FeedbackCallback() {

            @Override
            public void onError(Exception e) {
                Logger.info("Device", "ErrorDeviceInfo:uploadFeedbackLogs:onFailed=" + e.getLocalizedMessage());
                appLogsDone = true;
                // Failure, like success, marks the app log step done, so the event report needs
                // the step to finish but not to succeed.
                uploadEventLog(devItem);
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                Logger.info("Device", "ErrorDeviceInfo:uploadFeedbackLogs:onSuccess=" + httpResult.text);
                appLogsDone = true;
                uploadEventLog(devItem);
            }
        });
    }

    private void uploadEventLog(DeviceItem devItem) {
        // Requires both the cloud upload response and the finished feedback upload, so whichever
        // of the two paths finishes second triggers the report.
        if (uploadLogResp != null &&
                logInfoItem != null && appLogsDone) {
            // While the manager's flag stays set, only the first report across all instances is
            // sent.
            if (ErrorDeviceManager.getInstance().eventLogUploading) {
                return;
            }
            ErrorDeviceManager.getInstance().eventLogUploading = true;

            // addDevice in ErrorDeviceManager put devStatus.uuid in formatted form; here it is
            // used only in the log line.
            String deviceId = devItem.devStatus.uuid;
            Logger.e("Device", "ErrorDeviceInfo:uploadEventLog:externalId="
                    + uploadLogResp.getExternalId() + ", confirmationID=" + logInfoItem.getConfirmationID() + ",uuid=" + deviceId);
            AutoTrackReporter.getInstance().reportWiFiDisconnected(devItem, uploadLogResp.getExternalId(), logInfoItem.getConfirmationID());
        }
    }

    private void uploadLog(DeviceItem devItem) {
        SetupRecordStore setupRecordStore = SetupRecordStore.INSTANCE;
        // The per-uuid flag is saved before the request, so a failed upload is not retried on a
        // later check.
        if (setupRecordStore.hasCloudUploadLog(devItem.uuid)) {
            return;
        }

        setupRecordStore.saveCloudUploadLog(devItem.uuid, true);

        ApiRequest.INSTANCE.
                uploadDeviceLog(DeviceIdUtils.getInstance().formatUuid(devItem.uuid),
                        "getcontroldeviceinfofail")
                .subscribe(respJson -> {
                    Logger.info("Device", "ErrorDeviceInfo:notifydevice.uploadLog(" + devItem.uuid + "):respJson=" + respJson);

                    uploadLogResp = GsonHelper.Companion.getInstance().fromJson(respJson, UploadLogResp.class);
                    if (uploadLogResp == null) {
                        // A null parse result is replaced by an empty object, so uploadEventLog
                        // still sees the cloud step as finished.
                        uploadLogResp = new UploadLogResp();
                    }

                    uploadEventLog(devItem);
                }, (error) -> {
                    Logger.e("Device", "ErrorDeviceInfo:notifydevice.uploadLog(" + devItem.uuid + "):error=" + error);
                    // On error, an empty response also marks the cloud step finished, so the
                    // report can still go out once the app logs are done.
                    if (uploadLogResp == null) {
                        uploadLogResp = new UploadLogResp();
                    }
                    uploadEventLog(devItem);
                });

        // Starts right after subscribing, so both uploads run at the same time and either one may
        // finish first.
        uploadAppLogs(devItem);
    }

}
