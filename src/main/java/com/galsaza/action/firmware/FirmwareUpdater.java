/*
 * Drives a device firmware upgrade over HTTP and reports each step to an UpdateStepListener.
 * startUpgrade or startDownloadUpgrade sends the opening request. On a non-null response it
 * creates a StatusPoller, which waits one second, fetches the download status and parses it with
 * UpdateStatus.parse. The poller then finishes, hands off to the listener, or starts the next poll
 * from inside its own callback, carrying a failure counter, a two-step status history and an idle
 * timer across rounds. setSilenceUpgrade uses toUtcTime to send a quiet window converted to UTC.
 */
package com.galsaza.action.firmware;

import com.galsaza.action.command.DeviceCommands;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FirmwareUpdater {
    public static boolean enabled = true;
    private static volatile boolean updating = false;

    private static final int MV_UP_STATUS_DOWNLOAD_FAILED = 2;
    private static final int MV_UP_STATUS_WRITE_FAILED = 5;

    /**
     * Turns a local "HH:mm" into UTC "HH:mm". In daylight-saving zones it uses the offset in
     * effect now, keeping the minutes.
     */
    public static String toUtcTime(String time) {
        TimeZone utc = TimeZone.getTimeZone("UTC+0");
        TimeZone current = TimeZone.getDefault();

        // Both formatters use the same pattern: ft reads the input in the default zone and format
        // writes it in UTC. For example, "08:30" read in a UTC+8 zone without daylight saving
        // comes out as "00:30".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(utc);
        SimpleDateFormat ft = new SimpleDateFormat("HH:mm");
        ft.setTimeZone(current);
        Date date = null;
        try {
            date = ft.parse(time);
            if (current.useDaylightTime()) {
                // The parsed date lies in 1970; shift it by the difference to today's offset.
                date = new Date(date.getTime() + current.getOffset(date.getTime())
                        - current.getOffset(System.currentTimeMillis()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format.format(date);
    }

    /**
     * 设置设备静默升级
     *
     * @param device      设备实例
     * @param start       设置的静默数据的开始时间
     * @param end         设置的静默数据的结束时间
     * @param resultCallback 响应回调
     */
    public static void setSilenceUpgrade(DeviceItem device, final String start, final String end, final HttpClientBase.ResultCallback resultCallback) {
        // When no client exists for the device the method returns without calling resultCallback,
        // so the caller gets no answer at all.
        HttpClientBase httpClient = HttpClientBase.clientForItem(device);
        if (httpClient == null) return;
        // Both ends of the window are converted to UTC before buildTripleCommand puts them into
        // the command.
        String cmd = DeviceCommands.buildTripleCommand(device, toUtcTime(start), toUtcTime(end));

        LogManager.logger.e("MUZO-UI", "onSetSilenceUpgrade: " + cmd);

        httpClient.get(cmd, resultCallback);
    }

    /**
     * Calls onStart, sends the entry request, and starts a non-silent StatusPoller once a response
     * arrives. A null response or a failed request ends in onIdle instead.
     */
    public static void startUpgrade(DeviceItem device, UpdateStepListener listener) {
        updating = false;
        if (listener != null) listener.onStart();
        requestUpdateEntry(device, new EmptyCallback() {
            @Override
            public void onSuccess(Object resp) {
                // A null response is routed through onFailure so both paths end in the same onIdle
                // call.
                if (resp == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                HttpResult rslt = (HttpResult) resp;
                LogManager.logger.e("FIRMWARE-UPDATE", "onUpdteStart sucess==>" + rslt.text);
                // Uses the two-argument constructor, so the poller's silent flag stays false for
                // every status request.
                StatusPoller poller = new StatusPoller(device, listener);
                poller.poll();
            }

            @Override
            public void onFailure(Exception e) {
                LogManager.logger.e("FIRMWARE-UPDATE", "onUpdteStart failed " + e.getMessage());
                if (listener != null) listener.onIdle();
            }
        });
    }

    /**
     * 开始升级
     *
     * @param silent    是否进行静默开始
     * @param device    设备实例
     * @param writeSize 可写入的大小
     * @param listener  升级状态监听
     */
    public static void startDownloadUpgrade(boolean silent, DeviceItem device, int writeSize, UpdateStepListener listener) {
        updating = false;
        if (listener != null) listener.onStart();
        // Unlike startUpgrade, the request goes through getSilent with the caller's flag. The same
        // flag is handed to the poller, so every status request in this run is sent the same way.
        requestUpdateStart(silent, device, writeSize, new EmptyCallback() {
            @Override
            public void onSuccess(Object resp) {
                if (resp == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                HttpResult rslt = (HttpResult) resp;
                LogManager.logger.e("FIRMWARE-UPDATE", "onUpdateStart onSuccess " + rslt.text);

                StatusPoller poller = new StatusPoller(silent, device, listener);
                poller.poll();

            }

            @Override
            public void onFailure(Exception e) {
                LogManager.logger.e("FIRMWARE-UPDATE", "onUpdteStart failed " + e.getMessage());
                if (listener != null) listener.onIdle();
            }
        });
    }

    private static void requestUpdateEntry(DeviceItem device, EmptyCallback callback) {
        HttpClientBase httpClient = HttpClientBase.clientForItem(device);
        String url = DeviceCommands.buildPowerCommand(device);
        LogManager.logger.e("FIRMWARE-UPDATE", "onUpdteStart  entry url==>" + url);
        httpClient.get(url, callback);
    }

    /**
     * Uses the same buildPowerCommand URL as requestUpdateEntry and differs only in sending it
     * through getSilent.
     */
    private static void requestUpdateStart(boolean silent, DeviceItem device, int writeSize, EmptyCallback callback) {
        HttpClientBase httpClient = HttpClientBase.clientForItem(device);
        String url = DeviceCommands.buildPowerCommand(device);
        LogManager.logger.e("FIRMWARE-UPDATE", "onUpdateStart url= " + url);
        httpClient.getSilent(silent, url, callback);
    }

    /**
     * 获取模块的固件下载状态
     *
     * @param device   设备实例
     * @param callback 响应回调
     */
    private static void getRomDownloadStatus(boolean silent, DeviceItem device, EmptyCallback callback) {
        HttpClientBase httpClient = HttpClientBase.clientForItem(device);
        String url = DeviceCommands.buildListCommand(device);
        LogManager.logger.e("FIRMWARE-UPDATE", "getMvRomDownloadStatus url==>" + url);
        httpClient.getSilent(silent, url, callback);
    }

    /**
     * One poller serves one upgrade run. Its fields carry state between callbacks, because each
     * response either ends the run or calls poll again.
     */
    private static class StatusPoller {
        /**
         * currentStatus holds the status from the previous accepted response and lastStatus the
         * one before it. Both start null, so the completion check needs at least two earlier
         * accepted responses.
         */
        UpdateStatus lastStatus, currentStatus;
        private UpdateStepListener listener;
        private DeviceItem device;
        /**
         * Counts consecutive failed or empty status responses; any non-null response resets it to
         * zero.
         */
        private int failureCount = 0;
        private boolean silent = false;
        private long startTime = 0;
        private long lastCheckTime = 0;
        /**
         * Two minutes of continuous status 0 ends the run with onError.
         */
        private long timeoutMillis = 1000 * 120;

        public StatusPoller(boolean silent, DeviceItem device, UpdateStepListener listener) {
            this.silent = silent;
            this.device = device;
            this.listener = listener;
            startTime = System.currentTimeMillis();
        }

        public StatusPoller(DeviceItem device, UpdateStepListener listener) {
            this.device = device;
            this.listener = listener;
            startTime = System.currentTimeMillis();
        }

        /**
         * Blocks the calling thread for one second before each request. Because the next poll is
         * started from the response callback, this wait also paces the loop; an interrupt only
         * cuts the wait short.
         */
        synchronized public void poll() {
            try {
                Thread.sleep(1000);
            } catch (Exception ignore) {
            }
            doGetUpdateStatus();
        }

        private synchronized void doGetUpdateStatus() {
            getRomDownloadStatus(silent, device, new EmptyCallback() {
                @Override
                public void onFailure(Exception e) {
                    LogManager.logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onFailure " + e.getMessage());
                    // The fourth failure in a row calls startDownload with nulls and stops
                    // polling. For example, failures at polls 3, 4, 5 and 6 with no success
                    // between reach 4; earlier failures just poll again.
                    if (++failureCount >= 4 && listener != null) {
                        listener.startDownload(null, null);
                    } else {
                        StatusPoller.this.poll();
                    }
                }

                @Override
                public void onSuccess(Object resp) {
                    if (resp == null) {
                        onFailure(new Exception("err"));
                        return;
                    }

                    final HttpResult rslt = (HttpResult) resp;
                    LogManager.logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess " + rslt.text);

                    failureCount = 0;

                    UpdateStatus status = UpdateStatus.parse(rslt.text);

                    // A response that does not parse as JSON, or whose text is "unknown command"
                    // in any case, cancels the run.
                    if (null == status || null != rslt.text && rslt.text.trim().toLowerCase().equals("unknown command")) {
                        LogManager.logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess unknown command");
                        if (listener != null) listener.onCancelled();
                        return;
                    }

                    // Treats the run as finished when the status two responses back reported a
                    // positive count fully downloaded and the new response reports count 0. For
                    // example, count 3 with dcount 3, then count 0.
                    if (lastStatus != null && lastStatus.count > 0 && lastStatus.count == lastStatus.downloadedCount && status.count == 0) {
                        if (listener != null) listener.onCompleted();
                        LogManager.logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess onCompleted");

                        return;
                    }

                    // Status 0 is measured against the idle timer; on timeout the timer restarts
                    // and polling stops without updating the history. Any other status restarts
                    // the timer.
                    if (status.status == 0) {
                        lastCheckTime = System.currentTimeMillis();
                        if (lastCheckTime - startTime >= timeoutMillis) {
                            LogManager.logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking  timeout");

                            startTime = System.currentTimeMillis();

                            if (listener != null) listener.onError();

                            return;
                        }
                    } else {
                        startTime = System.currentTimeMillis();
                    }
                    lastStatus = currentStatus;
                    currentStatus = status;

                    // Status 6 completes the run, and 2, 5 and 8 pass the parsed status and raw
                    // text to startDownload and stop. Every other value, including 0 before the
                    // timeout, reports startInstall and polls again.
                    if (status.status == 6) {
                        if (listener != null) listener.onCompleted();

                    } else if (status.status == MV_UP_STATUS_DOWNLOAD_FAILED) {
                        LogManager.logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess MV_UP_STATUS_DOWNLOAD_FAILED");
                        if (listener != null) listener.startDownload(status, rslt.text);
                    } else if (status.status == MV_UP_STATUS_WRITE_FAILED) {
                        LogManager.logger.e("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess MV_UP_STATUS_WRITE_FAILED");
                        if (listener != null) listener.startDownload(status, rslt.text);
                    } else if (status.status == 8) {
                        if (listener != null) listener.startDownload(status, rslt.text);
                    } else {
                        if (listener != null) listener.startInstall(status, rslt.text);
                        StatusPoller.this.poll();
                    }
                }
            });
        }
    }
}
