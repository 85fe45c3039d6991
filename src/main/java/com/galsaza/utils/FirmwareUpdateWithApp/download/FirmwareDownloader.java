package com.galsaza.utils.FirmwareUpdateWithApp.download;

import android.content.Context;

import com.galsaza.action.log.LogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads one firmware file into an app's folder, retrying a failed attempt. */
public class FirmwareDownloader {

    private final String downloadUrl;
    private final File storeDir;
    private final int maxRetries;
    private long fileSize = -1;

    public FirmwareDownloader(Context context, String downloadUrl, File storeDir, int maxRetries) {
        this.downloadUrl = downloadUrl;
        this.storeDir = storeDir;
        this.maxRetries = maxRetries;
    }

    /** The size the server gives for the file (asked once), or -1 when unknown. */
    public long getFileSize() {
        if (fileSize >= 0) {
            return fileSize;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            fileSize = conn.getContentLengthLong();
        } catch (IOException e) {
            fileSize = -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return fileSize;
    }

    /** Downloads the file under its own name; the listener hears the KB so far and the end. */
    public void startDownload(String url, String appFolderName, DownloadListener listener) throws IOException {
        if (!storeDir.exists()) {
            storeDir.mkdirs();
        }
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        File target = new File(storeDir, fileName);
        IOException last = null;
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            try {
                download(url, target, listener);
                if (listener != null) {
                    listener.onDownloadComplete(url, appFolderName);
                }
                return;
            } catch (IOException e) {
                last = e;
                LogManager.Logger.e("FIRMWARE-UPDATE", "download failed (" + attempt + "): " + e.getMessage());
            }
        }
        throw last;
    }

    private void download(String url, File target, DownloadListener listener) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            long total = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                total += count;
                if (listener != null) {
                    listener.onDownloadProgress((int) (total / 1024));
                }
            }
        } finally {
            conn.disconnect();
        }
    }
}
