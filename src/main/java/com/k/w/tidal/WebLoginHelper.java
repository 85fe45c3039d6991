/*
 * Prepares a WebView for an OAuth login page and turns its redirects into LoginCallback calls.
 * setupWebView configures the settings and installs OAuthWebViewClient; the caller loads the login
 * URL afterwards. The client checks each navigation for the redirect URI carrying a code, or for
 * an access-denied error, and reports success or cancellation to the listener.
 */
package com.k.w.tidal;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.k.w.callback.LoginCallback;
import com.app.music.api.TidalUrls;
import com.zentalia.lpmdpkit.utils.LogUtils;

import java.util.Set;

public class WebLoginHelper {

    /**
     * Stops navigation at the redirect, so the authorization code goes to the listener instead of
     * being loaded as a page.
     */
    private static final class OAuthWebViewClient extends WebViewClient {
        private LoginCallback listener;
        String codeParam = "code";
        String scopeParam = "scope";
        boolean handled = false;
        private Context context;

        OAuthWebViewClient(Context context, LoginCallback l) {
            listener = l;
            this.context = context;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.logInfo("LPMSTidal", "onPageFinished === " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.logInfo("LPMSTidal", "onPageStarted === " + url);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Load errors are only logged and passed to the default handling; the listener gets no
         * onError from here.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.logInfo("LPMSTidal", "onReceivedError === " + errorCode + description + "   failingUrl === " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logInfo("LPMSTidal", "shouldOverrideUrlLoading === " + url);
            // Matches only when code is the first query parameter right after the redirect URI;
            // the loop then confirms the parameter by parsing. Returning true keeps the WebView
            // from loading the redirect.
            if (url.contains(TidalUrls.redirectUri + "?" + codeParam + "=")) {
                Uri uri = Uri.parse(url);
                Set<String> parameters = uri.getQueryParameterNames();
                for (String param : parameters) {
                    if (param.equals(codeParam)) {
                        String code = uri.getQueryParameter(codeParam);
                        Log.e("webview", "code received = " + !android.text.TextUtils.isEmpty(code));
                        if (listener != null) listener.onSuccess(code);
                        return true;
                    }
                }
            } else if (url.contains("error_description=Access+not+permitted.&error=access_denied")) {
                if (listener != null) listener.onCancel();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * A null WebView is reported through onError and nothing is configured. JavaScript and DOM
     * storage are turned on for the login page, wide viewport with overview mode fits the page to
     * the screen, and zoom works by gesture with the on-screen controls hidden.
     */
    public static void setupWebView(Context context, WebView webView, LoginCallback l) {
        if (webView == null) {
            if (l != null) {
                l.onError(new Exception("WebView is null"));
            }
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // SUPPORT ZOOMING
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // SET DOM STORAGE ENABLED
        webSettings.setDomStorageEnabled(true);

        webView
                .requestFocus();

        // SET WEBVIEW CLIENT
        webView.setWebViewClient(new OAuthWebViewClient(context, l));

    }

}
