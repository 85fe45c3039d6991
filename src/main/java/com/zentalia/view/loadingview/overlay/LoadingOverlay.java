/*
 * Shows a full-size loading view over a container and hides it again on request or after a
 * timeout. attach adds the view, hidden, on top of the container. show and dismiss post their work
 * to a main-thread Handler, so calls from any thread run in call order on the main thread. show
 * also queues a delayed message, and when it arrives the handler calls dismiss. The showing flag
 * and the pending timeout message are the state the two runnables keep in step.
 */
package com.zentalia.view.loadingview.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.zentalia.view.loadingview.LoadingView;

public class LoadingOverlay extends LoadingView.Builder implements LoadingView.LoadingController {

    private ViewGroup container;
    private View loadingView;

    /**
     * This is written only inside the posted runnables, so isShowing can still return false just
     * after show returns, until the main thread runs the post.
     */
    private boolean showing = false;
    // 超时后自动隐藏加载视图
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The only message sent to this handler is the timeout queued by show, so its arrival
            // hides the view.
            dismiss();
        }
    };

    public LoadingOverlay(View view) {
        super(view.getContext());
        // The view passed in must be a ViewGroup, or this cast throws ClassCastException.
        container = (ViewGroup) view;
    }

    @Override
    public void attach(View view) {
        loadingView = view;
        loadingView.setVisibility(View.GONE);
        // Removing the view first keeps a second attach of the same view from adding it to this
        // container twice.
        container.removeView(loadingView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(loadingView, params);
        loadingView.bringToFront();
        // Taking focus lets the overlay receive key events instead of the content beneath it.
        loadingView.setFocusableInTouchMode(true);
        loadingView.requestFocus();
    }

    @Override
    public LoadingView.LoadingController createController() {
        return this;
    }

    @Override
    public void dismiss() {
        timeoutHandler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing happens until attach has set the view. Removing the pending timeout
                // keeps an old one from firing later.
                if (loadingView != null) {
                    showing = false;
                    if (timeoutHandler.hasMessages(69)) {
                        timeoutHandler.removeMessages(69);
                    }
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void show() {
        show(15 * 1000);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show(final long duration) {
        // Non-positive durations fall back to the default, so show(0) times out after 15000 ms.
        final long durationTemp = duration <= 0 ? 15 * 1000 : duration;
        timeoutHandler.post(new Runnable() {
            @Override
            public void run() {
                // A show while already showing is ignored and does not restart the timer.
                if (loadingView != null && !showing) {
                    showing = true;
                    loadingView.setVisibility(View.VISIBLE);
                    if (timeoutHandler.hasMessages(69)) {
                        timeoutHandler.removeMessages(69);
                    }
                    timeoutHandler.sendEmptyMessageDelayed(69, durationTemp);
                }
            }
        });
    }
}
