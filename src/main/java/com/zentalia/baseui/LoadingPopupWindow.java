/*
 * Popup window base with the same loading indicator handling as LoadingBaseActivity: subclasses
 * name the host view, and showLoadingWithLabel and hideLoading build the indicator on first use
 * and drive it from a posted task.
 */
package com.zentalia.baseui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.k.util.UiUtils;
import com.zentalia.view.loadingview.LoadingView;

public abstract class LoadingPopupWindow extends PopupWindow {
    private LoadingView loadingView;


    /**
     * Read each time a posted task runs, not when show or hide is called; returning null makes
     * that call a no-op.
     */
    protected abstract View getLoadingHost();

    public LoadingPopupWindow(Context context) {
        super(context);
    }

    public void showLoading() {
        showLoadingWithLabel(0, "");
    }

    public void hideLoading() {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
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
                    // The indicator stays bound to the first host it was built on, even if
                    // getLoadingHost later returns another view.
                    if (null == loadingView) {
                        loadingView = LoadingView.newBuilder(getLoadingHost()).build();
                    }
                    loadingView.changeLabel(label);
                    loadingView.show(checkDelay);
                }
            }
        });
    }
}
