/*
 * Binds the dlg_custom_eq_list_item_info layout, whose root is a LinearLayoutCompat, to one
 * TextView with the id tv_title. Either inflate overload leads to bind, which either returns a
 * binding with that view set or throws a NullPointerException naming tv_title.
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

public final class DlgCustomEqListItemInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvTitle;

    private DlgCustomEqListItemInfoBinding(@NonNull LinearLayoutCompat rootView,
                                           @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgCustomEqListItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgCustomEqListItemInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so bind receives the item's own root. With
        // attachToParent true, the parent must not be null, because addView is called on it
        // afterwards.
        View root = inflater.inflate(R.layout.dlg_custom_eq_list_item_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgCustomEqListItemInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when tv_title was found; this layout's root must be a
            // LinearLayoutCompat for the cast to succeed.
            return new DlgCustomEqListItemInfoBinding((LinearLayoutCompat) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
