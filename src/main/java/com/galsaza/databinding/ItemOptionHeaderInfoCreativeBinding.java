/*
 * Binds the creative variant of the option header, a LinearLayout with two text views and no icon.
 * Inflation delegates to bind, which returns the binding or throws naming the missing text view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemOptionHeaderInfoCreativeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView vname;
    public final TextView vtitle;

    /**
     * Private; bind calls it only after both lookups succeed.
     */
    private ItemOptionHeaderInfoCreativeBinding(LinearLayout rootView, TextView vname, TextView vtitle) {
        this.rootView = rootView;
        this.vname = vname;
        this.vtitle = vtitle;
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemOptionHeaderInfoCreativeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the row. When attachToParent is true, it is added to parent
     * here, so parent must then be non-null.
     */
    public static ItemOptionHeaderInfoCreativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_option_header_info_creative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * vname is checked before vtitle, so with both absent the exception names vname. The resolved
     * resource name, not the integer id, goes into the message.
     */
    public static ItemOptionHeaderInfoCreativeBinding bind(View rootView) {
        int missingId;
        TextView vname = (TextView) rootView.findViewById(R.id.vname);
        if (vname != null) {
            TextView vtitle = (TextView) rootView.findViewById(R.id.vtitle);
            if (vtitle != null) {
                // Casting to LinearLayout means a root of any other type fails with a
                // ClassCastException here.
                return new ItemOptionHeaderInfoCreativeBinding((LinearLayout) rootView, vname, vtitle);
            }
            missingId = R.id.vtitle;
        } else {
            missingId = R.id.vname;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
