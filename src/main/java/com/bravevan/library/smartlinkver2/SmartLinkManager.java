package com.bravevan.library.smartlinkver2;

import android.content.Context;

import com.bravevan.library.smartlinkver2.easylink.datagram.EasyLinkListenerThread;
import com.bravevan.library.smartlinkver2.easylink.datagram.WifiUtils;
import com.bravevan.library.smartlinkver2.matcheasylink.ssdp.ProductType;
import com.bravevan.library.smartlinkver2.matcheasylink.ssdp.SsdpReceiveThread;
import com.galsaza.app.WAApplication;
import com.wiimu.util.EZLink;

import java.net.InetAddress;

/**
 * One smart-link run: the sender (EZLink) gives the speaker the phone's network and its Wi-Fi
 * password while this listens for the speaker's replies (its SSDP answer and the EasyLink stop
 * message); the receivers post the device that joined to EasyLinkNotifier. The callbacks are kept
 * for the password sender's own results, which the sender stand-in (EZLink) never gives.
 */
public class SmartLinkManager {

    private final Context context;
    private ProductType productType = ProductType.MAINMUZO;
    private SmartLinkCallback callback;
    private SmartLinkCallback alibabaCallback;
    private SmartLinkStatusCallback statusCallback;
    private SsdpReceiveThread ssdpThread;
    private EasyLinkListenerThread easyLinkThread;

    public SmartLinkManager(Context context) {
        this.context = context;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setCallback(SmartLinkCallback callback) {
        this.callback = callback;
    }

    public void setAlibabaCallback(SmartLinkCallback callback) {
        this.alibabaCallback = callback;
    }

    public void setStatusCallback(SmartLinkStatusCallback callback) {
        this.statusCallback = callback;
    }

    /** Starts sending the phone's network with this Wi-Fi password, and listening for the speaker's replies. */
    public synchronized void start(String wifiPassword) {
        stop();
        SmartLinkConfig.productType = productType;
        InetAddress address = null;
        try {
            address = InetAddress.getByName(WifiUtils.getWifiIpAddress(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ssdpThread = new SsdpReceiveThread(context);
        ssdpThread.startReceiver(address);
        easyLinkThread = new EasyLinkListenerThread(context);
        easyLinkThread.startReceiver(address);
        EZLink.start(WAApplication.trimQuotes(com.galsaza.utils.WifiUtils.getCurrentWifiInfo().getSSID()), wifiPassword);
    }

    /** Stops sending the password and listening for replies. */
    public synchronized void stop() {
        stopSending();
        stopReceiving();
    }

    public void stopSending() {
        EZLink.stop();
    }

    public synchronized void stopReceiving() {
        if (ssdpThread != null) {
            ssdpThread.setRunning(false);
            if (ssdpThread.getReceiver() != null) {
                ssdpThread.stopReceiver();
            }
            ssdpThread = null;
        }
        if (easyLinkThread != null) {
            easyLinkThread.setRunning(false);
            if (easyLinkThread.getReceiver() != null) {
                easyLinkThread.stopReceiver();
            }
            easyLinkThread = null;
        }
    }

    /** Lets a stopped run accept replies again. */
    public synchronized void reset() {
        if (ssdpThread != null) {
            ssdpThread.resumeListening();
        }
        if (easyLinkThread != null) {
            easyLinkThread.resumeListening();
        }
    }

    /** Ends the run and drops the callbacks. */
    public void release() {
        stop();
        callback = null;
        alibabaCallback = null;
        statusCallback = null;
    }

    public void close() {
        release();
    }
}
