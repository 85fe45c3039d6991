package com.zentalia.statisticslibrary.model;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zentalia.statisticslibrary.bean.DeviceBackData;
import com.zentalia.statisticslibrary.bean.InitDeviceBean;
import com.zentalia.statisticslibrary.bean.LocalEventData;
import com.zentalia.statisticslibrary.bean.UpLoadMessage;
import com.zentalia.statisticslibrary.utils.GsonCore;
import com.zentalia.statisticslibrary.utils.LPLogRecordUtil;
import com.zentalia.statisticslibrary.utils.ToolUtils;
import com.zentalia.statisticslibrary.utils.ZentaLiaInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Talks to the statistics service: registers the install, uploads the kept reports and asks where
 * a log may be uploaded. Every request is signed by {@link ZentaLiaInterceptor}.
 */
public class StatisticModel {

    private static final String EVENT_URL = "https://api.statistics.example/datav2/app/event/report";
    private static final String UPLOAD_INFO_URL = "https://api.statistics.example/datav2/app/log/upload";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Application application;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StatisticModel(Application application) {
        this.application = application;
    }

    private OkHttpClient client(String project, String uuid, String body) {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new ZentaLiaInterceptor(project, "android", uuid, body))
                .build();
    }

    private Request post(String url, String body) {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
    }

    private String appName() {
        return String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
    }

    /** Registers this install; the listener is called on the main thread. */
    public void initDevice(String url, InitDeviceBean bean, final OnUpDeviceListener listener) {
        String body = GsonCore.toJson(bean);
        client(bean.getAppName(), bean.getUuid(), body).newCall(post(url, body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> listener.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String text = response.body() != null ? response.body().string() : "";
                mainHandler.post(() -> {
                    if (code >= 200 && code < 300) {
                        listener.onSuccess(GsonCore.fromJson(text, DeviceBackData.class));
                    } else {
                        listener.onError("http " + code + " " + text);
                    }
                });
            }
        });
    }

    /** Uploads the reports, blocking; true when the service accepted them. */
    public boolean reportEvents(List<LocalEventData> reports) {
        List<Object> contents = new ArrayList<>();
        for (LocalEventData report : reports) {
            contents.add(GsonCore.fromJson(report.getReport_content(), Map.class));
        }
        Map<String, Object> payload = new HashMap<>();
        payload.put("events", contents);
        String body = GsonCore.toJson(payload);
        String uuid = ToolUtils.ReadConfigStringData(application, "UUID_KEY", "");
        try (Response response = client(appName(), uuid, body).newCall(post(EVENT_URL, body)).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            LPLogRecordUtil.d("reportEvents: error = " + e.getMessage());
            return false;
        }
    }

    /** Asks where the log described by params (JSON) may be uploaded; the listener runs on the caller's worker thread. */
    public void getUpMessage(String appName, String params, String uuid, final OnGetUpLoadMessageListener listener) {
        client(appName, uuid, params).newCall(post(UPLOAD_INFO_URL, params)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed(e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                UpLoadMessage message = response.isSuccessful() ? GsonCore.fromJson(text, UpLoadMessage.class) : null;
                if (message == null || message.getApi() == null || message.getApi().getData() == null) {
                    listener.onFailed(new Exception("http " + response.code() + " " + text), response.code());
                } else {
                    listener.onSuccess(message);
                }
            }
        });
    }
}
