/*
 * Binds a ProgressView to a loading builder. The view is added to the container. Once attached, it
 * takes the builder's maximum and can dismiss the loading UI when that maximum is reached.
 */
package com.zentalia.view.loadingview.progress;

import android.view.View;

import com.zentalia.view.loadingview.LoadingView;
import com.zentalia.view.loadingview.ProgressView;

public class ProgressLoader extends LoadingAttacher {

    private ProgressView progressView;

    protected ProgressLoader(ProgressView progress) {
        // The progress view must also be a View; the cast fails otherwise.
        super((View) progress);
        progressView = progress;
    }

    @Override
    protected void onAttached(final LoadingView.Builder dialog) {
        // Copies the builder's maximum into the view. The listener checks isDismissOnMax only when
        // the maximum is reached, not here, and then asks the builder's controller to dismiss.
        progressView.setMax(dialog.getMaxProgress());
        progressView.setOnMaxProgressListener(new ProgressView.OnMaxProgressListener() {
            @Override
            public void onMaxReached() {
                if (dialog.isDismissOnMax()) {
                    dialog.createController().dismiss();
                }
            }
        });
    }

    public void setMaximum(int progressMax) {
        progressView.setMax(progressMax);
    }

    public void setProgress(int progress) {
        progressView.setProgress(progress);
    }
}
