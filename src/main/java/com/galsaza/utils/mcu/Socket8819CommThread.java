/*
 * Measures TCP throughput to a host and port. run opens a blocking socket with a 10 s read
 * timeout, sends one framed JSON request {"action":"1888"} using a 20-byte header of api, length,
 * version and padding, then calls measureSpeed. measureSpeed starts an inner thread that reads
 * until at least minBytes have arrived or soTimeout has elapsed and reports a TCP8819Item with
 * connected flag, duration, size and speed in bytes per second. Success, timeout, end of stream, a
 * missing socket and an IOException all report through listener.onSuccess, so setListener should
 * be called before start.
 */
package com.galsaza.utils.mcu;

import com.galsaza.presenter.autotrack.TCP8819Item;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.wps.BitMask;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class Socket8819CommThread extends Thread {

    private EmptyCallback listener;

    /**
     * Shared between this thread, the inner measuring thread and close; the inner thread clears it
     * once it has reported.
     */
    private boolean running = true;
    private Socket socket = null;
    private SocketAddress address = null;
    /**
     * Used both as the socket read timeout and as the length in milliseconds of the measuring
     * window.
     */
    private int soTimeout = 10000;

    private String name;
    private String host;
    private int port;

    /**
     * Bytes that must arrive before a measurement is reported as connected.
     */
    private int minBytes = 4096;

    public Socket8819CommThread(String name, String host, int port) {
        this.running = true;

        this.name = name;
        this.host = host;
        this.port = port;
    }

    /**
     * Writes only when the socket exists and is connected; an IOException is printed and not
     * retried. A payload over 2028 bytes does not fit in the 2048-byte buffer.
     */
    private void sendPayload(String payload) {
        byte[] cmdBytes = payload.getBytes();
        int cmdLength = cmdBytes.length;

        byte[] json = new byte[2048];
        int api_new = (int) BitMask.toLong(538482200);
        // The length field is the default-charset byte count, which matches the bytes copied after
        // the header.
        int size_new = (int) BitMask.toLong(cmdLength);
        int ver_new = (int) BitMask.toLong(0);

        // 20-byte header: api, payload length, version, then zero padding
        SsidUtils.writeInt(json, 0, api_new);
        SsidUtils.writeInt(json, 4, size_new);
        SsidUtils.writeInt(json, 8, ver_new);

        for (int idx = 12; idx < 20; idx++) {
            json[idx] = 0;
        }
        byte[] cmd = payload.getBytes();
        for (int idx = 0; idx < cmd.length; idx++) {
            json[(20 + idx)] = cmd[idx];
        }
        int cmdLengthNew = 20 + cmd.length;
        char[] chars = new char[cmdLengthNew];
        for (int idx = 0; idx < cmdLengthNew; idx++) {
            chars[idx] = ((char) json[idx]);
        }

        try {
            if ((this.socket != null) && (this.socket.isConnected())) {
                OutputStream outputStream = this.socket.getOutputStream();
                DataOutputStream out = new DataOutputStream(outputStream);
                out.write(json, 0, cmdLengthNew);
                out.flush();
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
     * Clears running before closing, so the inner thread stops after its current step; the socket
     * is set to null so a later run or measureSpeed opens a new one.
     */
    public void close() {
        this.running = false;
        if (this.socket != null) {
            try {
                if (!this.socket.isClosed()) {
                    this.socket.close();
                }
                this.socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed connect leaves socket null, and the inner thread then reports connected 0 with zero
     * duration, size and speed.
     */
    public void measureSpeed() {
        if (this.socket == null) {
            try {
                this.socket = new Socket(this.host, this.port);
                this.socket.setSoTimeout(this.soTimeout);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Only one measurement is made; every path clears running and closes the socket, so the
        // outer loop runs once.
        new Thread() {
            TCP8819Item info = new TCP8819Item();

            public void run() {
                while (Socket8819CommThread.this.running) {
                    measure:
                    {
                        try {
                            Socket current = Socket8819CommThread.this.socket;
                            float rateValue = 0.0F;
                            if (current == null) {
                                this.info.setConnected(0);
                                this.info.setDuration(0);
                                this.info.setSize(0);
                                this.info.setSpeed(0.0F);
                                if (Socket8819CommThread.this.listener != null) {
                                    Socket8819CommThread.this.listener.onSuccess(this.info);
                                }
                                Socket8819CommThread.this.running = false;
                                return;
                            }
                            InputStream inputStream = Socket8819CommThread.this.socket.getInputStream();
                            DataInputStream in = new DataInputStream(inputStream);
                            byte[] buf = new byte[1000];
                            long startTime = System.currentTimeMillis();
                            // Running total of bytes received since startTime.
                            int fileSizeIn32KBytes = 0;
                            long dif;
                            // Each read blocks for at most soTimeout; a read that times out throws
                            // SocketTimeoutException, which is an IOException and ends in the
                            // catch branch with connected 0.
                            do {
                                int bytesRead = in.read(buf);
                                // A read of -1 at end of stream ends the loop and reports the
                                // bytes received so far as not connected.
                                if (bytesRead < 0) {
                                    dif = System.currentTimeMillis() - startTime;
                                    break;
                                }
                                fileSizeIn32KBytes += bytesRead;
                                long end = System.currentTimeMillis();
                                dif = end - startTime;
                                // Example: 4096 bytes after 500 ms gives 4096 / 0.5 = 8192.00
                                // bytes per second and reports connected 1.
                                if (fileSizeIn32KBytes >= Socket8819CommThread.this.minBytes) {
                                    // The rate is formatted to two decimals and used only when
                                    // StringUtils2.isNumeric accepts the text; otherwise speed
                                    // stays 0.
                                    String rates = String.format("%.2f", new Object[]{Float.valueOf(fileSizeIn32KBytes / ((float) dif / 1000.0F))});
                                    if (StringUtils2.isNumeric(rates)) {
                                        rateValue = Float.valueOf(rates).floatValue();
                                    }
                                    this.info.setConnected(1);
                                    this.info.setDuration((int) dif);
                                    this.info.setSize(fileSizeIn32KBytes);
                                    this.info.setSpeed(rateValue);
                                    if (Socket8819CommThread.this.listener != null) {
                                        Socket8819CommThread.this.listener.onSuccess(this.info);
                                    }
                                    Socket8819CommThread.this.running = false;
                                    break measure;
                                }
                            } while (dif < Socket8819CommThread.this.soTimeout);
                            // Reached when the window closes or the stream ends before minBytes:
                            // the rate is computed from what did arrive and connected is 0.
                            String rates = String.format("%.2f", new Object[]{Float.valueOf(fileSizeIn32KBytes / ((float) dif / 1000.0F))});
                            if (StringUtils2.isNumeric(rates)) {
                                rateValue = Float.valueOf(rates).floatValue();
                            }
                            this.info.setConnected(0);
                            this.info.setDuration((int) dif);
                            this.info.setSize(fileSizeIn32KBytes);
                            this.info.setSpeed(rateValue);
                            if (Socket8819CommThread.this.listener != null) {
                                Socket8819CommThread.this.listener.onSuccess(this.info);
                            }
                            Socket8819CommThread.this.running = false;
                        } catch (IOException e) {
                            e.printStackTrace();
                            this.info.setConnected(0);
                            if (Socket8819CommThread.this.listener != null) {
                                Socket8819CommThread.this.listener.onSuccess(this.info);
                            }
                            Socket8819CommThread.this.running = false;
                        }
                    }

                    if (!Socket8819CommThread.this.running) {
                        Socket8819CommThread.this.close();
                        break;
                    }
                }
            }
        }.start();
    }

    public void setListener(EmptyCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns as soon as the request is sent and the measuring thread is started; if the connect
     * fails, sendPayload writes nothing and measureSpeed reports the missing socket.
     */
    public void run() {
        super.run();

        if (this.socket == null) {
            try {
                this.socket = new Socket(this.host, this.port);
                this.socket.setSoTimeout(this.soTimeout);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        if (this.address == null) {
            this.address = new InetSocketAddress(this.host, this.port);
        }
        // The finally clause sends whatever the object holds, even if put throws.
        JSONObject json = new JSONObject();
        try {
            json.put("action", "1888");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            sendPayload(json.toString());
        }
        measureSpeed();
    }
}
