/*
 * Binds the item_song_option row, which has an icon, a subtitle and a title, to typed fields.
 * Either inflate overload builds the row and passes it to bind. bind checks the children in the
 * order vicon, vsubtitle, vtitle and returns a binding only when all three are found. The root is
 * kept as a RelativeLayout for getRoot.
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

public final class ItemSongOptionBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView vicon;
    public final TextView vsubtitle;
    public final TextView vtitle;

    private ItemSongOptionBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.vicon = imageView;
        this.vsubtitle = textView;
        this.vtitle = textView2;
    }

    public static ItemSongOptionBinding bind(View view) {
        // i follows the lookup in progress; if vicon and vsubtitle are found but vtitle is not,
        // the exception names vtitle.
        int i = R.id.vicon;
        ImageView imageView = (ImageView) view.findViewById(R.id.vicon);
        if (imageView != null) {
            i = R.id.vsubtitle;
            TextView textView = (TextView) view.findViewById(R.id.vsubtitle);
            if (textView != null) {
                i = R.id.vtitle;
                TextView textView2 = (TextView) view.findViewById(R.id.vtitle);
                if (textView2 != null) {
                    // The constructor takes the subtitle before the title, matching the lookup
                    // order; swapping the two arguments would silently exchange the two text
                    // fields.
                    return new ItemSongOptionBinding((RelativeLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemSongOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSongOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_song_option, viewGroup, false);
        // Adding the view here instead of through the inflater keeps the attach step under the
        // caller's z flag; a true z with a null parent throws NullPointerException.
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
