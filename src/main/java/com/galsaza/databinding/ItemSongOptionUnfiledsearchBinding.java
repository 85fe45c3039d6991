/*
 * Binds the item_song_option_unfiledsearch row to typed references for its icon, subtitle and
 * title. inflate builds the view from that layout and calls bind. bind resolves vicon, vsubtitle
 * and vtitle in turn and throws, naming the first absent child, if any lookup returns null. On
 * success the RelativeLayout root and the three children are stored as final fields, and getRoot
 * returns the root.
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

public final class ItemSongOptionUnfiledsearchBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView vicon;
    public final TextView vsubtitle;
    public final TextView vtitle;

    private ItemSongOptionUnfiledsearchBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.vicon = imageView;
        this.vsubtitle = textView;
        this.vtitle = textView2;
    }

    public static ItemSongOptionUnfiledsearchBinding bind(View view) {
        // Before each findViewById, i is set to the ID being searched, so a failure reports that
        // ID; a missing vsubtitle, for instance, leaves i at vsubtitle.
        int i = R.id.vicon;
        ImageView imageView = (ImageView) view.findViewById(R.id.vicon);
        if (imageView != null) {
            i = R.id.vsubtitle;
            TextView textView = (TextView) view.findViewById(R.id.vsubtitle);
            if (textView != null) {
                i = R.id.vtitle;
                TextView textView2 = (TextView) view.findViewById(R.id.vtitle);
                if (textView2 != null) {
                    // Both TextViews share a type, so only the argument order keeps subtitle and
                    // title in the right fields.
                    return new ItemSongOptionUnfiledsearchBinding((RelativeLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemSongOptionUnfiledsearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSongOptionUnfiledsearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_song_option_unfiledsearch, viewGroup, false);
        // z decides whether the new row joins viewGroup; the parent is still passed to inflate so
        // its layout parameters apply either way.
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
