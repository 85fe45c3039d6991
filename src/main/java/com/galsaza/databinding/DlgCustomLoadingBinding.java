/*
 * Wraps the inflated dlg_custom_loading layout so its title text and image can be reached as typed
 * fields instead of repeated lookups. Either inflate overload creates the view tree and then hands
 * it to bind, which resolves each child once; the resulting object only holds these references and
 * keeps no other state.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgCustomLoadingBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView tvLoadingTitle;
    public final ImageView vLoadingImg;

    private DlgCustomLoadingBinding(RelativeLayout relativeLayout, TextView textView, ImageView imageView) {
        this.rootView = relativeLayout;
        this.tvLoadingTitle = textView;
        this.vLoadingImg = imageView;
    }

    /**
     * Looks up each child in turn and stores the id being searched in i just before each lookup,
     * so when one is absent the thrown NullPointerException names that view's resource; the view
     * passed in must itself be a RelativeLayout or the cast throws ClassCastException.
     */
    public static DlgCustomLoadingBinding bind(View view) {
        int i = R.id.tv_loading_title;
        TextView textView = (TextView) view.findViewById(R.id.tv_loading_title);
        if (textView != null) {
            i = R.id.v_loading_img;
            ImageView imageView = (ImageView) view.findViewById(R.id.v_loading_img);
            if (imageView != null) {
                return new DlgCustomLoadingBinding((RelativeLayout) view, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DlgCustomLoadingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DlgCustomLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dlg_custom_loading, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
