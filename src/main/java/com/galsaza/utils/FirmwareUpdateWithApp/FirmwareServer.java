package com.galsaza.utils.FirmwareUpdateWithApp;

import com.galsaza.action.log.LogManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * A small HTTP server on the phone that hands the firmware files under one folder to a device:
 * the device fetches http://PHONE-IP:PORT/APP/FILE while it upgrades from the phone.
 */
public class FirmwareServer {

    private final File rootDir;
    private final ServerSocket serverSocket;
    private volatile boolean running = true;

    public FirmwareServer(int port, File rootDir) throws IOException {
        this.rootDir = rootDir;
        this.serverSocket = new ServerSocket(port);
        Thread acceptThread = new Thread(this::acceptLoop, "FirmwareServer-" + port);
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "FirmwareServer-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                if (running) {
                    LogManager.Logger.e("FIRMWARE-UPDATE", "FirmwareServer accept failed: " + e.getMessage());
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            OutputStream out = s.getOutputStream();
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            File file = parts.length >= 2 ? resolve(parts[1]) : null;
            if (parts.length < 2 || !("GET".equals(parts[0]) || "HEAD".equals(parts[0]))) {
                writeHead(out, "405 Method Not Allowed", 0);
                return;
            }
            if (file == null || !file.isFile()) {
                writeHead(out, "404 Not Found", 0);
                return;
            }
            writeHead(out, "200 OK", file.length());
            if ("GET".equals(parts[0])) {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            LogManager.Logger.e("FIRMWARE-UPDATE", "FirmwareServer serve failed: " + e.getMessage());
        }
    }

    /** The file a request path names, or null when it is malformed or leaves the root folder. */
    private File resolve(String rawPath) throws IOException {
        String path = rawPath;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        try {
            path = URLDecoder.decode(path, "UTF-8");
        } catch (IllegalArgumentException e) {
            return null;
        }
        File file = new File(rootDir, path).getCanonicalFile();
        String root = rootDir.getCanonicalPath();
        if (!file.getPath().equals(root) && !file.getPath().startsWith(root + File.separator)) {
            return null;
        }
        return file;
    }

    private static void writeHead(OutputStream out, String status, long length) throws IOException {
        String head = "HTTP/1.1 " + status + "\r\n"
                + "Content-Type: application/octet-stream\r\n"
                + "Content-Length: " + length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
    }

    public void close() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
