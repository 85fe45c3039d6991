/*
 * Sends GET, DELETE, JSON POST and form POST requests through one shared OkHttpClient and delivers
 * each result on the Android main thread. Each entry point builds a Request from a URL plus
 * optional HttpHeader lists and enqueues it. OkHttp then calls back on its own worker thread,
 * where the Response is turned into an HttpResponse by parseResponse and handed to notifySuccess
 * or notifyFailure, which post to mainHandler. The client and handler are created once in the
 * constructor and used by every call. The DELETE, plain GET, form and generic paths treat non-2xx
 * status codes as failures, while the JSON POST and header GET paths pass any status to onSuccess.
 */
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

    /**
     * Name/value pair used both as an HTTP header and as a form field. Its fields are
     * package-private, so only code in this package reads them directly.
     */
    public static class HttpHeader {
        String name;
        String value;

        public HttpHeader() {
        }

        public HttpHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
    private final MediaType binaryType = MediaType.parse("application/octet-stream");
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, whatever
     * thread built this object or runs the OkHttp callback.
     */
    private Handler mainHandler;

    /**
     * Protected so subclasses can send their own calls with the same timeouts and connection pool;
     * getClient exposes the same instance.
     */
    protected OkHttpClient client;

    protected HttpClientBase() {
        // Allows 15 s to connect, 10 s per write and 30 s per read. The read and write limits
        // apply to each I/O operation, not to the call as a whole.
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Adds headers in list order. addHeader keeps duplicates instead of replacing them, so two
     * entries with the same name are both sent.
     */
    private Request buildDeleteRequest(String url, List<HttpHeader> headers) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader httpHeader : headers) {
                // A header that addHeader rejects, such as one with a null or illegal name or
                // value, is printed and skipped so the rest of the list still applies.
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // builder.url throws on a malformed URL, and nothing here catches it, so the exception
        // reaches the caller of the public method synchronously and no callback fires.
        return builder.url(url).delete().build();
    }

    /**
     * Uses the same header handling as buildDeleteRequest. No method is set, so the builder's
     * default GET is used.
     */
    private Request buildGetRequest(String url, List<HttpHeader> headers) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader httpHeader : headers) {
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.url(url).build();
    }

    /**
     * Headers follow the same skip-on-error rule, and json is sent unchanged as the POST body.
     */
    private Request buildPostJsonRequest(String url, List<HttpHeader> headers, String json) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader httpHeader : headers) {
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The body gets a null media type, so it carries no Content-Type of its own. The caller
        // must pass one in the header headers if the server needs it.
        RequestBody create = RequestBody.create((MediaType) null, json);
        return builder.url(url).post(create).build();
    }

    /**
     * Headers are added as in the other builders. formFields become a URL-encoded form body, and a
     * null list still posts an empty form.
     */
    private Request buildPostFormRequest(String url, List<HttpHeader> headers, List<HttpHeader> formFields) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader httpHeader : headers) {
                try {
                    builder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        FormBody.Builder builder2 = new FormBody.Builder();
        if (formFields != null) {
            // Unlike the headers, form entries have no try/catch, so any exception from add
            // propagates to the caller.
            for (HttpHeader httpHeader2 : formFields) {
                builder2.add(httpHeader2.name, httpHeader2.value);
            }
        }
        return builder.url(url).post(builder2.build()).build();
    }

    /**
     * Reads the whole body into memory and copies the status, headers and final request URL into
     * an HttpResponse. It returns null only for a null Response.
     */
    private HttpResponse parseResponse(Response response) {
        if (response == null) {
            return null;
        }
        HttpResponse httpResponse = new HttpResponse();
        try {
            // The body is read first. If reading throws, statusCode stays at its default 200 and
            // url stays empty, so the callers' 2xx check passes and onSuccess receives a response
            // with a null body and the exception text as message.
            httpResponse.body = response.body().bytes();
            // Decoded with the platform default charset, whatever charset the response declares.
            httpResponse.message = new String(httpResponse.body);
            httpResponse.headers = response.headers();
            httpResponse.statusCode = response.code();
            // request() belongs to the final response, so after a redirect url holds the
            // redirected address.
            httpResponse.url = response.request().url().toString();
        } catch (Exception e) {
            httpResponse.message = e.getMessage();
        }
        return httpResponse;
    }

    /**
     * This path has no status check: a 404 or 500 still arrives in onSuccess, and the callback
     * must inspect statusCode or isSuccessful().
     */
    private void executePostJson(String url, final ResultCallback resultCallback, List<HttpHeader> headers, String json) {
        Request buildPostJsonRequest = buildPostJsonRequest(url, headers, json);
        if (buildPostJsonRequest == null) {
            notifyFailure(resultCallback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call newCall = client.newCall(buildPostJsonRequest);
        if (newCall == null) {
            notifyFailure(resultCallback, new Exception("okhttp Call is nullponter"));
        } else {
            newCall.enqueue(new Callback() {
                // OkHttp reports connection errors, timeouts and cancellations here as
                // IOException, and they are forwarded unchanged.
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
     * OkHttp runs callbacks on its dispatcher threads, so both notify methods move delivery to the
     * main thread. A null callback makes the posted runnable do nothing, which allows
     * fire-and-forget requests.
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
     * Any status outside 200–299 is replaced by a generic exception, so the code and body of an
     * error response never reach the callback.
     */
    protected void executeDelete(String url, final ResultCallback resultCallback, List<HttpHeader> headers) {
        Request buildDeleteRequest = buildDeleteRequest(url, headers);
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
                    // Example: 204 goes to onSuccess, while 301 or 404 goes to onFailure2. A null
                    // parse result skips the check and is delivered to onSuccess as null.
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
     * GET with no custom headers that goes through the status check, unlike getWithHeaders.
     */
    public void get2(String url, ResultCallback resultCallback) {
        executeGet(url, resultCallback);
    }

    public OkHttpClient getClient() {
        return this.client;
    }

    /**
     * Builds the Request inline without any headers.
     */
    protected void executeGet(String url, final ResultCallback resultCallback) {
        Request build = new Request.Builder().url(url).build();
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
     * Takes the headers first, unlike the other methods. Like executePostJson, it passes any
     * status code to onSuccess.
     */
    protected void getWithHeaders(List<HttpHeader> headers, String url, final ResultCallback resultCallback) {
        Request buildGetRequest = buildGetRequest(url, headers);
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

    public void postJson(String url, ResultCallback resultCallback, List<HttpHeader> headers, String json) {
        executePostJson(url, resultCallback, headers, json);
    }

    /**
     * Non-2xx responses reach onFailure2 through executeForm's status check.
     */
    public void postForm(String url, ResultCallback resultCallback, List<HttpHeader> headers, List<HttpHeader> formFields) {
        executeForm(url, resultCallback, headers, formFields);
    }

    protected void executeForm(String url, final ResultCallback resultCallback, List<HttpHeader> headers, List<HttpHeader> formFields) {
        Request buildPostFormRequest = buildPostFormRequest(url, headers, formFields);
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
     * Lets subclasses send any prebuilt Request, with any method, body and headers, through the
     * same 2xx check and main-thread delivery. A null request is reported through onFailure2
     * instead of throwing.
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
     * Example: 200 and 299 pass, while 199 and 300 fail, the same range as
     * HttpResponse.isSuccessful.
     */
    private boolean isSuccessCode(int i) {
        if (i < 200 || i >= 300) {
            return false;
        }
        return true;
    }

    /**
     * Once a call is enqueued, exactly one of the two methods is posted for it on the main thread.
     * The callback is used as a raw type, so onSuccess always receives an HttpResponse or null; a
     * subclass whose T cannot hold an HttpResponse fails with ClassCastException when the result
     * arrives.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onFailure2(Exception exc);

        public abstract void onSuccess(T result);
    }

}
