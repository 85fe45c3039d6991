/*
 * Watches navigations in the login WebView. A URL containing "register?" fires onStart, and a
 * redirect carrying both code and scope parameters passes the code to
 * AmazonAuthStore.exchangeCodeForToken. A URL with the access-denied marker reports onCancel, and
 * every other URL gets the default handling.
 */
package com.belverel.amazon.auth;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.k.cache.OAuthConstants;
import com.k.f.callback.TaskCallback;
import com.zentalia.lpmdpkit.utils.LogUtils;

import java.util.Set;

public class AuthWebViewClient extends WebViewClient {
    private TaskCallback listener;

    public AuthWebViewClient(final TaskCallback taskCallback) {
        listener = taskCallback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogUtils.logDebug("LPMSAmazonMusic", "shouldOverrideUrlLoading url=" + url);
        if (listener != null && !TextUtils.isEmpty(url)) {
            if (url.contains("register?")) {
                listener.onStart();
            }
        }
        if (url.contains(OAuthConstants.codeKey + "=") && url.contains("&" + OAuthConstants.scopeKey + "=")) {
            final Uri uri = Uri.parse(url);
            final Set<String> names = uri.getQueryParameterNames();
            // The substring test can match inside another parameter, so the parsed names are
            // checked for an exact code key before the exchange; returning true keeps the WebView
            // from loading the redirect.
            for (final String name : names) {
                if (name.equals(OAuthConstants.codeKey)) {
                    final String code = uri.getQueryParameter(OAuthConstants.codeKey);
                    AmazonAuthStore.exchangeCodeForToken(code, listener);
                    return true;
                }
            }
        } else if (url.contains(OAuthConstants.accessDeniedSuffix)) {
            listener.onCancel();
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
