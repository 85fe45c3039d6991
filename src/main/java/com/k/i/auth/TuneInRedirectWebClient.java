/*
 * Watches URLs in an authorization WebView and turns TuneIn's redirects into LoginListener calls.
 * An upsell redirect reports success or error according to its premium flag. An authorization code
 * is checked against the stored state and then exchanged through TuneInTokens.refreshToken. An
 * access_denied redirect reports cancel, and any other URL goes to the default WebViewClient
 * handling.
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

public class TuneInRedirectWebClient extends WebViewClient {

    private LoginListener listener;

    String accessDeniedMarker = "error=access_denied";

    String codeParam = "code";


    /**
     * The listener is called without null checks below, so a non-null one must be passed in.
     */
    public TuneInRedirectWebClient(LoginListener listener) {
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

        // The substring test also matches names such as zipcode=; without an exact code key the
        // loop ends and the URL falls through to default handling, skipping the access_denied
        // check.
        if (url.contains(codeParam + "=")) {
            Uri url2 = Uri.parse(url);
            Set<String> parameterNames = url2.getQueryParameterNames();
            for (String key : parameterNames) {
                if (key.equals(codeParam)) {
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

        return super.shouldOverrideUrlLoading(view, url);
    }


}
