/*
 * Keeps one non-blocking TCP connection to a device and sends framed text messages over it. After
 * start(), onLooperPrepared posts the channel setup onto this thread's looper and then starts
 * runSelectLoop on a cached thread pool that all instances share. That loop finishes the connect,
 * reads incoming bytes and reports events to the SocketListener. write and disconnect post their
 * work to the looper, so opening, writing and closing happen on the looper thread while the pool
 * thread selects and reads. The running flag, the channel and the selector are shared by both
 * threads.
 */
package com.k.y.socket;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.k.y.util.ByteUtils;
import com.k.y.util.SleepUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Non-blocking socket client thread with framed message sending.
 */
public class SocketThread extends HandlerThread {
    private String deviceName;
    private String host;
    private int port;
    /**
     * May be null; every callback site checks it first.
     */
    SocketListener listener;
    /**
     * Null until onLooperPrepared runs; until then write and disconnect return without doing
     * anything.
     */
    private Handler handler;
    private SocketChannel channel;
    private Selector selector;
    /**
     * Static and shared by all instances; each connected instance holds one pool thread for as
     * long as its select loop runs.
     */
    private static ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Read by the select loop on a pool thread and written by tasks on the looper thread; false
     * ends the loop.
     */
    private boolean running;

    /**
     * Creates a socket thread for a device.
     *
     * @param deviceName device name for logging
     * @param ip         target IP
     * @param port       target port
     * @param listener   callback listener
     */
    public SocketThread(String deviceName, String ip, int port, SocketListener listener) {
        // The defaults assigned first are all replaced by the arguments; the connection starts
        // only after start() prepares the looper.
        super("");
        this.deviceName = "";
        this.host = "";
        this.port = 8899;
        this.listener = null;
        this.running = true;
        this.deviceName = deviceName;
        this.host = ip;
        this.port = port;
        this.listener = listener;
    }

    private String describe() {
        return "deviceName=" + this.deviceName + ",port=" + this.port;
    }

    private boolean isRunning() {
        return this.running;
    }

    /**
     * Runs the selector loop to handle socket events.
     */
    private void runSelectLoop() {
        while (isRunning()) {
            try {
                // Each pass waits up to 2000 ms; an empty result sleeps briefly and the loop tries
                // again.
                if (this.selector.select(2000) <= 0) {
                    SleepUtils.sleep(6L);
                } else {
                    Set<SelectionKey> keys = this.selector.selectedKeys();
                    if (isRunning() && keys != null) {
                        Iterator<SelectionKey> ite = keys.iterator();
                        while (isRunning() && ite.hasNext()) {
                            SelectionKey key = ite.next();
                            // The key must be removed from the selected set by hand; otherwise the
                            // selector would report it again on the next pass.
                            ite.remove();
                            SocketChannel sel = (SocketChannel) key.channel();
                            // Each key falls into one of three cases. A key that is not
                            // connectable is read if readable. A connectable key with a pending
                            // connection has its connect finished and fires onConnected. A
                            // connectable key with no pending connection is treated as a closed
                            // socket.
                            if (!isRunning() || !key.isConnectable()) {
                                if (isRunning() && key.isReadable()) {
                                    // A new 256-byte buffer per event, so one read delivers at
                                    // most 256 bytes; the listener gets the whole backing array,
                                    // and bytes past count stay zero.
                                    ByteBuffer buffer = ByteBuffer.wrap(new byte[256]);
                                    int count = sel.read(buffer);
                                    // A count of zero delivers nothing and keeps the connection.
                                    if (count > 0) {
                                        if (this.listener != null) {
                                            this.listener.onData(buffer.array());
                                        }
                                    } else if (count < 0) {
                                        // End of stream: the device closed the connection.
                                        disconnect();
                                        SleepUtils.sleep(6L);
                                    }
                                    buffer.clear();
                                }
                            } else if (sel.isConnectionPending()) {
                                // finishConnect throws if the connect failed, and the catch below
                                // then logs the error and disconnects.
                                sel.finishConnect();
                                Logger.log("Device", describe() + ":socket connected");
                                if (this.listener != null) {
                                    this.listener.onConnected(this);
                                }
                            } else {
                                Logger.log("Device", describe() + ",error=socket disconnected:socket closed");
                                disconnect();
                                SleepUtils.sleep(6L);
                            }
                        }
                    } else {
                        SleepUtils.sleep(6L);
                    }
                }
            } catch (Exception e2) {
                // Any exception ends up here, including one from a selector that disconnect has
                // closed or cleared. This posts another teardown, and the loop stops once running
                // is false.
                e2.printStackTrace();
                Logger.log("Device", describe() + ",error=[read error]" + e2.getLocalizedMessage() + ":socket closed");
                disconnect();
                SleepUtils.sleep(6L);
            }
        }
    }

    private void setRunning(boolean run) {
        this.running = run;
    }

    /**
     * Stops the select loop and closes the selector and the channel.
     */
    public synchronized void disconnect() {
        // The teardown runs later on the looper thread, so the channel may still be open when this
        // method returns.
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing running first makes the select loop stop at its next isRunning check.
                setRunning(false);
                Logger.log("Device", describe() + ":socket stop");
                try {
                    if (selector != null) {
                        selector.close();
                        selector = null;
                    }
                    if (channel != null) {
                        Socket socket = channel.socket();
                        // Input and output are shut down before close only for a socket that is
                        // still open and connected.
                        if (socket != null && !socket.isClosed() && socket.isConnected()) {
                            if (!socket.isInputShutdown()) {
                                socket.shutdownInput();
                            }
                            if (!socket.isOutputShutdown()) {
                                socket.shutdownOutput();
                            }
                            socket.close();
                        }
                        channel.close();
                        channel = null;
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                } finally {
                    System.gc();
                    try {
                        // Repeats the cleanup for anything the try block left open after an
                        // IOException, and ignores errors from it.
                        if (selector != null) {
                            selector.close();
                            selector = null;
                        }
                        if (channel != null) {
                            Socket socket = channel.socket();
                            if (socket != null && !socket.isClosed() && socket.isConnected()) {
                                if (!socket.isInputShutdown()) {
                                    socket.shutdownInput();
                                }
                                if (!socket.isOutputShutdown()) {
                                    socket.shutdownOutput();
                                }
                                if (!socket.isClosed()) {
                                    socket.close();
                                }
                            }
                            channel.close();
                            channel = null;
                        }
                    } catch (IOException e3) {
                    }
                }
            }
        });
    }

    @Override // android.os.HandlerThread
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // Bound to this thread's looper, so setup, writes and teardown posted through it run one
        // at a time in posting order.
        this.handler = new Handler(Looper.myLooper());
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                setRunning(true);
                try {
                    channel = SocketChannel.open();
                    channel.configureBlocking(false);
                    // The InetSocketAddress constructor tries to resolve host on the looper
                    // thread; an unresolved result becomes an IOException so that it reaches
                    // onError.
                    InetSocketAddress address = new InetSocketAddress(host, port);
                    if (address.isUnresolved()) {
                        throw new IOException("unresolved host " + host);
                    }
                    channel.connect(address);
                    selector = Selector.open();
                    // With OP_CONNECT the selector reports both connect
                    // completion and reads.
                    channel.register(selector, SelectionKey.OP_CONNECT | SelectionKey.OP_READ);
                } catch (IOException e2) {
                    e2.printStackTrace();
                    // Setup failures report error code 1 and do not start the select loop.
                    if (listener != null) {
                        listener.onError(e2, 1);
                    }
                    Logger.log("Device", describe() + ",error=[init error] " + e2.getLocalizedMessage() + ":socket closed");
                    return;
                }
                Logger.log("Device", describe() + ":socket start");
                // The loop starts only after registration, since its first pass uses selector.
                threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        runSelectLoop();
                    }
                });
            }
        });
    }

    /**
     * Sends a framed string message to the socket.
     *
     * @param data message to send
     */
    public synchronized void send(String data) {
        // data must be non-null. Example: "hello" encodes to 5 bytes, so the array is 25 bytes
        // long, offset 4 holds 5, and the payload fills bytes 20 to 24.
        int msgLength = data.getBytes().length;
        byte[] byteArray = new byte[msgLength + 20];
        // 20-byte header: magic value, payload length, reserved value, then 8 zero bytes
        int code = (int) ByteUtils.toUnsignedLong(538482200);
        // The length field counts encoded bytes in the default charset, not characters, so a
        // multi-byte character adds more than one.
        int len = (int) ByteUtils.toUnsignedLong(msgLength);
        int reserved = (int) ByteUtils.toUnsignedLong(0);
        ByteUtils.writeIntLe(byteArray, 0, code);
        ByteUtils.writeIntLe(byteArray, 4, len);
        ByteUtils.writeIntLe(byteArray, 8, reserved);
        for (int i = 12; i < 20; i++) {
            byteArray[i] = 0;
        }
        byte[] bufType = data.getBytes();
        for (int i2 = 0; i2 < bufType.length; i2++) {
            byteArray[i2 + 20] = bufType[i2];
        }
        int total = bufType.length + 20;
        char[] buffer = new char[total];
        for (int i3 = 0; i3 < total; i3++) {
            buffer[i3] = (char) byteArray[i3];
        }
        // Only the header plus the payload is sent.
        ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray, 0, total);
        // The write happens later on the looper thread; send returns at once and reports no
        // failure.
        write(byteBuffer);
    }

    /**
     * Writes raw bytes to the socket channel.
     *
     * @param byteBuffer data buffer
     */
    public void write(final ByteBuffer byteBuffer) {
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Bytes posted before the connection completes, or after disconnect, are dropped
                // without notice.
                if (isRunning() && selector != null && channel != null && channel.isConnected()) {
                    try {
                        // A single write call; the buffer is cleared afterwards in every case, so
                        // callers should not rely on its contents after passing it here.
                        channel.write(byteBuffer);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    } finally {
                        byteBuffer.clear();
                    }
                }
            }
        });
    }
}
