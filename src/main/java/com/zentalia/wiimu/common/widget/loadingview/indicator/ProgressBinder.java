/*
 * Binds a ProgressView indicator. On attach it sets the builder's max and registers a listener
 * that dismisses the host once progress reaches max, but only if the builder is cancelable. setMax
 * and setProgress forward to the view.
 */
package com.zentalia.wiimu.common.widget.loadingview.indicator;

import android.view.View;

import com.zentalia.wiimu.common.widget.loadingview.LoadingView;
import com.zentalia.wiimu.common.widget.loadingview.view.ProgressView;

public class ProgressBinder extends ViewBinder {
    private ProgressView progressView;

    @Override
    protected void applyBuilder(LoadingView.Builder builder) {
        progressView.setMax(builder.getMax());
        progressView.setOnMaxProgressListener(() -> {
            if (builder.isCancelable()) {
                builder.createController().dismiss();
            }
        });
    }


    public void setMax(int max) {
        progressView.setMax(max);
    }

    public void setProgress(int progress) {
        progressView.setProgress(progress);
    }

    protected ProgressBinder(ProgressView progress) {
        super((View) progress);
        progressView = progress;
    }
}
