// Stand-in for RxHttp's param with a request body (RxHttp is not served; `e` is the shortened name
// the code extends): a subclass gives the body in m().
package rxhttp.wrapper.param;

public abstract class e extends p<e> {
    public e(String url, Method method) {
        super(url, method);
    }
}
