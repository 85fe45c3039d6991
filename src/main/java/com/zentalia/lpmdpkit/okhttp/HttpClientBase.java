package com.zentalia.lpmdpkit.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientBase {

    public static class HttpHeader {
        String name;
        String value;

        public HttpHeader() {
        }

        public HttpHeader(String str, String str2) {
            this.name = str;
            this.value = str2;
        }
    }

    public final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
    private final MediaType binaryType = MediaType.parse("application/octet-stream");
    private Handler mainHandler;

    protected OkHttpClient client;

    /**
     * The timeouts are read 30 s, write 10 s and connect 15 s, and every call made through this
     * client uses them.
     */
    protected HttpClientBase() {
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        // Callbacks are delivered through the main looper, so ResultCallback methods always run on
        // the UI thread and never on OkHttp's worker threads.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Each header is added inside its own try. A header that OkHttp rejects, such as one with a
     * null name or illegal characters, is skipped and the rest are still sent.
     */
    private Request buildDeleteRequest(String str, List<HttpHeader> list) {
        Request.Builder builder = new Request.Builder();
        if (list != null) {
            for (HttpHeader httpHeader : list) {
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.url(str).delete().build();
    }

    private Request buildGetRequest(String str, List<HttpHeader> list) {
        Request.Builder builder = new Request.Builder();
        if (list != null) {
            for (HttpHeader httpHeader : list) {
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.url(str).build();
    }

    private Request buildPostJsonRequest(String str, List<HttpHeader> list, String str2) {
        Request.Builder builder = new Request.Builder();
        if (list != null) {
            for (HttpHeader httpHeader : list) {
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The body gets a null media type, so it carries no Content-Type of its own. The caller
        // must pass one in the header list if the server needs it.
        RequestBody create = RequestBody.create((MediaType) null, str2);
        return builder.url(str).post(create).build();
    }

    private Request buildPostFormRequest(String str, List<HttpHeader> list, List<HttpHeader> list2) {
        Request.Builder builder = new Request.Builder();
        if (list != null) {
            for (HttpHeader httpHeader : list) {
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Form fields have no per-field try, so a null name or value here throws out of the
        // request build.
        FormBody.Builder builder2 = new FormBody.Builder();
        if (list2 != null) {
            for (HttpHeader httpHeader2 : list2) {
                builder2.add(httpHeader2.name, httpHeader2.value);
            }
        }
        return builder.url(str).post(builder2.build()).build();
    }

    /**
     * This reads the whole body into memory, which also closes the response. If reading fails,
     * message holds the exception text while statusCode keeps its default 200, so the 2xx checks
     * below still treat it as success.
     */
    private HttpResponse parseResponse(Response response) {
        if (response == null) {
            return null;
        }
        HttpResponse httpResponse = new HttpResponse();
        try {
            httpResponse.body = response.body().bytes();
            // The text is decoded with the platform default charset, not from the response's
            // Content-Type.
            httpResponse.message = new String(httpResponse.body);
            httpResponse.headers = response.headers();
            httpResponse.statusCode = response.code();
            httpResponse.url = response.request().url().toString();
        } catch (Exception e) {
            httpResponse.message = e.getMessage();
        }
        return httpResponse;
    }

    /**
     * No status check is done here. Any HTTP status, including 4xx and 5xx, reaches onSuccess, and
     * the caller must inspect statusCode.
     */
    private void executePostJson(String str, final ResultCallback resultCallback, List<HttpHeader> list, String str2) {
        Request buildPostJsonRequest = buildPostJsonRequest(str, list, str2);
        if (buildPostJsonRequest == null) {
            notifyFailure(resultCallback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call newCall = client.newCall(buildPostJsonRequest);
        if (newCall == null) {
            notifyFailure(resultCallback, new Exception("okhttp Call is nullponter"));
        } else {
            newCall.enqueue(new Callback() {
                public void onFailure(Call call, IOException iOException) {
                    notifyFailure(resultCallback, iOException);
                }

                public void onResponse(Call call, Response response) {
                    notifySuccess(resultCallback, parseResponse(response));
                }
            });
        }
    }

    /**
     * A null callback is allowed and the result is then dropped.
     */
    private void notifyFailure(final ResultCallback resultCallback, final Exception exc) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onFailure2(exc);
                }
            }
        });
    }

    private void notifySuccess(final ResultCallback resultCallback, final Object obj) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onSuccess(obj);
                }
            }
        });
    }

    /**
     * A non-2xx status becomes a generic failure and the response body is not passed on. Only 2xx
     * results reach onSuccess.
     */
    protected void executeDelete(String str, final ResultCallback resultCallback, List<HttpHeader> list) {
        Request buildDeleteRequest = buildDeleteRequest(str, list);
        if (buildDeleteRequest == null) {
            notifyFailure(resultCallback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call newCall = client.newCall(buildDeleteRequest);
        if (newCall == null) {
            notifyFailure(resultCallback, new Exception("okhttp Call is nullponter"));
        } else {
            newCall.enqueue(new Callback() {
                public void onFailure(Call call, IOException iOException) {
                    notifyFailure(resultCallback, iOException);
                }

                public void onResponse(Call call, Response response) {
                    HttpResponse parseResponse = parseResponse(response);
                    if (parseResponse != null && !isSuccessCode(parseResponse.statusCode)) {
                        notifyFailure(resultCallback, new Exception("okhttp3 onResponse unSuccessful"));
                    } else {
                        notifySuccess(resultCallback, parseResponse);
                    }
                }
            });
        }
    }

    public void get2(String str, ResultCallback resultCallback) {
        executeGet(str, resultCallback);
    }

    public OkHttpClient getClient() {
        return this.client;
    }

    /**
     * This sends a plain GET with no custom headers. Use getWithHeaders to add them.
     */
    protected void executeGet(String str, final ResultCallback resultCallback) {
        Request build = new Request.Builder().url(str).build();
        if (build == null) {
            notifyFailure(resultCallback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call newCall = this.client.newCall(build);
        if (newCall == null) {
            notifyFailure(resultCallback, new Exception("okhttp call is nullponter"));
        } else {
            newCall.enqueue(new Callback() {
                public void onFailure(Call call, IOException iOException) {
                    notifyFailure(resultCallback, iOException);
                }

                public void onResponse(Call call, Response response) {
                    HttpResponse parseResponse = parseResponse(response);
                    if (parseResponse != null && !isSuccessCode(parseResponse.statusCode)) {
                        notifyFailure(resultCallback, new Exception("okhttp3 onResponse unSuccessful"));
                    } else {
                        notifySuccess(resultCallback, parseResponse);
                    }
                }
            });
        }
    }

    /**
     * Unlike executeGet, this passes every status to onSuccess and does not filter out non-2xx
     * responses.
     */
    protected void getWithHeaders(List<HttpHeader> list, String str, final ResultCallback resultCallback) {
        Request buildGetRequest = buildGetRequest(str, list);
        if (buildGetRequest == null) {
            notifyFailure(resultCallback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call newCall = client.newCall(buildGetRequest);
        if (newCall == null) {
            notifyFailure(resultCallback, new Exception("okhttp call is nullponter"));
        } else {
            newCall.enqueue(new Callback() {
                public void onFailure(Call call, IOException iOException) {
                    notifyFailure(resultCallback, iOException);
                }

                public void onResponse(Call call, Response response) {
                    notifySuccess(resultCallback, parseResponse(response));
                }
            });
        }
    }

    public void postJson(String str, ResultCallback resultCallback, List<HttpHeader> list, String str2) {
        executePostJson(str, resultCallback, list, str2);
    }

    public void postForm(String str, ResultCallback resultCallback, List<HttpHeader> list, List<HttpHeader> list2) {
        executeForm(str, resultCallback, list, list2);
    }

    protected void executeForm(String str, final ResultCallback resultCallback, List<HttpHeader> list, List<HttpHeader> list2) {
        Request buildPostFormRequest = buildPostFormRequest(str, list, list2);
        if (buildPostFormRequest == null) {
            notifyFailure(resultCallback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call newCall = client.newCall(buildPostFormRequest);
        if (newCall == null) {
            notifyFailure(resultCallback, new Exception("okhttp Call is nullponter"));
        } else {
            newCall.enqueue(new Callback() {
                public void onFailure(Call call, IOException iOException) {
                    notifyFailure(resultCallback, iOException);
                }

                public void onResponse(Call call, Response response) {
                    HttpResponse parseResponse = parseResponse(response);
                    if (parseResponse != null && !isSuccessCode(parseResponse.statusCode)) {
                        notifyFailure(resultCallback, new Exception("okhttp3 onResponse unSuccessful"));
                    } else {
                        notifySuccess(resultCallback, parseResponse);
                    }
                }
            });
        }
    }

    /**
     * Already-built requests pass through the same 2xx filter as executeDelete and executeForm.
     */
    protected void execute(Request request, final ResultCallback resultCallback) {
        if (request == null) {
            notifyFailure(resultCallback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call newCall = client.newCall(request);
        if (newCall == null) {
            notifyFailure(resultCallback, new Exception("okhttp Call is nullponter"));
        } else {
            newCall.enqueue(new Callback() {
                public void onFailure(Call call, IOException iOException) {
                    notifyFailure(resultCallback, iOException);
                }

                public void onResponse(Call call, Response response) {
                    HttpResponse parseResponse = parseResponse(response);
                    if (parseResponse != null && !isSuccessCode(parseResponse.statusCode)) {
                        notifyFailure(resultCallback, new Exception("okhttp3 onResponse unSuccessful"));
                    } else {
                        notifySuccess(resultCallback, parseResponse);
                    }
                }
            });
        }
    }

    /**
     * Success means 200 to 299 inclusive. For example, 204 passes, while 199 and 300 fail.
     */
    private boolean isSuccessCode(int i) {
        if (i < 200 || i >= 300) {
            return false;
        }
        return true;
    }

    /**
     * The result type is not checked at runtime. Callers in this class pass an HttpResponse, or
     * null when there was no response.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onFailure2(Exception exc);

        public abstract void onSuccess(T result);
    }

}
