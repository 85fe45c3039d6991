/*
 * Inflates a small layout resource and binds its LinearLayout root plus one TextView and two
 * ImageViews to final fields. bind checks the three IDs in order and throws naming the first
 * absent one; otherwise it builds the instance through the private constructor.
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

public final class ItemQobuzSlidemenuBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView idTxt;
    public final ImageView ivSelected;
    public final ImageView vicon;


    private ItemQobuzSlidemenuBinding(LinearLayout rootView, TextView idTxt, ImageView ivSelected, ImageView vicon) {
        this.rootView = rootView;
        this.idTxt = idTxt;
        this.ivSelected = ivSelected;
        this.vicon = vicon;
    }

    public static ItemQobuzSlidemenuBinding bind(View rootView) {
        // i names the current lookup; if iv_selected is missing, vicon is never searched, no
        // object is built, and the message cites iv_selected.
        int i = R.id.id_txt;
        TextView textView = (TextView) rootView.findViewById(R.id.id_txt);
        if (textView != null) {
            i = R.id.iv_selected;
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_selected);
            if (imageView != null) {
                i = R.id.vicon;
                ImageView imageView2 = (ImageView) rootView.findViewById(R.id.vicon);
                if (imageView2 != null) {
                    return new ItemQobuzSlidemenuBinding((LinearLayout) rootView, textView, imageView, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemQobuzSlidemenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself, so it returns the layout root; addView attaches
     * it when asked, which needs a non-null parent.
     */
    public static ItemQobuzSlidemenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_qobuz_slidemenu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
