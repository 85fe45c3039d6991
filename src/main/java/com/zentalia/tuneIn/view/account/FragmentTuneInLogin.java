/*
 * Hosts a WebView screen that either runs a sign-in page or shows a premium upsell page. The host
 * configures it through the setters, then initView builds the WebView and initData chooses what to
 * load. The WebViewClients watch each navigation for app-scheme callbacks, an authorization code
 * or an access-denied redirect. A code goes to handleAuthCode, which either hands it straight to
 * the listener or asks the presenter to exchange it; the outcome arrives through refreshToken or
 * onTokenExpired. Pages that open a new window get a second WebView stacked over the first. State
 * is also shared through static fields of TuneInConfig and LoginHelper.handler.
 */
package com.zentalia.tuneIn.view.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Set;

import com.k.resources.LayoutIds;
import com.k.resources.StringIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.BaseFragment;
import com.zentalia.tuneIn.bean.callback.RefreshTokenCallBack;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.Analytics;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.k.i.api.LocationHelper;
import com.zentalia.tuneIn.util.LoginHelper;
import android.text.TextUtils;
import com.zentalia.tuneIn.util.TuneInConfig;
import com.zentalia.tuneIn.util.TuneInUrls;
import com.zentalia.tuneIn.callback.RefreshTokenListener;
import com.zentalia.tuneIn.callback.ResultCallback;
import com.zentalia.tuneIn.presenter.TuneInLoginPresenter;
import com.zentalia.tuneIn.view.account.token.TokenView;
import com.zentalia.tuneIn.view.page.FragTuneInIndex;

public class FragmentTuneInLogin extends BaseFragment implements TokenView {
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Base URL passed to ActionRouter.saveSerial in initView and to TuneInUrls.buildAuthorizeUrl
     * in initData. setAuthUrl must run before initView for either to see the real value.
     */
    private String authUrl = "unknow";
    private WebView webView;
    private int containerId;
    private RelativeLayout rootLayout;
    private static String TAG = "FragmentTuneInLogin";
    private CookieManager cookieManager;
    private WebView popupWebView;
    private RelativeLayout topLayout;
    private TuneInLoginPresenter presenter;
    /**
     * Any value other than "login" makes initData open the upsell page instead of the sign-in
     * flow.
     */
    private String mode = "login";
    /**
     * Passed to FragTuneInIndex as its tab type when web login is skipped.
     */
    private String source = "other";
    /**
     * Must be set before a code, token or expiry arrives, because handleAuthCode, refreshToken and
     * onTokenExpired call it directly.
     */
    private RefreshTokenListener loginCallback;
    private int hideViewId;
    /**
     * When false, the default, login mode skips the WebView and goes straight to FragTuneInIndex.
     */
    private boolean showWebLogin;

    public FragmentTuneInLogin() {
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setShowWebLogin(boolean showWebLogin) {
        this.showWebLogin = showWebLogin;
    }

    public void setHideViewId(int hideViewId) {
        this.hideViewId = hideViewId;
        // Also copied to the static TuneInConfig.hideViewId, so it reaches code outside this
        // fragment.
        TuneInConfig.hideViewId = hideViewId;
    }

    public void setLoginCallback(RefreshTokenListener loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setAuthUrl(String url) {
        this.authUrl = url;
    }

    public void setAccountId(String accountId) {
        // Kept only in the static TuneInConfig, which every token save and clear in this class
        // reads.
        TuneInConfig.accountId = accountId;
    }

    @Override
    public void refreshToken(RefreshTokenCallBack token) {
        // The listener hears of the new token before it is persisted under the current account id.
        loginCallback.onRefreshed(token);

        ActionRouter.saveTokenInfo(getHostActivity(), TuneInConfig.accountId, token);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(null);
    }

    /**
     * Handles navigation in the main WebView, and in popups on API levels above N. URLs it does
     * not claim go to the default handling, which lets the WebView load them.
     */
    final class LoginWebViewClient extends WebViewClient {
        String codeParam = "code";
        String accessDeniedMarker = "error=access_denied";


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error aborts the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // the query may carry the auth code, so it is left out of the log
            Log.i(TAG, "shouldOverrideUrlLoading:" + Uri.parse(url).buildUpon().clearQuery().build());
            if (url.contains("tunein://")) {
                return true;
            }
            if (url.contains("muzoplayer://")) {   /* 回调到App中的url */
                if (url.contains("premium=true")) {
                    // On a premium=true callback, playAction decides the outcome. On error, the
                    // saved token is cleared and the preset at containerId is removed; on success,
                    // the screen closes and a purchase event is reported.
                    ActionRouter.playAction(getHostActivity(), new ResultCallback() {
                        @Override
                        public void onError() {

                            ActionRouter.saveTokenInfo(getHostActivity(), TuneInConfig.accountId, null);
                            if (LoginHelper.handler != null) {
                                LoginHelper.handler.deletePreset(getHostActivity(), containerId);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            finishLogin();
                            Analytics.getInstance().notifyState("BUY_SUCCESS");
                        }
                    });
                } else {
                    showToast(getHostActivity().getResources().getString(StringIds.loadfailed));
                }
                return true;
            }

            // Every navigation that reaches this point shows the loading dialog; the chrome client
            // hides it once progress passes 90.
            showLoading();
            // The substring test is loose, so the loop confirms a real code parameter. For
            // ?state=s&code=abc, the value abc is handed over. For ?zipcode=1, the substring
            // matches, but no code key is found, so the URL falls through to a normal load.
            if (url.contains(codeParam + "=")) {/* 返回authcode的url */
                Uri uri = Uri.parse(url);
                Set<String> params = uri.getQueryParameterNames();
                for (String key : params) {
                    if (key.equals(codeParam)) {
                        String authCode = uri.getQueryParameter(codeParam);
                        handleAuthCode(authCode);
                        return true;
                    }
                }
            } else if (url.contains(accessDeniedMarker)) {
                Log.i(TAG, "用户取消");
                finishLogin();
                return true;
            }
            // The default implementation returns false, so unclaimed URLs are loaded by the
            // WebView itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Runs the same checks as LoginWebViewClient and is used for popups on API N and below. It
     * shows no loading dialog, and it loads every unclaimed URL into popupWebView itself,
     * returning true.
     */
    final class PopupWebViewClient extends WebViewClient {
        String codeParam = "code";
        String accessDeniedMarker = "error=access_denied";


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // the query may carry the auth code, so it is left out of the log
            Log.i(TAG, "shouldOverrideUrlLoading:" + Uri.parse(url).buildUpon().clearQuery().build());
            if (url.contains("tunein://")) {
                return true;
            }
            if (url.contains("muzoplayer://")) {   /* 回调到App中的url */
                if (url.contains("premium=true")) {
                    ActionRouter.playAction(getHostActivity(), new ResultCallback() {
                        @Override
                        public void onError() {
                            ActionRouter.saveTokenInfo(getHostActivity(), TuneInConfig.accountId, null);
                            if (LoginHelper.handler != null) {
                                LoginHelper.handler.deletePreset(getHostActivity(), containerId);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            finishLogin();
                            Analytics.getInstance().notifyState("BUY_SUCCESS");
                        }
                    });
                } else {
                    showToast(getHostActivity().getResources().getString(StringIds.loadfailed));
                }
                return true;
            }
            if (url.contains(codeParam + "=")) {/* 返回authcode的url */
                Uri uri = Uri.parse(url);
                Set<String> params = uri.getQueryParameterNames();
                for (String key : params) {
                    if (key.equals(codeParam)) {
                        String authCode = uri.getQueryParameter(codeParam);
                        handleAuthCode(authCode);
                        return true;
                    }
                }

            } else if (url.contains(accessDeniedMarker)) {
                Log.i(TAG, "用户取消");
                finishLogin();
                return true;
            }
            // Loading by hand keeps the navigation inside the popup instead of leaving it to the
            // default handling.
            popupWebView.loadUrl(url);
            return true;
        }
    }

    /**
     * A null or empty code only shows an error toast. When LoginHelper.useAuthCodeCallback is set,
     * the raw code is wrapped unexchanged in a RefreshTokenCallBack for the listener. Otherwise
     * the presenter, which holds this fragment as its TokenView, exchanges it.
     */
    private void handleAuthCode(String authcode) {
        if (!TextUtils.isEmpty(authcode)) {
            if (LoginHelper.useAuthCodeCallback) {
                RefreshTokenCallBack refreshTokenCallBack = new RefreshTokenCallBack();
                refreshTokenCallBack.setAuthCode(authcode);
                loginCallback.onRefreshed(refreshTokenCallBack);
            } else {
                presenter.refreshToken(authcode);
            }

        } else {
            showToast("登录出现异常");
        }
    }

    /**
     * Asks the shared handler to start playback, if one is registered, and then closes this screen
     * through FragmentNavigator.popOrFinish.
     */
    private void finishLogin() {
        if (LoginHelper.handler != null) {
            LoginHelper.handler.startPlayback(getHostActivity(), 1000);
        }
        FragmentNavigator.popOrFinish(getHostActivity());
    }

    @Override
    protected void onMessageReceived(String message) {

    }


    /**
     * Clears the saved token for the current account before telling the listener the refresh
     * failed.
     */
    @Override
    public void onTokenExpired() {
        ActionRouter.saveTokenInfo(getHostActivity(), TuneInConfig.accountId, null);
        loginCallback.onRefreshFailed();
    }


    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_tunein_login;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        // Saves the auth URL and the current location before any view setup, so both need
        // setAuthUrl and a host activity to be in place.
        ActionRouter.saveSerial(getHostActivity(), authUrl);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Location location = LocationHelper.getInstance(getHostActivity()).getLocation();
        ActionRouter.saveLocation(getHostActivity(), location);
        presenter = new TuneInLoginPresenter(getHostActivity(), this);
        rootLayout = (RelativeLayout) rootView.findViewById(ViewIds.web_container);
        topLayout = (RelativeLayout) rootView.findViewById(ViewIds.title_bar);
        closeButton = (ImageView) rootView.findViewById(ViewIds.close_button);
        titleView = (TextView) rootView.findViewById(ViewIds.title_text);

        // The WebView is created in code and placed below the title bar, filling the rest of the
        // container.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, ViewIds.title_bar);

        webView = new WebView(getHostActivity());
        webView.setLayoutParams(lp);
        rootLayout.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // Multiple-window support plus script-opened windows are what route the page's new-window
        // requests to onCreateWindow below.
        webSettings.setSupportMultipleWindows(true);
        String userAgentString = "Mozilla/5.0 (Linux; U; Android 9;en-us) AppleWebKit/537.36 (KHTML, like Gecko)Version/4.0 Chrome/57.0.2987.132 MQQBrowser/8.1 Mobile Safari/537.36";
        webSettings.setUserAgentString(userAgentString);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // setAcceptThirdPartyCookies exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                Log.i(TAG, "onCloseWindow");
                rootLayout.removeView(popupWebView);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                Log.i(TAG, "onCreateWindow");
                popupWebView = new WebView(getHostActivity());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.BELOW, ViewIds.title_bar);
                popupWebView.setLayoutParams(lp);
                WebSettings webSettings = popupWebView.getSettings();
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setSupportMultipleWindows(true);
                String userAgentString = "Mozilla/5.0 (Linux; U; Android 9;en-us) AppleWebKit/537.36 (KHTML, like Gecko)Version/4.0 Chrome/57.0.2987.132 MQQBrowser/8.1 Mobile Safari/537.36";
                webSettings.setUserAgentString(userAgentString);
                webSettings.setDomStorageEnabled(true);
                webSettings.setJavaScriptEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.setAcceptThirdPartyCookies(popupWebView, true);
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                rootLayout.addView(popupWebView);
                // Above API N the popup uses LoginWebViewClient, which defers unclaimed URLs to
                // default handling. On N and below, PopupWebViewClient loads them itself.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    popupWebView.setWebViewClient(new LoginWebViewClient());
                } else {
                    popupWebView.setWebViewClient(new PopupWebViewClient());
                }
                popupWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        Log.i(TAG, "onCloseWindow1");
                        rootLayout.removeView(popupWebView);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // The popup dismisses the same loading dialog that the main client shows.
                        if (newProgress > 90) {
                            hideLoading();
                        }
                    }
                });
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(popupWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d(TAG, "Progress=" + newProgress);
                // Every progress event above 90 dismisses the dialog, so it may be hidden several
                // times during one load.
                if (newProgress > 90) {
                    hideLoading();
                }
            }
        });
        // Both clients must be in place before initData calls loadUrl.
        webView.setWebViewClient(new LoginWebViewClient());
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator.popOrFinish(getHostActivity());
            }
        });
    }

    @Override
    public void setIndex(int id) {
        // containerId is used both for deletePreset on a failed purchase and as the container that
        // FragTuneInIndex replaces in initData.
        containerId = id;
    }

    @Override
    protected void initData() {
        // initData needs titleView and webView from initView. mode "login" either skips the web
        // flow or loads the authorize page; any other mode loads the upsell page.
        if (mode.equals("login")) {
            titleView.setText("Login");
            if (!showWebLogin) {
                // A zero id means no host view was registered to hide.
                if (hideViewId != 0 && getHostActivity() != null) {
                    View hideView = getHostActivity().findViewById(hideViewId);
                    if (hideView != null) {
                        hideView.setVisibility(View.GONE);
                    }
                }
                if (LoginHelper.handler != null) {
                    LoginHelper.handler.setRefreshing(false);
                    LoginHelper.handler.showTermsDialog(getHostActivity(), false);
                }
                // The index fragment takes over this fragment's container, with the same index and
                // the source as its tab type.
                FragTuneInIndex fragment = new FragTuneInIndex();
                fragment.setIndex(containerId);
                fragment.setTabType(source);
                FragmentNavigator.replaceFragment(getHostActivity(), containerId, fragment, false);
            } else {
                if (LoginHelper.handler != null) {
                    LoginHelper.handler.setRefreshing(true);
                    LoginHelper.handler.showTermsDialog(getHostActivity(), true);
                }
                // The authorize URL is built from authUrl and the state returned by
                // ActionRouter.getState.
                Log.i(TAG, "initData url=" + TuneInUrls.buildAuthorizeUrl(authUrl, ActionRouter.getState(getHostActivity())));
                webView.loadUrl(TuneInUrls.buildAuthorizeUrl(authUrl, ActionRouter.getState(getHostActivity())));
            }
        } else {
            if (LoginHelper.handler != null) {
                LoginHelper.handler.setRefreshing(true);
                LoginHelper.handler.showTermsDialog(getHostActivity(), true);
            }
            // The upsell page shows the loading dialog at once, since no navigation check runs for
            // this first load.
            showLoading();
            titleView.setText("TuneIn Premium");
            webView.loadUrl(TuneInUrls.upsellUrl);
            Log.i(TAG, "BUY_URL=" + TuneInUrls.upsellUrl);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode=" + requestCode + " resultCode=" + resultCode + "  data=" + data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what initData may have switched on: the handler's terms dialog is hidden and
        // refreshing stops, whichever branch ran.
        if (LoginHelper.handler != null) {
            LoginHelper.handler.showTermsDialog(getHostActivity(), false);
        }
        if (LoginHelper.handler != null) {
            LoginHelper.handler.setRefreshing(false);
        }
    }
}
