/*
 * Adds a view to a container as its first child, so it is drawn beneath the other children, then
 * calls onAttached, a hook that does nothing here.
 */
package com.zentalia.view.loadingview.progress;

import android.view.View;
import android.view.ViewGroup;

import com.zentalia.view.loadingview.LoadingView;

public class LoadingAttacher {

    private View view;

    public LoadingAttacher(View view) {
        this.view = view;
    }

    public void attach(ViewGroup container, final LoadingView.Builder dialog) {
        container.addView(view, 0);
        onAttached(dialog);
    }

    protected void onAttached(LoadingView.Builder dialog) {

    }
}
