package com.zentalia.wiimu.common.widget.loadingview.view;

/**
 * Interface that defines functionality for a view known as a spinner.
 * <p>API交互式接口, 定义了加载圈的加载速度以及资源图</p>
 *
 */
public interface SpinnerView {

    /**
     * Indicate the speed of the spinner based on a float speed value.
     * <p>设置动画播放速度属性接口</p>
     *
     * @param speedDps speed of the animation.
     */
    void setAnimationSpeed(float speedDps);

    /**
     * Set the resource id for the spinner to display.
     * <p>设置资源图资源接口</p>
     *
     * @param resourceId id of the resource to display.
     */
    void setLoadingResource(int resourceId);

}
