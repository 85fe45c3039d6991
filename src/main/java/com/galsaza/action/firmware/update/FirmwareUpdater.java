/*
 * Runs a firmware and MCU update on a device over HTTP and reports its progress to a
 * FirmwareUpdateListener. The caller constructs the updater, then calls start, which asks the
 * device to begin the update and then polls its status endpoint every pollIntervalMs through a
 * main-looper Handler. Each poll is parsed into an OTAStatus and passed to processStatus, which
 * calls updateRemainingTime and then reportProgress. updateRemainingTime sets the phase timeout,
 * estimates remaining time and routes to failure or verification; reportProgress fills the
 * per-phase percentages sent to the listener. The fields lastStatus, lastActivityTime and
 * timeoutMs carry state from one poll to the next, and polling goes on until fail or
 * verifyCompletion sets finished or stop clears the queue.
 */
package com.galsaza.action.firmware.update;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galsaza.action.status.DevicePropertyLoader;
import com.galsaza.action.status.DeviceUrls;
import com.galsaza.action.status.StatusCallback;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.ota2.model.LPOTAConfiguration;
import com.galsaza.action.ota2.model.OTAStatus;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;

import java.nio.charset.StandardCharsets;

public class FirmwareUpdater {
    /**
     * This is the baseline for the first poll's code comparison. Until a poll succeeds, an error
     * poll reprocesses this status 8, and that sends it into verifyCompletion.
     */
    private OTAStatus lastStatus = new OTAStatus(8, 0);
    private DeviceItem device;
    private String targetFirmware; // 新固件版本
    private String targetMcu; // 新MCU固件版本
    private long startTime;
    private int pollIntervalMs;
    private long downloadTimeoutMs;
    /**
     * Inactivity threshold in ms. The constructor replaces it, and updateRemainingTime sets it
     * again for each phase.
     */
    private long timeoutMs = Integer.MAX_VALUE;
    /**
     * Holds the moment of the last observed change. It is reset by the start response, a status
     * code change, a change in download progress and the step from write into reboot.
     */
    private long lastActivityTime = System.currentTimeMillis();
    /**
     * Holds the configured write times summed over each component that has a target, or 120000 ms
     * when that sum is not positive.
     */
    private long estimatedDownloadTime; // 预估的写入时间
    private long estimatedRebootTime; // 预估的重启时间

    /**
     * Once this is true, the retry runnables stop polling, including one that was posted after
     * fail or verifyCompletion had already cleared the handler.
     */
    private boolean finished = false; // 标记是否已经报告完成或失败

    private String pendingVersion = "";

    private FirmwareUpdateListener listener;
    private Handler handler;

    /**
     * Reads the target versions from the device status and sums the configured times for each
     * component that will be updated; the listener is given later by start.
     */
    public FirmwareUpdater(DeviceItem device, LPOTAConfiguration configuration) {
        this.startTime = System.currentTimeMillis();
        this.pollIntervalMs = 5000; // 5s
        this.targetFirmware = "";
        this.targetMcu = "";
        // 2 * 60 * 1000 = 120000 ms. It is used as the download-phase timeout and as the fallback
        // for both estimates.
        final long DEFAULT_DOWNLOAD_TIMEOUT_MS = 2 * 60 * 1000L;
        this.downloadTimeoutMs = DEFAULT_DOWNLOAD_TIMEOUT_MS; // 默认2分钟
        this.device = device;
        this.listener = listener;
        this.estimatedDownloadTime = 0; // 默认0，实际计算时会加上
        this.estimatedRebootTime = 0; // 默认0，实际计算时会加上
        this.timeoutMs = DEFAULT_DOWNLOAD_TIMEOUT_MS;
        // Binds to the main looper, so the delayed polls and reportProgress's listener calls run
        // on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        // Without devStatus, both targets stay empty and both estimates stay 0, and start returns
        // at once.
        if (device.devStatus == null) return;

        String firmwareType = configuration.firmwareType;
        long firmWareWriteTimeSum = 0;
        long firmWareRebootTimeSum = 0;
        // 预估总下载时间
        String tempStr = device.devStatus.NewVer;
        // An empty value or "0" is treated as no new firmware version, so no target is set.
        tempStr = TextUtils.isEmpty(tempStr) || "0".equals(tempStr) ? "" : tempStr;
        targetFirmware = tempStr;
        String tempStr2 = device.devStatus.mcu_ver_new;
        tempStr2 = TextUtils.isEmpty(tempStr2) || "0".equals(tempStr2) ? "" : tempStr2;
        targetMcu = tempStr2;
        if (!TextUtils.isEmpty(tempStr)) {
            firmWareWriteTimeSum += configuration.firmWareWriteTime;
            firmWareRebootTimeSum += configuration.firmWareRebootTime;
        }
        if (!TextUtils.isEmpty(tempStr2)) {
            firmWareWriteTimeSum += configuration.mcuWriteTime;
            firmWareRebootTimeSum += configuration.mcuRebootTime;
        }
        // Example: firmware only, with firmWareWriteTime 60000 and firmWareRebootTime 30000, gives
        // 60000 and 30000. With no target at all, both estimates become 120000.
        estimatedDownloadTime = firmWareWriteTimeSum > 0 ? firmWareWriteTimeSum : DEFAULT_DOWNLOAD_TIMEOUT_MS;
        estimatedRebootTime = firmWareRebootTimeSum > 0 ? firmWareRebootTimeSum : DEFAULT_DOWNLOAD_TIMEOUT_MS;

    }

    /**
     * Stores the listener and sends the start request. Polling begins whether that request
     * succeeds or fails.
     */
    public void start(FirmwareUpdateListener listener) {
        if (device == null || device.devStatus == null) return;
        this.listener = listener;
        // 上报OTA升级开始
        Log.i("FIRMWARE-UPDATE", "firmwareStartUpdate targetFWVersion: " + targetFirmware + "  targetMCUVersion: " + targetMcu);
        DeviceInfoParam deviceInfoParam = new DeviceInfoParam();
        deviceInfoParam.IP = device.IP;
        deviceInfoParam.security = device.devStatus.security;
        HttpClientBase.clientForItem(device).get(DeviceUrls.mvRemoteUpdateStartUrl(deviceInfoParam), new StatusCallback() {
            @Override
            public void onSuccess(HttpResult result) {
                // A null result goes down the error path, which still starts polling.
                if (result == null) {
                    onError(new Exception("getMvRemoteUpdateStart response null"));
                } else {
                    Log.i("FIRMWARE-UPDATE", "getMvRemoteUpdateStart onSuccess " + new String(result.bytes, StandardCharsets.UTF_8));
                    // Both outcomes reset startTime and lastActivityTime, so the download-rate
                    // estimate and the inactivity timeout count from the response.
                    lastActivityTime = System.currentTimeMillis();
                    startTime = System.currentTimeMillis();
                    pollDownloadStatus();
                }
            }

            @Override
            public void onError(Exception e) {
                LogManager.Logger.e("FIRMWARE-UPDATE", "getMvRemoteUpdateStart onFailure " + e.getLocalizedMessage());
                lastActivityTime = System.currentTimeMillis();
                startTime = System.currentTimeMillis();
                pollDownloadStatus();
            }
        });
    }

    /**
     * Clears the listener, so later results reach no one, and removes queued polls.
     */
    public void stop() {
        listener = null;
        handler.removeCallbacksAndMessages(null); // 停止所有轮询
    }

    /**
     * Marks the update finished and cancels queued polls before it reports the failure.
     */
    private void fail(OTAStatus status) {
        finished = true;
        handler.removeCallbacksAndMessages(null); // 停止所有轮询
        if (listener != null) {
            listener.onFailure(status);
        }
    }

    /**
     * A success is only possible for status 8. The method reloads the device's properties and
     * compares them with the non-empty targets. On a match it reports full progress and then
     * onStart; every other outcome reports onFailure, except when there is no MAC, which reports
     * nothing.
     */
    private void verifyCompletion(OTAStatus status) {
        finished = true;

        if (device == null || device.devStatus == null || TextUtils.isEmpty(device.devStatus.mac))
            return;

        // The device is looked up again by MAC, so the comparison uses the currently registered
        // item.
        final DeviceItem item = DeviceManager.getInstance().getDeviceByMac(device.devStatus.mac);
        if (item == null) {
            LogManager.Logger.e("FIRMWARE-UPDATE", "otaFailed 000");
            if (listener != null) {
                listener.onFailure(status);
            }
            return;
        }
        int currentStatus = status.getStatus();
        // A timeout during download, write or reboot arrives here with status 1, 3 or 6 and is
        // reported as a failure.
        if (currentStatus == 8) {
            DevicePropertyLoader.getInstance().fetchProperty(item, new DevicePropertyLoader.PropertyCallback() {
                @Override
                public void onSuccess(DeviceProperty result) {
                    if (result == null) {
                        LogManager.Logger.e("FIRMWARE-UPDATE", "otaFailed 2222");
                        if (listener != null) {
                            listener.onFailure(status);
                        }
                        return;
                    }
                    // The freshly fetched properties replace the item's status before the
                    // comparison.
                    item.devStatus = result;
                    LogManager.Logger.e("FIRMWARE-UPDATE", "firmwareUpdateFinish targetFWVersion: " + targetFirmware + " fimrware: " + result.firmware + "  targetMCUVersion: " + targetMcu + "  mcu_ver: " + result.mcu_ver);
                    // An empty target skips its comparison, so only the components that were
                    // updated must match.
                    if ((!TextUtils.isEmpty(targetFirmware) && !targetFirmware.equals(result.firmware))) {
                        LogManager.Logger.e("FIRMWARE-UPDATE", "otaFailed FWVersion 不匹配");
                        if (listener != null) {
                            listener.onFailure(status);
                        }
                        return;
                    }
                    if ((!TextUtils.isEmpty(targetMcu) && !targetMcu.equals(result.mcu_ver))) {
                        LogManager.Logger.e("FIRMWARE-UPDATE", "otaFailed MCUVersion 不匹配");
                        if (listener != null) {
                            listener.onFailure(status);
                        }
                        return;
                    }
                    status.setDownloadPercent(100);
                    status.setUpdatePercent(100);
                    status.setRebootPercent(100);
                    // A remaining time of 0 marks the update as complete for the listener.
                    status.setLastUpdateTime(0);
                    if (listener != null) {
                        listener.onStatusUpdate(status);
                        // onStatusUpdate comes before onStart, so the final 100% status is
                        // delivered before the completion handoff.
                        listener.onStart(item);
                        handler.removeCallbacksAndMessages(null);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    LogManager.Logger.e("FIRMWARE-UPDATE", "getStatusEx onFailed:" + throwable.getLocalizedMessage());
                    if (listener != null) {
                        listener.onFailure(status);
                    }
                }
            });
        } else {
            LogManager.Logger.e("FIRMWARE-UPDATE", "otaFailed 1111");
            if (listener != null) {
                listener.onFailure(status);
            }
        }
    }

    /**
     * First it checks for inactivity. Then, by phase, it sets timeoutMs and stores a
     * remaining-time estimate on the status, or it ends the update.
     */
    private void updateRemainingTime(OTAStatus status) {
        if (status == null) return;
        long now = System.currentTimeMillis();
        // 1. 通用超时判断：无状态变化时长超过预设阈值 → 判定需验证完成
        if ((now - lastActivityTime) > timeoutMs) {
            verifyCompletion(status);
            return;
        }
        // 2. 状态分支处理，调整超时阈值
        switch (status.getStatus()) {
            case 0:
                break;
            case 1: // 下载状态：基于下载进度估算剩余时间
                timeoutMs = downloadTimeoutMs;
                // lastStatus still holds the previous poll here, so unchanged progress lets
                // inactivity build up toward the timeout.
                if (status.getProgress() != lastStatus.getProgress()) {
                    lastActivityTime = System.currentTimeMillis();
                }
                // The progress > 0 check avoids dividing by zero.
                if (status.getProgress() > 0) {// 根据下载速度计算剩余时间
                    long elapsed = System.currentTimeMillis() - startTime;
                    // This projects the total download time from the rate so far. Example: 20000
                    // ms elapsed at 25% gives 80000. With estimates of 60000 and 30000 the
                    // prediction is 170000, and 150000 remains.
                    float downloadTime = 100f / status.getProgress() * elapsed;
                    long timePrediction = (long) (estimatedDownloadTime + downloadTime + estimatedRebootTime);
                    long remaining = timePrediction - elapsed;
                    LogManager.Logger.e("FIRMWARE-UPDATE", "past" + elapsed + "  has downloaded" + status.getProgress() + "  download time" + downloadTime + "  total time" + timePrediction + "   remain time" + remaining);
                    status.setLastUpdateTime(remaining);
                }
                break;
            case 3: // 固件写入状态：超时阈值为预估写入时间加重启时间
                timeoutMs = (estimatedDownloadTime + estimatedRebootTime);
                // Time is counted from lastActivityTime. Example: estimates of 60000+30000 with
                // 30000 used leaves 60000, and the value goes negative once the estimate is
                // exceeded.
                long usedTime = System.currentTimeMillis() - lastActivityTime;
                long timePrediction = estimatedDownloadTime + estimatedRebootTime;
                long remaining = timePrediction - usedTime;
                status.setLastUpdateTime(remaining);
                LogManager.Logger.e("FIRMWARE-UPDATE", "past" + usedTime + "  total time" + timePrediction + "   remain time" + remaining);
                break;
            case 6: // 固件重启状态：基于重启耗时预估超时阈值
                timeoutMs = estimatedRebootTime;
                // 刚从写入状态进入重启时重新计时
                if (lastStatus.getStatus() == 3) lastActivityTime = System.currentTimeMillis();
                long usedRebootTime = System.currentTimeMillis() - lastActivityTime;
                long timePredictionReboot = estimatedRebootTime;
                long remainingReboot = timePredictionReboot - usedRebootTime;
                status.setLastUpdateTime(remainingReboot);
                LogManager.Logger.e("FIRMWARE-UPDATE", "past" + usedRebootTime + "  total time" + timePredictionReboot + "   remain time" + remainingReboot);
                break;
            // Statuses 2 and 5 end the update at once through fail.
            case 2:
            case 5:
                LogManager.Logger.e("FIRMWARE-UPDATE", "otaFailed MV_UP_STATUS_DOWNLOAD_FAILED | MV_UP_STATUS_WRITE_FAILED");
                fail(status);//ota更新失败
                break;
            case 8:// 更新完成：不修改超时阈值
                // If the MAC is no longer registered, the method returns without finishing, so
                // polling continues until the device is found again.
                DeviceItem item = DeviceManager.getInstance().getDeviceByMac(device.devStatus.mac);
                if (item == null) {//断开连接
                    LogManager.Logger.e("FIRMWARE-UPDATE", "getDeviceItemByMac device = null");
                    return;
                }

                //进行验证对比
                verifyCompletion(status);
                break;
            default:
                break;
        }
    }

    // Handle polling status update
    private void processStatus(OTAStatus status) {
        // updateRemainingTime runs first, so the phase's timeoutMs and lastActivityTime are
        // current before reportProgress computes the time-based percent.
        if (status == null) return;
        updateRemainingTime(status);
        reportProgress(status);
    }

    // Update progress
    // 上报进度
    private void reportProgress(OTAStatus status) {
        if (status == null) return;
        // Measures inactive time as a percentage of timeoutMs, capped at 100, and uses it as the
        // write or reboot percent. Example: 45000 of 90000 gives 50.
        int timeoutProgress = (int) ((((System.currentTimeMillis() - lastActivityTime) + 0f) / (float) timeoutMs) * 100);
        timeoutProgress = timeoutProgress > 100 ? 100 : timeoutProgress;
        // Statuses 0, 2, 5 and 8 report nothing here.
        switch (status.getStatus()) {
            case 0: // ignore
                break;
            case 1:
                status.setUpdatePercent(0);
                status.setRebootPercent(0);
                status.setDownloadPercent(status.getProgress());
                // A download update is sent only when progress has not fallen below the previous
                // poll's value.
                if (lastStatus != null && status.getProgress() >= lastStatus.getProgress() && listener != null) {
                    listener.onStatusUpdate(status);
                }
                break;
            case 3:
                status.setDownloadPercent(100);
                status.setUpdatePercent(timeoutProgress);
                status.setRebootPercent(0);
                if (listener != null) {
                    listener.onStatusUpdate(status);
                }
                break;
            case 6:
                status.setDownloadPercent(100);
                status.setUpdatePercent(100);
                status.setRebootPercent(timeoutProgress);
                if (listener != null) {
                    listener.onStatusUpdate(status);
                }
                break;
        }
    }

    /**
     * Requests the device's status once and schedules the next request whatever the outcome.
     */
    private void pollDownloadStatus() {
        DeviceItem device = this.device;
        // Prefers the item registered under the same MAC, so the URL uses its current IP and
        // security. start only gets here when devStatus is non-null.
        DeviceItem byMac = DeviceManager.getInstance().getDeviceByMac(this.device.devStatus.mac);
        if (byMac != null) device = byMac;
        DeviceInfoParam deviceInfoParam = new DeviceInfoParam();
        deviceInfoParam.IP = device.IP;
        deviceInfoParam.security = device.devStatus.security;
        String url = DeviceUrls.mvRomDownloadV2StatusUrl(deviceInfoParam);
        HttpClientBase client = HttpClientBase.clientForItem(device);
        // The flag is true only while the previous status was write (3) or reboot (6).
        client.getWithClient(url, lastStatus.getStatus() == 6 || lastStatus.getStatus() == 3, new StatusCallback() {

            @Override
            public void onSuccess(HttpResult result) {
                if (result == null) {
                    onError(new Exception("getMvRomDownloadStatus response null"));
                } else {
                    String s = new String(result.bytes, StandardCharsets.UTF_8);
                    LogManager.Logger.e("FIRMWARE-UPDATE", "getMvRomDownloadV2Status onSuccess " + s);
                    OTAStatus status = OTAStatus.parse(s);
                    processStatus(status);
                    // The next poll is posted after processStatus, so any removeCallbacks during
                    // processing cannot cancel it; the finished check in the retry stops it
                    // instead.
                    handler.postDelayed(() -> retryFromSuccess(), pollIntervalMs);

                    if (status == null)
                        return;
                    // lastStatus is replaced only after processing, so the comparisons inside
                    // processStatus see the previous poll.
                    boolean codeChanged = status.getStatus() != lastStatus.getStatus();
                    lastStatus = status;
                    if (codeChanged)
                        lastActivityTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onError(Exception e) {
                LogManager.Logger.e("FIRMWARE-UPDATE", "getMvRomDownloadV2Status onFailure " + e.getLocalizedMessage());
                // Reprocessing the previous status keeps the timeouts running and progress
                // reported while the device cannot be reached.
                processStatus(lastStatus);
                handler.postDelayed(() -> retryFromError(), pollIntervalMs);
            }

            // Both retry helpers act the same way: they poll again unless the update has finished.
            private void retryFromError() {
                if (!finished) {
                    pollDownloadStatus();
                }
            }

            private void retryFromSuccess() {
                if (!finished) {
                    pollDownloadStatus();
                }
            }
        });
    }

}
