/*
 * Resolves device base URLs and picks a client singleton by scheme, then sends OkHttp requests and
 * reports how they end. Each public send method forwards to a private enqueue method. That method
 * builds the Request with a build helper and queues it on client, or on shortClient. It then turns
 * the Response into an HttpResult with parseResponse and routes it by isSuccessCode to
 * deliverSuccess or deliverError. Those post to mainHandler, so callbacks normally run on the main
 * thread, though the silent variants can skip that hop. getSync is the one blocking path and
 * returns the HttpResult directly.
 */
package com.galsaza.utils.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;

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

/**
 * Instances come only through subclasses, since the constructor is protected; each instance builds
 * its own two OkHttpClients and main-thread handler.
 */
public class HttpClientBase {

    /**
     * Plain name and value pair that serves either as an HTTP header or as a form field, depending
     * on which builder the list is handed to; post and postForm treat it as form fields.
     */
    public static class Header {
        String name;
        String value;

        public Header() {}

        public Header(String header, String value) {
            name = header;
            this.value = value;
        }
    }

    /**
     * The request's outcome. Callers override onSuccess, or the same under the name onSuccess32,
     * and onError, or the same under the names onFailure and onError5: each hands on to the next, so
     * calling onSuccess / onError reaches whichever a caller wrote.
     */
    public static abstract class ResultCallback<T> {

        public void onSuccess(T result) {
            onSuccess32(result);
        }

        public void onError(Exception error) {
            onFailure(error);
        }

        /**
         * Overriding onError or onFailure without calling super ends the chain there, so the later
         * hooks (onFailure, onError5) are not reached.
         */
        public void onFailure(Exception error) {
            onError5(error);
        }

        /**
         * Both terminal hooks are empty by default, so a subclass that overrides nothing, such as
         * EmptyCallback, drops every outcome.
         */
        public void onSuccess32(T result) {
        }

        public void onError5(Exception error) {
        }
    }

    public static String schemePrefix(String scheme) {
        return isSecureScheme(scheme) ? "https://" : "http://";
    }

    /**
     * Content type for putJson bodies; its utf-8 charset makes OkHttp encode the JSON string as
     * UTF-8.
     */
    public final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    private final MediaType binaryMediaType = MediaType.parse("application/octet-stream");

    /**
     * Serves every request except getWithClient called with isShort set to true.
     */
    protected OkHttpClient client;
    protected OkHttpClient shortClient;
    /**
     * Bound to the main looper, so deliverError and deliverSuccess run callbacks on the main
     * thread whatever thread built this instance or completed the call.
     */
    private Handler mainHandler;

    protected HttpClientBase() {
        // Long timeouts for ordinary requests are 30 s read, 10 s write and 15 s connect;
        // shortClient below caps all three at 5 s.
        client = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).connectTimeout(15L, TimeUnit.SECONDS).build();
        mainHandler = new Handler(Looper.getMainLooper());
        shortClient = new OkHttpClient.Builder().readTimeout(5L, TimeUnit.SECONDS).writeTimeout(5L, TimeUnit.SECONDS).connectTimeout(5L, TimeUnit.SECONDS).build();
    }

    /**
     * Builds the command URL prefix for a device, and the caller appends the command text after
     * "command=". Only a secure scheme needs the device record, because the port choice depends on
     * its status flag.
     */
    public static String baseUrlForDevice(DeviceInfoParam param) {
        if (isSecureScheme(param.security)) {
            // The main device list is searched first and the slave list only as a fallback; if
            // neither knows the IP, the default HTTPS port is used.
            DeviceItem item = DeviceManager.getInstance().getDeviceByIp(param.IP);
            if (item == null) item = SlaveListDeviceManager.getInstance().getDeviceItemByIp(param.IP);
            // Devices whose status has bHasgc4aVer set answer HTTPS on port 4443.
            if (item != null && item.devStatus.bHasgc4aVer) return "https://" + param.IP + ":4443/httpapi.asp?command=";

        return "https://" + param.IP + "/httpapi.asp?command=";
        } else {
            return "http://" + param.IP + "/httpapi.asp?command=";
        }
    }

    /**
     * Follows the same URL rule as baseUrlForDevice, but the scheme comes from the item's own
     * status and the address is refreshed through a MAC lookup. A null item or status leaves ip
     * and mac empty instead of failing.
     */
    public static String baseUrlForItem(DeviceItem item) {
        String ip = "";
        String mac = "";
        if (item != null) {
            ip = item.IP;
            DeviceProperty devProperty = item.devStatus;
            if (devProperty != null) {
                mac = devProperty.mac;
            }
        }
        // Looks the device up by MAC, so that a device whose IP changed since the item was stored
        // still gets its current address.
        DeviceItem temp = DeviceManager.getInstance().getDeviceByMac(mac);
        // When the MAC match has a different IP, that record replaces item for the rest of the
        // method, so scheme, port flag and host all come from it.
        if ((temp != null) && (!TextUtils.equals(ip, temp.IP))) {
            item = temp;
            ip = temp.IP;
            item.IP = temp.IP;
            item.devStatus.apcli0 = temp.devStatus.apcli0;
            item.devStatus.eth0 = temp.devStatus.eth0;
            item.devStatus.eth2 = temp.devStatus.eth2;
        }
        // The null checks matter here because item may still be the caller's null or status-less
        // object when no MAC match replaced it.
        if (item != null && item.devStatus != null && isSecureScheme(item.devStatus.security)) {
            if (item.devStatus.bHasgc4aVer) return "https://" + item.IP + ":4443/httpapi.asp?command=";

            return "https://" + item.IP + "/httpapi.asp?command=";
        }
        // The plain URL uses the IP refreshed by the MAC lookup when one was found.
        return "http://" + ip + "/httpapi.asp?command=";
    }

    /**
     * Targets the slave's address while naming the master in the command as SlaveIP:<master IP>.
     * The scheme follows the master's security setting, and only the main device list is searched
     * for the slave's port flag.
     */
    public static String slaveUrlForDevice(DeviceInfoParam param, String slaveIp) {
        if (isSecureScheme(param.security)) {
            DeviceItem item = DeviceManager.getInstance().getDeviceByIp(slaveIp);
            if (item != null && item.devStatus.bHasgc4aVer) return "https://" + slaveIp + ":4443/httpapi.asp?command=SlaveIP:" + param.IP;

        return "https://" + slaveIp + "/httpapi.asp?command=SlaveIP:" + param.IP;
        } else {
            return "http://" + slaveIp + "/httpapi.asp?command=SlaveIP:" + param.IP;
        }
    }

    /**
     * Picks the client singleton by the item's security value. A missing item, a missing status or
     * "http" gives PlainHttpClient, exactly "https" in any case gives OldCertHttpClient, and any
     * other value, null included, gives NewCertHttpClient.
     */
    public static HttpClientBase clientForItem(DeviceItem item) {
        if (item == null) {
            return PlainHttpClient.getInstance();
        }
        DeviceProperty devPty = item.devStatus;
        if (devPty == null) {
            return PlainHttpClient.getInstance();
        }
        boolean isHttps = isSecureScheme(devPty.security);
        if (!isHttps) return PlainHttpClient.getInstance();

        if ("https".equalsIgnoreCase(item.devStatus.security)) return OldCertHttpClient.getInstance();

        return NewCertHttpClient.getInstance();
    }

    /**
     * Makes the same choice as clientForItem for a bare scheme string; for example "HTTPS" maps to
     * OldCertHttpClient and null to NewCertHttpClient.
     */
    public static HttpClientBase clientForScheme(String scheme) {
        boolean isHttps = isSecureScheme(scheme);
        if (isHttps) {
            if ("https".equalsIgnoreCase(scheme)) return OldCertHttpClient.getInstance();

            return NewCertHttpClient.getInstance();
        }

        return PlainHttpClient.getInstance();
    }

    /**
     * Only "http" in any case is insecure, so unknown or null values fall to the secure branches
     * in every caller.
     */
    private static boolean isSecureScheme(String scheme) {
        return !"http".equalsIgnoreCase(scheme);
    }

    /**
     * Returns null only for a null response. The body is decoded with the platform default
     * charset; on a read failure text holds the message and code is set to -1.
     */
    private HttpResult parseResponse(Response response) {
        if (response == null) return null;
        HttpResult res = new HttpResult();
        try {
            // bytes() reads the whole body into memory, and the text is then decoded from those
            // same bytes so both fields agree.
            res.bytes = response.body().bytes();
            res.text = new String(res.bytes);
            // Headers and code are set only after the body is read, so a read failure leaves
            // headers null and code at -1 from the catch.
            res.headers = response.headers();
            res.code = response.code();
        } catch (Exception e) {
            res.text = e.getMessage();
            res.code = -1;
        }
        // The partly filled result is returned and reported through its failure code.
        finally { return res; }
    }

    /**
     * Sends a POST with no HTTP headers; the callback gets the HttpResult on a 2xx or 304 status
     * and an Exception otherwise.
     */
    public void post(String url, ResultCallback callback) {
        enqueueForm(url, callback, null); }

    /**
     * Despite the parameter name, each Header in headers becomes a url-encoded form field, not an
     * HTTP header.
     */
    public void postForm(String url, ResultCallback callback, List<Header> headers) { enqueueForm(url, callback, headers); }

    /**
     * Here headers are real HTTP headers, and body is sent verbatim as the POST payload.
     */
    public void postRaw(String url, ResultCallback callback, List<Header> headers, String body) { enqueuePostRaw(url, callback, headers, body); }

    /**
     * headers become HTTP headers and postForm becomes the url-encoded form body.
     */
    public void postFormWithHeaders(String url, ResultCallback callback, List<Header> headers, List<Header> postForm) { enqueueFormWithHeaders(url, callback, headers, postForm); }

    /**
     * Sends a PUT with an empty body and the given HTTP headers.
     */
    public void putWithHeaders(String url, ResultCallback callback, List<Header> headers) { enqueuePutEmpty(url, callback, headers); }

    /**
     * json is sent as the PUT body with the JSON content type.
     */
    public void putJson(String url, ResultCallback callback, List<Header> headers, String json) { enqueuePutJson(url, callback, headers, json); }

    public void putForm(String url, ResultCallback callback, List<Header> headers, List<Header> postForm) { enqueuePutForm(url, callback, headers, postForm); }

    public void delete(String url, ResultCallback callback) { enqueueDelete(url, callback); }

    /**
     * The header list comes before the URL here, unlike in the POST and PUT methods.
     */
    public void deleteWithHeaders(List<Header> headers, String url, ResultCallback callback) { enqueueDeleteWithHeaders(url, callback, headers); }

    public void get(String url, ResultCallback callback) { enqueueGet(url, callback); }
    /**
     * isShort selects shortClient and its 5 s timeouts instead of client.
     */
    public void getWithClient(String url, boolean isShort, ResultCallback callback) { enqueueGetWithClient(url, isShort, callback);
    }

    public void getWithHeaders(List<Header> headers, String url, ResultCallback callback) { enqueueGetWithHeaders(headers, url, callback); }

    /**
     * With bErrorSilence true the callback runs directly on OkHttp's background thread and skips
     * the main-thread post, so it must not touch views. With false it behaves like getWithHeaders.
     */
    public void getWithHeadersSilent(List<Header> headers, boolean bErrorSilence, String url, ResultCallback callback) { enqueueGetWithHeadersSilent(headers, bErrorSilence, url, callback); }

    public void getSilent(boolean bErrorSilence, String url, ResultCallback callback) { enqueueGetWithHeadersSilent(null, bErrorSilence, url, callback); }

    /**
     * Blocks the calling thread until the response arrives. The result is returned whatever its
     * status code, and null means the call itself failed.
     */
    public HttpResult getSync(String url) { return executeSync(url); }

    /**
     * Failures found before enqueueing also go through deliverError, so they reach the callback on
     * the main thread just like network errors.
     */
    private void enqueueForm(String url, ResultCallback callback, List<Header> headers) {
        Request request = buildFormRequest(url, headers);
        if (request == null) {
            deliverError(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverError(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        // enqueue returns at once. OkHttp then calls onFailure for transport errors such as
        // timeouts and onResponse for any HTTP status, on its own background thread.
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            // A non-success status becomes an Exception whose message joins the code and body with
            // no separator; e.g. 404 with body "none" gives "404none".
            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res != null) {
                    if (isSuccessCode(res.code))
                        deliverSuccess(callback, res);
                    else
                        deliverError(callback, new Exception(res.code + res.text));
                }
                else deliverSuccess(callback, res);

            }
        });
    }


    /**
     * Same delivery as enqueueForm; only the request body differs.
     */
    private void enqueuePostRaw(String url, ResultCallback callback, List<Header> headers, String bodyText) {
        Request request = buildRawPostRequest(url, headers, bodyText);
        if (request == null) {
            deliverError(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverError(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res != null) {
                    if (isSuccessCode(res.code))
                        deliverSuccess(callback, res);
                    else
                        deliverError(callback, new Exception(res.code + res.text));
                }
                else deliverSuccess(callback, res);

            }
        });
    }


    /**
     * GET without headers. Its error message puts "#errorCode" between status and body, e.g. 500
     * with body "busy" gives "500#errorCodebusy".
     */
    private void enqueueGet(String url, ResultCallback callback) {
        Request request = new Request.Builder().url(url).build();
        if (request == null) {
            deliverError(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverError(callback, new Exception("okhttp call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res == null) {
                    deliverSuccess(callback, res);
                } else {
                    if (isSuccessCode(res.code))
                        deliverSuccess(callback, res);
                    else
                        deliverError(callback, new Exception(res.code + "#errorCode" + res.text));
                }
            }
        });
    }


    /**
     * Same flow as enqueueGet except for the client choice and an error message without the
     * "#errorCode" separator.
     */
    private void enqueueGetWithClient(String url, boolean isShort, ResultCallback callback) {
        Request request = new Request.Builder().url(url).build();
        if (request == null) {
            deliverError(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        OkHttpClient clientToUse = isShort ? shortClient : client;
        Call call = clientToUse.newCall(request);
        if (call == null) {
            deliverError(callback, new Exception("okhttp call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res == null) {
                    deliverSuccess(callback, res);
                } else {
                    if (isSuccessCode(res.code))
                        deliverSuccess(callback, res);
                    else
                        deliverError(callback, new Exception(res.code + res.text));
                }
            }
        });
    }


    /**
     * Adds the given HTTP headers to a GET; status handling matches enqueueForm.
     */
    private void enqueueGetWithHeaders(List<Header> headers, String url, ResultCallback callback) {
        Request req = buildGetRequest(url, headers);
        if (req == null) {
            deliverError(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(req);
        if (call == null) {
            deliverError(callback, new Exception("okhttp call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res != null) {
                    if (isSuccessCode(res.code))
                        deliverSuccess(callback, res);
                    else
                        deliverError(callback, new Exception(res.code + res.text));
                }
                else deliverSuccess(callback, res);

            }
        });
    }


    /**
     * isSilent decides the delivery path for all three outcomes, so a silent caller receives
     * success, HTTP error and transport failure alike on OkHttp's thread.
     */
    private void enqueueGetWithHeadersSilent(List<Header> headers, boolean isSilent, String url, ResultCallback callback) {
        Request req = buildGetRequest(url, headers);
        Call call = client.newCall(req);
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverErrorConditional(isSilent, callback, e);
            }

            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res != null) {
                    if (isSuccessCode(res.code))
                        deliverSuccessConditional(isSilent, callback, res);
                    else
                        deliverErrorConditional(isSilent, callback, new Exception(res.code + res.text));
                }
                else deliverSuccessConditional(isSilent, callback, res);

            }
        });
    }

    /**
     * POST carrying both HTTP headers and a url-encoded form; delivery matches enqueueForm.
     */
    private void enqueueFormWithHeaders(String url, ResultCallback callback, List<Header> headers, List<Header> postForm) {
        Request request = buildFormPostRequest(url, headers, postForm);
        if (request == null) {
            deliverError(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverError(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res != null) {
                    if (isSuccessCode(res.code))
                        deliverSuccess(callback, res);
                    else
                        deliverError(callback, new Exception(res.code + res.text));
                }
                else deliverSuccess(callback, res);

            }
        });
    }


    /**
     * The PUT and DELETE variants put only the body text in the error message, so the status code
     * is not in it: 500 with body "busy" yields "busy".
     */
    private void enqueuePutEmpty(String url, ResultCallback callback, List<Header> headers) {
        Request request = buildPutEmptyRequest(url, headers);
        if (request == null) {
            deliverError(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverError(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res != null) {
                    if (isSuccessCode(res.code))
                        deliverSuccess(callback, res);
                    else deliverError(callback, new Exception(res.text));
                } else {
                    deliverSuccess(callback, res);
                }
            }
        });
    }

    /**
     * Delivery matches enqueuePutEmpty; the body is the JSON string.
     */
    private void enqueuePutJson(String url, ResultCallback callback, List<Header> headers, String json) {
        Request request = buildJsonPutRequest(url, headers, json);
        if (request == null) {
            deliverError(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverError(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res != null) {
                    if (isSuccessCode(res.code))
                        deliverSuccess(callback, res);
                    else
                        deliverError(callback, new Exception(res.text));
                }
                else deliverSuccess(callback, res);

            }
        });
    }


    /**
     * PUT with a url-encoded form body; error messages carry only the body text.
     */
    private void enqueuePutForm(String url, ResultCallback callback, List<Header> headers, List<Header> postForm) {
        Request request = buildFormPutRequest(url, headers, postForm);
        if (request == null) {
            deliverError(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverError(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res != null) {
                    if (isSuccessCode(res.code))
                        deliverSuccess(callback, res);
                    else deliverError(callback, new Exception(res.text));
                } else {
                    deliverSuccess(callback, res);
                }
            }
        });
    }
    /**
     * Logs the message under the "MUZO-UI" tag and then calls onError, both inside the posted
     * Runnable; the log still happens when callback is null.
     */
    private void deliverError(final ResultCallback callback, final Exception error) {
        mainHandler.post(new Runnable() {
            public void run() {
                if (error != null) Logger.e("MUZO-UI", "http request error:" + error.getMessage());
                if (callback != null) callback.onError(error);
            }
        });
    }

    // When the flag is set the callback runs on the calling thread, otherwise it is posted to the main thread.
    private void deliverErrorConditional(boolean isSilent, final ResultCallback callback, final Exception error) {
        if (isSilent) {
            if (error != null) Logger.e("MUZO-UI", "http request error:" + error.getMessage());
            if (callback != null) callback.onError(error);
        } else {
            deliverError(callback, error);
        }
    }

    /**
     * result is the HttpResult from parseResponse, or null when the response was null; it is
     * passed untyped to the raw callback.
     */
    private void deliverSuccess(final ResultCallback callback, final Object result) {
        mainHandler.post(new Runnable() {
            public void run() {
                if (callback != null) callback.onSuccess(result);
            }
        });
    }

    /**
     * Success counterpart of deliverErrorConditional; with isSilent set no Handler post occurs.
     */
    private void deliverSuccessConditional(boolean isSilent, final ResultCallback callback, final Object result) {
        if (isSilent) {
            if (callback != null) callback.onSuccess(result);
        } else {
            deliverSuccess(callback, result);
        }
    }


    /**
     * Each Header becomes a url-encoded form field. A null list gives an empty form body, so the
     * request is still a POST.
     */
    private Request buildFormRequest(String url, List<Header> headers) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (headers != null) {
            for (Header head : headers) {
                formBuilder.add(head.name, head.value);
            }
        }
        FormBody body = formBuilder.build();
        return new Request.Builder().url(url).post(body).build();
    }

    private Request buildRawPostRequest(String url, List<Header> headers, String bodyText) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Header head : headers) {
                builder.addHeader(head.name, head.value);
            }
        }
        // No media type is given, so the body carries no Content-Type of its own; any type the
        // server needs must come from headers.
        RequestBody body = RequestBody.create(null, bodyText);
        return builder.url(url).post(body).build();
    }

    /**
     * Headers are added with addHeader, so repeated names are kept as separate entries rather than
     * replaced.
     */
    private Request buildGetRequest(String url, List<Header> headers) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Header head : headers) {
                builder.addHeader(head.name, head.value);
            }
        }
        return builder.url(url).build();
    }

    /**
     * The two lists go to different places: headers to the HTTP header section and postForm to the
     * form body. Either may be null.
     */
    private Request buildFormPostRequest(String url, List<Header> headers, List<Header> postForm) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Header head : headers) {
                builder.addHeader(head.name, head.value);
            }
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (postForm != null) {
            for (Header head : postForm) {
                formBuilder.add(head.name, head.value);
            }
        }
        FormBody body = formBuilder.build();

        return builder.url(url).post(body).build();
    }


    private Request buildPutEmptyRequest(String url, List<Header> headers) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Header head : headers) {
                builder.addHeader(head.name, head.value);
            }
        }
        // OkHttp requires a body for PUT, so a zero-length body is sent.
        RequestBody body = RequestBody.create(null, new byte[0]);
        return builder.url(url).put(body).build();
    }

    private Request buildJsonPutRequest(String url, List<Header> headers, String json) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Header head : headers) {
                builder.addHeader(head.name, head.value);
            }
        }
        // jsonMediaType sets Content-Type to application/json with UTF-8 encoding.
        RequestBody body = RequestBody.create(jsonMediaType, json);
        return builder.url(url).put(body).build();
    }

    /**
     * Form counterpart of buildJsonPutRequest; a null postForm gives an empty form body.
     */
    private Request buildFormPutRequest(String url, List<Header> headers, List<Header> postForm) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Header head : headers) {
                builder.addHeader(head.name, head.value);
            }
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (postForm != null) {
            for (Header head : postForm) {
                formBuilder.add(head.name, head.value);
            }
        }
        FormBody body = formBuilder.build();

        return builder.url(url).put(body).build();
    }


    /**
     * DELETE with no body and no headers; error messages carry only the body text.
     */
    private void enqueueDelete(String url, ResultCallback callback) {
        Request request = new Request.Builder().url(url).delete().build();
        if (request == null) {
            deliverError(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverError(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res != null) {
                    if (isSuccessCode(res.code)) {
                        deliverSuccess(callback, res);
                    } else {
                        deliverError(callback, new Exception(res.text));
                    }
                } else deliverSuccess(callback, res);

            }
        });
    }

    /**
     * Same as enqueueDelete plus caller-supplied HTTP headers.
     */
    private void enqueueDeleteWithHeaders(String url, ResultCallback callback, List<Header> headers) {
        Request request = buildDeleteRequest(url, headers);
        if (request == null) {
            deliverError(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverError(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            public void onResponse(Call call, Response r) {
                HttpResult res = parseResponse(r);
                if (res != null) {
                    if (isSuccessCode(res.code))
                        deliverSuccess(callback, res);
                    else deliverError(callback, new Exception(res.text));
                } else {
                    deliverSuccess(callback, res);
                }
            }
        });
    }

    private Request buildDeleteRequest(String url, List<Header> headers) {
        Request.Builder builder = new Request.Builder();
        if (headers != null)
            for (Header hd : headers) builder.addHeader(hd.name, hd.value);
        return builder.url(url).delete().build();
    }

    /**
     * Uses client, not shortClient, so a call can block for as long as its longer connect and read
     * timeouts allow.
     */
    private HttpResult executeSync(String url) {
        Request request = new Request.Builder().url(url).build();
        if (request == null) return null;
        Call call = client.newCall(request);
        try {
            // execute runs the call on the current thread and waits for the response.
            Response r = call.execute();
            HttpResult res = parseResponse(r);
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 2xx and 304 count as success: 204 and 304 pass, while 301 and 404 fail. The -1 from a failed
     * body read also fails.
     */
    private boolean isSuccessCode(int code) {
        return ((code >= 200) && (code < 300)) || (code == 304);
    }
}
