/*
 * Binds the dlg_custom_eq_list_item_new layout, rooted in a LinearLayoutCompat, to an icon
 * ImageView, a LinearLayout and a title TextView. bind checks iv_icon, ll_add_item and tv_title in
 * that order. The first absent id ends the search and is named in the thrown NullPointerException,
 * and the ids after it are not searched.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgCustomEqListItemNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llAddItem;

    @NonNull
    public final TextView tvTitle;

    /**
     * Each view argument has a different type here, so a call with the arguments misordered fails
     * to compile.
     */
    private DlgCustomEqListItemNewBinding(@NonNull LinearLayoutCompat rootView,
                                          @NonNull ImageView ivIcon, @NonNull LinearLayout llAddItem,
                                          @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llAddItem = llAddItem;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgCustomEqListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgCustomEqListItemNewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_custom_eq_list_item_new, parent, false);
        // Attaching is done after inflation so root stays the layout's own root; parent must be
        // non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgCustomEqListItemNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            // For example, if iv_icon is found but ll_add_item is not, id holds R.id.ll_add_item
            // at the break, the message names it, and tv_title is never looked up.
            id = R.id.ll_add_item;
            LinearLayout llAddItem = (LinearLayout) rootView.findViewById(id);
            if (llAddItem == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat only after all three children were found.
            return new DlgCustomEqListItemNewBinding((LinearLayoutCompat) rootView, ivIcon,
                    llAddItem, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
