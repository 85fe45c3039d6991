/*
 * Holds the views of the item_common_audio_input layout, whose root is a RelativeLayout. bind
 * takes the root, checks for the more, subTitle and title children in that order, and throws
 * naming the first one it cannot find; inflate just produces the root and calls bind.
 * rootContainer is not looked up but is the root itself, so getRoot() and rootContainer return the
 * same object.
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

public final class ItemCommonAudioInputBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView more;

    public final RelativeLayout rootContainer;

    public final TextView subTitle;

    public final TextView title;

    private ItemCommonAudioInputBinding(RelativeLayout rootView, ImageView more, RelativeLayout rootContainer, TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.more = more;
        this.rootContainer = rootContainer;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemCommonAudioInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCommonAudioInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_common_audio_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCommonAudioInputBinding bind(View rootView) {
        int id = R.id.more;
        ImageView more = (ImageView) rootView.findViewById(R.id.more);
        if (more != null) {
            // No lookup is needed here because the root doubles as rootContainer. The cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout rootContainer = (RelativeLayout) rootView;
            id = R.id.subTitle;
            TextView subTitle = (TextView) rootView.findViewById(R.id.subTitle);
            if (subTitle != null) {
                // The title lookup uses the id constant from com.youth.banner.R instead of the
                // app's R, and that same constant is recorded for the error message.
                id = com.youth.banner.R.id.title;
                TextView title = (TextView) rootView.findViewById(com.youth.banner.R.id.title);
                if (title != null) {
                    return new ItemCommonAudioInputBinding((RelativeLayout) rootView, more, rootContainer, subTitle, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
