package com.galsaza.ndk;

import org.greenrobot.eventbus.EventBus;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

/**
 * An iperf-style TCP throughput client: it sends zero-filled buffers to the device's iperf server
 * for the given time on its own thread and posts one line a second, then the total, as
 * {@link EventBusInfo} events.
 */
public class IperfNetwork {

    public void connect(final String ip, final int port, final int bufferSize, final int seconds) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runTest(ip, port, bufferSize, seconds);
            }
        }, "iperf-client");
        thread.setDaemon(true);
        thread.start();
    }

    private void runTest(String ip, int port, int bufferSize, int seconds) {
        post(ip, 1, String.format(Locale.US, "Client connecting to %s, TCP port %d", ip, port));
        byte[] buffer = new byte[Math.max(1, bufferSize)];
        long total = 0;
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), 5000);
            OutputStream out = socket.getOutputStream();
            long intervalStart = start;
            long intervalBytes = 0;
            long end = start + seconds * 1000L;
            while (System.currentTimeMillis() < end) {
                out.write(buffer);
                total += buffer.length;
                intervalBytes += buffer.length;
                long now = System.currentTimeMillis();
                if (now - intervalStart >= 1000) {
                    post(ip, 1, line(intervalStart - start, now - start, intervalBytes));
                    intervalStart = now;
                    intervalBytes = 0;
                }
            }
            out.flush();
            post(ip, 0, line(0, System.currentTimeMillis() - start, total));
        } catch (Exception e) {
            post(ip, 0, "connect failed: " + e.getMessage());
        }
    }

    /** "0.0- 1.0 sec  1.25 MBytes  10.5 Mbits/sec" for the bytes sent between two times (ms). */
    private static String line(long fromMs, long toMs, long bytes) {
        double secs = Math.max(1, toMs - fromMs) / 1000.0;
        return String.format(Locale.US, "%4.1f-%4.1f sec  %6.2f MBytes  %6.2f Mbits/sec",
                fromMs / 1000.0, toMs / 1000.0, bytes / 1048576.0, bytes * 8 / secs / 1000000.0);
    }

    private static void post(String ip, int status, String body) {
        EventBus.getDefault().post(new EventBusInfo(ip, status, body));
    }
}
