package com.galsaza.utils.mcu.lumisound;

import com.galsaza.action.log.LogManager;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.mcu.McuCommandParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The connection to a light's MCU through the speaker's UART pass-through port. Commands and
 * reports are framed as the pass-through expects (a 20-byte header: magic 0x20189618, payload
 * length, then zeros); reports ("MCU+PAS+LIGHT-…&") go to {@link McuCommandParser}.
 */
public class SocketCommThread extends Thread {

    private static final int PACKET_MAGIC = 0x20189618;
    private static final int HEADER_SIZE = 20;
    private static final int MAX_LEVEL = 100;

    private final String uuid;
    private final String host;
    private final int port;
    private volatile boolean running = true;
    private volatile Socket socket;
    private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    private int lastLevel = MAX_LEVEL;

    public SocketCommThread(String uuid, String host, Integer port) {
        super("SocketCommThread-" + uuid);
        this.uuid = uuid;
        this.host = host;
        this.port = port == null ? 0 : port;
    }

    @Override
    public void run() {
        while (running) {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(host, port), 10000);
                socket = s;
                requestStatus();
                readReports(s.getInputStream());
            } catch (IOException e) {
                LogManager.Logger.e("MCU", "SocketCommThread " + uuid + ": " + e.getMessage());
            }
            socket = null;
            if (running) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void readReports(InputStream in) throws IOException {
        byte[] header = new byte[HEADER_SIZE];
        while (running) {
            if (!readFully(in, header)) {
                return;
            }
            int length = SsidUtils.readInt(header, 4);
            if (length < 0 || length > 2048) {
                return;
            }
            byte[] payload = new byte[length];
            if (!readFully(in, payload)) {
                return;
            }
            McuCommandParser.parseStatusCommand(new String(payload, StandardCharsets.UTF_8));
        }
    }

    private static boolean readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) {
                return false;
            }
            off += n;
        }
        return true;
    }

    private void send(final String command) {
        final Socket s = socket;
        if (s == null || sendExecutor.isShutdown()) {
            return;
        }
        sendExecutor.execute(() -> {
            byte[] data = command.getBytes(StandardCharsets.UTF_8);
            byte[] packet = new byte[HEADER_SIZE + data.length];
            SsidUtils.writeInt(packet, 0, PACKET_MAGIC);
            SsidUtils.writeInt(packet, 4, data.length);
            SsidUtils.writeInt(packet, 8, 0);
            System.arraycopy(data, 0, packet, HEADER_SIZE, data.length);
            try {
                synchronized (SocketCommThread.this) {
                    OutputStream out = s.getOutputStream();
                    out.write(packet);
                    out.flush();
                }
            } catch (IOException e) {
                LogManager.Logger.e("MCU", "SocketCommThread send failed: " + e.getMessage());
            }
        });
    }

    /** Sets the light's level (0 = off, 100 = brightest). */
    public void sendBrightness(int level) {
        int clamped = Math.max(0, Math.min(MAX_LEVEL, level));
        if (clamped > 0) {
            lastLevel = clamped;
        }
        send("MCU+PAS+LIGHT-" + clamped + "&");
    }

    public void setBrightness(int level) {
        sendBrightness(level);
    }

    public void turnOff() {
        send("MCU+PAS+LIGHT-0&");
    }

    /** Switches on at the last level set. */
    public void turnOn() {
        sendBrightness(lastLevel);
    }

    public void dimToMin() {
        sendBrightness(1);
    }

    public void dimToMax() {
        sendBrightness(MAX_LEVEL);
    }

    /** Picks one of the light's preset styles ("000", "001", …). */
    public void sendPreset(String style) {
        send("MCU+PAS+LIGHTSTYLE-" + style + "&");
    }

    /** Asks the MCU to report its light level. */
    public void requestStatus() {
        send("MCU+PAS+LIGHT-GET&");
    }

    public void close() {
        running = false;
        sendExecutor.shutdown();
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        interrupt();
    }
}
