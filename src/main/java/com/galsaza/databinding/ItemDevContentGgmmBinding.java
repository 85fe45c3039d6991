/*
 * Binds eight child views of one row rooted in a RelativeLayout, including an ImageButton
 * alongside the image and text views. The flow is inflate then bind, or bind alone on an existing
 * row. bind fills local variables one id at a time and passes them to the private constructor only
 * once all eight are non-null. The fields are final and public, so callers read them directly and
 * the set of views cannot change after construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemDevContentGgmmBinding implements ViewBinding {
    /**
     * Held apart from the child fields because getRoot must return the row itself, typed as
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout iconLayout;

    public final TextView tvNum;

    public final TextView vimgNum;

    public final ImageView vpresetCurrently;

    public final ImageButton vpresetDelete;

    public final ImageView vpresetIcon;

    public final TextView vpresetTitle;

    public final TextView vsourceName;

    private ItemDevContentGgmmBinding(RelativeLayout rootView, RelativeLayout iconLayout,
            TextView tvNum, TextView vimgNum, ImageView vpresetCurrently,
            ImageButton vpresetDelete, ImageView vpresetIcon, TextView vpresetTitle,
            TextView vsourceName) {
        this.rootView = rootView;
        this.iconLayout = iconLayout;
        this.tvNum = tvNum;
        this.vimgNum = vimgNum;
        this.vpresetCurrently = vpresetCurrently;
        this.vpresetDelete = vpresetDelete;
        this.vpresetIcon = vpresetIcon;
        this.vpresetTitle = vpresetTitle;
        this.vsourceName = vsourceName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemDevContentGgmmBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ItemDevContentGgmmBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here and any attaching is done below, so attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_dev_content_ggmm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDevContentGgmmBinding bind(View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        missingId: {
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

            id = R.id.vpreset_delete;
            // ClassCastException arises here if the view under this id is not an ImageButton,
            // before the null check is reached.
            ImageButton vpresetDelete = (ImageButton) rootView.findViewById(id);
            if (vpresetDelete == null) {
                break missingId;
            }

            id = R.id.vpreset_icon;
            ImageView vpresetIcon = (ImageView) rootView.findViewById(id);
            if (vpresetIcon == null) {
                break missingId;
            }

            id = R.id.vpreset_title;
            TextView vpresetTitle = (TextView) rootView.findViewById(id);
            if (vpresetTitle == null) {
                break missingId;
            }

            id = R.id.vsource_name;
            TextView vsourceName = (TextView) rootView.findViewById(id);
            if (vsourceName == null) {
                break missingId;
            }

            // Nine arguments in constructor order: the root, then the eight children in the order
            // they were looked up.
            return new ItemDevContentGgmmBinding((RelativeLayout) rootView, iconLayout, tvNum,
                    vimgNum, vpresetCurrently, vpresetDelete, vpresetIcon, vpresetTitle,
                    vsourceName);
        }
        // Example: if only vsource_name is absent, the first seven checks pass, id ends as
        // vsource_name, and the message reports that one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
