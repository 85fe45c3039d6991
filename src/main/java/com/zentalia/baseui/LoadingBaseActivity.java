/*
 * Activity base that shows a loading indicator over the view returned by getLoadingHost; every
 * show and hide call goes through showLoadingWithLabel or hideLoading, which post their work
 * through UiUtils.postOnMain.
 */
package com.zentalia.baseui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.k.util.UiUtils;
import com.zentalia.view.loadingview.LoadingView;

public abstract class LoadingBaseActivity extends AppCompatActivity {
    /**
     * Built once over the first non-null host and then kept, so a later change in what
     * getLoadingHost returns does not move it.
     */
    private LoadingView loadingView;


    protected abstract View getLoadingHost();

    public void showLoading() {
        showLoadingWithLabel(0, "");
    }

    public void hideLoading() {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                // The host is read when the posted task runs; if it is null the call does nothing,
                // and hiding before any show still builds the indicator just to dismiss it.
                if (null != getLoadingHost()) {
                    if (null == loadingView) {
                        loadingView = LoadingView.newBuilder(getLoadingHost()).build();
                    }
                    loadingView.dismiss();
                }
            }
        });
    }

    public void showLoadingWithLabel(final long checkDelay, final String label) {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (null != getLoadingHost()) {
                    if (null == loadingView) {
                        loadingView = LoadingView.newBuilder(getLoadingHost()).build();
                    }
                    loadingView.changeLabel(label);
                    loadingView.show(checkDelay);
                }
            }
        });
    }

    public void showLoadingDelayed(long checkDelay) {
        showLoadingWithLabel(checkDelay, "");
    }

    public void showLoadingText(String label) {
        showLoadingWithLabel(0, label);
    }
}
