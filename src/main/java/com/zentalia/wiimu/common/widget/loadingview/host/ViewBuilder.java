/*
 * Hosts a LoadingView inside an existing view hierarchy. The container is the root view, or the
 * root's parent when the root is a RecyclerView, and it must be a ViewGroup. show4 adds the
 * loading view at full size and takes focus so that handleKey can dismiss it on back. Visibility
 * is a plain flag that show4 sets and dismiss clears.
 */
package com.zentalia.wiimu.common.widget.loadingview.host;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.wiimu.common.widget.loadingview.LoadingView;

/**
 * Bind LoadingView to root view.
 */
public class ViewBuilder extends LoadingView.Builder implements LoadingView.Controller {
    private ViewGroup container;
    private View currentView;
    private boolean showing = false;

    public ViewBuilder(View root) {
        super(root.getContext());
        // The cast throws ClassCastException if the chosen view is not a ViewGroup.
        container = (ViewGroup) findContainer(root);
    }


    private View findContainer(View root) {
        // A RecyclerView's children come from its adapter, so the overlay goes in its parent
        // instead.
        return root instanceof RecyclerView ? (View) root.getParent() : root;
    }


    @Override
    public boolean isShowing2() {
        return showing;
    }

    @Override
    public void show4(View view) {
        showing = true;
        currentView = view;

        // Removing the view first lets a repeated show4 of the same view re-add it without a
        // parent conflict.
        container.removeView(currentView);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(currentView, params);

        currentView.setFocusableInTouchMode(true);
        currentView.requestFocus();
        // Key events reach this listener only while the view holds focus, hence the focus request
        // above.
        currentView.setOnKeyListener((v1, keyCode, event) -> handleKey(v1, keyCode, event));
    }

    private boolean handleKey(View v1, int keyCode, KeyEvent event) {
        // Only the first back event dismisses; repeated events are neither handled nor consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
            return true;
        }

        return false;
    }

    @Override
    public void dismiss() {
        showing = false;
        container.removeView(currentView);
    }

    @Override
    public LoadingView.Controller createController() {
        return this;
    }
}
