/*
 * Binds the item_music_add2playlist layout, a RelativeLayout root holding vicon (ImageView),
 * vitemlayout (RelativeLayout), vname and vnums (TextViews). bind resolves the four children in
 * that order and throws on the first one missing. inflate builds the view tree and then calls
 * bind, so a returned binding always has all four fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMusicAdd2playlistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView vicon;
    @NonNull
    public final RelativeLayout vitemlayout;
    @NonNull
    public final TextView vname;
    @NonNull
    public final TextView vnums;

    /**
     * Private: instances are created only by bind, after each child has been confirmed non-null.
     */
    private ItemMusicAdd2playlistBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.vicon = imageView;
        this.vitemlayout = relativeLayout2;
        this.vname = textView;
        this.vnums = textView2;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMusicAdd2playlistBinding bind(@NonNull View view) {
        // i records which id is being searched, so the exception can name it. For example, a
        // missing vnums leaves i at R.id.vnums.
        int i = R.id.vicon;
        ImageView imageView = (ImageView) view.findViewById(R.id.vicon);
        if (imageView != null) {
            i = R.id.vitemlayout;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vitemlayout);
            if (relativeLayout != null) {
                i = R.id.vname;
                TextView textView = (TextView) view.findViewById(R.id.vname);
                if (textView != null) {
                    i = R.id.vnums;
                    TextView textView2 = (TextView) view.findViewById(R.id.vnums);
                    if (textView2 != null) {
                        // The root view itself is cast to RelativeLayout. A layout with another
                        // root type throws ClassCastException.
                        return new ItemMusicAdd2playlistBinding((RelativeLayout) view, imageView, relativeLayout, textView, textView2);
                    }
                }
            }
        }
        // Only the first missing child in lookup order is reported, since the nested checks stop
        // there.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(i)}));
    }

    @NonNull
    public static ItemMusicAdd2playlistBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shortcut for inflating with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMusicAdd2playlistBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is passed as false so the returned view is the layout root, which bind requires.
        View inflate = layoutInflater.inflate(R.layout.item_music_add2playlist, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null viewGroup, since addView is called on it
            // directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
