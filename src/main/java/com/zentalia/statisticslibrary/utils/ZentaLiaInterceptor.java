/*
 * Signs each outgoing OkHttp request with HMAC-SHA256 headers. The constructor stores the
 * URL-encoded project name, the origin, the uuid and the payload string to hash. intercept calls
 * sign, which saves the request's method, path and host into fields. getHeaders then builds a
 * canonical request from those fields, hashes it into a string to sign, and HMACs that string with
 * a key derived from the uuid. The resulting date, identity, payload-hash and Authorization
 * headers are added to a copy of the request. getHeaders reads fields that sign writes, so it
 * reflects whichever request was signed last.
 */
package com.zentalia.statisticslibrary.utils;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class ZentaLiaInterceptor implements Interceptor {
    /**
     * method, canonical_uri and host are written by sign for each request and read by getHeaders.
     */
    private String method;
    private String canonical_uri;
    private String host;
    private String project;
    private String origin;
    private String uuid;
    private String request_parameters;

    /**
     * The project is URL-encoded as UTF-8 because it appears in header values and in the
     * credential scope. request_parameters is the string hashed into the signature and into
     * X-Zentalia-Content.
     */
    public ZentaLiaInterceptor(String project, String origin, String uuid, String request_parameters) {
        String nprojet = "";
        try {
            nprojet = URLEncoder.encode(project,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            nprojet = "unkonw";
            e.printStackTrace();
        }
        Log.d("ZentaLiaInterceptorAABB","projectname="+project);
        this.project = nprojet;
        this.origin = origin;
        this.uuid = uuid;
        this.request_parameters = request_parameters;
    }

    /**
     * addHeader appends rather than replaces, so any header of the same name already on the
     * request stays alongside the new one.
     */
    private void applyAwsHeaders(Request.Builder builder, Map<String, String> mapHeaders) {
        for (Map.Entry<String, String> headerEntry : mapHeaders.entrySet()) {
            builder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
    }

    /**
     *
     * 1.sign key = HmacSHA256(dateStamp, "LKP1"+key)
     * 2.sign key = HmacSHA256(origin, sign key)
     * 3.sign key = HmacSHA256(projectName, sign key)
     * Signing Key = HmacSHA256("zentalia_request", sign key)
     */
    private byte[] getSignatureKey(String key, String dateStamp, String origin ,  String projectName) {
        byte[] signedKey = null;
        try {
            // Derivation chain: date stamp, then origin, then project, then the fixed
            // "zentalia_request"; the uuid acts as the secret, prefixed with "LKP1". Any exception
            // leaves the key null.
            byte[] signdate = ToolUtils.HmacSHA256(dateStamp, ("LKP1"+key).getBytes("UTF8"));
            byte[] signorgin = ToolUtils.HmacSHA256(origin, signdate);
            byte[] ignprj = ToolUtils.HmacSHA256(projectName, signorgin);

            signedKey = ToolUtils.HmacSHA256("zentalia_request", ignprj);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signedKey;
    }

    private Request sign(Request request) throws IOException {
        Request.Builder builder = request.newBuilder();
        this.method = request.method();
        this.canonical_uri = request.url().encodedPath();
        this.host = request.url().host();

        // Request payload
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);

        // This call must come after the three field assignments above, because getHeaders reads
        // method, path and host from those fields.
        applyAwsHeaders(builder, getHeaders());
        return builder.build();
    }

    //Authorization: algorithm + ' ' + 'Credential=' + access key ID + '/' + credential scope + ', ' + 'SignedHeaders=' + SignedHeaders + ', ' + 'Signature=' + signature
    //zentalia_request 写死
    //  CanonicalRequest =
    //  HTTPRequestMethod + '\n' +
    //  CanonicalURI + '\n' +
    //  CanonicalQueryString + '\n' +
    //  CanonicalHeaders + '\n' +
    //  SignedHeaders + '\n' +
    //  HexEncode(Hash(RequestPayload))
    public Map<String, String> getHeaders(){
        // LinkedHashMap keeps insertion order, so the headers are added to the request in the
        // order they are put below.
        Map<String, String> headers = new LinkedHashMap<>();

        // Both formats use UTC, as the literal 'Z' suffix says, so the server's date check
        // depends on the device clock only.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(System.currentTimeMillis());
        String time = sdf.format(date);

        SimpleDateFormat sdfday = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        sdfday.setTimeZone(TimeZone.getTimeZone("UTC"));
        // day and time are formatted from the same Date, so the day in the scope always matches
        // the date part of the X-Zentalia-Date value.
        String day = sdfday.format(date);

        // TASK 1: 创建规范化请求
        String canonicalURL = canonical_uri;
        // Each canonical header line is a lowercase name plus a newline, listed alphabetically.
        // The list must match the signed-header list below name for name and in the same order.
        String canonicalUI = "host:"+this.host+"\n"+
                "x-zentalia-date:"+time+"\n"+
                "x-zentalia-origin:"+this.origin+"\n"+
                "x-zentalia-project:"+this.project+"\n"+
                "x-zentalia-uuid:"+this.uuid+"\n";

        String hashPaylaod = ToolUtils.getSHA256(this.request_parameters);
        // The empty line after the path stands for the canonical query string, so URL query
        // parameters never enter the signature. The extra newline after canonicalUI leaves a blank
        // line before the signed-header list.
        String canonicalRequest = method+"\n"+canonicalURL+"\n"+
                "\n"+ canonicalUI +"\n"+
                "host;x-zentalia-date;x-zentalia-origin;x-zentalia-project;x-zentalia-uuid\n"+ hashPaylaod;
        //TASK 2: 创建签名字符串,包括有关您正在使用的哈希算法信息
        String algorithm = "LKP1-HMAC-SHA256";
        // The scope is built from the same day, origin and project that derive the signing key, so
        // scope plus uuid are enough to rebuild the key.
        String credentialScope = day+"/"+this.origin+"/"+this.project+"/zentalia_request";

        String signString = algorithm+"\n"+time+"\n"+ credentialScope +"\n"+ ToolUtils.getSHA256(canonicalRequest);

        //TASK 3: 计算签名
        byte[] signingKey = getSignatureKey(uuid, day, this.origin,this.project);
        // If the HMAC step throws, signature stays null and the Authorization header ends with the
        // text Signature=null.
        String signature = null;
        try {
            byte[] signbyte = ToolUtils.HmacSHA256(signString, signingKey);
            signature = ToolUtils.bytesToHex(signbyte);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The credential puts the fixed "zentalia/" in front of the scope.
        String credential = "LKP1-HMAC-SHA256 Credential="+"zentalia/"+credentialScope+", SignedHeaders=host;x-zentalia-date;x-zentalia-origin;x-zentalia-project;x-zentalia-uuid, Signature="+signature;

        // TASK 4: 将签名添加到 HTTP 请求
        headers.put("X-Zentalia-Date",time);
        headers.put("X-Zentalia-Uuid",this.uuid);
        headers.put("X-Zentalia-Project",this.project);
        headers.put("X-Zentalia-Origin",this.origin);
        headers.put("X-Zentalia-Content",hashPaylaod);
        headers.put("Authorization",credential);
        return headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // The request passed on is the signed copy. The original request returned by
        // chain.request() is left unchanged.
        Request signedRequest = sign(original);

        Log.d("ZentaLiaInterceptorAA","signedRequest.head="+signedRequest.headers());
        return chain.proceed(signedRequest);
    }
}
