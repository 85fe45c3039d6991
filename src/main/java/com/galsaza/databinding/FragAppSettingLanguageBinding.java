/*
 * Binds a layout with a RelativeLayout root that holds a RecyclerView and a header subtree, giving
 * callers typed fields for both. Both inflate overloads inflate the layout and pass the root to
 * bind, which requires recycle_view and vheader and throws a NullPointerException naming whichever
 * is found missing first. The root itself is stored twice: as the private rootView returned by
 * getRoot and as the public rlContainer field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAppSettingLanguageBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RecyclerView recycleView;

    public final RelativeLayout rlContainer;

    /**
     * A nested binding for the header subtree, created in bind from the view with id vheader.
     */
    public final ItemNavigationBarBinding vheader;

    private FragAppSettingLanguageBinding(RelativeLayout rootView, RecyclerView recycleView,
            RelativeLayout rlContainer, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.rlContainer = rlContainer;
        this.vheader = vheader;
    }

    @NonNull
    public static FragAppSettingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAppSettingLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so root is the layout's own root; when
        // attachToParent is true, addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_app_setting_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAppSettingLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // recycle_view is checked before vheader, so if both are missing only recycle_view
            // appears in the exception message.
            RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
            if (recycleView == null) {
                id = R.id.recycle_view;
                break missingId;
            }
            // rlContainer needs no lookup because it is the root itself; this cast runs before the
            // vheader check, so a root that is not a RelativeLayout fails here even if vheader is
            // missing.
            RelativeLayout rlContainer = (RelativeLayout) rootView;
            View vheader = rootView.findViewById(R.id.vheader);
            if (vheader == null) {
                id = R.id.vheader;
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);
            return new FragAppSettingLanguageBinding((RelativeLayout) rootView, recycleView, rlContainer, binding_vheader);
        }
        // Reached only after a break, with id holding the first missing view's id, which
        // getResourceName turns into its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
