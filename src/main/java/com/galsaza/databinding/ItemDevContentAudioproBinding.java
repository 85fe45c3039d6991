/*
 * Collects seven views of one item row rooted in a RelativeLayout: an icon container, two number
 * labels, a marker image, a rounded icon and two MarqueeTextView labels. Callers reach it through
 * inflate, which inflates the row and calls bind, or through bind on a row they already hold. bind
 * checks the ids one after another in a fixed order, stops at the first absent one and throws.
 * Otherwise every public field is set and stays fixed for the life of the object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class ItemDevContentAudioproBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout iconLayout;

    public final TextView tvNum;

    public final TextView vimgNum;

    public final ImageView vpresetCurrently;

    public final RoundImageView vpresetIcon;

    public final MarqueeTextView vpresetTitle;

    public final MarqueeTextView vsourceName;

    private ItemDevContentAudioproBinding(RelativeLayout rootView, RelativeLayout iconLayout,
            TextView tvNum, TextView vimgNum, ImageView vpresetCurrently, RoundImageView vpresetIcon,
            MarqueeTextView vpresetTitle, MarqueeTextView vsourceName) {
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

    public static ItemDevContentAudioproBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDevContentAudioproBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the row itself; when attachToParent is true it is added with
        // addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_dev_content_audiopro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDevContentAudioproBinding bind(View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        // Each break leaves the block with id still set to the lookup that just failed, skipping
        // the return.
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

            id = R.id.vpreset_icon;
            // A view with this id that is not a RoundImageView makes the cast throw
            // ClassCastException rather than reaching the null check.
            RoundImageView vpresetIcon = (RoundImageView) rootView.findViewById(id);
            if (vpresetIcon == null) {
                break missingId;
            }

            id = R.id.vpreset_title;
            MarqueeTextView vpresetTitle = (MarqueeTextView) rootView.findViewById(id);
            if (vpresetTitle == null) {
                break missingId;
            }

            id = R.id.vsource_name;
            MarqueeTextView vsourceName = (MarqueeTextView) rootView.findViewById(id);
            if (vsourceName == null) {
                break missingId;
            }

            // Reached only when all seven lookups found a view, so the constructor never receives
            // a null child.
            return new ItemDevContentAudioproBinding((RelativeLayout) rootView, iconLayout, tvNum,
                    vimgNum, vpresetCurrently, vpresetIcon, vpresetTitle, vsourceName);
        }
        // Example: with icon_layout, tv_num and vimg_num present but vpreset_currently absent, the
        // message names vpreset_currently and the later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
