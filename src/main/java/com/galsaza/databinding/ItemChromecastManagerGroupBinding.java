/*
 * Binds the item_chromecast_manager_group layout. inflate creates the view and passes it to bind,
 * which resolves the body_layout and tv_title children and keeps them, together with the
 * ConstraintLayout root, in final fields. Callers reach the root only through getRoot.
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

public final class ItemChromecastManagerGroupBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final RelativeLayout bodyLayout;

    public final TextView tvTitle;

    private ItemChromecastManagerGroupBinding(ConstraintLayout rootView, RelativeLayout bodyLayout, TextView tvTitle) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemChromecastManagerGroupBinding inflate(LayoutInflater inflater) {
        // Without a parent, the inflated root receives no container layout params.
        return inflate(inflater, null, false);
    }

    public static ItemChromecastManagerGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only. Attachment happens through addView
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_chromecast_manager_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChromecastManagerGroupBinding bind(View rootView) {
        // The lookup order fixes which ID is reported. If both children are absent, the message
        // names body_layout, because the throw happens before tv_title is tried.
        int id = R.id.body_layout;
        RelativeLayout bodyLayout = (RelativeLayout) rootView.findViewById(R.id.body_layout);
        if (bodyLayout != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                return new ItemChromecastManagerGroupBinding((ConstraintLayout) rootView, bodyLayout, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
