// Stand-in for RxHttp (not served): the request builder's entry point. Only the requests the code
// calls are here; each builds a param that sends its request with OkHttp when subscribed.
package rxhttp.wrapper.param;

public class RxHttp {

    /** A GET request to the given URL. */
    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }
}
