/*
 * Exposes seven child views of a row rooted in a RelativeLayout as final public fields: an icon
 * container, number labels, a marker image, an icon image and two text labels. Both inflate
 * overloads funnel into bind, and bind is the only place an instance is made. It returns one with
 * all fields set or throws, naming the first id it could not find.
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

public final class ItemDevContentXountsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout iconLayout;

    public final TextView tvNum;

    public final TextView vimgNum;

    public final ImageView vpresetCurrently;

    public final ImageView vpresetIcon;

    public final TextView vpresetTitle;

    public final TextView vsourceName;

    private ItemDevContentXountsBinding(RelativeLayout rootView, RelativeLayout iconLayout,
            TextView tvNum, TextView vimgNum, ImageView vpresetCurrently, ImageView vpresetIcon,
            TextView vpresetTitle, TextView vsourceName) {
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

    public static ItemDevContentXountsBinding inflate(LayoutInflater inflater) {
        // Leaves the row detached, with no parent to derive layout parameters from.
        return inflate(inflater, null, false);
    }

    public static ItemDevContentXountsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout parameters only, never for attaching, so the row can be
        // attached later or not at all.
        View root = inflater.inflate(R.layout.item_dev_content_xounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDevContentXountsBinding bind(View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        missingId: {
            // Order matters only for the error: the earliest absent id in this sequence is the one
            // reported.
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

            // An absent view and a wrong view type fail differently: null breaks out here, while a
            // view of another type makes the cast throw ClassCastException.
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
            TextView vpresetTitle = (TextView) rootView.findViewById(id);
            if (vpresetTitle == null) {
                break missingId;
            }

            id = R.id.vsource_name;
            TextView vsourceName = (TextView) rootView.findViewById(id);
            if (vsourceName == null) {
                break missingId;
            }

            // rootView is cast only at this point, so a root that is not a RelativeLayout surfaces
            // as ClassCastException after all lookups pass.
            return new ItemDevContentXountsBinding((RelativeLayout) rootView, iconLayout, tvNum,
                    vimgNum, vpresetCurrently, vpresetIcon, vpresetTitle, vsourceName);
        }
        // Example: with tv_num absent, the break after the second lookup leaves id as tv_num and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
