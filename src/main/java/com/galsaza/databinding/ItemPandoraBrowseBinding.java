/*
 * Binds a browse row made of a cover image, a title text view and a trailing image view under a
 * RelativeLayout root. Inflation always passes through bind, which returns the binding only when
 * all three children are found and otherwise throws naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemPandoraBrowseBinding implements ViewBinding {
    public final ImageView barCover;
    public final TextView barTitle;
    private final RelativeLayout rootView;
    public final ImageView vmore;

    /**
     * Private; bind constructs it once the three lookups succeed.
     */
    private ItemPandoraBrowseBinding(RelativeLayout rootView, ImageView barCover, TextView barTitle, ImageView vmore) {
        this.rootView = rootView;
        this.barCover = barCover;
        this.barTitle = barTitle;
        this.vmore = vmore;
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemPandoraBrowseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The row is inflated detached and, only if attachToParent is true, added to parent with
     * addView. parent must then be non-null.
     */
    public static ItemPandoraBrowseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pandora_browse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bar_cover is checked first, then bar_title, then vmore. With bar_cover and vmore both
     * absent, the message names bar_cover.
     */
    public static ItemPandoraBrowseBinding bind(View rootView) {
        int missingId;
        ImageView barCover = (ImageView) rootView.findViewById(R.id.bar_cover);
        if (barCover != null) {
            TextView barTitle = (TextView) rootView.findViewById(R.id.bar_title);
            if (barTitle != null) {
                ImageView vmore = (ImageView) rootView.findViewById(R.id.vmore);
                if (vmore != null) {
                    // A root that is not a RelativeLayout fails at this cast.
                    return new ItemPandoraBrowseBinding((RelativeLayout) rootView, barCover, barTitle, vmore);
                }
                missingId = R.id.vmore;
            } else {
                missingId = R.id.bar_title;
            }
        } else {
            missingId = R.id.bar_cover;
        }
        // The message uses the resolved id name, so a mismatch between layout and binding shows
        // which view is missing.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
