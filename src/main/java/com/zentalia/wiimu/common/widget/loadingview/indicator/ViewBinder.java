/*
 * Base indicator binder that owns one indicator view and moves it in and out of a container.
 * attach records the container, inserts the view first at wrap-content size, then calls
 * applyBuilder, which subclasses override. detach removes the view from the last recorded
 * container.
 */
package com.zentalia.wiimu.common.widget.loadingview.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.zentalia.wiimu.common.widget.loadingview.LoadingView;

public class ViewBinder {
    private View view;
    private ViewGroup parent;


    public ViewBinder(View indicator) {
        view = indicator;
    }


    // Each indicator binder supplies its own configuration
    protected void applyBuilder(LoadingView.Builder builder) {
        throw null;
    }

    public void attach(ViewGroup container, LoadingView.Builder builder) {
        parent = container;

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Index 0 places the indicator before any children the container already has.
        parent.addView(view, 0, params);

        applyBuilder(builder);
    }


    public void detach() {
        if (parent != null)
            parent.removeView(view);
    }

}
