/*
 * Binds the option header layout, a LinearLayout holding an icon and two text views, so callers
 * get typed references to all three. Inflation always ends in bind, which either returns the
 * binding or throws naming the first child not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemOptionHeaderInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView vicon;
    public final TextView vname;
    public final TextView vtitle;

    /**
     * Private; only bind creates instances, after checking each child.
     */
    private ItemOptionHeaderInfoBinding(LinearLayout rootView, ImageView vicon, TextView vname, TextView vtitle) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vname = vname;
        this.vtitle = vtitle;
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemOptionHeaderInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the row is added to it with
     * addView after inflation. Otherwise parent only shapes layout parameters.
     */
    public static ItemOptionHeaderInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_option_header_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of checks is vicon, then vname, then vtitle. If vicon is absent, the error names it
     * even when the others are absent too.
     */
    public static ItemOptionHeaderInfoBinding bind(View rootView) {
        int missingId;
        ImageView vicon = (ImageView) rootView.findViewById(R.id.vicon);
        if (vicon != null) {
            TextView vname = (TextView) rootView.findViewById(R.id.vname);
            if (vname != null) {
                TextView vtitle = (TextView) rootView.findViewById(R.id.vtitle);
                if (vtitle != null) {
                    // A root that is not a LinearLayout fails at this cast.
                    return new ItemOptionHeaderInfoBinding((LinearLayout) rootView, vicon, vname, vtitle);
                }
                missingId = R.id.vtitle;
            } else {
                missingId = R.id.vname;
            }
        } else {
            missingId = R.id.vicon;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
