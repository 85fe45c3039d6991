/*
 * Binds item_create_playlist, a RelativeLayout row with a title TextView and an icon ImageView.
 * bind requires both children, checking add_fav_title before add_icon, and otherwise throws with
 * the name of the missing one. vlayout is filled with the root view itself rather than a looked-up
 * child, so it and getRoot() share one instance.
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

public final class ItemCreatePlaylistBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final TextView addFavTitle;

    public final ImageView addIcon;

    public final RelativeLayout vlayout;

    private ItemCreatePlaylistBinding(RelativeLayout rootView, TextView addFavTitle, ImageView addIcon, RelativeLayout vlayout) {
        this.rootView = rootView;
        this.addFavTitle = addFavTitle;
        this.addIcon = addIcon;
        this.vlayout = vlayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemCreatePlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCreatePlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. The addView call afterwards requires parent to be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_create_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCreatePlaylistBinding bind(View rootView) {
        int id = R.id.add_fav_title;
        TextView addFavTitle = (TextView) rootView.findViewById(R.id.add_fav_title);
        if (addFavTitle != null) {
            id = R.id.add_icon;
            ImageView addIcon = (ImageView) rootView.findViewById(R.id.add_icon);
            if (addIcon != null) {
                // rootView is passed twice, once as the root and once as vlayout. Both casts fail
                // with ClassCastException if the root is not a RelativeLayout.
                return new ItemCreatePlaylistBinding((RelativeLayout) rootView, addFavTitle, addIcon, (RelativeLayout) rootView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
