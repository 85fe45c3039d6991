/*
 * Discovers DNS-SD services of one type through Android's NsdManager and resolves them one at a
 * time. Each resolved service whose type contains the configured type is parsed, kept by service
 * name and handed to OnlineServiceManager. Discovery runs only while the foreground flag and the
 * Wi-Fi flag are both 1; the four on... methods flip these flags and start or stop discovery. The
 * resolving flag and the pendingServices queue let only one resolveService call be outstanding.
 * Lost services and already resolved ones get a delayed liveness check on a main-looper handler,
 * which probes the host over TCP and removes the device when the probe fails.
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class NsdService {
    private static NsdService instance;
    NsdManager nsdManager;
    NsdManager.DiscoveryListener discoveryListener;
    NsdManager.ResolveListener resolveListener;
    String serviceType = "_zentalia._tcp";
    /**
     * True while a resolve is outstanding. It is set by compareAndSet in onServiceFound and
     * cleared by resolveNext once nothing is left to resolve.
     */
    AtomicBoolean resolving = new AtomicBoolean(false);
    /**
     * Holds services found while a resolve was in progress. resolveNext drains it one entry per
     * resolve callback, and onServiceLost prunes it by name.
     */
    ConcurrentLinkedQueue<NsdServiceInfo> pendingServices = new ConcurrentLinkedQueue<>();
    /**
     * Holds every resolved service, whatever its type. Loops over it run inside
     * synchronized(resolvedServices) because a synchronized list guards only single calls, not
     * iteration.
     */
    final List<NsdServiceInfo> resolvedServices = Collections.synchronizedList(new ArrayList<>());
    /**
     * Parsed entries of the configured type, keyed by service name. checkServiceAlive reads this
     * map to find the host to probe and drops the entry when the probe fails.
     */
    private Map<String, OnlineResolvedServiceInfoItem> resolvedItems = new HashMap<>();
    private final String TAG = "NSD-SERVICE";

    private int appState = 0; //0 for background, 1 for foreground
    private int connectState = 0; //0 for disconnected, 1 for connected

    /**
     * Delayed messages use the service name's hashCode as their what code. That lets
     * removeMessages cancel a pending check for the same name before a new one is posted, or when
     * the name resolves again. Each message runs checkServiceAlive on the main looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message message){
            super.handleMessage(message);

            if(message.obj instanceof NsdServiceInfo){
                NsdServiceInfo serviceInfo = (NsdServiceInfo) message.obj;
                checkServiceAlive(serviceInfo);
            }
        }
    };

    private NsdService() {
        createResolveListener();
    }

    /**
     * Posts a liveness check 15 seconds out for each resolved service and replaces any pending
     * check for the same name. It does nothing when either flag is 0 or when the list is empty.
     */
    private void scheduleResolvedServices() {
        if(appState == 1 && connectState == 1){
            //do nothing
        }else{
            Logger.info(TAG, "app state & connect state " + appState + "," + connectState);
            return;
        }

        if(resolvedServices == null || resolvedServices.size() <= 0){
            Logger.info(TAG,"resolvedNSDServices is empty.");
            return;
        }

        synchronized(resolvedServices){
            for(NsdServiceInfo serviceInfo : resolvedServices){
                handler.removeMessages(serviceInfo.getServiceName().hashCode());

                Message message = handler.obtainMessage(serviceInfo.getServiceName().hashCode());
                message.obj = serviceInfo;

                handler.sendMessageDelayed(message, 15 * 1000);
            }
        }
    }

    /**
     * Looks up the device by IP and starts a cloud state query for its uuid. The result is only
     * logged, so nothing here waits on it or acts on it.
     */
    private void queryCloudDeviceInfo(String deviceIP){
        DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByIp(deviceIP);
        if(deviceItem == null){
            return;
        }
        ApiRequest.instance.queryDeviceState(deviceItem.uuid)
                .subscribe(s -> {
                    Logger.debug(TAG, "getCloudDeviceInfo:respJson= " + s);
                }, throwable -> {
                    Logger.error(TAG, "getCloudDeviceInfo:error=" + throwable);
                });
    }

    /**
     * Created lazily without locking. The constructor builds the resolve listener once, while the
     * discovery listener is rebuilt on each startDiscovery.
     */
    public static NsdService getInstance() {
        if (instance == null) {
            instance = new NsdService();
        }
        return instance;
    }

    private void createDiscoveryListener() {
        discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onDiscoveryStarted(String serviceType) {
                Logger.info(TAG, "onDiscoveryStarted->serviceType=" + serviceType);
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                // Services found while the app is in the background are dropped, not queued.
                if(appState == 0){
                    return;
                }
                Logger.info(TAG, "onServiceFound->NsdServiceInfo=" + serviceInfo.toString());
                // Only the caller that flips resolving from false to true starts a resolve. Any
                // other finds wait in the queue until resolveNext picks them up.
                if (resolving.compareAndSet(false, true)) {
                    if (nsdManager != null) {
                        nsdManager.resolveService(serviceInfo, resolveListener);
                    }
                } else {
                    pendingServices.add(serviceInfo);
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                // A lost service is removed by name from both the pending queue and the resolved
                // list. A check is scheduled only if the name was in either one, so losses of
                // unknown services are ignored.
                boolean needTask = false;
                Iterator iterator = pendingServices.iterator();
                while(iterator.hasNext()){
                    NsdServiceInfo service = (NsdServiceInfo) iterator.next();
                    if(service.getServiceName().equals(serviceInfo.getServiceName())){
                        needTask = true;
                        iterator.remove();
                    }
                }

                synchronized(resolvedServices){
                    iterator = resolvedServices.iterator();

                    while (iterator.hasNext()) {
                        NsdServiceInfo service = (NsdServiceInfo) iterator.next();
                        if (service.getServiceName().equals(serviceInfo.getServiceName())) {
                            needTask = true;
                            iterator.remove();
                        }
                    }
                }

                if(needTask){
                    Logger.info(TAG, "onServiceLost->NsdServiceInfo=" + (serviceInfo != null ? serviceInfo.toString() : ""));

                    // The device is not removed at once; the check runs 15 s later. If the service
                    // resolves again first with the configured type, onServiceResolved cancels the
                    // check.
                    handler.removeMessages(serviceInfo.getServiceName().hashCode());

                    Message message = handler.obtainMessage(serviceInfo.getServiceName().hashCode());
                    message.obj = serviceInfo;

                    handler.sendMessageDelayed(message, 15 * 1000);
                }
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                Logger.info(TAG, "onDiscoveryStopped->serviceType=" + serviceType);
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                Logger.info(TAG, "onStartDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                Logger.info(TAG, "onStopDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                if (nsdManager != null) {
                    try {
                        // Retries the stop with this same listener and logs any exception the
                        // retry throws.
                        nsdManager.stopServiceDiscovery(this);
                    } catch (Exception e) {
                        Logger.info(TAG, "NsdService stop discovery error");
                    }
                }
            }
        };
    }

    private void createResolveListener() {
        resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCoe) {
                Logger.info(TAG, "onResolveFailed->NsdServiceInfo=" + serviceInfo.toString() + ", errorCoe=" + errorCoe);
                // A failed resolve still advances the queue. Without this, resolving would stay
                // true and no later find could start a resolve.
                resolveNext();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {

                // The service is added before the type test, so services of other types also
                // receive scheduled checks. checkServiceAlive ignores those checks because their
                // names never enter resolvedItems.
                resolvedServices.add(serviceInfo);

                // This is a substring test, so any reported type that contains the configured
                // string passes.
                if (serviceInfo.getServiceType().contains(serviceType)) {
                    OnlineResolvedServiceInfoItem item = OnlineServiceManager.getInstance().parseServiceInfo(serviceInfo);
                    Logger.info(TAG, "onServiceResolved->NsdServiceInfo=" + item.toString());

                    handler.removeMessages(serviceInfo.getServiceName().hashCode());

                    // A service with the same name overwrites its earlier entry.
                    resolvedItems.put(item.ServiceName, item);
                    OnlineServiceManager.getInstance().addResolvedItem(item);
                }

                resolveNext();
            }
        };
    }

    /**
     * Takes the next queued service and keeps resolving set to true while that resolve runs. When
     * the queue is empty, it clears the flag so the next find can start a resolve directly.
     */
    private void resolveNext() {
        NsdServiceInfo service = pendingServices.poll();
        if (service != null) {
            if (nsdManager != null) {
                nsdManager.resolveService(service, resolveListener);
            } else {
                // Discovery was stopped, so the service waits in the queue for the next find.
                pendingServices.add(service);
                resolving.set(false);
            }
        } else {
            resolving.set(false);
        }
    }

    /**
     * Used only by onWifiConnected.
     */
    private void resume(){
        scheduleResolvedServices();
        startDiscovery();
    }

    private void disableDiscovery(){
        stopDiscovery();
    }

    /**
     * Runs when a delayed check fires and returns early if the name has no parsed entry. The probe
     * runs on a new thread so that it stays off the main looper.
     */
    private void checkServiceAlive(NsdServiceInfo serviceInfo){
        if(serviceInfo == null){
            return;
        }

        OnlineResolvedServiceInfoItem item = resolvedItems.get(serviceInfo.getServiceName());
        if(item == null){
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Probes port 443 on the entry's host. If the host answers, the device is
                    // reported as discovered again by uuid. If not, the entry is dropped here and
                    // the device is removed from the device service manager, while the cloud query
                    // only logs its result.
                    boolean isAlive = IPUtils.isReachable(item.host, 443);
                    if(isAlive){
                        Logger.info(TAG, "serviceLost:connectTCP" + serviceInfo.getServiceName() + " tcp connected status=" + isAlive);
                        WAApplication.applicationInstance.onDeviceDiscovered(item.uuid);
                    }else{
                        //query the cloud whether this device is active
                        queryCloudDeviceInfo(item.host);

                        resolvedItems.remove(serviceInfo.getServiceName());

                        WAApplication.deviceServiceManager.removeDevice(item.uuid);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Repeated connect notifications return early. Scheduling checks and starting discovery also
     * need the app to be in the foreground.
     */
    public void onWifiConnected(){
        if (connectState == 1) {
            return;
        }
        connectState = 1;
        resume();
    }

    public void onWifiDisconnected(){
        if (connectState == 0) {
            return;
        }
        connectState = 0;
        disableDiscovery();
    }

    /**
     * Going to the background clears both flags. onAppForeground later sets both back to 1 without
     * checking Wi-Fi, so an onWifiConnected that follows returns early.
     */
    public void onAppBackground(){
        if (appState == 0) {
            return;
        }
        appState = 0;
        connectState = 0;
        stopDiscovery();
    }

    public void onAppForeground(){
        if (appState == 1) {
            return;
        }
        appState = 1;
        connectState = 1;
        scheduleResolvedServices();
        startDiscovery();
    }

    /**
     * Returns this so calls can be chained. The new type takes effect at the next startDiscovery
     * and also changes the type test in onServiceResolved.
     */
    public NsdService setServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    /**
     * Needs both flags to be 1. Each start builds a fresh discovery listener and fetches
     * NsdManager again.
     */
    public void startDiscovery() {
        if(appState != 1){
            return;
        }

        if(connectState != 1){
            return;
        }

        Logger.info(TAG, "NsdService start");
        createDiscoveryListener();

        nsdManager = (NsdManager) WAApplication.applicationInstance.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    /**
     * The fields are nulled even if the stop throws. A null nsdManager is what makes resolveNext
     * put queued services back instead of resolving them.
     */
    public void stopDiscovery() {
        Logger.info(TAG, "NsdService stop");
        if (nsdManager != null) {
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (Exception e) {
                Logger.info(TAG, "NsdService stop discovery error");
            }
        }
        nsdManager = null;
        discoveryListener = null;
    }

}
