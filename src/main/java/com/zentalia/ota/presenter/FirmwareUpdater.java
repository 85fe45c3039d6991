/*
 * Runs a firmware update for one device. It asks the device to start through a version check, then
 * polls a download-status endpoint every five seconds on a main-looper handler until the update
 * ends. Each parsed status goes through handleStatus: it first updates the stall timeout and the
 * remaining-time estimate, which may end the update, and then sets the download, install and
 * reboot percentages for the listener. The timing rests on shared fields: lastStatusTime marks
 * when the stage or progress last changed, timeout is the stall limit for the current stage, and
 * lastStatus holds the previous poll's status during handling. Once otaFinished is set, no new
 * poll is scheduled, and the outcome is reported through onFailed or, after the device properties
 * are read again, through onProgress and onDeviceUpdated.
 */
package com.zentalia.ota.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zentalia.ota.model.OtaConfig;
import com.zentalia.ota.model.OtaStatus;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.firmware.UpdateChecker;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import config.FeatureFlags;

public class FirmwareUpdater {

    private static final String FIRMWARE_UPDATE_TAG = "FIRMWARE-UPDATE";

    private DeviceItem device;
    private FirmwareUpdateListener listener;
    private String targetFwVersion = "";
    private String targetMcuVersion = "";
    /**
     * Reset when the start request returns; used as the origin of the download-time estimate
     * during status 1.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Delay in milliseconds between one poll's response and the next request.
     */
    private final int pollInterval = 5*1000;
    private Handler handler;
    private long defaultTimeout = 2*60*1000;
    /**
     * The constructor always overwrites this with two minutes; the stage handling in
     * updateRemainingTime later resets it for each status.
     */
    private long timeout = Integer.MAX_VALUE;
    private long downloadTimeMs = 0;  //下载时间预估
    private long installTimeMs = 0;  //安装和重启的时间预估
    /**
     * Elapsed time since this moment drives both the stall check and the time-based install and
     * reboot percentages.
     */
    private long lastStatusTime = System.currentTimeMillis();
    /**
     * Seeded with status 0 so a failed first poll has a non-null status to replay through
     * handleStatus.
     */
    private OtaStatus lastStatus = new OtaStatus(0,0);
    /**
     * Checked by every scheduled poll; once true, no further request is made.
     */
    private boolean otaFinished = false;
    private String statusText = "";
    /**
     * Set only when a success is delivered to a non-null listener, so a second verification cannot
     * report the device updated twice.
     */
    boolean updateDone = false;

    public FirmwareUpdater(DeviceItem device, OtaConfig config, FirmwareUpdateListener listener){
        this.device = device;
        this.listener = listener;
        this.timeout = 2*60*1000;
        handler = new Handler(Looper.getMainLooper());

        // Without devStatus the targets stay empty and both time estimates stay 0.
        if (device.devStatus == null){
            return;
        }

        String fw = device.devStatus.NewVer;
        String mcu = device.devStatus.mcu_ver_new;


        // A target of "0" counts as no update, the same as an empty one.
        this.targetFwVersion = !TextUtils.isEmpty(fw) && !"0".equals(fw) ? fw:"";
        this.targetMcuVersion = !TextUtils.isEmpty(mcu) && !"0".equals(mcu) ? mcu:"" ;

        long downloadDuration = 0;
        long rebootDuration = 0;
        //查询各个版本的烧写时间
        if(!TextUtils.isEmpty(targetFwVersion)){
            downloadDuration += config.firmwareWriteTime;
            rebootDuration += config.firmwareRebootTime;
        }
        if(!TextUtils.isEmpty(targetMcuVersion)){
            downloadDuration += config.mcuWriteTime;
            rebootDuration += config.mcuRebootTime;
        }

        // If neither target is set, or the configured write times add up to 0, the download
        // estimate falls back to two minutes.
        if (downloadDuration>0){
            this.downloadTimeMs = downloadDuration;
        }else{
            this.downloadTimeMs = 2*60*1000;
        }

        // The summed reboot times only choose between fixed values: 140 s if any reboot time is
        // configured, otherwise 120 s.
        if (rebootDuration>0){
            this.installTimeMs = 140*1000;
        }else {
            this.installTimeMs = 120*1000;
        }
    }


    public void startUpdate(){
        if (device == null){
            return;
        }

        LogManager.e(FIRMWARE_UPDATE_TAG, "firmwareStartUpdate targetFWVersion: " + targetFwVersion + "  targetMCUVersion: " + targetMcuVersion);
        // Polling starts after this request whether it succeeds or fails, and both timing origins
        // restart at that point.
        UpdateChecker.checkVersion(device, new EmptyCallback() {
            @Override
            public void onFailure(Exception throwable) {
                LogManager.e(FIRMWARE_UPDATE_TAG, "getMvRemoteUpdateStart onFailure " + throwable.getLocalizedMessage());

                lastStatusTime = System.currentTimeMillis();
                startTime = System.currentTimeMillis();

                pollDownloadStatus();
            }

            @Override
            public void onSuccess(Object o) {
                if (o instanceof HttpResult) {
                    HttpResult result = (HttpResult) o;
                    LogManager.e(FIRMWARE_UPDATE_TAG, "getMvRemoteUpdateStart onSuccess " + result.text);

                    lastStatusTime = System.currentTimeMillis();
                    startTime = System.currentTimeMillis();


                    pollDownloadStatus();
                }else{
                    // A success that is not an HttpResult is handled like a network failure, so
                    // polling still begins.
                    onFailure(new Exception("err"));
                }
            }
        });
    }


    /**
     * Each call makes one request and schedules the next one only from its callback, so at most
     * one poll chain runs per start.
     */
    private void pollDownloadStatus(){
        //下载轮询
        HttpClientBase client = HttpClientBase.clientForItem(device);

        String url = HttpClientBase.baseUrlForItem(device)+"getMvRomDownloadStatus";
        // The V2 endpoint is used when the feature flag is on, or when the device status reports
        // bHasgc4aVer; otherwise the original endpoint is used.
        if(FeatureFlags.useDownloadStatusV2){
            url = HttpClientBase.baseUrlForItem(device)+"getMvRomDownloadV2Status";
        }else{
            if (device.devStatus != null && device.devStatus.bHasgc4aVer) {
                url = HttpClientBase.baseUrlForItem(device)+"getMvRomDownloadV2Status";
            }
        }

        client.get(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception throwable) {
                LogManager.e(FIRMWARE_UPDATE_TAG, "getMvRomDownloadV2Status onFailure " + throwable.getLocalizedMessage());

                // Replaying the previous status keeps the stall timeout running while the device
                // is unreachable, so a silent device still ends in verifyFirmwareResult.
                handleStatus(lastStatus);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!otaFinished){
                            pollDownloadStatus();
                        }
                    }
                },pollInterval);
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null && o instanceof HttpResult) {

                    HttpResult ret = (HttpResult) o;
                    LogManager.e(FIRMWARE_UPDATE_TAG, "getMvRomDownloadV2Status onSuccess " + ret.text);

                    // The status is handled before lastStatus is replaced, so the comparisons
                    // inside handleStatus see the previous poll's status.
                    OtaStatus status = OtaStatus.parse(ret.text);

                    handleStatus(status);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!otaFinished){
                                pollDownloadStatus();
                            }
                        }
                    },pollInterval);


                    // The clock restarts only when the status code changes (or a status is null).
                    // If parsing yields null, lastStatus becomes null and handleStatus ignores it.
                    if (status == null || lastStatus == null || status.getStatus() != lastStatus.getStatus()){
                        lastStatusTime = System.currentTimeMillis();
                    }
                    lastStatus = status;

                }else{
                    onFailure(new Exception("err"));
                }
            }
        });
    }

    /**
     * Remaining time and possible completion are handled first, so a status that ends the update
     * produces no progress callback.
     */
    public void handleStatus(OtaStatus otaStatus){
        if(otaStatus == null) return;


        //状态解析
        updateRemainingTime(otaStatus);
        if (otaFinished) {
            return;
        }
        updateProgress(otaStatus);

    }

    private void updateProgress(final OtaStatus otaStatus) {
        if(otaStatus == null) return ;

        // Elapsed time since lastStatusTime as a percentage of the stage timeout, capped at 100.
        // For example, a status-3 timeout of 260000 ms with 65000 ms elapsed gives 25.
        int ret = (int) ((System.currentTimeMillis()-lastStatusTime+0.0f)/timeout*100);
        if(ret > 100)  ret = 100;

        // Status 1 is the download stage: its percentage comes from the device-reported progress
        // instead of from time.
        if (otaStatus.getStatus() == 1) {
            otaStatus.setUpdatePercent(0);
            otaStatus.setRebootPercent(0);
            otaStatus.setDownloadPercent(otaStatus.getProgress());

            // Progress lower than the previous poll's is not reported, so the shown download bar
            // never moves backwards.
            if(lastStatus != null && otaStatus.getProgress()>=lastStatus.getProgress()){
                if (listener != null) {
                    listener.onProgress(otaStatus);
                }
            }
        } else if (otaStatus.getStatus() == 3) {
            // Status 3 is the install stage, with its bar driven by time. Statuses with no branch
            // here produce no progress callback.
            otaStatus.setDownloadPercent(100);
            otaStatus.setUpdatePercent(ret);
            otaStatus.setRebootPercent(0);

            if (listener != null) {
                listener.onProgress(otaStatus);
            }
        } else if (otaStatus.getStatus() == 6) {
            // Status 6 is the reboot stage, with its bar driven by time against the 180 s timeout.
            otaStatus.setDownloadPercent(100);
            otaStatus.setUpdatePercent(100);
            otaStatus.setRebootPercent(ret);

            if (listener != null) {
                listener.onProgress(otaStatus);
            }
        }
    }


    /**
     * Sets the stage timeout and writes the estimated remaining milliseconds into the status
     * through setTimeStamp. Failure statuses and status 8 end the update from here.
     */
    private void updateRemainingTime(OtaStatus otaStatus) {
        if(otaStatus == null) return;

        long past = System.currentTimeMillis()-lastStatusTime;

        // The stall check runs before any status branch, so even a failure code that arrives after
        // the timeout goes to verifyFirmwareResult. That method then reports failure because the
        // code is neither 8 nor 6.
        if(past>timeout){
            verifyFirmwareResult(otaStatus);
            return;
        }

        if(otaStatus.getStatus() == 0){

        }
        else if(otaStatus.getStatus() == 1){
            this.timeout = defaultTimeout;

            if(lastStatus != null) {
                //进度不同则重置开始时间
                if(otaStatus.getProgress() != lastStatus.getProgress() ) {
                    // Any change in progress restarts the stall window, so the two-minute limit
                    // measures time without progress rather than total download time.
                    lastStatusTime = System.currentTimeMillis();
                }
            }


            long duration = System.currentTimeMillis() - startTime;

            if(otaStatus.getProgress()>0) {

                // The full download time is extrapolated from the progress so far. For example,
                // 25% after 30000 ms gives 120000 ms. With both estimates at 120000 the total is
                // 360000, leaving 330000 remaining.
                float estiDownloadTime = 100f / otaStatus.getProgress() * duration;
                long totalTime = (long)(downloadTimeMs+estiDownloadTime+installTimeMs);
                long remainTime = totalTime - duration;
                LogManager.e(FIRMWARE_UPDATE_TAG, "ZentaliaOTA past"+duration + "  has downloaded " + otaStatus.getProgress() + "  download time "+estiDownloadTime+"  total time "+totalTime+"   remain time "+remainTime);
                otaStatus.setTimeStamp(remainTime);
            }

        }
        else if(otaStatus.getStatus() == 3){
            // Download and install estimates are summed both as the install-stage stall limit and
            // as the remaining-time budget.
            this.timeout = downloadTimeMs+installTimeMs;


            long timeDiff = System.currentTimeMillis() - lastStatusTime;
            long totalTime = downloadTimeMs+installTimeMs;
            long remainTime = totalTime - timeDiff;
            otaStatus.setTimeStamp(remainTime);

            LogManager.e(FIRMWARE_UPDATE_TAG, "ZentaliaOTA past"+timeDiff+"  total time"+totalTime+"   remain time"+remainTime);
        }
        else if(otaStatus.getStatus() == 6){
            this.timeout = installTimeMs;
            // This overrides the installTimeMs value assigned just above, so the reboot stage
            // always allows 180 s.
            this.timeout = 180*1000;

            if (lastStatus != null){
                // When the update moves from install to reboot, the clock restarts here. This is
                // needed because pollDownloadStatus only updates lastStatusTime after handleStatus
                // returns.
                if (lastStatus.getStatus()==3){
                    lastStatusTime = System.currentTimeMillis();

                }
            }

            long timeDiff = System.currentTimeMillis() - lastStatusTime;
            long totalTime = timeout;
            long remainTime = totalTime - timeDiff;
            otaStatus.setTimeStamp(remainTime);

            LogManager.e(FIRMWARE_UPDATE_TAG, "ZentaliaOTA past"+timeDiff+"  total time"+totalTime+"   remain time"+remainTime);
        }
        else if(otaStatus.getStatus() == 2 || otaStatus.getStatus() == 5){
            // Status 2, 5 and 9 end the update at once through otaFailed, without reading the
            // device properties.
            LogManager.e(FIRMWARE_UPDATE_TAG, "ZentaliaOTA otaFailed 5555");
            otaFailed(otaStatus);
        }
        else if(otaStatus.getStatus() == 9){

            LogManager.e(FIRMWARE_UPDATE_TAG, "ZentaliaOTA firmware retry failed otaFailed");
            otaFailed(otaStatus);
        }else if (otaStatus.getStatus() == 8){
            // If the device is not found by MAC, the method returns without finishing, so polling
            // continues until it is found or the timeout passes.
            DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByMac(device.devStatus.mac);
            if(deviceItem == null){
                LogManager.e(FIRMWARE_UPDATE_TAG,"ZentaliaOTA MV_UP_STATUS_NOT_IN_OTA  getDeviceItemByMac device = null" );
                return;
            }
            verifyFirmwareResult(otaStatus);
        }
    }

    /**
     * Setting otaFinished stops the poll chain; onFailed is then called if a listener is set.
     */
    private void otaFailed(OtaStatus status){
        otaFinished = true;
        if (listener != null){
            listener.onFailed(status);
        }
    }

    private void verifyFirmwareResult(final OtaStatus otaStatus) {
        // The flag is set before the early returns, so polling stops even when nothing is reported
        // to the listener.
        otaFinished = true;

        // With no MAC to look up, the method returns without calling the listener at all.
        if (device == null || device.devStatus == null || TextUtils.isEmpty(device.devStatus.mac)){
            return;
        }

        final DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByMac(device.devStatus.mac);
        if (deviceItem == null){
            LogManager.e(FIRMWARE_UPDATE_TAG, "otaFailed 000");
            if (listener != null) {
                listener.onFailed(otaStatus);
            }
            return;
        }

        // Only statuses 8 and 6 count as possible success; a timeout during download or install
        // reports failure here.
        if(otaStatus.getStatus() != 8 && otaStatus.getStatus() != 6){
            LogManager.e(FIRMWARE_UPDATE_TAG, "otaFailed 1111");
            if (listener != null) {
                listener.onFailed(otaStatus);
            }
            return;
        }


        //查看版本是否更新 MCU 或者firmware
        prepareDevice(deviceItem);

        // The device's properties are read again to confirm the new state; an error, or a null
        // property result, is reported as failure.
        DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onError(Throwable throwable) {
                LogManager.e(FIRMWARE_UPDATE_TAG,"ZentaliaOTA requestDeviceProperty onFailed:"+throwable.getLocalizedMessage());
                if (listener != null){
                    listener.onFailed(otaStatus);
                }
            }

            @Override
            public void onSuccess(String result, DeviceProperty status1) {
                LogManager.e(FIRMWARE_UPDATE_TAG, "request device property success");
                if (status1 == null ) {
                    LogManager.e(FIRMWARE_UPDATE_TAG, "otaFailed 2222");
                    if (listener != null) {
                        listener.onFailed(otaStatus);
                    }
                    return;
                }

                // The stored device status is replaced only when the reply carries a firmware
                // string. The versions are logged but not compared with the targets.
                if (!TextUtils.isEmpty(status1.firmware)) {
                    deviceItem.devStatus = status1;
                }

                if(lastStatus != null) {
                    LogManager.e(FIRMWARE_UPDATE_TAG, "ZentaliaOTA lastStatus = " + lastStatus.getStatus() + ", otaStatus = " + otaStatus.getStatus());
                }

                // A poll already in flight can reach this method again after completion; the flag
                // makes that later call return silently.
                if(updateDone){
                    return;
                }

                LogManager.e(FIRMWARE_UPDATE_TAG, "ZentaliaOTA firmwareUpdateFinish targetFWVersion: " + targetFwVersion + " fimrware: "+status1.firmware+"  targetMCUVersion: " + targetMcuVersion+"  mcu_ver: "+status1.mcu_ver);

                otaStatus.setDownloadPercent(100);
                otaStatus.setUpdatePercent(100);
                otaStatus.setRebootPercent(100);
                otaStatus.setTimeStamp(0);
                // The device's version-update flag is cleared before the listener receives the
                // updated device.
                deviceItem.devInfoExt.setVerUpdateFlag(0);

                if (listener != null) {
                    updateDone = true;
                    listener.onProgress(otaStatus);
                    listener.onDeviceUpdated(deviceItem);
                }
            }
        });

    }

    private void prepareDevice(DeviceItem deviceItem) {
    }

}
