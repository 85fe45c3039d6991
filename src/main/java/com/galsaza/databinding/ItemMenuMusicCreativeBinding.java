/*
 * Same view set and types as the music row, an ImageView plus three TextViews under a
 * RelativeLayout root, but read from a separate layout resource. inflate creates the tree and
 * calls bind. bind resolves all four ids in order and builds the binding only when each is
 * present, so fields are never null after construction.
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

public final class ItemMenuMusicCreativeBinding implements ViewBinding {

    /**
     * Set from the bind argument by cast, so the layout's top element must be a RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageView vicon;

    public final TextView vmore;

    public final TextView vsongs;

    public final TextView vtitle;

    private ItemMenuMusicCreativeBinding(RelativeLayout rootView, ImageView vicon, TextView vmore, TextView vsongs, TextView vtitle) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vmore = vmore;
        this.vsongs = vsongs;
        this.vtitle = vtitle;
    }

    /**
     * Each lookup runs only if the previous one succeeded. For example, a layout lacking vicon
     * fails on the first lookup, and the exception names vicon whatever else is missing.
     */
    public static ItemMenuMusicCreativeBinding bind(View rootView) {
        int missingId;
        ImageView vicon = (ImageView) rootView.findViewById(R.id.vicon);
        if (vicon != null) {
            TextView vmore = (TextView) rootView.findViewById(R.id.vmore);
            if (vmore != null) {
                TextView vsongs = (TextView) rootView.findViewById(R.id.vsongs);
                if (vsongs != null) {
                    TextView vtitle = (TextView) rootView.findViewById(R.id.vtitle);
                    if (vtitle != null) {
                        return new ItemMenuMusicCreativeBinding((RelativeLayout) rootView, vicon, vmore, vsongs, vtitle);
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
        // Builds the message text from the missing id's resource name. The thrown type is
        // NullPointerException.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemMenuMusicCreativeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Keeps the inflater from attaching, because attaching would make it return parent instead of
     * the row. The explicit addView afterwards attaches the row only on request.
     */
    public static ItemMenuMusicCreativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_music_creative, parent, false);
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
