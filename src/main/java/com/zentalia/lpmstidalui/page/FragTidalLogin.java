/*
 * Shows a login page in a WebView and turns the auth code it produces into a stored session.
 * initView finds the views, initData hooks WebLoginHelper to the WebView and loads loginUrl, and
 * onDelayedInit wires the close and refresh buttons. A received code goes to the music service's
 * bindAccount. Its reply is parsed as TidalUserInfo on the main thread, and its token is applied
 * through TidalSessionManager before the page leaves. The caller sets loginUrl, and optionally
 * loginCallback, beforehand; the callback decides whether the page reports back and pops, or
 * replaces itself with FragTidalIndex.
 */
package com.zentalia.lpmstidalui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.player.service.TidalManager;
import com.k.w.callback.LoginCallback;
import com.k.w.tidal.TidalSessionManager;
import com.k.w.tidal.WebLoginHelper;
import com.belverel.listener.ResultListener;
import com.belverel.listener.StringPairListener;
import com.k.state.MusicManager;
import com.app.res.LayoutIds;
import com.app.res.StringIds;
import com.app.res.ViewResourceIds;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.ProgressChromeClient;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmstidal.bean.TidalUserInfo;

public class FragTidalLogin extends BaseFragment {
    private WebView webView;
    private LinearLayout webContainer;
    private ImageView closeButton;
    private ImageView refreshButton;
    private ProgressBar progressBar;
    /**
     * Loaded at start, by the refresh button, and again whenever binding fails or returns no
     * access token, so it must be set through setLoginUrl before initData runs.
     */
    private String loginUrl;
    /**
     * Optional. When non-null, the page closes itself and reports to it on success or close.
     * Otherwise success replaces the page with FragTidalIndex, and close goes home or back.
     */
    private ResultListener loginCallback;
    /**
     * Binding results arrive through a listener, so every UI step after bindAccount is posted here
     * to run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_tidal_login;
    }

    @Override
    public void onDestroy() {
        // Removes the WebView from its container before destroying it; this is skipped when the
        // view fields are still null.
        if (null != webContainer && null != webView) {
            webContainer.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }


    @Override
    protected void initData() {
        LogUtils.logDebug("LPMSTidalUI", "info = " + GsonUtils.toJson2(TidalSessionManager.getUserInfo()));
        // WebLoginHelper reports an auth code through onSuccess; onCancel and onError leave the
        // login page as it is.
        WebLoginHelper.setupWebView(getHostActivity(), webView, new LoginCallback() {
            @Override
            public void onSuccess(String authCode) {
                //通过设备绑定tidal用户
                if (MusicManager.service != null) {
                    showLoading();
                    // The code is bound only when the music service is present; otherwise nothing
                    // happens and the login page stays up. Loading is hidden on both result paths.
                    MusicManager.service.bindAccount(TidalManager.getInstance().getAccount(), authCode, new StringPairListener() {
                        @Override
                        public void onResult(String json, String refreshToken) {
                            //主线程
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();

                                    TidalUserInfo userInfo = GsonUtils.fromJson(json, TidalUserInfo.class);
                                    // A reply that fails to parse or lacks an access token counts
                                    // as failure and just reloads the login page, without a toast.
                                    if (userInfo == null || TextUtils.isEmpty(userInfo.getAccess_token())) {
                                        webView.loadUrl(loginUrl);
                                    } else {
                                        // The token is stored before leaving, so the caller's
                                        // onSuccess or FragTidalIndex can use the session.
                                        TidalSessionManager.applyAccessToken(userInfo, refreshToken);
                                        if (loginCallback != null) {
                                            FragmentUtils.popBackStack(FragTidalLogin.this);
                                            loginCallback.onSuccess();
                                        } else {
                                            FragmentUtils.popBackAndReplace(FragTidalLogin.this, new FragTidalIndex(), true, 1);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    LPStringUtils.showToast(getContext(), MusicManager.getStringRes(StringIds.tidal_login_failed));
                                    // A failed bind shows a toast and restarts the login from
                                    // loginUrl.
                                    webView.loadUrl(loginUrl);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });

        // Page load progress is shown in progressBar.
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
        webView.loadUrl(loginUrl);
    }

    @Override
    protected void onDelayedInit() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three exits. With a caller callback, the page pops and reports an
                // error whose message is cancel. Otherwise, if the service is ready, it opens
                // home. Failing both, it just pops.
                if (loginCallback != null) {
                    FragmentUtils.popBackStack(FragTidalLogin.this);
                    loginCallback.onError(new Exception("cancel"));
                } else if (MusicManager.ready && MusicManager.service != null) {
                    MusicManager.service.openHome(FragTidalLogin.this);
                } else {
                    FragmentUtils.popBackStack(FragTidalLogin.this);
                }
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the original login URL, not the page currently shown, so any partial
                // login step starts over.
                webView.loadUrl(loginUrl);
            }
        });
    }

    @Override
    protected void initView() {
        webContainer = (LinearLayout) contentView.findViewById(ViewResourceIds.web_container);

        closeButton = contentView.findViewById(ViewResourceIds.iv_close);
        TextView titleText = contentView.findViewById(ViewResourceIds.tv_title);
        titleText.setText(MusicManager.getStringRes(StringIds.tidal_login_title));
        refreshButton = contentView.findViewById(ViewResourceIds.iv_refresh);

        progressBar = contentView.findViewById(ViewResourceIds.progress_bar);
        webView = contentView.findViewById(ViewResourceIds.web_view);
    }

    public void setLoginCallback(ResultListener loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Only stores the URL; initData is what loads it.
     */
    public void setLoginUrl(String loginUrl) {
        LogUtils.logDebug("LPMSTidalUI", "login url = " + loginUrl);
        this.loginUrl = loginUrl;
    }
}
