/*
 * Signs each outgoing OkHttp request with AWS Signature Version 4 and then passes it down the
 * interceptor chain. signRequest copies the request's URL, query parameters, method and body into
 * an AWS DefaultRequest. The shared AWS4Signer adds the signature headers to that request, and
 * they are copied back onto a rebuilt OkHttp request. The URL first gets a trailing slash, and
 * that same URL is used for both the signed request and the sent one, so the signed path matches
 * what goes on the wire.
 */
package com.galsaza.model.alexa;

import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.HttpMethodName;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class AwsSigningInterceptor implements Interceptor {
    private final String serviceName;
    private final AWS4Signer signer;
    private final AWSCredentialsProvider credentialsProvider;

    /**
     * The signer is set up once with service and region. Credentials are fetched from the provider
     * on every request, so the provider decides per request which credentials apply.
     */
    public AwsSigningInterceptor(final AWSCredentialsProvider credentialsProvider, final String serviceName, final String region) {

        this.credentialsProvider = credentialsProvider;
        this.serviceName = serviceName;

        signer = new AWS4Signer();
        signer.setServiceName(serviceName);
        signer.setRegionName(region);

    }

    /**
     * header() replaces any value the request already had under that name, so signer output such
     * as Authorization overrides existing headers.
     */
    private void addHeaders(Request.Builder reqBuilder, Map<String, String> headers) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                    reqBuilder.header(header.getKey(), header.getValue());
                }
        }

    private HttpUrl ensureTrailingSlash(Request.Builder reqBuilder, HttpUrl url) {
            final List<String> pathSegments = url
                          .pathSegments();
      
          String lastPathSegment = pathSegments.get(url
                    .pathSize() -1);
            
            if (!lastPathSegment.isEmpty()) {
                          HttpUrl newurl = url.newBuilder()
                          .addPathSegment("")
                          .build();
                
                reqBuilder.url(newurl);
                url = newurl;
            }
                
                return url;
        }

    /**
     * A null body, as on a GET, leaves the AWS request without content. Content-Length is added
     * before signing, so it is among the signed headers and is copied back by addHeaders.
     */
    private void writeBody(DefaultRequest aws4req, RequestBody bodyObj) throws IOException {
            if (bodyObj == null)
                    return;
            Buffer body = new Buffer();
            bodyObj.writeTo(body);
            aws4req.setContent(new ByteArrayInputStream(body.readByteArray()));
            aws4req.addHeader("Content-Length", String.valueOf(bodyObj.contentLength()));
            body.close();
        }

    private HttpUrl applyEndpoint(Request.Builder reqBuilder, DefaultRequest aws4req, HttpUrl url){
            url = ensureTrailingSlash(reqBuilder, url);
            aws4req.setEndpoint(url.uri());

            return url;
        }


    /**
     * valueOf throws IllegalArgumentException for a method name that HttpMethodName does not
     * define.
     */
    private void applyHttpMethod(DefaultRequest aws4req, String httpMethod){
            aws4req.setHttpMethod(HttpMethodName.valueOf(httpMethod));
        }

    /**
     * queryParameter returns the first value for a name, so a repeated parameter contributes only
     * its first value.
     */
    private void addQueryParams(DefaultRequest aws4req, HttpUrl url){
            for (String name : url.queryParameterNames()) {
                    aws4req.addParameter(name, url.queryParameter(name));
                }
        }

    /**
     * Order matters. The endpoint is fixed before query parameters are read from the returned URL,
     * and body and Content-Length are on aws4req before sign runs, since the signature covers
     * them.
     */
    private  Request signRequest(final Request req) throws IOException {
            final Request.Builder reqBuilder = req.newBuilder();
            final DefaultRequest aws4req = new DefaultRequest(this.serviceName);
            HttpUrl url = applyEndpoint(reqBuilder, aws4req, req.url());
            addQueryParams(aws4req, url);
            applyHttpMethod(aws4req, req.method());
            writeBody(aws4req, req.body());
            
            signer.sign(aws4req, credentialsProvider.getCredentials());
            addHeaders(reqBuilder, aws4req.getHeaders());
            final Request signedReq = reqBuilder.build();
    
            return signedReq;
        }

    @Override
    public Response intercept(final Chain chain) throws IOException {        
            return chain.proceed( signRequest(chain.request()) );
        }
}
