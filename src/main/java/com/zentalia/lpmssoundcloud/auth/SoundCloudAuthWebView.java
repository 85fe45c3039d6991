package com.zentalia.lpmssoundcloud.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalia.lpmdpkit.utils.LogUtils;
import com.k.callback.CancellableStringCallback;

import java.util.Set;

/**
 * Sets up a WebView for the SoundCloud authorization flow
 */
public class SoundCloudAuthWebView {



    /**
     * Configures the WebView and installs a client that watches for the SoundCloud authorization
     * redirect.  The given callback is called with the authorization code.  If the user aborts
     * the operation, the callback's onCancel is called.  If the WebView is null, the callback's
     * onError is called.
     *
     * @param context  a valid non-null context.
     * @param webView  the WebView to configure.
     * @param callback the OAuth 2 redirect callback to handle the callback from SoundCloud.
     */
    public static void setupWebView(Context context, WebView webView, CancellableStringCallback callback) {
        // With no WebView there is nothing to watch for the redirect, so the callback gets an
        // error and no client is installed.
        if (webView == null) {
            if (callback != null) {
                callback.onError(new Exception("WebView is null"));
            }

            return;
        }

        WebSettings webSettings = webView.getSettings();

        // JavaScript and DOM storage are enabled because the authorization pages are ordinary web
        // pages that may rely on them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);

        webView.requestFocus();
        // The client holds the callback, so the result reaches the caller only through this
        // client.
        webView.setWebViewClient(new SoundCloudAuthWebViewClient(context, callback));
    }

    /**
     * Turns navigation to the redirect URL into a callback: onSuccess with the code, or onCancel.
     * Every other URL loads normally.
     */
    private final static class SoundCloudAuthWebViewClient extends WebViewClient {

        // Private Variables
        private Context context;
        private CancellableStringCallback callback;

        /**
         * Name of the query parameter that carries the authorization code on the redirect.
         */
        String codeParamName = "code";

        SoundCloudAuthWebViewClient(Context context, CancellableStringCallback callback) {
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.logDebug("LPMSSoundCloud", "onPageFinished === " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.logDebug("LPMSSoundCloud", "onPageStarted === " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.logDebug("LPMSSoundCloud", "onReceivedError === " + errorCode + description + "   failingUrl === " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logDebug("LPMSSoundCloud", "shouldOverrideUrlLoading === " + url);

            // The redirect base comes from the token manager, so this match and the redirect URL
            // registered for the login must agree.
            String base = LPSoundCloudTokenManager.instance.getRedirectUrl();

            // A plain substring test, so the code must be the first query parameter directly after
            // the base. For example, base?code=abc matches, but base?state=x&code=abc does not.
            if (url.contains(base + "?" + codeParamName + "=")) {
                Uri uri = Uri.parse(url);

                // Loop through the parameters and discover if there is one matching the code parameter
                Set<String> params = uri.getQueryParameterNames();

                // The contains test above passes on the text alone. Parsing confirms that a real
                // code parameter exists before success is reported.
                for (String param : params) {
                    if (param.equals(codeParamName)) {
                        String code = uri.getQueryParameter(codeParamName);

                        Log.e("webview", "code received");
                        if (callback != null) {
                            callback.onSuccess(code);
                        }

                        // Returning true stops the WebView from loading the redirect URL itself.
                        // If no code parameter is found, the method falls through to the default
                        // handling.
                        return true;
                    }
                }
            } else if (url.contains("error_description=user%20cancelled%20request&state=")) {

                if (callback != null) {
                    callback.onCancel();
                }

                return true;

            }

            // Any other URL keeps the WebView's default behaviour.
            return super.shouldOverrideUrlLoading(view, url);
        }

    }




}
