// Stand-in for RxHttp's request method (RxHttp is not served).
package rxhttp.wrapper.param;

public enum Method {
    GET, POST, PUT
}
