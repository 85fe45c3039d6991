/*
 * Discovers DNS-SD services for the configured types and keeps the app's online-device state in
 * step with them, gated by two switches, enabled and running. Found services are resolved one at a
 * time through a single shared resolve listener. Each resolved service becomes an item that is
 * stored by service name and pushed to OnlineServiceManager. Losing a service, or resuming or
 * enabling (which re-checks every service resolved before), schedules a 15-second delayed check on
 * a main-thread handler, and a resolve inside that window cancels it. The check probes the host on
 * TCP port 443: a reachable device is reported as discovered again, and an unreachable one gets a
 * cloud state query and is removed.
 */
package com.galsaza.service.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;
import com.galsaza.service.online_service.util.OnlineServiceManager;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.IPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class NsdServiceManager {

    private final static String TAG = "NSD-SERVICE";
    /**
     * Created on the first getInstance call.
     */
    private static NsdServiceManager instance;
    /**
     * Set by startDiscovery and cleared by stopDiscovery; a null value tells the callbacks that
     * discovery is not active.
     */
    NsdManager nsdManager;
    /**
     * A single listener serves every resolve, so resolves are serialized through resolving and
     * pendingServices.
     */
    NsdManager.ResolveListener resolveListener;
    /**
     * key: serviceType
     */
    LinkedHashMap<String, NsdManager.DiscoveryListener> discoveryListeners = new LinkedHashMap<>();
    /**
     * Used to build one discovery listener per type and to match resolved services back to a type.
     */
    List<String> serviceTypes = new ArrayList<>(); // dns service type
    /**
     * 解析服务重入队列
     */
    AtomicBoolean resolving = new AtomicBoolean(false);
    /**
     * Services found while a resolve is in flight, drained one per completed resolve by
     * resolveNext.
     */
    ConcurrentLinkedQueue<NsdServiceInfo> pendingServices = new ConcurrentLinkedQueue<>();
    /**
     * 已经解析过的对象
     */
    final List<NsdServiceInfo> resolvedServices = Collections.synchronizedList(new ArrayList<NsdServiceInfo>());
    /**
     * Keyed by service name; a delayed lost check needs an entry here to get the host to probe and
     * the uuid to remove.
     */
    private Map<String, OnlineResolvedServiceInfoItem> resolvedItems = new HashMap<>();

    /**
     * Set to 1 by enable and to 0 by disable. While it is 0, found services are dropped and
     * startDiscovery does nothing.
     */
    private int enabled = 0; // 是否启用
    /**
     * 数字1表示运行，0表示暂停
     */
    private int running = 0;

    /**
     * Discovery listeners are not built here; they are built on each startDiscovery from
     * serviceTypes.
     */
    private NsdServiceManager() {
        createResolveListener();
    }

    /**
     * Puts every resolved service on a 15-second lost check. Each service that resolves again in
     * time cancels its check, and the rest go through the reachability probe; for example, three
     * resolved entries produce three delayed messages.
     */
    private void rescheduleResolved() {
        if (enabled != 1 || running != 1) return;
        if (resolvedServices == null || resolvedServices.size() <= 0) {
            return;
        }
        // The synchronized list must be locked by hand for the whole iteration.
        synchronized (resolvedServices) {
            for (NsdServiceInfo e : resolvedServices) {
                // Removing first keeps one pending check per name even after repeated resumes.
                handler.removeMessages(e.getServiceName().hashCode());
                Message message = handler.obtainMessage(e.getServiceName().hashCode());
                message.obj = e;
                handler.sendMessageDelayed(message, 15 * 1000);
            }
        }
    }

    private void handleServiceFound(final NsdServiceInfo serviceInfo) {
        // A service found while disabled is not queued, so it is never resolved.
        if (enabled == 0) return;
        Logger.info(TAG, "onServiceFound->NsdServiceInfo=" + serviceInfo.toString());
        // compareAndSet lets one caller start a resolve. With A and B found together, A resolves
        // now and B waits in pendingServices until A's callback calls resolveNext.
        if (resolving.compareAndSet(false, true)) {
            if (nsdManager != null) {
                nsdManager.resolveService(serviceInfo, resolveListener);
            }
        } else {
            pendingServices.add(serviceInfo);
        }
    }

    /**
     * This runs even when disabled. Every entry with the lost name is dropped, and a check is
     * scheduled only if one was actually removed.
     */
    private void handleServiceLost(NsdServiceInfo serviceInfo) {
        boolean removed = false;
        Iterator<NsdServiceInfo> pendingIterator = pendingServices.iterator();
        while (pendingIterator.hasNext()) {
            if (pendingIterator.next().getServiceName().equals(serviceInfo.getServiceName())) {
                pendingIterator.remove();
                removed = true;
            }
        }
        synchronized (resolvedServices) {
            Iterator<NsdServiceInfo> resolvedIterator = resolvedServices.iterator();
            while (resolvedIterator.hasNext()) {
                if (resolvedIterator.next().getServiceName().equals(serviceInfo.getServiceName())) {
                    resolvedIterator.remove();
                    removed = true;
                }
            }
        }
        if (removed) {
            Logger.info(TAG, "onServiceLost->NsdServiceInfo=" + (serviceInfo != null ? serviceInfo.toString() : ""));
            // Keyed by the name's hash, the same code onServiceResolved and rescheduleResolved use
            // to cancel or replace the check.
            handler.removeMessages(serviceInfo.getServiceName().hashCode());
            Message message = handler.obtainMessage(serviceInfo.getServiceName().hashCode());
            message.obj = serviceInfo;
            // 15 * 1000 ms gives the service 15 seconds to come back before it is probed.
            handler.sendMessageDelayed(message, 15 * 1000);
        }
    }

    /**
     * Looks up the device by IP. With no match no request is made, and a reply or error is only
     * logged.
     */
    private void fetchCloudInfo(String host) {
        DeviceItem device = DeviceManager.getInstance().getDeviceByIp(host);
        if (device == null) return;
        ApiRequest.instance
                .queryDeviceState(device.uuid)
                .subscribe(respJson -> Logger.debug(TAG, "getCloudDeviceInfo:respJson= " + respJson), error -> {
                    Logger.error(TAG, "getCloudDeviceInfo:error=" + error);
                });
    }

    public static NsdServiceManager getInstance() {
        if (instance == null) {
            instance = new NsdServiceManager();
        }
        return instance;
    }

    /**
     * Keyed by type, so duplicate entries in serviceTypes collapse to one listener and one
     * discoverServices call.
     */
    private void createDiscoveryListeners() {
        for (int i = 0; i < serviceTypes.size(); i++) {
            NsdManager.DiscoveryListener listener = new NsdManager.DiscoveryListener() {
                @Override
                public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                    Logger.info(TAG, "onStartDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                }

                @Override
                public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                    Logger.info(TAG, "onStopDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                    if (nsdManager != null) {
                        try {
                            // Retries stopping this listener once per failure callback; a further
                            // exception is only logged.
                            nsdManager.stopServiceDiscovery(this);
                        } catch (Exception e) {
                            Logger.info(TAG, "NsdService stop discovery error");
                        }
                    }
                }

                @Override
                public void onDiscoveryStarted(String serviceType) {
                    Logger.info(TAG, "onDiscoveryStarted->serviceType=" + serviceType);
                }

                @Override
                public void onDiscoveryStopped(String serviceType) {
                    Logger.info(TAG, "onDiscoveryStopped->serviceType=" + serviceType);
                }

                @Override
                public void onServiceFound(final NsdServiceInfo serviceInfo) {
                    handleServiceFound(serviceInfo);
                }

                @Override
                public void onServiceLost(NsdServiceInfo serviceInfo) {
                    handleServiceLost(serviceInfo);
                }
            };
            discoveryListeners.put(serviceTypes.get(i), listener);
        }
    }

    private void createResolveListener() {
        resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int i) {
                Logger.info(TAG, "onResolveFailed->NsdServiceInfo=" + nsdServiceInfo.toString() + ", errorCoe=" + i);
                // A failed resolve still advances the queue, so later services are not blocked.
                resolveNext();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
                resolvedServices.add(nsdServiceInfo);
                for (int ii = 0; ii < serviceTypes.size(); ii++) {
                    String tt = serviceTypes.get(ii);
                    // Substring match: a resolved type such as "._a._tcp" matches a configured
                    // "_a._tcp". Only the first matching type is used.
                    if (nsdServiceInfo.getServiceType().contains(tt)) {
                        OnlineResolvedServiceInfoItem item = OnlineServiceManager.getInstance().createItemFromServiceInfo(nsdServiceInfo);
                        Logger.info(TAG, "onServiceResolved->NsdServiceInfo=" + nsdServiceInfo);
                        // Resolving again cancels any pending delayed lost check for this name.
                        handler.removeMessages(nsdServiceInfo.getServiceName().hashCode());
                        resolvedItems.put(item.ServiceName, item);
                        // The item is published to OnlineServiceManager, and also kept in
                        // resolvedItems for the later lost check.
                        OnlineServiceManager.getInstance().updateResolvedItem(item);
                        break;
                    }
                }
                resolveNext();
            }
        };
    }

    /**
     * Either starts the next queued resolve or clears resolving; the flag stays true while the
     * queue holds entries and discovery is running.
     */
    private void resolveNext() {
        // Reading the field once means the null test and the resolve call use the same manager,
        // even if stopDiscovery clears the field in between.
        NsdManager manager = nsdManager;
        // If discovery was stopped meanwhile, nothing is dequeued and resolving is cleared, so the
        // queue is drained after the next found service resolves.
        NsdServiceInfo nextService = manager != null ? pendingServices.poll() : null;
        if (nextService != null) {
            manager.resolveService(nextService, resolveListener);
        } else {
            resolving.set(false);
        }
    }

    private void resumeDiscovery() {
        // Scheduling the checks before restarting discovery lets any resolve that follows the
        // restart cancel its service's check.
        rescheduleResolved();
        startDiscovery();
    }

    private void pauseDiscovery() {
        // Pausing only stops discovery. The resolved lists, resolvedItems and any pending delayed
        // checks are kept.
        stopDiscovery();
    }

    private void onServiceLostDelayed(NsdServiceInfo nsdServiceInfo) {
        if (nsdServiceInfo == null) return;
        final NsdServiceInfo info = nsdServiceInfo;
        OnlineResolvedServiceInfoItem item = resolvedItems.get(nsdServiceInfo.getServiceName());
        // Without a stored item there is no host to probe, so nothing is changed.
        if (item == null) return;
        // The probe does network I/O, which Android forbids on the main looper, so it runs on a
        // new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean tcpConnected = IPUtils.isReachable(item.host, 443);
                    Logger.info(TAG, "serviceLost:connectTCP:" + info.getServiceName() + " host: " + item.host + " tcp connected status=" + tcpConnected);

                    // 先判断tcp是否已连接，若tcp已连接则不要使其离线状态
                    if (tcpConnected) {
                        // A reachable device is reported as discovered and keeps its entry in
                        // resolvedItems, so a later loss can probe it again.
                        WAApplication.applicationInstance.onDeviceDiscovered(item.uuid);
                        return;
                    }

                    // The cloud query is looked up by host before the item and the device are
                    // removed.
                    fetchCloudInfo(item.host);
                    resolvedItems.remove(info.getServiceName());

                    WAApplication.applicationInstance.deviceServiceManager.removeDevice(item.uuid);
                } catch (IOException e) {
                    // An I/O failure leaves the item and the device in place.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Not gated by enabled or running, so it is also used by pause and disable. A failure for one
     * listener is logged and the loop goes on.
     */
    public synchronized void stopDiscovery() {
        Logger.info(TAG, "NsdService stop");
        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            try {
                nsdManager.stopServiceDiscovery(entry.getValue());
            } catch (Exception e) {
                Logger.info(TAG, "NsdService stop discovery error");
            }
        }
        nsdManager = null;
        // Clearing the map makes the next startDiscovery register fresh listeners.
        discoveryListeners.clear();
    }

    /**
     * Changes only running. If disabled, running becomes 1 but startDiscovery returns early, and
     * the later enable starts discovery.
     */
    public synchronized void resume() {
        if (running == 1) return;
        running = 1;
        resumeDiscovery();
    }

    /**
     * A second pause is a no-op, because running is already 0.
     */
    public synchronized void pause() {
        if (running == 0) return;
        running = 0;
        pauseDiscovery();
    }

    public synchronized void disable() {
        if (enabled == 0) return;
        enabled = 0;
        // Both switches are cleared, so resume cannot restart discovery until enable is called.
        running = 0;
        stopDiscovery();
    }

    public synchronized void enable() {
        if (enabled == 1) return;
        enabled = 1;
        running = 1;
        // As in resume, checks are scheduled before discovery restarts, so services that come back
        // in time cancel them.
        rescheduleResolved();
        startDiscovery();
    }

    /**
     * Stores the caller's list itself; it must be set before discovery starts, and later edits to
     * it change how resolved services are matched.
     */
    public NsdServiceManager setServiceTypes(List<String> serviceTypes) {
        this.serviceTypes = serviceTypes;
        return this;
    }

    public synchronized void startDiscovery() {
        // Both switches must be 1. For example, after pause() running is 0, so a direct call
        // registers nothing.
        if (enabled != 1) return;
        if (running != 1) return;
        Logger.info(TAG, "NsdService start");
        createDiscoveryListeners();
        nsdManager = (NsdManager) WAApplication.applicationInstance.getApplicationContext()
                .getSystemService(Context.NSD_SERVICE);
        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            nsdManager.discoverServices(entry.getKey(), NsdManager.PROTOCOL_DNS_SD, entry.getValue());
        }
    }

    /**
     * Main-looper handler for delayed lost checks; each message carries the lost NsdServiceInfo in
     * obj and is keyed by the hash of its name.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (obj instanceof NsdServiceInfo) {
                NsdServiceInfo serviceInfo = (NsdServiceInfo) obj;
                onServiceLostDelayed(serviceInfo);
            }
        }
    };
}
