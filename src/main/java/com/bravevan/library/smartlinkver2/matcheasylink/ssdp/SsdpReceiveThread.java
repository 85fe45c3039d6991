/*
 * Waits for a discovery reply from a device, then calls EasylinkStopper with the device's IP and
 * security mode and announces the device as online. Packets flow from SsdpReceiver through
 * onPacket to a pool thread and then to handleMessage, which parses the text with
 * SsdpResponseParser. The first accepted reply clears the running flag so later replies are
 * ignored. The socket stays open until stopReceiver is called.
 */
package com.bravevan.library.smartlinkver2.matcheasylink.ssdp;

import android.content.Context;

import com.bravevan.library.smartlinkver2.easylink.datagram.EasyLinkNotifier;
import com.galsaza.action.easylink.EasylinkStopper;
import com.galsaza.action.log.LogManager;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SsdpReceiveThread extends Thread {
    Context context;
    SsdpReceiver receiver;

    private ExecutorService getExecutor() {
        return executor;
    }

    private boolean running = true;

    public SsdpReceiveThread(Context context) {
        this.context = context;
    }

    ExecutorService executor = Executors.newCachedThreadPool();

    private synchronized void handleMessage(String data) {
        if (!isRunning()) {
            return;
        }

        LogManager.Logger.i("EZLINK", "received--" + data);

        // The text is not trimmed, so the buffer's trailing NUL characters stay on the last line.
        // A null map means the reply was not accepted.
        Map<String, Object> map = SsdpResponseParser.parse(data);
        if (map != null) {
            // Cleared before acting so that packets already queued on the pool return early. The
            // method's lock keeps two replies from both passing the check.
            setRunning(false);
            String deviceIp = map.get("IP").toString();
            String securityMode = map.get("SECURITY_MODE").toString();
            LogManager.Logger.log("EZLINK", "获得设备IP,  通知设备 command=EasyLinkResponseStop");

            EasylinkStopper.stopEasylink(deviceIp, securityMode);
            EasyLinkNotifier.getInstance().notifyDeviceOnline(map);
        }
    }


    public SsdpReceiver getReceiver() {

        return receiver;
    }

    public void startReceiver(InetAddress address) {
        this.receiver = new SsdpReceiver();
        try {
            this.receiver.open(address, this);
        } catch (Exception e) {

            e.printStackTrace();
            return;
        }
        // Executed only after open() succeeded.
        this.getExecutor().execute(this.receiver);
    }

    public boolean isRunning() {
        return running;
    }

    public void onPacket(final DatagramPacket socket) {
        this.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String addr = new String(socket.getData());
                handleMessage(addr);
            }
        });
    }

    public synchronized void setRunning(boolean running) {
        this.running = running;
    }

    public void resumeListening() {
        this.setRunning(true);
    }

    public void stopReceiver() {
        this.getReceiver().stop();

    }


    @Override
    public void run() {
        // super.run() does nothing here, so starting the thread only re-enables handling.
        super.run();
        resumeListening();
    }

}
