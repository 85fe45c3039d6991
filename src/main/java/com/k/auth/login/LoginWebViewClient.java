/*
 * Intercepts navigation in the login WebView to catch the authorization redirect. When the URL
 * carries both the code and state parameters, it pulls out the code, shows a loading dialog and
 * asks AccessTokenPresenter to exchange it, then passes the token to the LoginCallback. A URL that
 * contains the error key instead makes the view refresh and closes the loading dialog. Any other
 * URL, or a callback URL with no code parameter, goes to the default WebViewClient handling.
 */
package com.k.auth.login;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.quaravia.module.data.AuthCallback;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.utils.AccountConfig;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.view.account.callback.LoginCallback;

import java.util.Iterator;

public class LoginWebViewClient extends WebViewClient {
    private static String TAG = "LoginWebViewClient";
    private String clientId;
    private String clientSecret;
    private String redirectUri;
    private LoginCallback accountView;
    private AccessTokenPresenter presenter;
    private FragmentActivity activity;

    public LoginWebViewClient(FragmentActivity activity,String clientId, String clientSecret, String redirectUri, LoginCallback accountView) {

        this.presenter = new AccessTokenPresenter();
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
        this.accountView = accountView;
        this.activity=activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(TAG,"url="+url);
        // Reporting a registration page does not end handling; the same URL is still checked for a
        // code or an error below.
        if (AppGlobals.dialogHelper != null && !TextUtils.isEmpty(url) && url.contains("register?")) {
            AppGlobals.dialogHelper.reportRegistration();
        }
        Uri uri = Uri.parse(url);
        Iterator variousParameter = uri.getQueryParameterNames().iterator();
        // Both parameters must be present, and state must follow another parameter because of the
        // leading &, so a URL whose first parameter is state fails this test.
        if (url.contains(AccountConfig.codeKey + "=") && url.contains("&" + AccountConfig.stateKey + "=")) {
            Uri callbackUri = Uri.parse(url);
            Iterator paramNames = callbackUri.getQueryParameterNames().iterator();

            // If no parameter name equals codeKey, the loop ends and the URL falls through to the
            // default handling at the end.
            while(paramNames.hasNext()) {
                String paramName = (String)paramNames.next();
                if (paramName.equals(AccountConfig.codeKey)) {
                    if(AppGlobals.dialogHelper != null) {
                        AppGlobals.dialogHelper.showLoadingDialog(activity);
                    }
                    String code = callbackUri.getQueryParameter(AccountConfig.codeKey);
                    // The client id, secret and redirect URI given to the constructor are reused
                    // for the exchange.
                    this.presenter.requestAccessToken(code, this.clientId, this.clientSecret, this.redirectUri, new AuthCallback() {
                        public void onError(Exception e) {
                            Log.d(LoginWebViewClient.TAG,e.getMessage());
                            LoginWebViewClient.this.accountView.refresh();
                            if (AppGlobals.dialogHelper != null) {
                                AppGlobals.dialogHelper.dismissLoading(activity);
                            }
                        }

                        public void onSuccess(Object object) {
                            // The loading dialog shown above is not dismissed on this path; only
                            // the error path closes it here.
                            LoginWebViewClient.this.accountView.onTokenReceived((AMTokenBean)object);
                        }
                    });
                    // Returning true keeps the WebView from loading the redirect target itself.
                    return true;
                }
            }
        } else if (url.contains(AccountConfig.errorKey)) {
            Log.d(TAG,"URL_ERROR");
            this.accountView.refresh();
            if (AppGlobals.dialogHelper != null) {
                AppGlobals.dialogHelper.dismissLoading(activity);
            }

            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
