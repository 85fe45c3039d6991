// Stand-in for the RxHttp request that RxHttp's annotation processor makes for the app's
// JsonBodyParam (RxHttp is not served).
package rxhttp.wrapper.param;

import com.galsaza.utils.cloudRequest.rxhttp.JsonBodyParam;

public class RxHttpJsonBodyParam extends RxHttp<JsonBodyParam, RxHttpJsonBodyParam> {
    /** The system property that holds the OTA server's base URL for relative request URLs. */
    public static final String OTA_DOMAIN_PROPERTY = "rxhttp.domain.OTAUrl";

    public RxHttpJsonBodyParam(JsonBodyParam param) {
        super(param);
    }

    /** Sets the JSON text of the body. */
    public RxHttpJsonBodyParam setBody(String body) {
        param.setBody(body);
        return this;
    }

    /** Puts the OTA server's base URL before a relative request URL. */
    public RxHttpJsonBodyParam setDomainToOTAUrlIfAbsent() {
        String url = param.getUrl();
        String domain = System.getProperty(OTA_DOMAIN_PROPERTY);
        if (domain != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            param.setUrl(domain.endsWith("/") || url.startsWith("/") ? domain + url : domain + "/" + url);
        }
        return this;
    }
}
