// Stand-in for the RxHttp request that RxHttp's annotation processor makes for the app's
// XmlBodyPostParam (RxHttp is not served), under the shortened names the code calls: q.h(url)
// makes one.
package rxhttp.wrapper.param;

import com.galsaza.utils.upnp.XmlBodyPostParam;

public class q extends RxHttp<XmlBodyPostParam, q> {
    public q(XmlBodyPostParam param) {
        super(param);
    }

    /** A POST whose body is XML text. */
    public static q h(String url) {
        return new q(new XmlBodyPostParam(url));
    }

    /** Sets the XML text of the body. */
    public q J(String body) {
        param.setBody(body);
        return this;
    }
}
