/*
 * Runs TuneIn's login and upsell pages inside the WebView it is given, turning redirects into
 * LoginListener calls. An upsell return gives success or error according to its premium flag. A
 * code with a matching state is exchanged through TuneInTokens.refreshToken, and access_denied
 * gives cancel. Every other URL is loaded into the held WebView and reported as handled, so
 * navigation never leaves it.
 */
package com.k.i.auth;

import android.net.Uri;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.k.i.callback.LoginListener;
import com.zentalia.lpmdpkit.utils.LogUtils;

import android.net.http.SslError;

import java.util.Set;

public class TuneInWebClient extends WebViewClient {

    private LoginListener listener;

    String accessDeniedMarker = "error=access_denied";

    String codeParam = "code";
    private WebView webView;

    public TuneInWebClient(WebView webView, LoginListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        throw null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.logDebug("LPMSTuneIn", "web url = " +url);
        if (url.contains("tunein://")) {
            return true;
        }

        if (url.contains("acmeaudio://")) {
            if (url.contains("premium=true")) {
                listener.onSuccess();
            } else {
                listener.onError();
            }
            return true;
        }

        if (url.contains(codeParam + "=")) {
            Uri url2 = Uri.parse(url);
            Set<String> parameterNames = url2.getQueryParameterNames();
            for (String key : parameterNames) {
                if (key.equals(codeParam)) {
                    // A missing or different state rejects the code before any network call; the
                    // listener is called without a null check, so a non-null one must be passed
                    // in.
                    if (!TuneInTokens.getState().equals(url2.getQueryParameter("state"))) {
                        listener.onError();
                        return true;
                    }
                    TuneInTokens.refreshToken(url2.getQueryParameter(codeParam),listener);
                    return true;
                }
            }

        } else if (url.contains(accessDeniedMarker)) {
            listener.onCancel();
            return true;
        }

        webView.loadUrl(url);
        return true;
    }
}
