/*
 * Drives a group of intercom devices over TCP with a small text protocol. receiveReplies connects
 * to each enabled device on its own thread and records whether it answers free, busy or out of
 * memory. sendStart announces a stream and sendAudio writes numbered audio chunks. sendEnd,
 * dropAll and closeAll end the session and close the sockets. One shared instance holds the device
 * list and the mode, and the mode picks the port through IntercomDevice.connect, the message
 * tokens and the sample rate. sendAudio only reaches devices whose status contains "FREE", so a
 * device's reply must have been handled before audio goes to it.
 */
package com.galsaza.view.pageintercomview;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.galsaza.action.log.LogManager;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class IntercomSender {
    /**
     * Created lazily by getInstance, so every caller shares one device list and one mode.
     */
    private static IntercomSender instance = null;

    /**
     * Replaced wholesale by setDevices; each loop below reads its size once before iterating.
     */
    List<IntercomDevice> devices = new ArrayList<IntercomDevice>();

    /**
     * 0 selects 8000 Hz and IntercomDevice.port; 1 selects 16000 Hz, fallbackPort, other start and
     * sequence tokens and no length header.
     */
    private int mode = 0;

    private IntercomSender(){

    }
    public static IntercomSender getInstance(){
        if(instance == null){
            instance = new IntercomSender();
        }
        return instance;
    }

    /**
     * Sends "seq=DROP&" to every enabled, connected device, then half-closes, closes and resets
     * it; unlike sendEnd it does not require state 1. A failure on one device is only printed,
     * leaves that socket set, and the loop moves on.
     */
    public void dropAll() {
        IntercomDevice device = null;
        if (devices != null && devices.size() > 0) {
            int len = devices.size();
            for (int i = 0; i < len; i++) {
                device = devices.get(i);
                if (device != null && device.enabled && device.socket != null) {
                    if (!device.socket.isConnected()) {
                        device.socket = null;
                        // A disconnected device is skipped; the devices after it are still dropped.
                        continue;
                    }
                    try {
                        DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(device.socket.getOutputStream()));
                        // These rates match VoiceRecorder's: 8000 Hz by default, 16000 Hz in mode
                        // 1.
                        int minBufferSize = 8000;
                        if (mode == 1) {
                            minBufferSize = 16000;
                        }
                        minBufferSize = AudioTrack.getMinBufferSize(minBufferSize, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                                AudioFormat.ENCODING_PCM_16BIT);
                        byte[] arr = new byte[minBufferSize];
                        String str = "seq=DROP&";
                        byte[] bytes = str.getBytes();
                        int length = bytes.length;
                        dos.write(bytes, 0, length);
                        dos.flush();
                        // Half-closing first signals end of stream to the peer before the socket
                        // is fully closed.
                        device.socket.shutdownOutput();
                        device.socket.close();
                        // With the socket nulled and the device reset, later loops and sendAudio
                        // skip it until receiveReplies connects a fresh socket.
                        device.socket = null;
                        device.reset();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Closes each enabled, connected device without sending any token, pausing 50 ms per device
     * before the half-close; sockets that never connected are just dropped.
     */
    public void closeAll(){
        IntercomDevice device = null;
        if (devices != null && devices.size() > 0) {
            int len = devices.size();
            for (int i = 0; i < len; i++) {
                device = devices.get(i);
                if (device != null && device.enabled && device.socket != null) {
                    if (!device.socket.isConnected()) {
                        device.socket = null;
                        continue;
                    }
                    try {
                        Thread.sleep(50);
                        device.socket.shutdownOutput();
                        device.socket.close();
                        device.socket = null;
                        device.reset();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Starts one thread per enabled device and returns at once, so callbacks arrive on those
     * background threads in no fixed order.
     */
    public void receiveReplies(final IntercomCallback callback){
        IntercomDevice device = null;
        if (devices != null && devices.size() > 0) {
            int len = devices.size();
            for (int i = 0; i < len; i++) {
                device = devices.get(i);
                if (device != null && device.enabled) {
                    final IntercomDevice tmpItem = device;
                    // Resetting before the thread starts lets connect run from state 0 and keeps a
                    // stale "FREE" status from letting sendAudio reach the device early.
                    device.reset();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // A successful connect sets state 1 and a failed one sets 2, either of
                            // which ends the loop; disabling the device also ends it.
                            while(tmpItem.state == 0 && tmpItem.enabled){
                                tmpItem.connect(mode);
                            }

                            // After a failed connect the socket stays unconnected, so nothing is
                            // read and no callback fires for this device.
                            if(tmpItem.socket == null || !tmpItem.socket.isConnected() || tmpItem.socket.isClosed()){
                                return;
                            }
                            try {
                                DataInputStream dis = new DataInputStream(tmpItem.socket.getInputStream());
                                // Only one read of up to 100 bytes is made; a reply split across
                                // reads is classified on its first part alone.
                                byte[] buff = new byte[100];
                                String strBuff = new String();
                                int len = dis.read(buff);
                                // read returns -1 when the peer closes without replying, and that
                                // is reported as busy.
                                if(len<=0){
                                    tmpItem.status = "BUSY";
                                    callback.onBusy(tmpItem);
                                    return;
                                }
                                strBuff = new String(buff, 0, len);

                                // Checks go in this order, so a reply containing both "FREE" and
                                // "BUSY" counts as free; a reply matching none leaves status empty
                                // and calls no callback.
                                if(strBuff.contains("FREE")){
                                    tmpItem.status = "FREE";
                                    callback.onFree(tmpItem);
                                }
                                else if(strBuff.contains("BUSY")){
                                    tmpItem.status = "BUSY";
                                    LogManager.logger.e("MUZO-UI", "strBuff.contains(SoundBoxManage.BUSY)");
                                    callback.onBusy(tmpItem);
                                }
                                else if(strBuff.contains("NO MEMORY")){
                                    tmpItem.status = "NO MEMORY";
                                    callback.onNoMemory(tmpItem);
                                }
                            } catch (Exception e) {
                                // An I/O failure is only logged, so the callback never hears about
                                // this device.
                                LogManager.logger.e("MUZO-UI", "tmpItem.mSocket: " + e.getMessage());
                                e.printStackTrace();
                                return;
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Writes one audio chunk to every enabled, connected device whose status contains "FREE";
     * sockets that are not connected are closed and dropped. len must lie within buff, or write
     * throws and the exception is only printed for that device.
     */
    public void sendAudio(byte[] buff, int len, int seq){
        IntercomDevice device = null;
        if (devices != null && devices.size() > 0) {
            int num = devices.size();
            for (int i = 0; i < num; i++) {
                device = devices.get(i);
                if (device != null && device.enabled && device.socket != null) {
                    // As in the other loops, a disconnected device is skipped and the send goes on
                    // to the remaining devices.
                    if (!device.socket.isConnected() || !device.enabled) {
                        try {
                            device.socket.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        device.socket = null;
                        continue;
                    }
                    try {
                        if(!device.socket.isConnected()){
                            return;
                        }
                        // Devices that answered busy, out of memory or nothing are skipped without
                        // closing their sockets, so sendEnd can still reach them.
                        if(!device.status.contains("FREE")){
                            continue;
                        }
                        DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(device.socket.getOutputStream()));
                        // Example: seq 7 and len 640 give "seq=0007&len=00000640&"; in mode 1 the
                        // sequence token would be "seq=9007&". The widths are minimums, so seq
                        // 12345 prints all five digits.
                        String str = "seq=%04d&";
                        if (mode == 1) {
                            str = "seq=9%03d&";
                        }

                        str += "len=%08d&";
                        str = String.format(str, seq, len);
                        byte[] bytes = str.getBytes();

                        int length = bytes.length;

                        // the header is only sent outside of mode 1
                        if(mode != 1) {
                            dos.write(bytes, 0, length);
                        }
                        // The raw audio follows the header in the same buffered stream and both go
                        // out together on flush.
                        dos.write(buff, 0, len);
                        dos.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Every loop checks this list for null or empty and then does nothing, so it has to be set
     * before receiveReplies or any send.
     */
    public void setDevices(List<IntercomDevice> devices) {
        this.devices = devices;
    }

    /**
     * The connect threads read the mode when they run, so the value set before receiveReplies
     * decides the port.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Sends the start token to one device without closing it: "seq=START&" normally, or the mode-1
     * token. A device whose socket is not connected has that socket dropped and gets nothing.
     */
    public void sendStart(IntercomDevice device){
        if (device != null && device.enabled && device.socket != null) {
            try{
                if (!device.socket.isConnected()) {
                    device.socket = null;
                    return;
                }

                DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(device.socket.getOutputStream()));
                int minBufferSize = 8000;
                if (mode == 1) {
                    minBufferSize = 16000;
                }
                minBufferSize = AudioTrack.getMinBufferSize(minBufferSize, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                byte[] arr = new byte[minBufferSize];

                String str = "seq=START&";
                if (mode == 1) {
                    str = "seq=ALEXA&";
                }

                byte[] bytes = str.getBytes();
                int length = bytes.length;
                dos.write(bytes, 0, length);
                dos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends the stream: devices in state 1 get "seq=END&", a half-close, a close and a reset;
     * enabled devices holding a socket in any other state are closed without a message.
     */
    public void sendEnd(){
        IntercomDevice device = null;
        if (devices != null && devices.size() > 0) {
            int len = devices.size();
            for (int i = 0; i < len; i++) {
                device = devices.get(i);
                if (device != null && device.enabled && device.socket != null) {
                    if (device.state != 1) {
                        try {
                            device.socket.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        device.socket = null;
                        continue;
                    }
                    try {
                        if (device.socket.isConnected()) {
                            DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(device.socket.getOutputStream()));
                            int minBufferSize = 8000;
                            if (mode == 1) {
                                minBufferSize = 16000;
                            }
                            minBufferSize = AudioTrack.getMinBufferSize(minBufferSize, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                                    AudioFormat.ENCODING_PCM_16BIT);
                            byte[] arr = new byte[minBufferSize];
                            String str = "seq=END&";
                            byte[] bytes = str.getBytes();
                            int length = bytes.length;
                            dos.write(bytes, 0, length);
                            dos.flush();
                            device.socket.shutdownOutput();
                            device.socket.close();
                            device.socket = null;
                            device.reset();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
