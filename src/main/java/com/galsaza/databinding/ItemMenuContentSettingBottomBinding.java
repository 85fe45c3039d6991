/*
 * Wraps one inflated row layout and keeps typed references to its views, so callers do not repeat
 * id lookups. Both inflate overloads build the view tree from the layout resource and pass it to
 * bind. bind looks up each required child once and stores it in a final field, and getRoot returns
 * the top view. Instances can only come from bind, so a live object always holds non-null
 * references to all five child views.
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

public final class ItemMenuContentSettingBottomBinding implements ViewBinding {

    /**
     * Top view of the row. bind casts the view it is given to RelativeLayout, so a root of any
     * other type fails with ClassCastException before any field is set.
     */
    private final RelativeLayout rootView;

    public final ImageView ivMore;

    public final RelativeLayout settingBoxRl;

    public final ImageView settingIcon;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    private ItemMenuContentSettingBottomBinding(RelativeLayout rootView, ImageView ivMore, RelativeLayout settingBoxRl, ImageView settingIcon, TextView tvSubTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.settingBoxRl = settingBoxRl;
        this.settingIcon = settingIcon;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Looks children up by id in a fixed order, with each lookup nested inside the null check of
     * the one before. The first id that finds no view under rootView is recorded and reported. For
     * example, with both tv_sub_title and tv_title absent, the message names tv_sub_title. Nothing
     * is partly built on failure.
     */
    public static ItemMenuContentSettingBottomBinding bind(View rootView) {
        int missingId;
        ImageView ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
        if (ivMore != null) {
            RelativeLayout settingBoxRl = (RelativeLayout) rootView.findViewById(R.id.setting_box_rl);
            if (settingBoxRl != null) {
                ImageView settingIcon = (ImageView) rootView.findViewById(R.id.setting_icon);
                if (settingIcon != null) {
                    TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_sub_title);
                    if (tvSubTitle != null) {
                        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            return new ItemMenuContentSettingBottomBinding((RelativeLayout) rootView, ivMore, settingBoxRl, settingIcon, tvSubTitle, tvTitle);
                        }
                        missingId = R.id.tv_title;
                    } else {
                        missingId = R.id.tv_sub_title;
                    }
                } else {
                    missingId = R.id.setting_icon;
                }
            } else {
                missingId = R.id.setting_box_rl;
            }
        } else {
            missingId = R.id.iv_more;
        }
        // Turns the numeric id into its resource name, so the exception text shows a readable
        // identifier rather than an integer.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container, and the caller
     * must add it to a view group itself.
     */
    public static ItemMenuContentSettingBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false, because with true it returns the
     * parent rather than the inflated view, and bind needs the layout's own root. Passing parent
     * still lets the root take layout params from it. When attachToParent is true, addView
     * attaches it afterwards, so parent must be non-null in that case.
     */
    public static ItemMenuContentSettingBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_content_setting_bottom, parent, false);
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
