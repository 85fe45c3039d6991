/*
 * Binds the item_mymusic_bar_empty layout, a RelativeLayout root with one required child, the
 * RelativeLayout vcontent. bind checks for that child and throws if it is absent. inflate builds
 * the view tree and then goes through bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMymusicBarEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout vcontent;

    private ItemMymusicBarEmptyBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.vcontent = relativeLayout2;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMymusicBarEmptyBinding bind(@NonNull View view) {
        // There is a single lookup, so the exception below can name R.id.vcontent directly without
        // tracking an id.
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vcontent);
        if (relativeLayout != null) {
            // The root is cast to RelativeLayout. A different root type throws ClassCastException.
            return new ItemMymusicBarEmptyBinding((RelativeLayout) view, relativeLayout);
        }
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(R.id.vcontent)}));
    }

    @NonNull
    public static ItemMymusicBarEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMymusicBarEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attach false, inflate returns the layout root, which is what bind needs.
        View inflate = layoutInflater.inflate(R.layout.item_mymusic_bar_empty, viewGroup, false);
        if (attachToParent) {
            // attachToParent true needs a non-null viewGroup, since addView is called on it
            // directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
