/*
 * Binds the "almost done" option row, whose root is a ConstraintLayout, exposing a nested
 * container, two image views and three text views as typed fields. The inflate methods load the
 * layout and delegate to bind, which resolves all six children or throws naming the first missing
 * one. Apart from the captured view references, the binding holds no state.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemOptionAlmostDoneBinding implements ViewBinding {
    public final ConstraintLayout clContainer;
    public final ImageView ivIcon;
    public final ImageView ivMore;
    /**
     * Private and typed as ConstraintLayout, matching the cast applied in bind. Callers reach it
     * via getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView tvDesc;
    public final TextView tvStatus;
    public final TextView tvTitle;

    /**
     * Private; reached only from bind once all six children are non-null.
     */
    private ItemOptionAlmostDoneBinding(ConstraintLayout rootView, ConstraintLayout clContainer, ImageView ivIcon, ImageView ivMore, TextView tvDesc, TextView tvStatus, TextView tvTitle) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivIcon = ivIcon;
        this.ivMore = ivMore;
        this.tvDesc = tvDesc;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemOptionAlmostDoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent only for layout parameters. Adding to parent happens
     * separately, and only when attachToParent is true, which requires a non-null parent.
     */
    public static ItemOptionAlmostDoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_option_almost_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks cl_container, iv_icon, iv_more, tv_desc, tv_status and tv_title in that order,
     * stopping at the first null. The exception therefore names the earliest absent id in this
     * list.
     */
    public static ItemOptionAlmostDoneBinding bind(View rootView) {
        int missingId;
        ConstraintLayout clContainer = (ConstraintLayout) rootView.findViewById(R.id.cl_container);
        if (clContainer != null) {
            ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
            if (ivIcon != null) {
                ImageView ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
                if (ivMore != null) {
                    TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
                    if (tvDesc != null) {
                        TextView tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
                        if (tvStatus != null) {
                            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                            if (tvTitle != null) {
                                // Casts rootView to ConstraintLayout, so binding a root of another
                                // type fails here with a ClassCastException.
                                return new ItemOptionAlmostDoneBinding((ConstraintLayout) rootView, clContainer, ivIcon, ivMore, tvDesc, tvStatus, tvTitle);
                            }
                            missingId = R.id.tv_title;
                        } else {
                            missingId = R.id.tv_status;
                        }
                    } else {
                        missingId = R.id.tv_desc;
                    }
                } else {
                    missingId = R.id.iv_more;
                }
            } else {
                missingId = R.id.iv_icon;
            }
        } else {
            missingId = R.id.cl_container;
        }
        // The message carries the resolved id name rather than the integer, which keeps a layout
        // mismatch readable in a stack trace.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
