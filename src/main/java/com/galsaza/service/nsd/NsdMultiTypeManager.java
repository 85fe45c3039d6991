/*
 * Discovers DNS-SD services for several configured types at once and watches for them to
 * disappear. startDiscovery builds one discovery listener per type. Every found service goes
 * through one shared resolve listener, and a flag plus a queue make those resolves run one after
 * another. Resolved services are kept as items keyed by service name. A lost service schedules a
 * 15-second delayed check on a main-thread handler. If the host then fails a TCP probe on port
 * 443, the device is removed from the application's device service manager; resolving the same
 * name again inside that window cancels the check.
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
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;
import com.galsaza.service.online_service.util.OnlineServiceManager;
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

public class NsdMultiTypeManager {

    private final static String TAG = "NSD-SERVICE";
    /**
     * Created on the first getInstance call.
     */
    private static NsdMultiTypeManager instance;
    /**
     * Obtained in startDiscovery and set to null by stopDiscovery; the callbacks test it for null
     * to tell whether discovery is still active.
     */
    NsdManager nsdManager;
    /**
     * A single listener serves every resolve, which is why resolves are serialized through
     * resolving and pendingServices.
     */
    NsdManager.ResolveListener resolveListener;
    /**
     * key: serviceType
     */
    LinkedHashMap<String, NsdManager.DiscoveryListener> discoveryListeners = new LinkedHashMap<>();
    /**
     * Read both when building discovery listeners and when matching a resolved service back to a
     * type.
     */
    List<String> serviceTypes = new ArrayList<>(); // dns service type
    /**
     * 解析服务重入队列
     */
    AtomicBoolean resolving = new AtomicBoolean(false);
    /**
     * Holds services found while a resolve is in flight; resolveNext drains it one entry per
     * completed resolve.
     */
    ConcurrentLinkedQueue<NsdServiceInfo> pendingServices = new ConcurrentLinkedQueue<>();
    /**
     * 已经解析过的对象
     */
    final List<NsdServiceInfo> resolvedServices = Collections.synchronizedList(new ArrayList<NsdServiceInfo>());
    /**
     * Keyed by service name; the delayed lost check needs an entry here to know which host to
     * probe and which uuid to remove.
     */
    private Map<String, OnlineResolvedServiceInfoItem> resolvedItems = new HashMap<>();


    /**
     * Only the resolve listener is built here; discovery listeners wait for startDiscovery because
     * they depend on serviceTypes.
     */
    private NsdMultiTypeManager() {
        createResolveListener();
    }

    private void handleServiceFound(final NsdServiceInfo serviceInfo) {
        Logger.info(TAG, "NSDMultiServiceTypeNotResolvedManager:onServiceFound->NsdServiceInfo=" + serviceInfo.toString());
        // compareAndSet lets exactly one caller start a resolve. For example, with A and B found
        // back to back, A resolves now and B waits in pendingServices until A's callback calls
        // resolveNext.
        if (resolving.compareAndSet(false, true)) {
            if (nsdManager != null) {
                nsdManager.resolveService(serviceInfo, resolveListener);
            }
        } else {
            pendingServices.add(serviceInfo);
        }
    }

    /**
     * Drops every queued or resolved entry with the lost service's name. A delayed check is
     * scheduled only if something was removed, so a loss for a name never seen here is ignored.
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
        // A synchronized list must be locked by hand for the whole iteration, or concurrent adds
        // from the resolve callback could break the loop.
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
            Logger.info(TAG, "NSDMultiServiceTypeNotResolvedManager:onServiceLost->NsdServiceInfo=" + (serviceInfo != null ? serviceInfo.toString() : ""));
            // The message code is the name's hash. Removing before sending keeps at most one
            // pending check per name, and onServiceResolved cancels by the same code.
            handler.removeMessages(serviceInfo.getServiceName().hashCode());
            Message message = handler.obtainMessage(serviceInfo.getServiceName().hashCode());
            message.obj = serviceInfo;
            // 15 * 1000 ms gives the service 15 seconds to reappear before the reachability check
            // runs.
            handler.sendMessageDelayed(message, 15 * 1000);
        }
    }

    public static NsdMultiTypeManager getInstance() {
        if (instance == null) {
            instance = new NsdMultiTypeManager();
        }
        return instance;
    }

    /**
     * The map is keyed by type, so a list such as ["_a._tcp", "_a._tcp"] yields one listener and
     * one discoverServices call.
     */
    private void createDiscoveryListeners() {
        for (int i = 0; i < serviceTypes.size(); i++) {
            NsdManager.DiscoveryListener listener = new NsdManager.DiscoveryListener() {
                @Override
                public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                    Logger.info(TAG, "NSDMultiServiceTypeNotResolvedManager:onStartDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                }

                @Override
                public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                    Logger.info(TAG, "NSDMultiServiceTypeNotResolvedManager:onStopDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                    if (nsdManager != null) {
                        try {
                            // Retries stopping this same listener once per failure callback; any
                            // further exception is only logged.
                            nsdManager.stopServiceDiscovery(this);
                        } catch (Exception e) {
                            Logger.info(TAG, "NsdService stop discovery error");
                        }
                    }
                }

                @Override
                public void onDiscoveryStarted(String serviceType) {
                    Logger.info(TAG, "NSDMultiServiceTypeNotResolvedManager:onDiscoveryStarted->serviceType=" + serviceType);
                }

                @Override
                public void onDiscoveryStopped(String serviceType) {
                    Logger.info(TAG, "NSDMultiServiceTypeNotResolvedManager:onDiscoveryStopped->serviceType=" + serviceType);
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
                Logger.info(TAG, "NSDMultiServiceTypeNotResolvedManager:onResolveFailed->NsdServiceInfo=" + nsdServiceInfo.toString() + ", errorCoe=" + i);
                // A failed resolve still advances the queue, so later services are not stuck
                // behind it.
                resolveNext();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
                resolvedServices.add(nsdServiceInfo);
                for (int ii = 0; ii < serviceTypes.size(); ii++) {
                    String tt = serviceTypes.get(ii);
                    // This is a substring match, so a resolved type such as "._a._tcp" matches a
                    // configured "_a._tcp". The loop stops at the first type that matches.
                    if (nsdServiceInfo.getServiceType().contains(tt)) {
                        OnlineResolvedServiceInfoItem item = OnlineServiceManager.getInstance().createItemFromServiceInfo(nsdServiceInfo);
                        Logger.info(TAG, "NSDMultiServiceTypeNotResolvedManager:onServiceResolved->NsdServiceInfo=" + nsdServiceInfo);
                        // A successful resolve cancels any pending delayed lost check for the same
                        // name.
                        handler.removeMessages(nsdServiceInfo.getServiceName().hashCode());
                        // The item is only recorded locally here; it is not pushed to
                        // OnlineServiceManager.
                        resolvedItems.put(item.ServiceName, item);
                        break;
                    }
                }
                resolveNext();
            }
        };
    }

    /**
     * Keeps resolving true while work remains; an empty queue or stopped discovery releases it.
     */
    private void resolveNext() {
        NsdServiceInfo nextService = pendingServices.poll();
        if (nextService != null && nsdManager != null) {
            nsdManager.resolveService(nextService, resolveListener);
        } else {
            resolving.set(false);
        }
    }

    /**
     * Runs on the main looper through handler. The probe and the removal run on a new thread
     * because the probe does network I/O, which Android does not allow on the main thread.
     */
    private void onServiceLostDelayed(NsdServiceInfo nsdServiceInfo) {
        if (nsdServiceInfo == null) return;
        final NsdServiceInfo info = nsdServiceInfo;
        OnlineResolvedServiceInfoItem item = resolvedItems.get(nsdServiceInfo.getServiceName());
        // Without a stored item there is no host to probe, so the device is left alone.
        if (item == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If port 443 is reachable, the device counts as still present, and both the
                    // item and the device stay.
                    boolean tcpConnected = IPUtils.isReachable(item.host, 443);
                    if (tcpConnected) {
                        Logger.info(TAG, "NSDMultiServiceTypeNotResolvedManager:serviceLost:connectTCP" + info.getServiceName() + " tcp connected status=" + tcpConnected);
                        return;
                    }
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
     * Stores the given list itself. It must be set before startDiscovery, and later edits to that
     * list change how resolved services are matched.
     */
    public NsdMultiTypeManager setServiceTypes(List<String> serviceTypes) {
        this.serviceTypes = serviceTypes;
        return this;
    }

    public synchronized void startDiscovery() {
        Logger.info(TAG, "NSDMultiServiceTypeNotResolvedManager:NsdService start");
        // Listeners are built on every start. Because stopDiscovery clears them, a stop followed
        // by a start registers fresh listener objects.
        createDiscoveryListeners();
        nsdManager = (NsdManager) WAApplication.applicationInstance.getApplicationContext()
                .getSystemService(Context.NSD_SERVICE);
        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            // Each type gets its own listener, so every type is discovered and stopped
            // independently.
            nsdManager.discoverServices(entry.getKey(), NsdManager.PROTOCOL_DNS_SD, entry.getValue());
        }
    }

    public synchronized void stopDiscovery() {
        Logger.info(TAG, "NSDMultiServiceTypeNotResolvedManager:NsdService stop");
        for (Map.Entry<String, NsdManager.DiscoveryListener> entry : discoveryListeners.entrySet()) {
            try {
                // A failure, such as a listener that is not registered, is logged and the loop
                // moves on to the next type.
                nsdManager.stopServiceDiscovery(entry.getValue());
            } catch (Exception e) {
                Logger.info(TAG, "NsdService stop discovery error");
            }
        }
        // With nsdManager null, resolveNext issues no more resolves and handleServiceFound skips
        // the resolve call.
        nsdManager = null;
        discoveryListeners.clear();
    }

    /**
     * Main-looper handler for the delayed lost checks; each message's obj carries the lost
     * NsdServiceInfo.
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
