/*
 * Fetches a video over HTTP in two steps on a pool thread. A plain GET first learns the content
 * length; a ranged GET then writes into a temporary file sized in advance, and the count of bytes
 * written is recorded in a side file so an interrupted transfer can continue from there. download
 * refuses to start while the downloading flag is set, and the worker clears the flag on every path
 * that ends it. Progress, completion and errors go to the ProgressCallback passed in, and getPath
 * gives the final file location that LocalVideoStore relies on.
 */
package com.elmetec.manager.data;

import android.content.Context;
import android.text.TextUtils;

import com.elmetec.manager.callback.ProgressCallback;
import com.zentalia.lpmdpkit.utils.ThreadPoolUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one video at a time into the app's external "ElmeTecVideos" folder as "<id>.mp4",
 * writing first to "<id>.mp4.tmp".
 */
class VideoDownloader {

    private OkHttpClient mOkHttpClient;
    private Context context;
    /**
     * Set in download and cleared by the worker; while it is true, further download calls return
     * at once.
     */
    private boolean downloading;
    /**
     * Cached folder path ending in a separator, resolved lazily by getDirectory.
     */
    private String directory;
    /**
     * Temp file of the current download; the worker sets it before resumeDownload writes to it.
     */
    private File tempFile;

    VideoDownloader(Context context) {
        this.context = context;
    }

    // The ".cache" file holds the number of bytes already written, so a download can resume with a range request.
    private void resumeDownload(DownloadTarget downloadTarget, long fileSizeServer, ProgressCallback progressCallback) throws IOException {
        if (null == downloadTarget) return;
        long downloadFileSize = 0;
        File resumeFile = new File(downloadTarget.getDirectory(), downloadTarget.getFileName() + ".cache");
        // Opening in "rwd" mode creates the cache file if it is absent, so a fresh file reads null
        // and the offset stays 0. The mode also writes each offset update synchronously to
        // storage.
        RandomAccessFile resume = new RandomAccessFile(resumeFile, "rwd");
        if (resumeFile.exists()) {
            String readInfo = resume.readLine();
            System.out.println("===" + readInfo + "===");
            if (readInfo != null)
                try {
                    // The offset is parsed as an int; a malformed value is printed and the
                    // transfer restarts from offset 0.
                    downloadFileSize = Integer.parseInt(readInfo.trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
        }
        // Both range ends are inclusive. For a 1000-byte file the caller passes 999, so a fresh
        // start asks for bytes=0-999 and a resume after 400 bytes asks for bytes=400-999.
        Request request = new Request.Builder().header("RANGE", "bytes=" + downloadFileSize + "-" + fileSizeServer)
                .url(downloadTarget.getUrl()).build();
        Response response = getClient().newCall(request).execute();
        ResponseBody responseBody = response.body();
        // Any reply other than 206 Partial Content writes nothing and leaves the temp file
        // unrenamed, and is reported to the caller as an error.
        if (response.code() == 206) {
            InputStream inputStream = responseBody.byteStream();
            RandomAccessFile randomAccessFile = new RandomAccessFile(tempFile, "rw");
            // Writing continues at the saved offset inside the temp file, which startDownload has
            // already sized to the full length.
            randomAccessFile.seek(downloadFileSize);
            int bytesRead = 0;
            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = inputStream.read(buffer)) > 0) {
                randomAccessFile.write(buffer, 0, len);
                bytesRead += len;
                long writeFileSize = bytesRead + downloadFileSize;
                if (progressCallback != null) {
                    // fileSizeServer + 1 is the full length. For 1000 bytes with 250 written the
                    // result is 25.0, and it reaches 100 when the last byte is written.
                    float percent = writeFileSize * 100.0F / (fileSizeServer + 1L);
                    progressCallback.onProgress(percent);
                }
                // The offset is rewritten from position 0 after each chunk; because it only grows,
                // the new digits always fully cover the old ones.
                resume.seek(0);
                String resumefilesize = writeFileSize + "";
                byte[] bytes = resumefilesize.getBytes("UTF-8");
                resume.write(bytes);
            }
            closeQuietly(resume, inputStream, responseBody);
            // The side file is removed once the transfer finishes, so a later download of the same
            // id starts from offset 0.
            VideoFileUtils.deleteFile(resumeFile);
            File destFile = new File(downloadTarget.getDirectory(), downloadTarget.getFileName());
            tempFile.renameTo(destFile);
        } else {
            closeQuietly(resume, responseBody);
            throw new IOException("Unexpected response code: " + response.code());
        }
    }

    /**
     * Closes each non-null argument in order; the first IOException is printed and ends the loop.
     * Clearing the slots afterwards affects only this varargs array.
     */
    private void closeQuietly(Closeable... closeableArr) {
        try {
            for (Closeable closeable : closeableArr) {
                if (null != closeable) {
                    closeable.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            for (int index = 0; index < closeableArr.length; index++) {
                closeableArr[index] = null;
            }
        }
    }

    private String getFileName(int id) {
        return id + ".mp4";
    }

    /**
     * If getExternalFilesDir fails, the exception is printed and the path stays unset, so the next
     * call tries again.
     */
    private String getDirectory() {
        if (TextUtils.isEmpty(directory)) {
            try {
                directory = context.getExternalFilesDir("ElmeTecVideos").getAbsolutePath() + File.separator;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return directory;
    }

    /**
     * Built lazily and reused for both the size probe and the ranged request, with 60-second
     * timeouts and up to 5 idle connections kept for 5 seconds.
     */
    public OkHttpClient getClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(5, 5, TimeUnit.SECONDS))
                    .build();
        }
        return mOkHttpClient;
    }

    String getPath(int id) {
        return getDirectory() + getFileName(id);
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Because the method is synchronized, checking and setting the flag is atomic across callers.
     * An empty URL reports an error without setting the flag.
     */
    public synchronized void download(String localVideo, int id, final ProgressCallback callback) {
        if (downloading) return;
        if (TextUtils.isEmpty(localVideo)) {
            if (callback != null) {
                callback.onError(new Exception("OtaEntity is null"));
            }
            return;
        }
        downloading = true;
        startDownload(localVideo, id, callback);
    }

    private void startDownload(String url, int id, final ProgressCallback callback) {
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    Response response = getClient().newCall(request).execute();
                    ResponseBody responseBody = response.body();
                    if (response.isSuccessful()) {
                        // This first response is used only for its length and is closed unread;
                        // the body is then fetched again with a range header.
                        long filesize = responseBody.contentLength();
                        closeQuietly(responseBody);

                        DownloadTarget downloadTarget = new DownloadTarget(url, getDirectory(), getFileName(id));
                        // The temp name depends only on the id, so a temp file and .cache left by
                        // an earlier attempt are picked up again by resumeDownload.
                        tempFile = new File(downloadTarget.getDirectory(), downloadTarget.getFileName() + ".tmp");
                        if (!tempFile.getParentFile().exists())
                            tempFile.getParentFile().mkdirs();
                        RandomAccessFile tempRandomAccessFile = new RandomAccessFile(tempFile, "rw");
                        tempRandomAccessFile.setLength(filesize);

                        // filesize - 1 is the index of the last byte and serves as the inclusive
                        // end of the range.
                        resumeDownload(downloadTarget, filesize - 1, callback);
                        // The flag is cleared before onComplete, so a listener may start another
                        // download from inside that callback.
                        downloading = false;
                        callback.onComplete(id);
                    } else {
                        closeQuietly(responseBody);
                        // A failed status clears the flag and reports an error.
                        downloading = false;
                        if (callback != null) {
                            callback.onError(new Exception("Unexpected response code: " + response.code()));
                        }
                    }
                } catch (final Exception e) {
                    e.printStackTrace();

                    // The flag is cleared even with a null callback, so later downloads can start.
                    downloading = false;
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        });
    }
}
