// Stand-in for RxHttp's request without a body (RxHttp is not served): headers are collected, and
// asString() sends the GET with OkHttp on subscribe and emits the response body text; a non-2xx
// status is an error.
package rxhttp.wrapper.param;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttpNoBodyParam {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();

    RxHttpNoBodyParam(String url) {
        this.url = url;
    }

    public RxHttpNoBodyParam addAllHeader(Map<String, String> headerMap) {
        if (headerMap != null) {
            headers.putAll(headerMap);
        }
        return this;
    }

    public Observable<String> asString() {
        return Observable.fromCallable(() -> {
            Request.Builder builder = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            try (Response response = CLIENT.newCall(builder.build()).execute()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                return text;
            }
        });
    }
}
