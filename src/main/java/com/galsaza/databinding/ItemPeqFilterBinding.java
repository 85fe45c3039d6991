/*
 * Binds the filter-name row, a LinearLayout whose only required child is the tvName text view.
 * Inflation delegates to bind, which returns the binding or throws when tv_name is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemPeqFilterBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvName;

    private ItemPeqFilterBinding(LinearLayout rootView, TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPeqFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the row to parent only when attachToParent is true,
     * which needs a non-null parent.
     */
    public static ItemPeqFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_peq_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single child, there is no chain of checks and no missingId variable. A failed lookup
     * goes straight to the exception for tv_name.
     */
    public static ItemPeqFilterBinding bind(View rootView) {
        TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
        if (tvName != null) {
            // rootView must be a LinearLayout, or this cast fails before any binding is made.
            return new ItemPeqFilterBinding((LinearLayout) rootView, tvName);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.tv_name);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
