/*
 * Wraps an inflated item_chromecast_manager_content layout, holding its ConstraintLayout root and
 * four required child views. Both inflate overloads create the view and hand it to bind, which can
 * also be called directly on a view inflated elsewhere. bind looks each child up once and throws
 * if any is absent, so a constructed binding never holds null views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemChromecastManagerContentBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final RelativeLayout bodyLayout;

    public final TextView tvStatus;

    public final TextView tvTitle;

    public final View vline;

    private ItemChromecastManagerContentBinding(ConstraintLayout rootView, RelativeLayout bodyLayout, TextView tvStatus, TextView tvTitle, View vline) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.vline = vline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemChromecastManagerContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChromecastManagerContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout params, then
        // attaches by hand when asked. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_chromecast_manager_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChromecastManagerContentBinding bind(View rootView) {
        // id always names the view being looked up, so the exception reports the first missing
        // one. For example, a layout with body_layout but no tv_status ends with the resource name
        // of R.id.tv_status.
        int id = R.id.body_layout;
        RelativeLayout bodyLayout = (RelativeLayout) rootView.findViewById(R.id.body_layout);
        if (bodyLayout != null) {
            id = R.id.tv_status;
            TextView tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
            if (tvStatus != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    id = R.id.vline;
                    View vline = rootView.findViewById(R.id.vline);
                    if (vline != null) {
                        // The root is cast, so binding a view whose root is not a ConstraintLayout
                        // fails with ClassCastException even when all four children exist.
                        return new ItemChromecastManagerContentBinding((ConstraintLayout) rootView, bodyLayout, tvStatus, tvTitle, vline);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
