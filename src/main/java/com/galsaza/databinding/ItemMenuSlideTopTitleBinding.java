/*
 * Binds the item_menu_slide_top_title layout to typed references. Its root is a RelativeLayout
 * holding one TextView with id vtitle. Callers get an instance either from bind on a view that is
 * already inflated, or from inflate, which inflates the layout and then passes the new root to
 * bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMenuSlideTopTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView vtitle;

    private ItemMenuSlideTopTitleBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.vtitle = textView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMenuSlideTopTitleBinding bind(@NonNull View view) {
        // bind fails fast. If vtitle is not found under the given view, it throws a
        // NullPointerException naming the resource instead of returning a binding with a null
        // field.
        TextView textView = (TextView) view.findViewById(R.id.vtitle);
        if (textView != null) {
            // The cast expects the layout's top element to be a RelativeLayout. Any other root
            // type throws ClassCastException here.
            return new ItemMenuSlideTopTitleBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(R.id.vtitle)}));
    }

    @NonNull
    public static ItemMenuSlideTopTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMenuSlideTopTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params. Because of that,
        // bind receives the layout's own root rather than the parent, which is what inflating with
        // attach true would return.
        View inflate = layoutInflater.inflate(R.layout.item_menu_slide_top_title, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, since addView is called on
            // it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
