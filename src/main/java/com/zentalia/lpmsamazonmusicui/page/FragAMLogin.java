/*
 * Runs the Amazon authorization page in a WebView, then binds the resulting account to the music
 * service. onDelayedInit wires the SDK callbacks: starting logs the service out, cancelling clears
 * the web cache and starts again, and success calls checkLogin. When the bind returns "OK", the
 * WebView is destroyed and either the caller's loginCallback is notified or the index page
 * replaces this one. Any other result or an error restarts the flow.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.k.amazon.AmazonMusicManager;
import com.k.f.callback.TaskCallback;
import com.k.cache.MusicUrls;
import com.musiccore.amazonui.AmazonIds;
import com.musiccore.amazonui.AmazonLayouts;
import com.app.amazonui.AmazonStrings;
import com.belverel.listener.ResultListener;
import com.belverel.listener.StringPairListener;
import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.ProgressChromeClient;

public class FragAMLogin extends BaseFragment {
    /**
     * Optional. When it is set, a successful or cancelled login returns to the caller; when it is
     * not set, success opens FragAMIndex.
     */
    private ResultListener loginCallback;
    private LinearLayout webContainer;
    private WebView webView;
    private ImageView closeButton, refreshButton;
    private ProgressBar progressBar;

    private void checkLogin() {
        // Without a service nothing is bound and the page stays as it is.
        if (MusicManager.service != null) {
            showLoading();
            MusicManager.service.bindAccount(AmazonMusicManager.getInstance().buildAccount(), "", new StringPairListener() {

                @Override
                public void onResult(String key, String value) {
                    hideLoading();
                    if ("OK".equalsIgnoreCase(key)) {
                        // The WebView is removed from its container before it is destroyed.
                        if (webContainer != null && webView != null) {
                            webView.clearFocus();
                            webContainer.removeView(webView);
                            webView.destroy();
                        }
                        if (loginCallback != null) {
                            // Popping first means the caller's onSuccess runs once this page is
                            // off the stack.
                            FragmentUtils.popBackStack(FragAMLogin.this);
                            loginCallback.onSuccess();
                        } else {
                            FragmentUtils.popBackAndReplace(FragAMLogin.this, new FragAMIndex(), true, 1);
                        }
                    } else {
                        // A rejected bind reloads the authorization page with fresh callbacks.
                        onDelayedInit();
                    }
                }

                @Override
                public void onError(Exception e) {
                    hideLoading();
                    onDelayedInit();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return AmazonLayouts.fragLogin;
    }

    @Override
    protected void onDelayedInit() {
        AmazonMusicManager.getInstance().configureWebView(webView, new TaskCallback() {

            @Override
            public void onStart() {
                if (MusicManager.service != null) {
                    // Each new authorization starts by logging the service out.
                    MusicManager.service.logout();
                }
            }

            @Override
            public void onCancel() {
                UiUtils.clearWebViewCache();
                // Clears cached web data, then reconfigures and reloads.
                onDelayedInit();
            }

            @Override
            public void onSuccess() {
                checkLogin();
            }

            @Override
            public void onError() {

            }
        });
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
        webView.loadUrl(MusicUrls.getAuthorizeUrl());
    }

    @Override
    protected void initData() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close goes, in order: report an exception "cancel" to the callback, go to the
                // service's home screen while MusicManager.ready, or just pop.
                if (loginCallback != null) {
                    FragmentUtils.popBackStack(FragAMLogin.this);
                    loginCallback.onError(new Exception("cancel"));
                } else if (MusicManager.ready && MusicManager.service != null) {
                    MusicManager.service.openHome(FragAMLogin.this);
                } else {
                    FragmentUtils.popBackStack(FragAMLogin.this);
                }
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the authorization page using the callbacks already configured.
                webView.loadUrl(MusicUrls.getAuthorizeUrl());
            }
        });
    }

    @Override
    protected void initView() {
        webContainer = contentView.findViewById(AmazonIds.webContainer);
        closeButton = contentView.findViewById(AmazonIds.closeButton);
        TextView titleView = contentView.findViewById(AmazonIds.loginTitle);
        titleView.setText(MusicManager.getStringRes(AmazonStrings.loginTitleText));
        refreshButton = contentView.findViewById(AmazonIds.refreshButton);
        progressBar = contentView.findViewById(AmazonIds.progressBar);
        webView = contentView.findViewById(AmazonIds.webView);
    }

    public void setLoginCallback(ResultListener loginCallback) {
        this.loginCallback = loginCallback;
    }
}
