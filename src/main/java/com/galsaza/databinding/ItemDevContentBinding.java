/*
 * Wraps a row layout rooted in a RelativeLayout and exposes seven of its children as typed final
 * fields, among them an icon container, a number label, two images and a MarqueeTextView title.
 * inflate creates the row from its layout resource and delegates to bind. bind resolves every
 * child by id before the constructor runs, so an instance exists only when the whole set was
 * found. Failure surfaces as a NullPointerException naming the first absent id.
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
import com.galsaza.view.custom_view.MarqueeTextView;

public final class ItemDevContentBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout iconLayout;

    public final TextView tvNum;

    public final TextView vimgNum;

    public final ImageView vpresetCurrently;

    public final ImageView vpresetIcon;

    public final MarqueeTextView vpresetTitle;

    public final TextView vsourceName;

    private ItemDevContentBinding(RelativeLayout rootView, RelativeLayout iconLayout,
            TextView tvNum, TextView vimgNum, ImageView vpresetCurrently, ImageView vpresetIcon,
            MarqueeTextView vpresetTitle, TextView vsourceName) {
        this.rootView = rootView;
        this.iconLayout = iconLayout;
        this.tvNum = tvNum;
        this.vimgNum = vimgNum;
        this.vpresetCurrently = vpresetCurrently;
        this.vpresetIcon = vpresetIcon;
        this.vpresetTitle = vpresetTitle;
        this.vsourceName = vsourceName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemDevContentBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes are not turned into layout
        // parameters, and the returned root has no parent.
        return inflate(inflater, null, false);
    }

    public static ItemDevContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build parameters that fit
        // that parent type, while the attach itself is left to the explicit addView.
        View root = inflater.inflate(R.layout.item_dev_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDevContentBinding bind(View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        missingId: {
            // Lookups run top to bottom, so a row missing several ids reports the earliest in this
            // order, starting with icon_layout.
            id = R.id.icon_layout;
            RelativeLayout iconLayout = (RelativeLayout) rootView.findViewById(id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = (TextView) rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.vimg_num;
            TextView vimgNum = (TextView) rootView.findViewById(id);
            if (vimgNum == null) {
                break missingId;
            }

            id = R.id.vpreset_currently;
            ImageView vpresetCurrently = (ImageView) rootView.findViewById(id);
            if (vpresetCurrently == null) {
                break missingId;
            }

            id = R.id.vpreset_icon;
            ImageView vpresetIcon = (ImageView) rootView.findViewById(id);
            if (vpresetIcon == null) {
                break missingId;
            }

            id = R.id.vpreset_title;
            MarqueeTextView vpresetTitle = (MarqueeTextView) rootView.findViewById(id);
            if (vpresetTitle == null) {
                break missingId;
            }

            id = R.id.vsource_name;
            // Declared as a plain TextView, so any TextView subclass in the layout is accepted
            // under this id.
            TextView vsourceName = (TextView) rootView.findViewById(id);
            if (vsourceName == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout only here, after every child was found.
            return new ItemDevContentBinding((RelativeLayout) rootView, iconLayout, tvNum,
                    vimgNum, vpresetCurrently, vpresetIcon, vpresetTitle, vsourceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
