/*
 * Wraps a layout whose root is itself a CustomDetailView, so the one public view and the root are
 * the same object. Callers either call inflate, which builds the view and passes it to bind, or
 * pass an existing view straight to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zentalia.wiedgt.CustomDetailView;
import com.galsaza.Stream.R;

public final class FragQobuzDetailBinding implements ViewBinding {

    public final CustomDetailView qobuzDetail;

    private final CustomDetailView rootView;

    private FragQobuzDetailBinding(CustomDetailView rootView, CustomDetailView qobuzDetail) {
        this.rootView = rootView;
        this.qobuzDetail = qobuzDetail;
    }

    /**
     * The view must be non-null and a CustomDetailView at runtime. A null view throws
     * NullPointerException with the message rootView, and any other type fails the cast.
     */
    public static FragQobuzDetailBinding bind(View view) {
        if (view != null) {
            CustomDetailView customDetailView = (CustomDetailView) view;
            return new FragQobuzDetailBinding(customDetailView, customDetailView);
        }
        throw new NullPointerException("rootView");
    }

    public static FragQobuzDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragQobuzDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_detail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public CustomDetailView getRoot() {
        return this.rootView;
    }
}
