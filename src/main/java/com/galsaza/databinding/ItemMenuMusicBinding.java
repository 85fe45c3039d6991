/*
 * Wraps a list row with an icon image and three text views (vmore, vsongs, vtitle) under a
 * RelativeLayout root. Either inflate overload creates the tree and calls bind. bind finds each
 * child by id, and the private constructor is reached only after all four are found, so every
 * field of a returned binding is non-null.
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

public final class ItemMenuMusicBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView vicon;

    /**
     * Typed as TextView here, so bind throws ClassCastException if the layout's vmore is another
     * widget type.
     */
    public final TextView vmore;

    public final TextView vsongs;

    public final TextView vtitle;

    private ItemMenuMusicBinding(RelativeLayout rootView, ImageView vicon, TextView vmore, TextView vsongs, TextView vtitle) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vmore = vmore;
        this.vsongs = vsongs;
        this.vtitle = vtitle;
    }

    /**
     * Lookup order is vicon, vmore, vsongs, vtitle. The first failure sets missingId, and later
     * ids are skipped. A row missing only vsongs therefore throws after two successful lookups.
     */
    public static ItemMenuMusicBinding bind(View rootView) {
        int missingId;
        ImageView vicon = (ImageView) rootView.findViewById(R.id.vicon);
        if (vicon != null) {
            TextView vmore = (TextView) rootView.findViewById(R.id.vmore);
            if (vmore != null) {
                TextView vsongs = (TextView) rootView.findViewById(R.id.vsongs);
                if (vsongs != null) {
                    TextView vtitle = (TextView) rootView.findViewById(R.id.vtitle);
                    if (vtitle != null) {
                        return new ItemMenuMusicBinding((RelativeLayout) rootView, vicon, vmore, vsongs, vtitle);
                    }
                    missingId = R.id.vtitle;
                } else {
                    missingId = R.id.vsongs;
                }
            } else {
                missingId = R.id.vmore;
            }
        } else {
            missingId = R.id.vicon;
        }
        // The message gives the resource name of the id that failed, not its integer.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemMenuMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so that bind receives the row root. The row is added to parent only when
     * attachToParent is true.
     */
    public static ItemMenuMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_music, parent, false);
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
