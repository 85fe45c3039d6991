/*
 * Gives typed access to the views of the item_speaker_select_mode layout. bind looks up each
 * required child by id under a given root and wraps them in a new instance, and both inflate
 * overloads create the layout first and then pass its root to bind. The constructor is private and
 * only bind calls it, so any instance holds non-null views.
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

public final class ItemSpeakerSelectModeBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView ivIcon;
    public final RelativeLayout vchdlayout;
    public final TextView vtxt;

    private ItemSpeakerSelectModeBinding(RelativeLayout rootView, ImageView ivIcon, RelativeLayout vchdlayout, TextView vtxt) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.vchdlayout = vchdlayout;
        this.vtxt = vtxt;
    }

    public static ItemSpeakerSelectModeBinding bind(View view) {
        // id always holds the lookup in progress, so the exception below names the first absent
        // view. For example, if iv_icon is found but vchdlayout is missing, the message ends with
        // the resource name of vchdlayout.
        int id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        if (ivIcon != null) {
            id = R.id.vchdlayout;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vchdlayout);
            if (relativeLayout != null) {
                id = R.id.vtxt;
                TextView textView = (TextView) view.findViewById(R.id.vtxt);
                if (textView != null) {
                    // The root itself must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    return new ItemSpeakerSelectModeBinding((RelativeLayout) view, ivIcon, relativeLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemSpeakerSelectModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSpeakerSelectModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_speaker_select_mode, parent, false);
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
