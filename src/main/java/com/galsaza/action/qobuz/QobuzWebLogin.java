package com.galsaza.action.qobuz;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The Qobuz sign-in in a WebView: the page is Qobuz's OAuth page (QobuzUrls.getOAuthUrl()); when it
 * sends the browser to the redirect URL, the code it carries is handed to the callback instead of
 * loading that page.
 */
public class QobuzWebLogin {

    public static final QobuzWebLogin instance = new QobuzWebLogin();

    /** Query parameter of the redirect URL that holds the authorization code. */
    private static final String CODE_PARAM = "code";

    public interface LoginCallback {
        void onCancel();

        void onError(Exception e);

        void onSuccess(String authToken);
    }

    public static QobuzWebLogin getInstance() {
        return instance;
    }

    /**
     * Prepares the WebView for the OAuth page and watches its redirects; the caller loads the page.
     * A null WebView is reported through onError.
     */
    public void loadLoginPage(WebView webView, final LoginCallback callback) {
        if (webView == null) {
            if (callback != null) {
                callback.onError(new Exception("WebView is null"));
            }
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && !TextUtils.isEmpty(QobuzUrls.redirectUrl) && url.startsWith(QobuzUrls.redirectUrl)) {
                    Uri uri = Uri.parse(url);
                    String code = uri.getQueryParameter(CODE_PARAM);
                    if (callback != null) {
                        if (!TextUtils.isEmpty(code)) {
                            callback.onSuccess(code);
                        } else if (uri.getQueryParameter("error") != null) {
                            callback.onCancel();
                        } else {
                            callback.onError(new Exception("no authorization code in " + url));
                        }
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }
}
