/*
 * Binds the smallest row here: one ImageView, one TextView, and a RelativeLayout root. Callers get
 * an instance through inflate, which creates the view tree, or through bind on an existing tree.
 * Both paths end in bind, which requires both ids to resolve.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMenuHistoryBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView vicon;

    public final TextView vtitle;

    private ItemMenuHistoryBinding(RelativeLayout rootView, ImageView vicon, TextView vtitle) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vtitle = vtitle;
    }

    /**
     * Checks vicon first and vtitle second. With both missing, only vicon is reported.
     */
    public static ItemMenuHistoryBinding bind(View rootView) {
        int missingId;
        ImageView vicon = (ImageView) rootView.findViewById(R.id.vicon);
        if (vicon != null) {
            TextView vtitle = (TextView) rootView.findViewById(R.id.vtitle);
            if (vtitle != null) {
                return new ItemMenuHistoryBinding((RelativeLayout) rootView, vicon, vtitle);
            }
            missingId = R.id.vtitle;
        } else {
            missingId = R.id.vicon;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemMenuHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater returns the row root because attach is false. Attaching to parent, when
     * requested, is a separate addView call, so parent must exist in that case.
     */
    public static ItemMenuHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
