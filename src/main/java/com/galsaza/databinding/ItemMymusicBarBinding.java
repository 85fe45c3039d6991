/*
 * Binds the item_mymusic_bar layout, a RelativeLayout root with eight required children. These are
 * a vcontainer RelativeLayout, two ImageViews (vicon, vmore), three untyped Views (vline1 to
 * vline3) and two TextViews (vsize, vtitle). bind looks the children up in that order and throws
 * on the first absent id. The inflate overloads inflate the layout and route through bind, so
 * every binding has all eight fields non-null.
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

public final class ItemMymusicBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout vcontainer;
    @NonNull
    public final ImageView vicon;
    @NonNull
    public final View vline1;
    @NonNull
    public final View vline2;
    @NonNull
    public final View vline3;
    @NonNull
    public final ImageView vmore;
    @NonNull
    public final TextView vsize;
    @NonNull
    public final TextView vtitle;

    /**
     * The three View arguments follow vicon and come before vmore, matching the lookup order in
     * bind. A reordering here must be mirrored there.
     */
    private ItemMymusicBarBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull ImageView imageView, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.vcontainer = relativeLayout2;
        this.vicon = imageView;
        this.vline1 = view;
        this.vline2 = view2;
        this.vline3 = view3;
        this.vmore = imageView2;
        this.vsize = textView;
        this.vtitle = textView2;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMymusicBarBinding bind(@NonNull View view) {
        // i follows each lookup so the one throw statement can report any of the eight ids. For
        // example, if vline2 is missing, i equals R.id.vline2 when the exception is built.
        int i = R.id.vcontainer;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vcontainer);
        if (relativeLayout != null) {
            i = R.id.vicon;
            ImageView imageView = (ImageView) view.findViewById(R.id.vicon);
            if (imageView != null) {
                i = R.id.vline1;
                // The vline lookups are not cast, so any view type with these ids is accepted. The
                // typed lookups throw ClassCastException on a non-null view of the wrong class.
                View findViewById = view.findViewById(R.id.vline1);
                if (findViewById != null) {
                    i = R.id.vline2;
                    View findViewById2 = view.findViewById(R.id.vline2);
                    if (findViewById2 != null) {
                        i = R.id.vline3;
                        View findViewById3 = view.findViewById(R.id.vline3);
                        if (findViewById3 != null) {
                            i = R.id.vmore;
                            ImageView imageView2 = (ImageView) view.findViewById(R.id.vmore);
                            if (imageView2 != null) {
                                i = R.id.vsize;
                                TextView textView = (TextView) view.findViewById(R.id.vsize);
                                if (textView != null) {
                                    i = R.id.vtitle;
                                    TextView textView2 = (TextView) view.findViewById(R.id.vtitle);
                                    if (textView2 != null) {
                                        // The root view is cast to RelativeLayout. A layout with a
                                        // different root type throws ClassCastException here.
                                        return new ItemMymusicBarBinding((RelativeLayout) view, relativeLayout, imageView, findViewById, findViewById2, findViewById3, imageView2, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. Because the checks are nested, children after the
        // missing one are never searched.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(i)}));
    }

    @NonNull
    public static ItemMymusicBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMymusicBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false so bind receives the inflated root and not the parent.
        View inflate = layoutInflater.inflate(R.layout.item_mymusic_bar, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, because addView is called
            // on it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
