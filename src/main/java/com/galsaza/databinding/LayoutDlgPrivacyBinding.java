/*
 * Holds the views of a privacy dialog rooted in a RelativeLayout: an info text, cancel and confirm
 * buttons, a LinearLayout, and two plain views named split and vline1. bind resolves them in a
 * fixed order and returns the holder only when all six are present, and inflate provides the tree.
 * split and vline1 are kept as bare View, so any view type satisfies them, while the buttons and
 * text must match their declared classes when assigned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutDlgPrivacyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * Kept as a plain View, so no type of view with this id causes a cast failure.
     */
    @NonNull
    public final View split;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final Button vcancel;

    @NonNull
    public final Button vconfirm;

    @NonNull
    public final View vline1;

    private LayoutDlgPrivacyBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout linearLayout1, @NonNull View split, @NonNull TextView tvInfo,
            @NonNull Button vcancel, @NonNull Button vconfirm, @NonNull View vline1) {
        this.rootView = rootView;
        this.linearLayout1 = linearLayout1;
        this.split = split;
        this.tvInfo = tvInfo;
        this.vcancel = vcancel;
        this.vconfirm = vconfirm;
        this.vline1 = vline1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDlgPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached to parent before bind runs, so a bind failure leaves it attached.
     */
    @NonNull
    public static LayoutDlgPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dlg_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDlgPrivacyBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Order is linearLayout1, split, tv_info, vcancel, vconfirm, vline1. With vcancel and
        // vline1 both missing, the message names vcancel.
        missingId: {
            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = rootView.findViewById(id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.split;
            View split = rootView.findViewById(id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.vcancel;
            // Assigning to Button casts the found view, so a view of another type with this id
            // throws ClassCastException rather than the missing-view error.
            Button vcancel = rootView.findViewById(id);
            if (vcancel == null) {
                break missingId;
            }

            id = R.id.vconfirm;
            Button vconfirm = rootView.findViewById(id);
            if (vconfirm == null) {
                break missingId;
            }

            id = R.id.vline1;
            View vline1 = rootView.findViewById(id);
            if (vline1 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new LayoutDlgPrivacyBinding((RelativeLayout) rootView, linearLayout1, split,
                    tvInfo, vcancel, vconfirm, vline1);
        }
        // id is the one whose lookup returned null, resolved to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
