/*
 * Holds a TCP link to one device's MCU through an NIO selector, reads framed replies and turns USB
 * and MMC status strings into the device's usbMode and the menu bar source. run opens the selector
 * and makes the first connection through reconnect, then selects with a one-second timeout and
 * hands each ready key to dispatchKey. Readable keys go through readChannel, handleResponse and
 * parseResponse to updateUsbMode, while writable keys drain pendingCommands under writeLock
 * through pollCommand, sendCommand and writePacket. Frames carry a 20-byte header of three ints at
 * offsets 0, 4 and 8 plus zero padding, followed by the payload bytes. Read, write and dispatch
 * failures route to reconnect, which counts attempts and calls close after more than 20, clearing
 * running so the loop ends.
 */
package com.galsaza.utils.mcu;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.wps.BitMask;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.LinkedList;

public class MCUUartDispatchThread extends Thread {

    private static Object sStaticLock = new Object();

    /**
     * Both are replaced on every successful pass through reconnect; close sets selector to null,
     * and reconnect only reopens while selector is non-null and running is true.
     */
    private Selector selector;
    private SocketChannel channel;

    private final String usbOnCommand;
    private final String usbOffCommand;
    private final String mmcOnCommand;
    private final String mmcOffCommand;

    private String deviceId;
    private String host;
    private int port;

    private Object writeLock = new Object();
    /**
     * Outbound commands, guarded by writeLock; pendingCount must be above zero before dispatchKey
     * drains the list, and pollCommand decrements it once per removed entry.
     */
    private LinkedList<String> pendingCommands = new LinkedList();
    private boolean running = true;

    private final int maxRetries = 20;
    /**
     * Counts every reconnect call over the thread's life, including recursive retries; the call
     * that takes it to 21 closes the thread.
     */
    private int retryCount = 0;

    private boolean reservedFlag = false;
    private int pendingCount = 0;

    /**
     * Only stores the target; no socket or selector exists until run calls openSelector.
     */
    public MCUUartDispatchThread(String deviceId, String host, int port) {
        running = true;

        this.usbOnCommand = "AXX+USB+001";
        this.usbOffCommand = "AXX+USB+000";
        this.mmcOnCommand = "AXX+MMC+001";
        this.mmcOffCommand = "AXX+MMC+000";

        this.deviceId = deviceId;
        this.host = host;
        this.port = port;
    }

    /**
     * Clearing running lets the run loop exit within about one select timeout (1000 ms); only
     * selector is set to null, so reconnect's guard also stops further reconnection. A close
     * failure is printed and not rethrown.
     */
    public void close() {

        running = false;
        try {
            if (this.selector != null) {
                this.selector.close();
                this.selector = null;
            }
            if (this.channel != null) {
                this.channel.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

    /**
     * If the selector cannot be opened the thread ends at once without calling onStarted;
     * otherwise onStarted runs once, after the first connection attempt and before the first
     * select.
     */
    public void run() {
        super.run();
        try {
            openSelector();
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }
        onStarted();
        while (running) {
            try {
                if (selector.isOpen()) {
                    // The 1000 ms timeout makes the loop recheck running at least once a second; a
                    // pass with no ready keys skips the key handling below.
                    int n = selector.select(1000);
                    if (n == 0) {
                        continue;
                    }
                } else {
                    // A closed selector means the link has been shut down elsewhere, so the
                    // registry is asked to stop the thread registered under this deviceId, host
                    // and port.
                    McuThreadRegistry.stopThreadFor(deviceId, host, port);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Iterator<SelectionKey> it = selector.selectedKeys().iterator();
                SelectionKey key;
                while (it.hasNext()) {
                    key = it.next();
                    // Removing the key from the selected set is what keeps select from reporting
                    // it again on the next pass.
                    it.remove();
                    dispatchKey(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads are handled before writes for the same key; any exception from either step, including
     * a failed drain, is printed and triggers a reconnect.
     */
    private void dispatchKey(SelectionKey key) {
        SocketChannel ch = (SocketChannel) key.channel();
        try {

            if (key.isReadable()) {
                readChannel(ch);
            }

            if (key.isWritable()) {
                // pollCommand takes writeLock again while it is already held here; Java monitors
                // are reentrant, so the nested lock does not block.
                synchronized (writeLock) {
                    if (pendingCount > 0) {
                        while (pendingCommands.size() > 0) {
                            String cde = pollCommand();
                            if (cde != null) {
                                sendCommand(ch, cde);
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reconnect("from:dispatchKeyChannel");
        }
    }

    /**
     * Treats a single read of up to 2048 bytes as one whole frame. Example: a header with payload
     * length 11 copies buf[20..30] and decodes them as the reply text. A read of -1 (peer closed)
     * reconnects.
     */
    private void readChannel(SocketChannel ch) {
        byte[] buf = new byte[2048];
        int buf_len = buf.length;
        for (int i = 0; i < buf_len; i++) {

        }

        try {
            int bytesRead = ch.read(ByteBuffer.wrap(buf));
            if (bytesRead != -1) {
                // Payload length sits at offset 4; the payload starts after the 20-byte header
                SsidUtils.readInt(buf, 0);
                int payloadSize = SsidUtils.readInt(buf, 4);
                SsidUtils.readInt(buf, 8);

                // The payload must fit after the 20-byte header, so the accepted range is 0 to
                // 2028; a negative or larger length drops the read without reconnecting.
                if (payloadSize < 0 || payloadSize > buf_len - 20) {
                    return;
                }

                byte[] data = new byte[payloadSize];
                for (int idx = 0; idx < payloadSize; idx++) {
                    data[idx] = buf[20 + idx];
                }
                String response = new String(data, "utf-8");
                handleResponse(response);
            } else {
                reconnect("");
            }
        } catch (IOException e) {
            reconnect("from:doreadChannel");
        }
    }

    /**
     * The selector must exist before reconnect runs, because reconnect does nothing while selector
     * is null.
     */
    private void openSelector() throws IOException {
        this.selector = Selector.open();
        reconnect("from:initCommandReader");
    }

    static void logCommand(String msg) {
        Logger.i("MUZO-UI", "mcu command " + msg);
    }

    private void handleResponse(String response) {
        parseResponse(response);
    }

    /**
     * Example: on the 21st call retryCount becomes 21, close clears running and nulls selector,
     * and the guard below skips reconnection. Otherwise the old selector and channel are closed
     * and new ones opened, and a failure sleeps 2 s and calls this method again, which counts
     * toward the same limit.
     */
    private void reconnect(String from) {
        this.retryCount += 1;
        if (this.retryCount > 20) {
            close();
        }
        if (this.selector != null && running) {
            try {
                if (this.selector.isOpen()) {
                    this.selector.close();
                }
                this.selector = Selector.open();
                if (this.channel != null) {
                    this.channel.close();
                }
                this.channel = SocketChannel.open();
                InetSocketAddress remote = new InetSocketAddress(InetAddress.getByName(this.host), this.port);
                this.channel.configureBlocking(true);//true stands for block connection
                this.channel.socket().setSoTimeout(20000);
                // A blocking connect either returns true or throws, so this branch is the usual
                // path; register below needs non-blocking mode, and any throw on the way is caught
                // by the retry handlers.
                if (this.channel.connect(remote)) {
                    this.channel.configureBlocking(false);//false stands for nonblock connection
                    this.channel.socket().setReuseAddress(true);
                }
                // OP_READ only, so the loop only wakes for reads;
                // writes are handled only when that key is also writable.
                this.channel.register(this.selector, SelectionKey.OP_READ);
            } catch (AssertionError ea) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                reconnect("from:reinitCommandReader");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                reconnect("from:reinitCommandReader");
            }
        }
    }

    /**
     * Empty hook, called once from run after the first connection attempt; subclasses can override
     * it.
     */
    public void onStarted() {
    }

    /**
     * LinkedList.remove() throws NoSuchElementException on an empty list, so callers must check
     * the size first, as dispatchKey does.
     */
    private String pollCommand() {
        synchronized (this.writeLock) {
            logCommand("command:remove:ok");
            String cde = this.pendingCommands.remove();
            this.pendingCount -= 1;
            return cde;
        }
    }

    /**
     * The length field is the message's byte count in the platform default charset, the same
     * encoding writePacket uses to copy the payload.
     */
    private void sendCommand(SocketChannel out, String message) {
        writePacket(out, message, 538482200, message.getBytes().length, 0);
    }

    /**
     * Messages longer than 2028 bytes do not fit after the header in the 2048-byte buffer and make
     * the payload copy throw ArrayIndexOutOfBoundsException.
     */
    private void writePacket(SocketChannel out, String message, int api, int length, int version) {
        byte[] json = new byte[2048];

        // Each header value passes through BitMask.toLong and is cast back to int before
        // SsidUtils.writeInt stores it.
        int api_new = (int) BitMask.toLong(api);
        int length_new = (int) BitMask.toLong(length);
        int version_new = (int) BitMask.toLong(version);

        // 20-byte header: api, payload length, version, then zero padding
        SsidUtils.writeInt(json, 0, api_new);
        SsidUtils.writeInt(json, 4, length_new);
        SsidUtils.writeInt(json, 8, version_new);

        for (int idx = 12; idx < 20; idx++) {
            json[idx] = 0;
        }

        byte[] cmdBytes = message.getBytes();
        for (int idx = 0; idx < cmdBytes.length; idx++) {
            json[(20 + idx)] = cmdBytes[idx];
        }

        int cmdLengthNew = 20 + cmdBytes.length;
        char[] chars = new char[cmdLengthNew];
        for (int idx = 0; idx < cmdLengthNew; idx++) {
            chars[idx] = ((char) json[idx]);
        }
        // Only the header plus payload is sent; for example "AXX+USB+001" (11 bytes) produces a
        // 31-byte frame.
        ByteBuffer buf = ByteBuffer.wrap(json, 0, cmdLengthNew);
        try {
            // Nothing is written when the channel is not connected, but the frame is still logged
            // below.
            if (out.isConnected()) {
                int cnt = out.write(buf);
                logCommand("command:writable :out:写入：" + cnt);
            }
        } catch (IOException e) {
            e.printStackTrace();
            reconnect("from:sendCommand");
        }
        logCommand("command:writable:ok:" + new String(json, 0, cmdLengthNew));
        buf.clear();
    }

    /**
     * Callers must have checked that the device and the current device exist, since both are
     * dereferenced. The menu bar is only forced and notified when the current device's usbMode
     * actually changes, while the stored device's usbMode is always updated.
     */
    private void updateUsbMode(final boolean attached) {
        DeviceItem dm = DeviceManager.getInstance().getDeviceByUuid(this.deviceId);
        DeviceItem curItem = WAApplication.applicationInstance.currentDevice;
        if (dm.uuid.equals(curItem.uuid)) {
            int idx = MenuSlideManager.getInstance().getMenuBarModel().getSource();
            // Attaching while the current track source is "USBDiskQueue" forces source index 3;
            // every other case keeps the menu bar's current source.
            if (attached && curItem.devInfoExt.getDlnaTrackSource().equals("USBDiskQueue")) {
                idx = 3;
            }
            if (curItem.usbMode != attached) {
                curItem.usbMode = attached;
                MenuSlideManager.getInstance().getMenuBarModel().forceSource(idx);
                MenuSlideManager.getInstance().notifyPlmChanged();
            }
        }

        dm.usbMode = attached;
    }

    /**
     * Matching is by substring and the attach tokens are tested first, so a reply holding both
     * "AXX+USB+001" and "AXX+MMC+000" counts as attached. Replies are ignored when there is no
     * current device or the device id is unknown.
     */
    public void parseResponse(String response) {
        if (response == null) {
            return;
        }

        DeviceItem dm = DeviceManager.getInstance().getDeviceByUuid(this.deviceId);
        if ((WAApplication.applicationInstance.currentDevice != null) && (dm != null)) {
            if ((response.contains("AXX+USB+001")) || (response.contains("AXX+MMC+001"))) {
                updateUsbMode(true);
            } else if ((response.contains("AXX+USB+000")) || (response.contains("AXX+MMC+000"))) {
                updateUsbMode(false);
            }
        }
    }
}
