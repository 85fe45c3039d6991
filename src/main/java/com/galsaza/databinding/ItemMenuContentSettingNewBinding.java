/*
 * Binds one row layout to an object with direct fields for its five child views and its
 * RelativeLayout root. Callers inflate through either inflate overload, which delegates to bind
 * after creating the tree. Alternatively, they call bind on a view they already have. bind
 * verifies that every required id resolves before constructing, so a binding either exists with
 * all references set or is never returned. The view set matches the bottom variant, but the layout
 * resource differs.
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

public final class ItemMenuContentSettingNewBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is set from the bind argument after a RelativeLayout cast.
     */
    private final RelativeLayout rootView;

    public final ImageView ivMore;

    public final RelativeLayout settingBoxRl;

    public final ImageView settingIcon;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    private ItemMenuContentSettingNewBinding(RelativeLayout rootView, ImageView ivMore, RelativeLayout settingBoxRl, ImageView settingIcon, TextView tvSubTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.settingBoxRl = settingBoxRl;
        this.settingIcon = settingIcon;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Resolves iv_more, setting_box_rl, setting_icon, tv_sub_title and tv_title in that order. The
     * first failed lookup fixes missingId and skips every later lookup. So a layout lacking only
     * tv_title passes four checks and then throws, naming tv_title.
     */
    public static ItemMenuContentSettingNewBinding bind(View rootView) {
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
                            return new ItemMenuContentSettingNewBinding((RelativeLayout) rootView, ivMore, settingBoxRl, settingIcon, tvSubTitle, tvTitle);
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
        // The readable name comes from the root's Resources, so the message lists the id's
        // resource name instead of its integer value.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Produces a detached row with no parent, leaving layout params unset until it is added
     * somewhere.
     */
    public static ItemMenuContentSettingNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the inflated root itself for bind. parent,
     * if given, still supplies layout params. Attachment happens through addView only when
     * attachToParent is true.
     */
    public static ItemMenuContentSettingNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_content_setting_new, parent, false);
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
