/*
 * Binds the item_msc_search_third layout, a RelativeLayout root with one ImageView (vmore) and two
 * TextViews (vsong_name, vsong_singername). bind looks up the three children by id and throws if
 * any is absent. inflate creates the view tree and reuses bind, so both ways of obtaining a
 * binding apply the same checks.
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

public final class ItemMscSearchThirdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView vmore;
    @NonNull
    public final TextView vsongName;
    @NonNull
    public final TextView vsongSingername;

    private ItemMscSearchThirdBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.vmore = imageView;
        this.vsongName = textView;
        this.vsongSingername = textView2;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMscSearchThirdBinding bind(@NonNull View view) {
        // Tracking the current id in i lets one throw statement report whichever of the three
        // lookups failed. For example, a missing vsong_singername leaves i at
        // R.id.vsong_singername.
        int i = R.id.vmore;
        ImageView imageView = (ImageView) view.findViewById(R.id.vmore);
        if (imageView != null) {
            i = R.id.vsong_name;
            TextView textView = (TextView) view.findViewById(R.id.vsong_name);
            if (textView != null) {
                i = R.id.vsong_singername;
                TextView textView2 = (TextView) view.findViewById(R.id.vsong_singername);
                if (textView2 != null) {
                    // Constructed only after all three lookups succeed. The root cast throws
                    // ClassCastException if the layout's root is not a RelativeLayout.
                    return new ItemMscSearchThirdBinding((RelativeLayout) view, imageView, textView, textView2);
                }
            }
        }
        // The first missing id in lookup order is reported, even if later ones are also missing.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(i)}));
    }

    @NonNull
    public static ItemMscSearchThirdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is used, so the root gets default layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMscSearchThirdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attach false so that bind gets the layout root itself.
        View inflate = layoutInflater.inflate(R.layout.item_msc_search_third, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null viewGroup, because addView is called on it
            // directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
