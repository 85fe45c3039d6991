package org.lanvalia.mediaserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;

import com.galsaza.action.log.LogManager;

/**
 * The phone's media server: an HTTP server on `port` that serves the file of each track node by
 * its id (GET and HEAD, with byte ranges so a speaker can seek). running tells whether it runs.
 */
public class MediaServer {
    public static int port = MediaServerConfig.port;
    public static volatile boolean running = false;

    /** Starts the server once; later calls do nothing while it runs. */
    public static synchronized void start() {
        if (running) {
            return;
        }
        final ServerSocket server;
        try {
            server = new ServerSocket(port);
        } catch (Exception e) {
            LogManager.info("MediaServer", "media server could not listen on " + port + ": " + e);
            return;
        }
        running = true;
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket), "media-server-request");
                    t.setDaemon(true);
                    t.start();
                }
            } catch (Exception e) {
                LogManager.info("MediaServer", "media server stopped: " + e);
            } finally {
                running = false;
            }
        }, "media-server");
        accept.setDaemon(true);
        accept.start();
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = in.readLine();
            if (requestLine == null) return;
            String range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase(Locale.ROOT).startsWith("range:")) range = line.substring(6).trim();
            }
            String[] parts = requestLine.split(" ");
            OutputStream out = s.getOutputStream();
            if (parts.length < 2 || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String id = URLDecoder.decode(parts[1].replaceFirst("^/", "").replaceFirst("\\?.*$", ""), "UTF-8");
            DeviceController node = DeviceStateListener.getNode(id);
            File file = node == null || node.getPath() == null ? null : new File(node.getPath());
            if (file == null || !file.isFile()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            long length = file.length();
            long start = 0;
            long end = length - 1;
            boolean partial = false;
            if (range != null && range.startsWith("bytes=")) {
                String[] r = range.substring(6).split("-", 2);
                try {
                    if (!r[0].isEmpty()) {
                        start = Long.parseLong(r[0].trim());
                        if (r.length > 1 && !r[1].trim().isEmpty()) end = Math.min(end, Long.parseLong(r[1].trim()));
                    } else if (r.length > 1 && !r[1].trim().isEmpty()) {
                        start = Math.max(0, length - Long.parseLong(r[1].trim()));
                    }
                    partial = true;
                } catch (NumberFormatException ignored) {
                }
            }
            if (start > end || start >= length) {
                out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
            head.append("Content-Type: ").append(mimeType(node.getObject())).append("\r\n");
            head.append("Accept-Ranges: bytes\r\n");
            head.append("Content-Length: ").append(end - start + 1).append("\r\n");
            if (partial) head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            if (parts[0].equals("GET")) {
                try (InputStream file_in = new FileInputStream(file)) {
                    long skipped = 0;
                    while (skipped < start) {
                        long n = file_in.skip(start - skipped);
                        if (n <= 0) break;
                        skipped += n;
                    }
                    byte[] buf = new byte[64 * 1024];
                    long left = end - start + 1;
                    while (left > 0) {
                        int n = file_in.read(buf, 0, (int) Math.min(buf.length, left));
                        if (n < 0) break;
                        out.write(buf, 0, n);
                        left -= n;
                    }
                }
            }
            out.flush();
        } catch (Exception e) {
            LogManager.info("MediaServer", "media server request failed: " + e);
        }
    }

    private static String mimeType(DIDLObject object) {
        if (object != null && !object.getResources().isEmpty()) {
            Res res = object.getResources().get(0);
            if (res.getMimeType() != null) return res.getMimeType().toString();
        }
        return "application/octet-stream";
    }
}
