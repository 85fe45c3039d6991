/*
 * Binds the item_slidemenu row, a LinearLayout holding a text label and a selection image, to
 * typed fields. inflate creates the row and delegates to bind. bind looks up id_txt and then
 * iv_selected, and throws on the first one that is absent. The binding holds no state beyond these
 * final view references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSlidemenuBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView idTxt;
    public final ImageView ivSelected;

    private ItemSlidemenuBinding(LinearLayout linearLayout, TextView textView, ImageView imageView) {
        this.rootView = linearLayout;
        this.idTxt = textView;
        this.ivSelected = imageView;
    }

    public static ItemSlidemenuBinding bind(View view) {
        // i is updated before each lookup so the thrown message names the missing child, for
        // example iv_selected when only the label exists.
        int i = R.id.id_txt;
        TextView textView = (TextView) view.findViewById(R.id.id_txt);
        if (textView != null) {
            i = R.id.iv_selected;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_selected);
            if (imageView != null) {
                return new ItemSlidemenuBinding((LinearLayout) view, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemSlidemenuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSlidemenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false applies the parent's layout parameters but
        // leaves attaching to the z flag.
        View inflate = layoutInflater.inflate(R.layout.item_slidemenu, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
