// Stand-in for RxHttp's param with a request body (RxHttp is not served): a subclass gives the
// body in getRequestBody().
package rxhttp.wrapper.param;

public abstract class AbstractBodyParam extends AbstractParam<AbstractBodyParam> {
    public AbstractBodyParam(String url, Method method) {
        super(url, method);
    }
}
