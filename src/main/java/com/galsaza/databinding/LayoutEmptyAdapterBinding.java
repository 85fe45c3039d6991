/*
 * Binds a layout with a ConstraintLayout root and a single search_no_result text view. inflate
 * builds the tree from layout_empty_adapter, and bind checks for that one view before returning
 * the holder. If the view is absent, bind throws a NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutEmptyAdapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView searchNoResult;

    private LayoutEmptyAdapterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView searchNoResult) {
        this.rootView = rootView;
        this.searchNoResult = searchNoResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment happens through addView after inflation, so parent must be non-null when
     * attachToParent is true.
     */
    @NonNull
    public static LayoutEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyAdapterBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // The block has a single lookup, so a break always means search_no_result was not found.
        missingId: {
            id = R.id.search_no_result;
            TextView searchNoResult = rootView.findViewById(id);
            if (searchNoResult == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutEmptyAdapterBinding((ConstraintLayout) rootView, searchNoResult);
        }
        // Converts the id into its resource name, such as package:id/search_no_result, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
