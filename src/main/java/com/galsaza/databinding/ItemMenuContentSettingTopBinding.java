/*
 * Keeps typed references to the six required child views of one row layout and its RelativeLayout
 * root. The view set is the same as the mid variant, but the layout resource differs. inflate
 * creates the view tree and calls bind. bind fetches every child by id, throws on the first one
 * missing, and otherwise passes all of them to the private constructor. As a result, no public
 * field of an instance is ever null. getRoot returns the row's top-level view for insertion into a
 * parent.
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

public final class ItemMenuContentSettingTopBinding implements ViewBinding {

    /**
     * Root RelativeLayout. It comes from a cast inside bind rather than a lookup, so a root of the
     * wrong type fails there.
     */
    private final RelativeLayout rootView;

    public final ImageView ivMore;

    public final RelativeLayout settingBoxRl;

    public final ImageView settingIcon;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    /**
     * Stored as View because bind fetches it without a cast. This field alone imposes no widget
     * type on the layout.
     */
    public final View vline;

    private ItemMenuContentSettingTopBinding(RelativeLayout rootView, ImageView ivMore, RelativeLayout settingBoxRl, ImageView settingIcon, TextView tvSubTitle, TextView tvTitle, View vline) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.settingBoxRl = settingBoxRl;
        this.settingIcon = settingIcon;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vline = vline;
    }

    /**
     * Performs the lookups as a nested chain in which each success unlocks the next lookup. The
     * final id, vline, is reached only when the five before it are found. A missing iv_more stops
     * at the very first check, and the error names iv_more even if other ids are also absent.
     */
    public static ItemMenuContentSettingTopBinding bind(View rootView) {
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
                            View vline = rootView.findViewById(R.id.vline);
                            if (vline != null) {
                                return new ItemMenuContentSettingTopBinding((RelativeLayout) rootView, ivMore, settingBoxRl, settingIcon, tvSubTitle, tvTitle, vline);
                            }
                            missingId = R.id.vline;
                        } else {
                            missingId = R.id.tv_title;
                        }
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
        // Converts the recorded id into a resource name for the exception message. The exception
        // type is NullPointerException, not a resources exception.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same as calling the full overload with a null parent and false, so nothing is attached and
     * no layout params are inherited.
     */
    public static ItemMenuContentSettingTopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater call keeps attach false, so the returned view is the row root. Otherwise it
     * would be parent, and the RelativeLayout cast in bind could fail. The later addView attaches
     * the row only when requested.
     */
    public static ItemMenuContentSettingTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_content_setting_top, parent, false);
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
