/*
 * Binds frag_nas_detail, whose only view is a CustomDetailView root, so bind makes no child
 * lookups. It checks the view for null and casts it, and both rootView and nasDetail then refer to
 * that same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zentalia.wiedgt.CustomDetailView;
import com.galsaza.Stream.R;

public final class FragNasDetailBinding implements ViewBinding {
    private final CustomDetailView rootView;
    public final CustomDetailView nasDetail;

    private FragNasDetailBinding(CustomDetailView rootView, CustomDetailView nasDetail) {
        this.rootView = rootView;
        this.nasDetail = nasDetail;
    }

    public static FragNasDetailBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView. A non-null view of
        // another type fails the cast with ClassCastException.
        if (view != null) {
            CustomDetailView customDetailView = (CustomDetailView) view;
            return new FragNasDetailBinding(customDetailView, customDetailView);
        }
        throw new NullPointerException("rootView");
    }

    public static FragNasDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragNasDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.frag_nas_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public CustomDetailView getRoot() {
        return this.rootView;
    }
}
