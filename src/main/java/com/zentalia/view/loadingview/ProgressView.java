package com.zentalia.view.loadingview;

/**
 * Contract for views that show numeric progress up to a settable maximum.
 */
public interface ProgressView {

    /**
     * @param max Maximum progress value
     */
    void setMax(int max);

    /**
     * @param mProgressListener listener which will be invoked when maximum progress is reached
     */
    void setOnMaxProgressListener(OnMaxProgressListener mProgressListener);

    /**
     * @param progress Progress value
     */
    void setProgress(int progress);

    /**
     * Callback fired once progress reaches the value given to setMax.
     */
    interface OnMaxProgressListener {

        /**
         * Method which will be invoked when maximum progress is reached
         */
        void onMaxReached();

    }
}
