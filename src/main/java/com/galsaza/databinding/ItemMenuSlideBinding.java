/*
 * Binds a row with an icon, an inner RelativeLayout (vlayout), a second image (vmore) and a title
 * TextView under a RelativeLayout root. Here vmore is an ImageView, unlike the music rows where
 * the same id is a TextView. The binding is created only through bind, which inflate calls after
 * building the tree. bind fails on the first absent id.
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

public final class ItemMenuSlideBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView vicon;

    /**
     * A nested RelativeLayout found by id beneath the root. It is separate from rootView, and a
     * lookup that matched the root itself would still need the cast to succeed.
     */
    public final RelativeLayout vlayout;

    public final ImageView vmore;

    public final TextView vtitle;

    private ItemMenuSlideBinding(RelativeLayout rootView, ImageView vicon, RelativeLayout vlayout, ImageView vmore, TextView vtitle) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vlayout = vlayout;
        this.vmore = vmore;
        this.vtitle = vtitle;
    }

    /**
     * Lookup order is vicon, vlayout, vmore, vtitle. With vlayout and vtitle both absent, the
     * error names vlayout, and vmore and vtitle are not looked up.
     */
    public static ItemMenuSlideBinding bind(View rootView) {
        int missingId;
        ImageView vicon = (ImageView) rootView.findViewById(R.id.vicon);
        if (vicon != null) {
            RelativeLayout vlayout = (RelativeLayout) rootView.findViewById(R.id.vlayout);
            if (vlayout != null) {
                ImageView vmore = (ImageView) rootView.findViewById(R.id.vmore);
                if (vmore != null) {
                    TextView vtitle = (TextView) rootView.findViewById(R.id.vtitle);
                    if (vtitle != null) {
                        return new ItemMenuSlideBinding((RelativeLayout) rootView, vicon, vlayout, vmore, vtitle);
                    }
                    missingId = R.id.vtitle;
                } else {
                    missingId = R.id.vmore;
                }
            } else {
                missingId = R.id.vlayout;
            }
        } else {
            missingId = R.id.vicon;
        }
        // Converts missingId into its resource name for the failure message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemMenuSlideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater does not attach, so the returned view is the row root that bind casts.
     * Attaching to parent is a separate, optional addView step.
     */
    public static ItemMenuSlideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_slide, parent, false);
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
