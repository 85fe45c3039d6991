package com.zentalia.view.loadingview.progress;

import com.zentalia.view.loadingview.LoadingView;
import com.zentalia.view.loadingview.ProgressView;

/**
 * Links a ProgressView to a dialog's max progress and dismiss-on-max setting.
 */
public class ProgressLoader extends LoadingAttacher {

    private ProgressView progressView;

    protected ProgressLoader() {
        // No view is passed, so attach would add null; progressView is never assigned here, so
        // each method below needs it set first.
        super(null);
    }

    @Override
    protected void onAttached(final LoadingView.Builder dialog) {
        progressView.setMax(dialog.getMaxProgress());
        progressView.setOnMaxProgressListener(new ProgressView.OnMaxProgressListener() {
            @Override
            public void onMaxReached() {
                // Dismisses through the dialog's controller only when the dialog asks for it.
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
