/*
 * Binds a layout that has a single required child, browse_box_top_rl, inside its RelativeLayout
 * root. inflate builds the tree from the resource and passes it to bind. bind returns a binding
 * when the child is found and throws otherwise.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMenuSlideBottomBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout browseBoxTopRl;

    private ItemMenuSlideBottomBinding(RelativeLayout rootView, RelativeLayout browseBoxTopRl) {
        this.rootView = rootView;
        this.browseBoxTopRl = browseBoxTopRl;
    }

    /**
     * With only one lookup there is no chain, so missingId is assigned just before the throw and
     * can only ever be browse_box_top_rl.
     */
    public static ItemMenuSlideBottomBinding bind(View rootView) {
        int missingId;
        RelativeLayout browseBoxTopRl = (RelativeLayout) rootView.findViewById(R.id.browse_box_top_rl);
        if (browseBoxTopRl != null) {
            return new ItemMenuSlideBottomBinding((RelativeLayout) rootView, browseBoxTopRl);
        }
        missingId = R.id.browse_box_top_rl;
        // The resource name makes the exception show which id was absent.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemMenuSlideBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is false in the inflater call, so the returned view is the layout root, not parent.
     * When attachToParent is true, addView attaches it, which requires a non-null parent.
     */
    public static ItemMenuSlideBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_slide_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
