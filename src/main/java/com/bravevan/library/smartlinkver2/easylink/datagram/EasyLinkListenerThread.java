/*
 * Waits for a STOP_EZLINK datagram that names this phone's Wi-Fi address, then closes the
 * receiver, calls EZLink.stop and notifies observers of the stop. startReceiver opens an
 * EasyLinkReceiver and runs its loop on the cached pool. Each datagram comes back through onPacket
 * and is decoded on another pool thread before handleMessage sees it. The running flag gates
 * handleMessage until resumeListening sets it again.
 */
package com.bravevan.library.smartlinkver2.easylink.datagram;

import android.content.Context;

import com.wiimu.util.EZLink;
import com.galsaza.action.log.LogManager;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EasyLinkListenerThread extends Thread {
    Context context;
    EasyLinkReceiver receiver;

    private ExecutorService getExecutor() {
        return executor;
    }

    private boolean running = true;

    public EasyLinkListenerThread(Context context) {
        this.context = context;
    }

    ExecutorService executor = Executors.newCachedThreadPool();

    private synchronized void handleMessage(String data) {
        if (!isRunning()) {
            return;
        }
        // trim() also strips the NUL characters that fill the unused tail of the 640-byte receive
        // buffer.
        data = data.trim();
        LogManager.Logger.i("EZLINK", "received----for5789---" + data);

        if (data.startsWith("STOP_EZLINK")){

            try {
                // Expects "STOP_EZLINK:<ip>", and the text after the first colon is compared with
                // the formatted Wi-Fi address. A message with no colon throws here, and the empty
                // catch drops it.
                String sendIp=data.split(":")[1].trim();
                String currentip=WifiUtils.getWifiIpAddress(context);
                LogManager.Logger.i("EZLINK","received-- to compare ip "+sendIp+","+currentip);
                if(sendIp.equals(currentip)){
                    // Clearing the flag first makes any packet still queued on the pool return
                    // early.
                    setRunning(false);
                    stopReceiver();
                    LogManager.Logger.log("EZLINK","设备收到密码，停止发密码 ， EZLink.STOP()");
                    EZLink.stop();
                    EasyLinkNotifier.getInstance().notifyStop();
                    LogManager.Logger.i("EZLINK","received--"+sendIp+","+data);
                }

            }catch (Exception e){

            }


        }

    }

    public EasyLinkReceiver getReceiver() {

        return receiver;
    }

    public void startReceiver(InetAddress address) {
        this.receiver = new EasyLinkReceiver();
        try {
            this.receiver.open(address, this);
        } catch (Exception e) {

            e.printStackTrace();
            return;
        }
        // Runs only after open() succeeded.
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
        // Needs startReceiver to have run first. Closing the socket ends the receive loop.
        this.getReceiver().stop();

    }


    @Override
    public void run() {
        // No Runnable was given to the Thread constructor, so super.run() does nothing and
        // starting this thread only re-enables handling.
        super.run();
        resumeListening();
    }

}
