/*
 * Sends one GET to a device's httpapi.asp with the EasyLinkResponseStop command and logs the
 * outcome. The URL scheme and the HTTP client are both chosen from the protocol string. A failure
 * or a null response gets one retry.
 */
package com.galsaza.action.easylink;

import android.text.TextUtils;

import com.galsaza.action.log.LogManager;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.NewCertHttpClient;
import com.galsaza.utils.http.OldCertHttpClient;
import com.galsaza.utils.http.PlainHttpClient;

public class EasylinkStopper {

    private static String buildStopUrl(String targetDeviceIP, boolean isHttpsProtocol) {
        // The device IP is inserted verbatim between the scheme and the fixed path.
        String scheme = isHttpsProtocol ? "https://" : "http://";
        StringBuilder sb = new StringBuilder();
        sb.append(scheme);
        sb.append(targetDeviceIP);
        sb.append("/httpapi.asp?command=EasyLinkResponseStop");
        return sb.toString();
    }

    public static void stopEasylink(String targetDeviceIP, String protocol) {
        if (TextUtils.isEmpty(targetDeviceIP)) {
            return;
        }
        // Only a protocol equal to "http" (ignoring case) gives an http URL; every other value,
        // null included, gives https.
        String url = buildStopUrl(targetDeviceIP, !"http".equalsIgnoreCase(protocol));
        HttpClientBase client0;
        // "https 3.0" and "https 2.0" use NewCertHttpClient, plain "https" uses OldCertHttpClient,
        // and any other value, null included, falls to PlainHttpClient.
        if ("https 3.0".equalsIgnoreCase(protocol) || "https 2.0".equalsIgnoreCase(protocol)) {
            client0 = NewCertHttpClient.getInstance();
        } else if ("https".equalsIgnoreCase(protocol)) {
            client0 = OldCertHttpClient.getInstance();
        } else {
            client0 = PlainHttpClient.getInstance();
        }
        final HttpClientBase client = client0;
        client.get(url, new EmptyCallback() {
            // The counter lives in this one callback instance, which is reused for the retry, so
            // the request is sent at most twice.
            int retryCount = 0;

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                LogManager.Logger.e("EZLINK", "EasylinkStopHTTPProxy stopEasylink onFailure: " + e.getLocalizedMessage());
                // retry the request once
                if (retryCount < 1) {
                    retryCount++;
                    client.get(url, this);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    // A null result is handled as a failure so that it can also trigger the retry.
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) obj;
                LogManager.Logger.e("EZLINK", "EasylinkStopHTTPProxy stopEasylink onSuccess: " + result.text);
            }
        });
    }
}
