/*
 * Prepares a WebView for the Spotify authorization page and watches the URLs it navigates to. The
 * installed client detects the redirect carrying an authorization code and passes that code to
 * SpotifyAuth.exchangeCodeForToken, or it reports a denied login through onCancel. All other pages
 * load normally.
 */
package com.spotify.sdk.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.spotify.sdk.callback.LoginCallback;
import com.teldalio.spotify.api.SpotifyUrls;
import com.zentalia.lpmdpkit.utils.LogUtils;

import java.util.Set;

public class SpotifyWebLogin {

    public static void setupWebView(Context context, WebView webView, LoginCallback listener) {
        // With no WebView nothing is configured, and the listener gets onError at once.
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            //支持 JavaScript
            webSettings.setJavaScriptEnabled(true);
            //支持缩放，默认为true
            webSettings.setSupportZoom(true);
            //是否使用内置的缩放机制。
            webSettings.setBuiltInZoomControls(true);
            //自适应屏幕
            webSettings.setUseWideViewPort(true);
            //设置加载进来的页面自适应手机屏幕
            webSettings.setLoadWithOverviewMode(true);
            // 使用localStorage则必须打开
            webSettings.setDomStorageEnabled(true);
            //隐藏原生的缩放控件
            webSettings.setDisplayZoomControls(false);
            //让WebView能够取得焦点
            webView.requestFocus();
            // The listener is forwarded to the token exchange, so its onSuccess and onError arrive
            // on an OkHttp worker thread rather than on the UI thread.
            webView.setWebViewClient(new SpotifyAuthWebViewClient(context,listener));
        } else {
            if (listener != null) {
                listener.onError(new Exception("WebView is null"));
            }
        }
    }


    private static final class SpotifyAuthWebViewClient extends WebViewClient {

        String codeParam = "code";
        String scopeParam = "scope";
        private Context context;
        private LoginCallback listener;
        boolean pendingFlag = false;

        SpotifyAuthWebViewClient(Context context, LoginCallback l) {
            this.listener = l;
            this.context = context;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.logDebug("LPMSSpotify","onPageFinished === " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.logDebug("LPMSSpotify","onPageStarted === " + url);
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Load errors are only logged, and the listener is not told.
            LogUtils.logDebug("LPMSSpotify","onReceivedError === " + errorCode + description+"   failingUrl === "+failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logDebug("LPMSSpotify", "shouldOverrideUrlLoading === " + url);

            // The redirect is matched by SpotifyUrls.defaultUrl followed by ?code= appearing
            // anywhere in the URL.
            String code_url = SpotifyUrls.defaultUrl + "?" + codeParam + "=";
            if (url.contains(code_url)) {// 回调地址中带有授权码
                Uri uri = Uri.parse(url);
                Set<String> strings = uri.getQueryParameterNames();
                for (String key : strings) {
                    if (key.equals(codeParam)) {
                        String code = uri.getQueryParameter(codeParam);
                        Log.e("webview", "code received");
                        // Returning true stops the WebView from loading the redirect, and the
                        // listener is called once the asynchronous exchange finishes.
                        SpotifyAuth.exchangeCodeForToken(code, listener);
                        return true;
                    }
                }
            } else if (url.contains("error_description=Access+not+permitted.&error=access_denied")) {// 拒绝登陆了
                // A denial is recognised only by this exact query text; any other error form falls
                // through and loads as usual.
                if (listener != null) {
                    listener.onCancel();
                }
                return true;
            }
            // Any other URL gets the default handling, so the WebView loads it itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
