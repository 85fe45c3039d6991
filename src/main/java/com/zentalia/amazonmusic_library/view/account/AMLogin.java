/*
 * Fragment that shows a web login page and turns the token it yields into navigation to the index
 * screen. initViews uses the URL builder and web view that initData creates, so initData has to
 * run first. initData enables JavaScript and DOM storage and installs a login client that reports
 * back through this fragment's LoginCallback methods. initViews loads the auth URL, and refresh
 * clears cookies and loads it again. When a token arrives, it is saved, the index fragment
 * replaces the content of the container given by the shared login type, and the token is forwarded
 * with the stored page URL.
 */
package com.zentalia.amazonmusic_library.view.account;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.lib.LayoutIds;
import com.music.lib.StringIds;
import com.music.lib.ViewIds;
import com.k.auth.login.AccessTokenPresenter;
import com.k.auth.login.AuthUrlBuilder;
import com.k.auth.login.LoginWebViewClient;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.utils.AccountConfig;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.amazonmusic_library.view.account.callback.LoginCallback;
import com.zentalia.amazonmusic_library.view.index.PrimeIndex;

public class AMLogin extends BaseFragment implements LoginCallback {
    private WebView webView;
    private AuthUrlBuilder loginPresenter;
    private AccessTokenPresenter tokenSender;
    private ImageView backButton;
    private TextView titleView;
    private String pageUrl = "";

    @Override
    public void refresh() {
        // Cookies are cleared first so the reload starts without the previous web session.
        clearCookies();
        webView.loadUrl(loginPresenter.buildAuthUrl());
    }

    @Override
    public String getClientId() {
        // The id and key come from shared AccountConfig state; initData passes both to the login
        // web client.
        return AccountConfig.clientId;

    }

    @Override
    public String getClientKey() {
        return AccountConfig.clientKey;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_am_login;
    }

    @Override
    protected void initViews() {
        Log.d("AMLOGIN", loginPresenter.buildAuthUrl() + "");
        webView.loadUrl(loginPresenter.buildAuthUrl());
        // The shared dialog helper may be absent, so every use of it is null-checked.
        if (AppGlobals.dialogHelper != null) {
            AppGlobals.dialogHelper.setEnabled(true);
        }
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.dialogHelper != null) {
                    // Back does not pop a fragment here; it asks the dialog helper to refresh its
                    // content pager for the host activity.
                    AppGlobals.dialogHelper.refreshContentPager(getHostActivity());
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        loginPresenter = new AuthUrlBuilder(getHostActivity(), this);

        tokenSender = new AccessTokenPresenter();
        //授权界面的webview
        webView = rootView.findViewById(ViewIds.login_web_view);
        backButton = rootView.findViewById(ViewIds.login_back);
        backButton.setVisibility(View.VISIBLE);
        titleView = getHostActivity().findViewById(ViewIds.login_title);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // The client receives the key, id, server address and this fragment as its callback, which
        // is how onTokenReceived gets called.
        webView.setWebViewClient(new LoginWebViewClient(getHostActivity(), getClientKey(), getClientId(), getAlexaUrl(), this));
        titleView.setText(getResources().getString(StringIds.login_amazon_account));
    }

    /**
     * 用于清除cookie
     */
    public void clearCookies() {
        // CookieManager is process-wide, so this removes the cookies of every web view in the app,
        // not only those of the login page.
        CookieSyncManager.createInstance(getHostActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        // Kept locally for onTokenReceived and also in shared AccountConfig for other readers.
        AccountConfig.pageUrl = pageUrl;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    public void setLoginType(int loginType) {
        // Stored only in AccountConfig; onTokenReceived reads it as the container id for
        // navigation and forwarding.
        AccountConfig.loginType = loginType;
    }

    @Override
    public void onTokenReceived(AMTokenBean amTokenBean) {
        // Order: persist the token, then show the index screen, then forward the token with
        // pageUrl through the token sender.
        AppUtils.saveToken(getHostActivity(), amTokenBean);
        PrimeIndex primeIndex = new PrimeIndex();
        primeIndex.setContainerId(AccountConfig.loginType);
        FragmentNavigator.replaceFragment(getHostActivity(), AccountConfig.loginType, primeIndex, false);
        tokenSender.onAccessTokenReceived(getHostActivity(), AccountConfig.loginType, pageUrl, amTokenBean);
    }

    @Override
    public String getAlexaUrl() {
        // Fixed server address that initData hands to the login web client.
        return "https://auth.example/alexa.php";
    }

}
