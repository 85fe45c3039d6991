/*
 * Binds the item_msc_search_ttpod layout, a RelativeLayout root with eight required children. The
 * children are two nested RelativeLayouts, two ImageViews, three TextViews and one untyped View,
 * vtag_position. bind looks them up one at a time and constructs the binding only once all eight
 * are found. The inflate overloads inflate the layout and pass the root into bind, so the same
 * checks apply however the binding is created.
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

public final class ItemMscSearchTtpodBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout vlinearlayout;
    @NonNull
    public final ImageView vmore;
    @NonNull
    public final RelativeLayout vrightLayout;
    @NonNull
    public final TextView vsongDuration;
    @NonNull
    public final ImageView vsongImg;
    @NonNull
    public final TextView vsongName;
    @NonNull
    public final TextView vsongSingername;
    @NonNull
    public final View vtagPosition;

    /**
     * Arguments arrive in the order bind found them. Note that the types interleave
     * (RelativeLayout, ImageView, RelativeLayout, TextView, ...), so a reordering here has to
     * match the call in bind.
     */
    private ItemMscSearchTtpodBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view) {
        this.rootView = relativeLayout;
        this.vlinearlayout = relativeLayout2;
        this.vmore = imageView;
        this.vrightLayout = relativeLayout3;
        this.vsongDuration = textView;
        this.vsongImg = imageView2;
        this.vsongName = textView2;
        this.vsongSingername = textView3;
        this.vtagPosition = view;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMscSearchTtpodBinding bind(@NonNull View view) {
        // i follows the lookup in progress. For example, if vsong_duration is absent, i is
        // R.id.vsong_duration when control falls through to the throw.
        int i = R.id.vlinearlayout;
        // Each typed lookup casts the result. A non-null view of the wrong class throws
        // ClassCastException, while a null passes the cast and is caught by the following check.
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vlinearlayout);
        if (relativeLayout != null) {
            i = R.id.vmore;
            ImageView imageView = (ImageView) view.findViewById(R.id.vmore);
            if (imageView != null) {
                i = R.id.vrightLayout;
                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.vrightLayout);
                if (relativeLayout2 != null) {
                    i = R.id.vsong_duration;
                    TextView textView = (TextView) view.findViewById(R.id.vsong_duration);
                    if (textView != null) {
                        i = R.id.vsong_img;
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.vsong_img);
                        if (imageView2 != null) {
                            i = R.id.vsong_name;
                            TextView textView2 = (TextView) view.findViewById(R.id.vsong_name);
                            if (textView2 != null) {
                                i = R.id.vsong_singername;
                                TextView textView3 = (TextView) view.findViewById(R.id.vsong_singername);
                                if (textView3 != null) {
                                    i = R.id.vtag_position;
                                    // vtag_position is kept as a plain View with no cast, so any
                                    // widget type with that id is accepted.
                                    View findViewById = view.findViewById(R.id.vtag_position);
                                    if (findViewById != null) {
                                        // The outer view is cast to RelativeLayout as the root, so
                                        // a different root type throws ClassCastException here.
                                        return new ItemMscSearchTtpodBinding((RelativeLayout) view, relativeLayout, imageView, relativeLayout2, textView, imageView2, textView2, textView3, findViewById);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. Because of the nesting, later children are never
        // searched once one is missing.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(i)}));
    }

    @NonNull
    public static ItemMscSearchTtpodBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMscSearchTtpodBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params. bind receives the inflated root, not the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.item_msc_search_ttpod, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, because addView is called
            // on it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
