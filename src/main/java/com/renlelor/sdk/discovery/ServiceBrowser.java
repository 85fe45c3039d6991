/*
 * Browses one DNS-SD service type and reports each found service as online after two lookups, with
 * no cache, state comparison or offline handling. A found name is resolved for host name, port and
 * TXT record, then the host name is queried for an address, and the combined device goes to
 * onDeviceOnline. Browsing begins only through setServiceType and ends with stop, and lost
 * services are only logged. The lookup and browse methods lock on the instance, and both lookups
 * return early once browseService is null.
 */
package com.renlelor.sdk.discovery;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDBindable;
import com.github.druk.dnssd.DNSSDEmbedded;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.ResolveListener;
import com.renlelor.sdk.model.MdnsDevice;
import com.belverel.util.log.LogRouter;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ServiceBrowser {

    private DNSSD dnssd;
    private DNSSDService browseService;
    private Application application;
    private DeviceStateListener listener;
    private String serviceType = "_zentalia._tcp";

    /**
     * Needs the Application context; it picks the embedded engine on Android 12 (API 31) and newer
     * and on one specific brand and model, and the bindable engine otherwise.
     */
    public ServiceBrowser(Context context, DeviceStateListener listener) {
        if (context == null || !(context instanceof Application)) {
            throw new IllegalArgumentException("Context must be your ApplicationContext");
        }
        this.application = (Application)context;
        this.listener = listener;
        if (Build.BRAND.equals("samsung") && Build.MODEL.equals("SM-C7100")) {
            dnssd = new DNSSDEmbedded(context, 0L);
        } else {
            dnssd = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new DNSSDEmbedded(context, 0L) : new DNSSDBindable(context);
        }
    }

    /**
     * Type 1 and class 1 ask for an IPv4 address record, and the answer bytes become the ip
     * through InetAddress.getByAddress.
     */
    private synchronized void queryDevice(MdnsDevice device) {
        if (browseService == null) {
            return;
        }

        try {
            dnssd.queryRecord(0, device.getIfIndex(), device.getHostName(), 1, 1, new QueryListener() {
                // Only the first answer or failure is handled, and the query is stopped there, so
                // later records for the same host are ignored.
                private AtomicBoolean answered = new AtomicBoolean(false);

                @Override
                public void queryAnswered(DNSSDService browser, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] bytes, int ttl) {
                    if (answered.compareAndSet(false, true)) {
                        browser.stop();
                        String ip = "";
                        try {
                            // If the bytes are not a valid address, the ip stays empty but the
                            // device is still reported online.
                            ip = InetAddress.getByAddress(bytes).getHostAddress();
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                            LogRouter.error("BonjourDebug", ServiceBrowser.this.logPrefix() + "queryAnswered getByAddress Exception: " + e.getLocalizedMessage());
                        }
                        MdnsDevice.Builder builder = new MdnsDevice.Builder(device);
                        builder.setFullName(fullName)
                                .setRrtype(rrtype)
                                .setRrclass(rrclass)
                                .setRdata(bytes)
                                .setTtl(ttl)
                                .setIp(ip)
                                .setTime(new Date());

                        MdnsDevice resolvedDevice = builder.build();
                        LogRouter.info("BonjourDebug", ServiceBrowser.this.logPrefix() + "deviceName=" + resolvedDevice.getServiceName() + resolvedDevice + ":device resolved");
                        if (listener != null) {
                            // Fires for every answered query, including repeats for a device
                            // already reported, since nothing is cached.
                            listener.onDeviceOnline(resolvedDevice);
                        }
                    }
                }

                @Override
                public void operationFailed(DNSSDService browser, int errorCode) {
                    if (answered.compareAndSet(false, true)) {
                        LogRouter.info("BonjourDebug",  ServiceBrowser.this.logPrefix() + "queryRecord operationFailed errorCode: " + errorCode + "  " + browser.toString());
                        browser.stop();
                    }
                }
            });

        } catch (DNSSDException e) {
            e.printStackTrace();
            LogRouter.info("BonjourDebug",  ServiceBrowser.this.logPrefix() + "queryRecord DNSSDException: " + e.getLocalizedMessage());
        }
    }

    private String logPrefix() {
        // Each log line carries the current service type.
        return "(regType:" + serviceType + ") ";
    }

    /**
     * Copies host name, port and TXT map onto the browsed device and chains into queryDevice; the
     * TXT map is kept as is, with no fields pulled out.
     */
    private synchronized void resolveDevice(MdnsDevice device) {
        if (browseService == null) {
            return;
        }

        try {
            dnssd.resolve(device.getFlags(), device.getIfIndex(), device.getServiceName(), device.getRegType(), device.getDomain(), new ResolveListener() {

                // Gives one result per resolve even if the engine calls back again before the stop
                // takes effect.
                private AtomicBoolean answered = new AtomicBoolean(false);

                @Override
                public void serviceResolved(DNSSDService browser, int flags, int ifIndex, String fullName, String hostName, int port, Map<String, String> txtRecord) {
                    if (answered.compareAndSet(false, true)) {
                        browser.stop();
                        MdnsDevice.Builder builder = new MdnsDevice.Builder(device);
                        builder.setFullName(fullName)
                                .setHostName(hostName)
                                .setPort(port)
                                .setTxtRecord(txtRecord);

                        MdnsDevice resolvedDevice = builder.build();
                        queryDevice(resolvedDevice);
                    }
                }

                @Override
                public void operationFailed(DNSSDService browser, int errorCode) {
                    if (answered.compareAndSet(false, true)) {
                        LogRouter.error("BonjourDebug", ServiceBrowser.this.logPrefix() + "resolve operationFailed errorCode:" + errorCode + "  " + browser.toString());
                        browser.stop();
                    }
                }
            });

        } catch (DNSSDException e) {
            e.printStackTrace();
            LogRouter.error("BonjourDebug", ServiceBrowser.this.logPrefix() + "resolve DNSSDException:" + e.getLocalizedMessage());
        }
    }


    /**
     * Does nothing while a browse runs, so a later setServiceType with a new type keeps the old
     * browse while the callback filter uses the new type.
     */
    private synchronized void startBrowse() {
        if (browseService != null) {
            return;
        }
        try {
            LogRouter.info("BonjourDebug", ServiceBrowser.this.logPrefix() + "mDNS start");
            browseService = dnssd.browse(serviceType, new BrowseListener() {
                @Override
                public void serviceFound(DNSSDService browser, int flags, int ifIndex, String deviceName, String regType, String domain) {
                    // Only results whose type contains the current serviceType are resolved.
                    if (!regType.contains(serviceType)) {
                        return;
                    }

                    MdnsDevice.Builder builder = new MdnsDevice.Builder(flags, ifIndex, deviceName, regType, domain);
                    MdnsDevice newDevice = builder.build();

                    LogRouter.info("BonjourDebug", ServiceBrowser.this.logPrefix() + "deviceName=" + deviceName + newDevice + ":device find");

                    resolveDevice(newDevice);
                }

                @Override
                public void serviceLost(DNSSDService browser, int flags, int ifIndex, String deviceName, String regType, String domain) {
                    if (!regType.contains(serviceType)) {
                        return;
                    }

                    // A lost service is only logged; no listener is told.
                    LogRouter.info("BonjourDebug", ServiceBrowser.this.logPrefix() + "deviceName=" + deviceName + ":device offline");
                }

                @Override
                public void operationFailed(DNSSDService browser, int errorCode) {
                    LogRouter.error("BonjourDebug", ServiceBrowser.this.logPrefix() + "browse operationFailed errorCode:" + errorCode + "  " + browser.toString());
                }
            });

        } catch (DNSSDException e) {
            e.printStackTrace();
            LogRouter.error("BonjourDebug",ServiceBrowser.this.logPrefix()  +  "mDNS start DNSSDException: " + e.getLocalizedMessage());
        }
    }

    /**
     * A stop that throws is logged and leaves browseService set, so a later startBrowse also
     * returns early.
     */
    private synchronized void stopBrowse() {
        if (browseService == null) {
            return;
        }

        try {
            LogRouter.info("BonjourDebug", ServiceBrowser.this.logPrefix() + "mDNS stop");
            browseService.stop();
            browseService = null;
        } catch (Exception e) {
            e.printStackTrace();
            LogRouter.error("BonjourDebug", ServiceBrowser.this.logPrefix() + "mDNS stop Exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * Stores the type and starts browsing if no browse is running; this is the only call that
     * starts one.
     */
    public void setServiceType(String type) {
        this.serviceType = type;
        startBrowse();
    }

    // 停止发现服务
    public void stop() {
        // After this, a later setServiceType call starts a new browse.
        stopBrowse();
    }
}
