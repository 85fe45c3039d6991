/*
 * Binds the item_music_creative layout, a RelativeLayout root with vbeat and vmore1 (ImageViews),
 * vmore (a Button), and vsong_name and vsong_singername (TextViews). bind finds each child by id
 * in a fixed order and fails on the first one absent. Both inflate overloads feed the inflated
 * root to bind, so their results carry the same guarantees.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMusicCreativeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView vbeat;
    @NonNull
    public final Button vmore;
    @NonNull
    public final ImageView vmore1;
    @NonNull
    public final TextView vsongName;
    @NonNull
    public final TextView vsongSingername;

    /**
     * Only bind calls this, passing the children in lookup order. The Button goes in the third
     * position.
     */
    private ItemMusicCreativeBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull Button button, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.vbeat = imageView;
        this.vmore = button;
        this.vmore1 = imageView2;
        this.vsongName = textView;
        this.vsongSingername = textView2;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMusicCreativeBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so the thrown message names the child that was not
        // found. For example, a missing vmore1 leaves i at R.id.vmore1.
        int i = R.id.vbeat;
        ImageView imageView = (ImageView) view.findViewById(R.id.vbeat);
        if (imageView != null) {
            i = R.id.vmore;
            // vmore is cast to Button. If the layout declares vmore as a different widget, this
            // throws ClassCastException rather than reaching the null check.
            Button button = (Button) view.findViewById(R.id.vmore);
            if (button != null) {
                i = R.id.vmore1;
                ImageView imageView2 = (ImageView) view.findViewById(R.id.vmore1);
                if (imageView2 != null) {
                    i = R.id.vsong_name;
                    TextView textView = (TextView) view.findViewById(R.id.vsong_name);
                    if (textView != null) {
                        i = R.id.vsong_singername;
                        TextView textView2 = (TextView) view.findViewById(R.id.vsong_singername);
                        if (textView2 != null) {
                            // The root is cast to RelativeLayout. A different root type in the
                            // layout throws ClassCastException here.
                            return new ItemMusicCreativeBinding((RelativeLayout) view, imageView, button, imageView2, textView, textView2);
                        }
                    }
                }
            }
        }
        // Thrown after the first null lookup. Children later in the order are not checked.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(i)}));
    }

    @NonNull
    public static ItemMusicCreativeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the root is not attached and gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMusicCreativeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach false means inflate returns the layout root itself, which is what bind expects.
        View inflate = layoutInflater.inflate(R.layout.item_music_creative, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, because addView is called on
            // it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
