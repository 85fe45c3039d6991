/*
 * Binds the item_music_play_history layout, a RelativeLayout root with two ImageViews (vIcon,
 * vmore) and two TextViews (vsinger, vsong_name). bind resolves these four in order and builds the
 * binding only if every one exists. inflate creates the view tree and reuses bind, so every
 * instance has all four references set.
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

public final class ItemMusicPlayHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView vIcon;
    @NonNull
    public final ImageView vmore;
    @NonNull
    public final TextView vsinger;
    @NonNull
    public final TextView vsongName;

    /**
     * Private: reachable only through bind, which has confirmed all arguments are non-null.
     */
    private ItemMusicPlayHistoryBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.vIcon = imageView;
        this.vmore = imageView2;
        this.vsinger = textView;
        this.vsongName = textView2;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMusicPlayHistoryBinding bind(@NonNull View view) {
        // i holds the id under lookup, so the failure message names the missing child. For
        // example, if vsinger is absent, i is R.id.vsinger at the throw.
        int i = R.id.vIcon;
        ImageView imageView = (ImageView) view.findViewById(R.id.vIcon);
        if (imageView != null) {
            i = R.id.vmore;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.vmore);
            if (imageView2 != null) {
                i = R.id.vsinger;
                TextView textView = (TextView) view.findViewById(R.id.vsinger);
                if (textView != null) {
                    i = R.id.vsong_name;
                    TextView textView2 = (TextView) view.findViewById(R.id.vsong_name);
                    if (textView2 != null) {
                        // The outer view must be a RelativeLayout. Otherwise this cast throws
                        // ClassCastException.
                        return new ItemMusicPlayHistoryBinding((RelativeLayout) view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        // Only the first missing id in lookup order appears in the message.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(i)}));
    }

    @NonNull
    public static ItemMusicPlayHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with a null parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMusicPlayHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach false gives the root parent-based layout params while
        // still returning the root itself for bind.
        View inflate = layoutInflater.inflate(R.layout.item_music_play_history, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null viewGroup, since addView is called on it
            // directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
