/*
 * Binds the item_msc_search layout, a RelativeLayout root with two ImageViews (vmore, vsong_img)
 * and two TextViews (vsong_name, vsong_singername). bind checks the children in a fixed order and
 * builds the binding only when all four exist. The inflate overloads inflate the layout and go
 * through bind, so every instance has non-null fields.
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

public final class ItemMscSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView vmore;
    @NonNull
    public final ImageView vsongImg;
    @NonNull
    public final TextView vsongName;
    @NonNull
    public final TextView vsongSingername;

    /**
     * Private: only bind calls this, after every child has been found.
     */
    private ItemMscSearchBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.vmore = imageView;
        this.vsongImg = imageView2;
        this.vsongName = textView;
        this.vsongSingername = textView2;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMscSearchBinding bind(@NonNull View view) {
        // i is updated before each lookup so that the exception below names the child that was
        // missing. For example, a missing vsong_name leaves i at R.id.vsong_name.
        int i = R.id.vmore;
        ImageView imageView = (ImageView) view.findViewById(R.id.vmore);
        if (imageView != null) {
            i = R.id.vsong_img;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.vsong_img);
            if (imageView2 != null) {
                i = R.id.vsong_name;
                TextView textView = (TextView) view.findViewById(R.id.vsong_name);
                if (textView != null) {
                    i = R.id.vsong_singername;
                    TextView textView2 = (TextView) view.findViewById(R.id.vsong_singername);
                    if (textView2 != null) {
                        // The root must be a RelativeLayout. Otherwise this cast throws
                        // ClassCastException.
                        return new ItemMscSearchBinding((RelativeLayout) view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // first missing id in lookup order.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(i)}));
    }

    @NonNull
    public static ItemMscSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to calling the three-argument form with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMscSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the value handed to bind is the layout root and not the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.item_msc_search, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, since addView is called on
            // it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
