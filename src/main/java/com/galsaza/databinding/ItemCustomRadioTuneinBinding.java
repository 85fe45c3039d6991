/*
 * Binds the check icon and name label of one item layout rooted in a RelativeLayout. inflate
 * builds the tree and passes it to bind, and bind can also wrap an existing tree. It returns only
 * when both views are present and throws otherwise.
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

public final class ItemCustomRadioTuneinBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivChecked;

    public final TextView tvName;

    private ItemCustomRadioTuneinBinding(RelativeLayout rootView, ImageView ivChecked,
            TextView tvName) {
        this.rootView = rootView;
        this.ivChecked = ivChecked;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCustomRadioTuneinBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes have nothing to resolve against, and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    public static ItemCustomRadioTuneinBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_custom_radio_tunein, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView is searched together with its descendants; the final cast also needs rootView
     * itself to be a RelativeLayout, or ClassCastException follows once both lookups succeed.
     */
    public static ItemCustomRadioTuneinBinding bind(View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.iv_checked;
            ImageView ivChecked = (ImageView) rootView.findViewById(id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemCustomRadioTuneinBinding((RelativeLayout) rootView, ivChecked, tvName);
        }
        // getResourceName turns the failed id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
