package com.zentalia.wiimu.common.widget.loadingview.view;

/**
 * Interface that defines a view that can display progress. This interface also defines functionality to set maximum progress. This interface also contains a listener that can be
 * notified when a view of this interface reaches it's maximum progress.
 * <p>API交互式接口, 包含了进度条的最大值和当前进度的设置接口, 以及对加载最大值的监听</p>
 *
 */
public interface ProgressView {

    /**
     * Set the current progress of the view.
     * <p>设置当前进度接口</p>
     *
     * @param progress current progress of the view.
     */
    void setProgress(int progress);

    /**
     * Set the maximum progress of the view.
     * <p>设置最大值接口</p>
     *
     * @param max will set the maximum progress of the view.
     */
    void setMax(int max);

    /**
     * Set a listener that can be notified when the view has reached it's maximum progress.
     * 设置最大值监听器接口, 当view达到最大进度
     * @param maxProgressListener listener that can be notified when the view has reached it's maximum progress.
     */
    void setOnMaxProgressListener(MaxProgressListener maxProgressListener);

    /**
     * Interface that can be notified when the view has reached it's maximum progress.
     * <p>加载进度最大值监听类, 用于当加载进度达到最大值时的回调</p>
     *
     */
    public interface MaxProgressListener {

        /**
         * Will be called when the view's progress has reached it's maximum.
         * <p>当view的进度达到最大值时回调接口</p>
         */
        void onMaxReached();
    }
}
