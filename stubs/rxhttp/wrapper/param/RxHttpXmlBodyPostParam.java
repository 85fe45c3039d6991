// Stand-in for the RxHttp request that RxHttp's annotation processor makes for the app's
// XmlBodyPostParam (RxHttp is not served): postXmlBody(url) makes one.
package rxhttp.wrapper.param;

import com.galsaza.utils.upnp.XmlBodyPostParam;

public class RxHttpXmlBodyPostParam extends RxHttp<XmlBodyPostParam, RxHttpXmlBodyPostParam> {
    public RxHttpXmlBodyPostParam(XmlBodyPostParam param) {
        super(param);
    }

    /** A POST whose body is XML text. */
    public static RxHttpXmlBodyPostParam postXmlBody(String url) {
        return new RxHttpXmlBodyPostParam(new XmlBodyPostParam(url));
    }

    /** Sets the XML text of the body. */
    public RxHttpXmlBodyPostParam setBody(String body) {
        param.setBody(body);
        return this;
    }
}
