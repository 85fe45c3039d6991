/*
 * Runs an over-the-air update for one device and reports stage progress, remaining time and the
 * outcome to a FirmwareUpdateListener. The constructor takes target firmware and MCU versions from
 * the device status and turns OtaConfig write and reboot times into a download budget and an extra
 * budget. startUpdate calls UpdateChecker.checkVersion and then starts pollUpdateStatus, which
 * fetches the status over HTTP and reposts itself every 5 seconds until finished is set. Each
 * status passes through handleStatus: updateRemainingTime sets timeouts and estimates or ends the
 * run, and updateProgress turns the stage into percentages. checkUpdateResult confirms the
 * installed versions before success is reported.
 */
package com.k.firmware;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zentalia.ota.model.OtaConfig;
import com.zentalia.ota.model.OtaStatus;
import com.zentalia.ota.presenter.FirmwareUpdateListener;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.firmware.UpdateChecker;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import config.FeatureFlags;

public class FirmwareUpdater {

    private DeviceItem device;
    private FirmwareUpdateListener listener;
    private Handler handler;
    private String targetFirmwareVersion = "";
    private String targetMcuVersion = "";
    private String extra = "";

    /**
     * Previous polled status, which the handlers compare the current one against; it is replaced
     * only after a successful poll has been handled.
     */
    private OtaStatus lastStatus = new OtaStatus(0, 0);
    /**
     * Allowed time without a change before the run is checked for completion; the constructor sets
     * it to two minutes and each stage recomputes it.
     */
    private long timeoutMs = Integer.MAX_VALUE;
    /**
     * Reset when the stage changes, when the download percentage moves, or on entering stage 6
     * from 3; stall checks and remaining times count from it.
     */
    private long lastProgressTime = System.currentTimeMillis();
    private long startTime = System.currentTimeMillis();
    /**
     * Once true, a scheduled poll no longer fetches or reschedules; set by notifyFailed and
     * checkUpdateResult.
     */
    private boolean finished = false;
    private final int pollIntervalMs = 5 * 1000;
    private long defaultTimeout = 2 * 60 * 1000;
    /**
     * baseDownloadTime and extraTime are the stage budgets the constructor derives; they stay zero
     * if the device has no status.
     */
    private long baseDownloadTime = 0;
    private long extraTime = 0;

    /**
     * Set with the reported success, so later property replies cannot report it again.
     */
    boolean updateDone = false;

    public FirmwareUpdater(DeviceItem device, OtaConfig otaConfig, FirmwareUpdateListener listener) {
        this.device = device;
        this.listener = listener;
        timeoutMs = 2 * 60 * 1000;

        handler = new Handler(Looper.getMainLooper());
        DeviceProperty devProp = device.devStatus;
        // Returning here leaves both targets empty and both budgets zero.
        if (devProp == null) {
            return;
        }
        {
            String fwVer = devProp.NewVer;
            // A missing or "0" version means that part has no target and is not compared
            // afterwards.
            targetFirmwareVersion = (TextUtils.isEmpty(fwVer) || "0".equals(fwVer)) ? "" : fwVer;
            String mcuVer = devProp.mcu_ver_new;
            targetMcuVersion = (TextUtils.isEmpty(mcuVer) || "0".equals(mcuVer)) ? "" : mcuVer;

            // estimated durations from the OTA config, counting only the parts that will be updated
            long downloadTime = 0;
            long rebootTime = 0;
            // An empty dev_state counts both the firmware and the MCU costs even when neither has
            // a target.
            if (!TextUtils.isEmpty(targetFirmwareVersion) || TextUtils.isEmpty(device.devStatus.dev_state)) {
                downloadTime += otaConfig.firmwareWriteTime;
                rebootTime += otaConfig.firmwareRebootTime;
            }
            if (!TextUtils.isEmpty(targetMcuVersion) || TextUtils.isEmpty(device.devStatus.dev_state)) {
                downloadTime += otaConfig.mcuWriteTime;
                rebootTime += otaConfig.mcuRebootTime;
            }
            // Example: write times 60000 and 30000 give baseDownloadTime 90000, and any reboot
            // cost sets extraTime to 140000; a zero sum falls back to defaultTimeout of 120000.
            if (downloadTime > 0) {
                baseDownloadTime = downloadTime;
            } else {
                baseDownloadTime = defaultTimeout;
            }
            if (rebootTime > 0) {
                extraTime = 140 * 1000;
            } else {
                extraTime = defaultTimeout;
            }
        }
    }

    /**
     * Marks the run finished so the next scheduled poll does nothing, then reports the failure.
     */
    private void notifyFailed(OtaStatus otaStatus) {
        finished = true;
        if (listener != null) {
            listener.onFailed(otaStatus);
        }
    }

    /**
     * Ends polling first, and returns without notifying when the device, its status or its MAC is
     * missing. It fails unless DeviceManager still knows the device and the status is 8. With an
     * empty dev_state, success is reported directly; otherwise the properties are re-read, and
     * each non-empty target version must equal the installed one.
     */
    private void checkUpdateResult(final OtaStatus otaStatus) {
        finished = true;
        if (device == null || device.devStatus == null) {
            return;
        }
        if (TextUtils.isEmpty(device.devStatus.mac)) {
            return;
        }
        DeviceItem firmwareDevice = DeviceManager.getInstance().getDeviceByMac(device.devStatus.mac);
        if (firmwareDevice == null) {
            Logger.e("FIRMWARE-UPDATE","otaFailed 000");

            if (listener != null) {
                listener.onFailed(otaStatus);
            }
        } else {
            if (otaStatus.getStatus() != 8) {
                Logger.e("FIRMWARE-UPDATE","otaFailed 1111");
                if (listener != null) listener.onFailed(otaStatus);
                return;
            }
            if (TextUtils.isEmpty(device.devStatus.dev_state)) {
                if (otaStatus.getStatus() == 8) {
                    if (listener != null) listener.onDeviceUpdated(firmwareDevice);
                } else {
                    Logger.e("FIRMWARE-UPDATE","otaFailed 6666");
                    if (listener != null) listener.onDeviceUpdated(firmwareDevice);
                }
            } else {
                // re-read the device properties to verify the installed versions
                DeviceActions.getDeviceProperty(firmwareDevice, new DeviceActions.DevicePropertyCallback() {
                    @Override
                    public void onSuccess(String path, DeviceProperty deviceProperty) {
                        Logger.e("FIRMWARE-UPDATE","request device property success");
                        if (deviceProperty == null) {
                            Logger.e("FIRMWARE-UPDATE","otaFailed 2222");
                            if (listener != null) listener.onFailed(otaStatus);
                        } else {
                            // The fresh properties replace the known device's cached status, so
                            // the listener receives the installed versions.
                            firmwareDevice.devStatus = deviceProperty;
                            Logger.e("FIRMWARE-UPDATE","GoogleOTA lastStatus = " + lastStatus.getStatus() + ", otaStatus = " + otaStatus.getStatus());
                            if (updateDone) {
                                return;
                            }
                            Logger.e("FIRMWARE-UPDATE","GoogleOTA firmwareUpdateFinish" + " targetFWVersion: " + targetFirmwareVersion + " fimrware: " + deviceProperty.firmware + "  targetMCUVersion: " + targetMcuVersion + "  mcu_ver: " + deviceProperty.mcu_ver);
                            // Firmware is checked before MCU, and an empty target skips its check;
                            // with both empty, any non-null reply counts as success.
                            if (!TextUtils.isEmpty(targetFirmwareVersion) && !targetFirmwareVersion.equals(deviceProperty.firmware)) {
                                Logger.e("FIRMWARE-UPDATE","GoogleOTA otaFailed 3333");
                                if (listener != null) listener.onFailed(otaStatus);
                            } else if (!TextUtils.isEmpty(targetMcuVersion) && !targetMcuVersion.equals(deviceProperty.mcu_ver)) {
                                Logger.e("FIRMWARE-UPDATE","GoogleOTA otaFailed 4444");
                                if (listener != null) listener.onFailed(otaStatus);
                            } else {
                                // The final progress event shows all three percentages at 100 and
                                // no remaining time; updateDone is set only when a listener
                                // exists.
                                otaStatus.setDownloadPercent(100);
                                otaStatus.setUpdatePercent(100);
                                otaStatus.setRebootPercent(100);
                                otaStatus.setTimeStamp(0);
                                if (listener != null) {
                                    updateDone = true;
                                    listener.onProgress(otaStatus);
                                    listener.onDeviceUpdated(firmwareDevice);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.e("FIRMWARE-UPDATE","GoogleOTA requestDeviceProperty onFailed:" + error.getLocalizedMessage());
                        if (listener != null) listener.onFailed(otaStatus);
                    }
                });
            }
        }
    }

    /**
     * Sets the remaining-time estimate on st and the timeout for its stage, or ends the run.
     * Status 0 is ignored, and 2, 5 and 9 fail at once. Status 8 is verified only while
     * DeviceManager still knows the device.
     */
    private void updateRemainingTime(final OtaStatus st) {
        if (st == null) {
            return;
        }
        // no status change within the timeout: check whether the update has finished
        if (System.currentTimeMillis() - lastProgressTime > timeoutMs) {
            checkUpdateResult(st);
            return;
        }
        if (st.getStatus() == 0) {
            return;
        } else if (st.getStatus() == 1) {
            timeoutMs = computeTimeout();
            if (lastStatus == null || st.getProgress() != lastStatus.getProgress()) {
                lastProgressTime = System.currentTimeMillis();
            }
            if (st.getProgress() > 0) {
                long curPassed = System.currentTimeMillis() - startTime;
                // Projects the full download time from the rate so far. Example: 25% after 30000
                // ms gives downTime 120000; with a base of 90000 and extra of 140000 the total is
                // 350000, leaving 320000.
                float downTime = 100.0f / st.getProgress() * curPassed;
                long totalTime = (long) (baseDownloadTime + downTime + extraTime);
                long remainTime = totalTime - curPassed ;
                Logger.e("FIRMWARE-UPDATE", "GoogleOTA past" + curPassed + "  has downloaded " + st.getProgress() + "  download time " + downTime + "  total time " + totalTime + "   remain time " + remainTime);
                st.setTimeStamp(remainTime);
            }
        } else if (st.getStatus() == 3) {
            // Update stage: the remaining time is base plus extra, minus the time since the last
            // stage change.
            timeoutMs = baseDownloadTime + extraTime;
            long passed = System.currentTimeMillis() - lastProgressTime;
            long totalTime = baseDownloadTime + extraTime;
            long remainTime = totalTime - passed;
            st.setTimeStamp(remainTime);
            Logger.e("FIRMWARE-UPDATE", "GoogleOTA past" + passed + "  total time" + totalTime + "   remain time" + remainTime);
        } else if (st.getStatus() == 6) {
            timeoutMs = extraTime;
            // The reboot clock restarts when coming from stage 3, so the remaining time counts
            // down from extraTime.
            if (lastStatus != null && lastStatus.getStatus() == 3) {
                lastProgressTime = System.currentTimeMillis();
            }
            long passed = System.currentTimeMillis() - lastProgressTime;
            long totalTime = extraTime;
            long remainTime = totalTime - passed;
            st.setTimeStamp(remainTime);
            Logger.e("FIRMWARE-UPDATE", "GoogleOTA past" + passed + "  total time" + totalTime + "   remain time" + remainTime);
        } else if (st.getStatus() == 2
                || st.getStatus() == 5) {
            Logger.e("FIRMWARE-UPDATE", "GoogleOTA otaFailed 5555");
            notifyFailed(st);
        } else if (st.getStatus() == 8) {
            // If the device is unknown, nothing ends here and polling goes on until the stall
            // check fires.
            Object obj = DeviceManager.getInstance().getDeviceByMac(device.devStatus.mac);
            if (obj == null) {
                Logger.e("FIRMWARE-UPDATE", "GoogleOTA MV_UP_STATUS_NOT_IN_OTA  getDeviceItemByMac device = null");
                return;
            }
            checkUpdateResult(st);

        } else if (st.getStatus() == 9) {
            Logger.e("FIRMWARE-UPDATE", "GoogleOTA firmware retry failed otaFailed");
            notifyFailed(st);
        }
    }


    /**
     * Uses the V2 status endpoint when the feature flag is on or the device reports bHasgc4aVer.
     * Every reply, success or error, schedules the next poll 5 seconds later on the main-looper
     * handler, and that poll runs only if finished is still false.
     */
    private void pollUpdateStatus() {
        HttpClientBase client = HttpClientBase.clientForItem(device);
        String url = HttpClientBase.baseUrlForItem(device) + "getMvRomDownloadStatus";

        if (FeatureFlags.useV2DownloadStatus) {
            url = HttpClientBase.baseUrlForItem(device) + "getMvRomDownloadV2Status";
        } else {
            DeviceProperty property = device.devStatus;
            if (property != null) {
                if (property.bHasgc4aVer) {
                    url = HttpClientBase.baseUrlForItem(device) + "getMvRomDownloadV2Status";
                }
            }
        }

        client.get(url, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                Logger.e("FIRMWARE-UPDATE", "getMvRomDownloadV2Status onFailure " + e.getLocalizedMessage());
                // With no new data, the last status is handled again, so the stall check and the
                // remaining time still advance.
                handleStatus(lastStatus);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!finished) {
                            pollUpdateStatus();
                        }
                    }
                }, pollIntervalMs);
            }

            @Override
            public void onSuccess(Object object) {
                // Any reply other than an HttpResult is handled as an error.
                if (object == null || !(object instanceof HttpResult)) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult res = (HttpResult) object;
                Logger.e("FIRMWARE-UPDATE", "getDeviceUpdateStatus onSuccess " + res.text);
                OtaStatus st = OtaStatus.parse(res.text);

                // A null parsed status is skipped by handleStatus but still stored as lastStatus.
                handleStatus(st);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!finished) {
                            pollUpdateStatus();
                        }
                    }
                }, pollIntervalMs);


                // Done after handling, so the handlers see the previous status; a stage change
                // restarts the stall clock.
                if (st == null || lastStatus == null || (st.getStatus() != lastStatus.getStatus())) {
                    lastProgressTime = System.currentTimeMillis();
                }
                lastStatus = st;
            }
        });
    }

    /**
     * Stall window for the download stage: two minutes normally, ten when dev_state is empty.
     */
    private long computeTimeout() {
        long timeout = defaultTimeout;
        if (device != null && device.devStatus != null) {
            if (TextUtils.isEmpty(device.devStatus.dev_state)) {
                timeout = 10 * 60 * 1000;
            }
        }
        return timeout;
    }

    /**
     * Progress is published only if the remaining-time step did not end the run.
     */
    private void handleStatus(final OtaStatus st) {
        if (st == null) {
            return;
        }
        updateRemainingTime(st);
        if (finished) {
            return;
        }
        updateProgress(st);
    }


    /**
     * Maps the stage to download, update and reboot percentages. Download uses the device's own
     * progress; update and reboot are time-based, measured as the share of timeoutMs elapsed since
     * lastProgressTime.
     */
    private void updateProgress(final OtaStatus st) {
        if (st == null) {
            return;
        }
        long passed = System.currentTimeMillis() - lastProgressTime;
        // Example: 30000 ms into a 120000 ms window gives 25; anything past the window is capped
        // at 100.
        int remainingPer = (int) ((passed + 0.0f) / timeoutMs * 100.0f);
        remainingPer = remainingPer > 100 ? 100 : remainingPer;
        if (st.getStatus() == 0) {
            return;
        } else if (st.getStatus() == 1) {
            st.setUpdatePercent(0);
            st.setRebootPercent(0);
            st.setDownloadPercent(st.getProgress());
            // Reported only when a previous status exists and the percentage did not drop.
            if (lastStatus != null && st.getProgress() >= lastStatus.getProgress()) {
                if (listener != null) listener.onProgress(st);
            }
        } else if (st.getStatus() == 3) {
            st.setDownloadPercent(100);
            st.setUpdatePercent(remainingPer);
            st.setRebootPercent(0);
            if (listener != null) listener.onProgress(st);
        } else if (st.getStatus() == 6) {
            st.setDownloadPercent(100);
            st.setUpdatePercent(100);
            st.setRebootPercent(remainingPer);
            if (listener != null) listener.onProgress(st);
        }
    }

    /**
     * Does nothing without a device. Polling starts whether the version check succeeds or fails,
     * and both clocks are reset first so estimates count from that moment.
     */
    public void startUpdate() {
        if (device == null) {
            return;
        }
        Logger.e("FIRMWARE-UPDATE", "firmwareStartUpdate" + " targetFWVersion: " + targetFirmwareVersion + "  targetMCUVersion: " + targetMcuVersion);
        UpdateChecker.checkVersion(device, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                Logger.e("FIRMWARE-UPDATE", "getMvRemoteUpdateStart onFailure " + e.getLocalizedMessage());
                lastProgressTime = System.currentTimeMillis();
                startTime = System.currentTimeMillis();
                pollUpdateStatus();
            }

            @Override
            public void onSuccess(Object object) {
                if (object == null || !(object instanceof HttpResult)) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult res = (HttpResult) object;
                Logger.e("FIRMWARE-UPDATE", "getMvRemoteUpdateStart onSuccess " + res.text);
                lastProgressTime = System.currentTimeMillis();
                startTime = System.currentTimeMillis();
                pollUpdateStatus();
            }
        });
    }

}
