/*
 * Inflates one layout resource and binds its RelativeLayout root, an ImageView and a TextView to
 * final fields. bind finds both IDs in order, throwing with the first missing one's resource name,
 * and the inflate overloads hand the freshly inflated root to bind.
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

public final class ItemQobuzStreamingBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView vicon;
    public final TextView vtxt1;


    private ItemQobuzStreamingBinding(RelativeLayout rootView, ImageView vicon, TextView vtxt1) {
        this.rootView = rootView;
        this.vicon = vicon;
        this.vtxt1 = vtxt1;
    }

    public static ItemQobuzStreamingBinding bind(View rootView) {
        // If vicon is missing, the exception names vicon and vtxt1 is never looked up; if only
        // vtxt1 is missing, i has already moved on and the message names vtxt1.
        int i = R.id.vicon;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.vicon);
        if (imageView != null) {
            i = R.id.vtxt1;
            TextView textView = (TextView) rootView.findViewById(R.id.vtxt1);
            if (textView != null) {
                return new ItemQobuzStreamingBinding((RelativeLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemQobuzStreamingBinding inflate(LayoutInflater inflater) {
        // Null parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    public static ItemQobuzStreamingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_qobuz_streaming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
