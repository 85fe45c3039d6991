package com.galsaza.action.log;

import android.content.Context;

import com.galsaza.action.log.feedback.metadata.FeedbackJsonFactory;
import com.galsaza.app.WAApplication;
import com.galsaza.action.log.firmware.FirmwareLog;
import com.galsaza.action.log.firmware.DeviceInfoParam;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the support-ticket server at {@link #baseUrl}: uploads the app's logs (the log folder
 * zipped, with the item's metadata), fetches the speakers' logs into the log folder first, and
 * files, updates, replies to and lists tickets under the user's email, which it keeps in the app's
 * preferences. Answers go to the callbacks as an {@link HttpResult}; a failed connection or a
 * non-2xx answer goes to onError.
 */
public class FeedbackManager {

    // The ticket host the code names (ApiRequest's FreshDesk tickets URL).
    public static String baseUrl = "https://freshdesk.vendor.example";

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType ZIP = MediaType.get("application/zip");
    private static final String PREFS = "feedback";
    private static final String KEY_TICKET_EMAIL = "ticket_email";

    private static FeedbackManager instance;
    private final OkHttpClient client;

    public interface FeedbackCallback {
        void onSuccess(HttpResult result);

        void onError(Exception e);
    }

    private FeedbackManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /** Makes the client once, at application start. */
    public static synchronized void setup() {
        if (instance == null) {
            instance = new FeedbackManager();
        }
    }

    public static synchronized FeedbackManager getInstance() {
        setup();
        return instance;
    }

    /**
     * Zips the item's log folder and posts it with the item's metadata. The answer carries the
     * confirmation id and the download URL of the upload.
     */
    public void uploadAppLogs(LogInfoItem item, FeedbackCallback callback) {
        new Thread(() -> {
            // the app's own log lines are kept in memory until written to the log folder
            LogManager.flush(WAApplication.applicationInstance);
            File zip;
            try {
                zip = zipFolder(new File(item.filePath == null ? "" : item.filePath));
            } catch (IOException e) {
                if (callback != null) callback.onError(e);
                return;
            }
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("metadata", FeedbackJsonFactory.toJson3(item))
                    .addFormDataPart("file", zip.getName(), RequestBody.create(zip, ZIP))
                    .build();
            Request request = new Request.Builder().url(url("/api/logs")).post(body).build();
            enqueue(request, new FeedbackResult(callback) {
                @Override
                public void success(HttpResult result) {
                    try {
                        item.confirmationID = new JSONObject(result.text).optString("confirmationID", "");
                    } catch (JSONException e) {
                        item.confirmationID = "";
                    }
                    super.success(result);
                }
            }, () -> {
                zip.delete();
                if (item.deleteAfterUploaded) {
                    deleteFolderFiles(new File(item.filePath));
                }
            });
        }, "feedback-upload").start();
    }

    /** Fetches each speaker's log into the log folder; the callback runs once all have answered. */
    public void downloadFirmwareLogs(List<? extends DeviceInfoParam> devices, FeedbackCallback callback) {
        if (devices == null || devices.isEmpty()) {
            if (callback != null) callback.onSuccess(null);
            return;
        }
        AtomicInteger left = new AtomicInteger(devices.size());
        FirmwareLog.FirmwareLogCallback fetched = new FirmwareLog.FirmwareLogCallback() {
            @Override
            public void onSuccess(DeviceInfoParam deviceParam) {
                done();
            }

            @Override
            public void onError(Throwable e, DeviceInfoParam fBean) {
                done();
            }

            private void done() {
                if (left.decrementAndGet() == 0 && callback != null) {
                    callback.onSuccess(null);
                }
            }
        };
        // The speaker writes its log when asked (getsyslog); then it is fetched into the folder.
        FirmwareLog.FirmwareLogCallback each = new FirmwareLog.FirmwareLogCallback() {
            @Override
            public void onSuccess(DeviceInfoParam deviceParam) {
                FirmwareLog.downloadSpeakerLog(deviceParam.masterName + ".log", deviceParam, fetched);
            }

            @Override
            public void onError(Throwable e, DeviceInfoParam fBean) {
                fetched.onError(e, fBean);
            }
        };
        for (DeviceInfoParam device : devices) {
            FirmwareLog.fetchMasterLog(device, each);
        }
    }

    public static void createTicket(LogInfoItem item, String ticketType, HttpClientBase.ResultCallback callback) {
        JSONObject json = new JSONObject();
        put(json, "email", item.email);
        put(json, "description", item.desc);
        put(json, "type", ticketType);
        getInstance().enqueue(new Request.Builder().url(url("/api/tickets"))
                .post(RequestBody.create(json.toString(), JSON)).build(), new TicketResult(callback), null);
    }

    /** Adds the uploaded logs (confirmation id and download URL) to the ticket filed before. */
    public static void updateTicket(Context context, LogInfoItem item, String confirmationId, String downloadUrl,
                                    String ticketType, String ticketId, HttpClientBase.ResultCallback callback) {
        JSONObject json = new JSONObject();
        put(json, "email", getTicketEmail(context));
        put(json, "description", item.desc);
        put(json, "type", ticketType);
        put(json, "confirmationID", confirmationId);
        put(json, "downloadUrl", downloadUrl);
        getInstance().enqueue(new Request.Builder().url(url("/api/tickets/" + ticketId))
                .put(RequestBody.create(json.toString(), JSON)).build(), new TicketResult(callback), null);
    }

    public static void replyTicket(LogInfoItem item, String ticketId, String location, String downloadUrl,
                                   String confirmationId, HttpClientBase.ResultCallback callback) {
        JSONObject json = new JSONObject();
        put(json, "email", item.email);
        put(json, "body", item.desc);
        put(json, "location", location);
        put(json, "confirmationID", confirmationId);
        put(json, "downloadUrl", downloadUrl);
        getInstance().enqueue(new Request.Builder().url(url("/api/tickets/" + ticketId + "/reply"))
                .post(RequestBody.create(json.toString(), JSON)).build(), new TicketResult(callback), null);
    }

    public static void searchSolutions(String term, HttpClientBase.ResultCallback callback) {
        get(HttpUrl.get(url("/api/search/solutions")).newBuilder().addQueryParameter("term", term).build(), callback);
    }

    public static void getMyTickets(String email, HttpClientBase.ResultCallback callback) {
        get(HttpUrl.get(url("/api/tickets")).newBuilder().addQueryParameter("email", email).build(), callback);
    }

    public static void getMyTicketDetails(String ticketId, HttpClientBase.ResultCallback callback) {
        get(HttpUrl.get(url("/api/tickets/" + ticketId)).newBuilder()
                .addQueryParameter("include", "conversations").build(), callback);
    }

    public static String getTicketEmail(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TICKET_EMAIL, "");
    }

    public static void saveTicketEmail(Context context, String email) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TICKET_EMAIL, email).apply();
    }

    private static void get(HttpUrl url, HttpClientBase.ResultCallback callback) {
        getInstance().enqueue(new Request.Builder().url(url).get().build(), new TicketResult(callback), null);
    }

    private static String url(String path) {
        return baseUrl + path;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // keys are never null
        }
    }

    private interface Result {
        void success(HttpResult result);

        void error(Exception e);
    }

    private static class FeedbackResult implements Result {
        private final FeedbackCallback callback;

        FeedbackResult(FeedbackCallback callback) {
            this.callback = callback;
        }

        public void success(HttpResult result) {
            if (callback != null) callback.onSuccess(result);
        }

        public void error(Exception e) {
            if (callback != null) callback.onError(e);
        }
    }

    private static final class TicketResult implements Result {
        private final HttpClientBase.ResultCallback callback;

        TicketResult(HttpClientBase.ResultCallback callback) {
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        public void success(HttpResult result) {
            if (callback != null) callback.onSuccess(result);
        }

        public void error(Exception e) {
            if (callback != null) callback.onError(e);
        }
    }

    private void enqueue(Request request, Result result, Runnable after) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (after != null) after.run();
                result.error(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResult res = new HttpResult();
                try {
                    res.bytes = response.body() == null ? new byte[0] : response.body().bytes();
                    res.text = new String(res.bytes);
                    res.headers = response.headers();
                    res.code = response.code();
                } catch (IOException e) {
                    if (after != null) after.run();
                    result.error(e);
                    return;
                } finally {
                    response.close();
                }
                if (after != null) after.run();
                if (response.isSuccessful()) {
                    result.success(res);
                } else {
                    result.error(new IOException(res.code + " " + res.text));
                }
            }
        });
    }

    private static File zipFolder(File folder) throws IOException {
        File zip = File.createTempFile("applogs", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            zipFiles(folder, "", out);
        }
        return zip;
    }

    /** The folder's files, and those of its subfolders (the speakers' logs in "firmware/"), by relative path. */
    private static void zipFiles(File folder, String prefix, ZipOutputStream out) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) return;
        byte[] buffer = new byte[8192];
        for (File f : files) {
            if (f.isDirectory()) {
                zipFiles(f, prefix + f.getName() + "/", out);
                continue;
            }
            out.putNextEntry(new ZipEntry(prefix + f.getName()));
            try (InputStream in = new FileInputStream(f)) {
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            out.closeEntry();
        }
    }

    private static void deleteFolderFiles(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) f.delete();
        }
    }
}
