// Stand-in for RxHttp's request param (RxHttp is not served): the URL, the method, the headers and the body, built into
// an OkHttp request when the request is sent.
package rxhttp.wrapper.param;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class AbstractParam<P> {
    private String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();
    private boolean assemblyEnabled = true;

    protected AbstractParam(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    /** The request body; null for a request without one. */
    public abstract RequestBody getRequestBody();

    /** The request URL (it must be absolute by the time the request is sent). */
    public HttpUrl getHttpUrl() {
        return HttpUrl.get(url);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Method getMethod() {
        return method;
    }

    @SuppressWarnings("unchecked")
    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    public boolean isAssemblyEnabled() {
        return assemblyEnabled;
    }

    public void setAssemblyEnabled(boolean enabled) {
        this.assemblyEnabled = enabled;
    }

    public Request buildRequest() {
        RequestBody body = getRequestBody();
        if (body == null && method != Method.GET) {
            body = RequestBody.create(new byte[0], null);
        }
        return new Request.Builder()
                .url(getHttpUrl())
                .headers(headers.build())
                .method(method.name(), method == Method.GET ? null : body)
                .build();
    }
}
