/*
 * Binds deezer_genre_item, a LinearLayout holding a title TextView and an ImageView, to typed
 * fields. Both inflate overloads lead into bind, which resolves the two children in order and
 * throws a NullPointerException naming the first one not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.R;

public final class DeezerGenreItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView vimg;

    /**
     * The constructor is private, and bind is its only caller, reached once both lookups have
     * succeeded.
     */
    private DeezerGenreItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull ImageView vimg) {
        this.rootView = rootView;
        this.title = title;
        this.vimg = vimg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeezerGenreItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload uses no parent, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeezerGenreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout constant is written with the full name com.galsaza.Stream.R because the
        // imported R in this file is com.youth.banner.R. The false flag keeps parent to supplying
        // layout params only.
        View root = inflater.inflate(com.galsaza.Stream.R.layout.deezer_genre_item, parent, false);
        // A non-null parent is required whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeezerGenreItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            // The id for title comes from the imported com.youth.banner.R class, while vimg below
            // uses com.galsaza.Stream.R. Anyone renaming either id has to edit the constant in the
            // matching class.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = com.galsaza.Stream.R.id.vimg;
            ImageView vimg = rootView.findViewById(id);
            if (vimg == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the view passed in is not a
            // LinearLayout.
            return new DeezerGenreItemBinding((LinearLayout) rootView, title, vimg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
