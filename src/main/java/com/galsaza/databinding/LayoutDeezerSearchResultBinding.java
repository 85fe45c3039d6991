/*
 * Wraps a layout whose root LinearLayout has no bound children, so the holder exposes only that
 * root. inflate builds the tree from layout_deezer_search_result, and bind checks the root for
 * null and casts it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutDeezerSearchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutDeezerSearchResultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeezerSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeezerSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_deezer_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeezerSearchResultBinding bind(@NonNull View rootView) {
        // With no children to look up, the only check left is on the root itself. A null root
        // gives a NullPointerException whose message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is some other kind of view.
        return new LayoutDeezerSearchResultBinding((LinearLayout) rootView);
    }
}
