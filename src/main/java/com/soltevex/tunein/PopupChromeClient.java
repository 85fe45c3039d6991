package com.soltevex.tunein;

import android.os.Build;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.k.i.auth.TuneInRedirectWebClient;
import com.k.i.auth.TuneInWebClient;
import com.k.i.callback.LoginListener;

/**
 * Handles window.open from the login page by showing the single prepared popup WebView on top in
 * the same layout.
 */
final class PopupChromeClient extends WebChromeClient{

    final WebView webView;
    final CookieManager cookieManager;
    final RelativeLayout layout;
    final LoginListener listener;


    PopupChromeClient(WebView webView, CookieManager cookieManager, RelativeLayout layout, LoginListener listener)
    {
        this.webView = webView;
        this.cookieManager = cookieManager;
        this.layout = layout;
        this.listener = listener;
    }


    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.webView.setLayoutParams(params);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 9;en-us) AppleWebKit/537.36 (KHTML, like Gecko)Version/4.0 Chrome/57.0.2987.132 MQQBrowser/8.1 Mobile Safari/537.36");
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            this.cookieManager.setAcceptThirdPartyCookies(this.webView, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        this.layout.addView(this.webView);
        // API 24 and below use TuneInWebClient with the popup view; newer versions use the
        // redirect client, as the main page does.
        if (sdkInt <= Build.VERSION_CODES.N) {
            this.webView.setWebViewClient(new TuneInWebClient(this.webView, this.listener));
        } else {
            this.webView.setWebViewClient(new TuneInRedirectWebClient(this.listener));
        }

        this.webView.setWebChromeClient(new ChildChromeClient(this));
        // Hand the popup web view back to the caller that opened the window
        ((WebView.WebViewTransport)resultMsg.obj).setWebView(this.webView);
        // Sending the message with the transport set is what lets WebView finish opening the
        // window; returning true without it leaves the window unopened.
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView view) {
        this.layout.removeView(this.webView);
    }
}
