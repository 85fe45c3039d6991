/*
 * Sends multiroom join and leave commands to a device over HTTP, then confirms the change by
 * polling. Each public call checks its inputs and builds a command URL from the source device's IP
 * and security setting. On a non-null reply it starts a background thread running JoinPoller or
 * LeavePoller, which fetch the device's properties once a second until the expected group state
 * shows up or timeoutMillis passes. Results come back through GroupCallback, either from the HTTP
 * callback or from the poller thread, so callers must not assume the main thread.
 */
package com.galsaza.action;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;

public class GroupManager {
    /**
     * The polling budget shared by both pollers, counted from when the command reply arrived. With
     * 1 s sleeps, 10000 ms allows about ten property checks.
     */
    static long timeoutMillis = 10000;
    /**
     * Holds only the most recently started poller thread; a new join or leave replaces this
     * reference without stopping the older thread.
     */
    Thread worker;

    public interface GroupCallback {
        void onError(Exception exc);

        void onSuccess();
    }

    /**
     * Called only from the HTTP success path, so the timeout clock starts at the reply, not when
     * joinGroup was called.
     */
    private void startJoinPolling(DeviceItem source, DeviceItem target, GroupCallback callback) {
        if (source != null && target != null) {
            long startTime = System.currentTimeMillis();
            this.worker = new Thread(new JoinPoller(this, startTime, callback, source, target));
            this.worker.start();
            return;
        }
        callback.onError(new Exception("source and target can not be null."));
    }

    private void startLeavePolling(DeviceItem source, GroupCallback callback) {
        if (source != null) {
            long startTime = System.currentTimeMillis();
            this.worker = new Thread(new LeavePoller(this, startTime, callback, source));
            this.worker.start();
            return;
        }
        callback.onError(new Exception("source and target can not be null."));
    }

    public void joinGroup(final DeviceItem source, final DeviceItem target, final GroupCallback callback) {
        if (source == null || target == null) {
            callback.onError(new Exception("source and target can not be null."));
            return;
        }
        // A target with no status, or with group above 0, is refused with the "target can not be
        // Master" error; only a target whose group is 0 is accepted.
        if (target.devStatus == null || target.devStatus.group > 0) {
            callback.onError(new Exception("target can not be Master"));
            return;
        }
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = source.IP;
        // Reads source.devStatus directly, so the source must arrive with its status already
        // loaded.
        param.security = source.devStatus.security;
        HttpClientBase httpClient = HttpClientBase.clientForItem(source);
        String base = HttpClientBase.baseUrlForDevice(param);
        StringBuilder sb = new StringBuilder();
        sb.append(base);
        String targetIp = target.IP;
        String targetUUID = target.devStatus.uuid;
        // The command goes to the source device and names the target, in the form base +
        // "multiroom:JoinGroup:IP=<target IP>:uuid=<target uuid>".
        sb.append("multiroom:JoinGroup:IP=" + targetIp + ":uuid=" + targetUUID);
        httpClient.get(sb.toString(), new EmptyCallback() {
            @Override // com.galsaza.utils.http.EmptyCallback
            public void onSuccess(Object body) {
                super.onSuccess(body);
                // A null body is routed into onFailure, so the caller gets an error and no poll
                // starts.
                if (body == null) {
                    onFailure(new Exception("err"));
                } else {
                    GroupManager.this.startJoinPolling(source, target, callback);
                }
            }

            @Override // com.galsaza.utils.http.EmptyCallback
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public void leaveGroup(final DeviceItem source, final GroupCallback callback) {
        if (source == null) {
            callback.onError(new Exception("source and target can not be null."));
            return;
        }
        // A source with no status, or with group 0, already counts as out of any group, so success
        // is reported at once and no request is sent.
        if (source.devStatus == null || source.devStatus.group == 0) {
            callback.onSuccess();
            return;
        }
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = source.IP;
        param.security = source.devStatus.security;
        HttpClientBase httpClient = HttpClientBase.clientForItem(source);
        String base = HttpClientBase.baseUrlForDevice(param);
        StringBuilder sb = new StringBuilder();
        sb.append(base);
        // Leave needs no target, only the source's own base URL and the command name.
        sb.append("multiroom:LeaveGroup");
        httpClient.get(sb.toString(), new EmptyCallback() {
            @Override // com.galsaza.utils.http.EmptyCallback
            public void onSuccess(Object body) {
                super.onSuccess(body);
                if (body == null) {
                    onFailure(new Exception("err"));
                } else {
                    GroupManager.this.startLeavePolling(source, callback);
                }
            }

            @Override // com.galsaza.utils.http.EmptyCallback
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
}
