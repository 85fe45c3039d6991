/*
 * Binds the dlg_custom_eq_list_footer layout, whose root is a LinearLayoutCompat, to its single
 * TextView tv_footer_cancel. Both inflate overloads route through bind, which throws a
 * NullPointerException naming tv_footer_cancel if that view is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgCustomEqListFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvFooterCancel;

    private DlgCustomEqListFooterBinding(@NonNull LinearLayoutCompat rootView,
                                         @NonNull TextView tvFooterCancel) {
        this.rootView = rootView;
        this.tvFooterCancel = tvFooterCancel;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgCustomEqListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgCustomEqListFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so root is the footer's own root view, which bind casts. A
        // passed parent only provides layout params unless attachToParent asks for addView.
        View root = inflater.inflate(R.layout.dlg_custom_eq_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgCustomEqListFooterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tv_footer_cancel;
            TextView tvFooterCancel = (TextView) rootView.findViewById(id);
            if (tvFooterCancel == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or this cast throws ClassCastException even
            // though the child lookup passed.
            return new DlgCustomEqListFooterBinding((LinearLayoutCompat) rootView, tvFooterCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
