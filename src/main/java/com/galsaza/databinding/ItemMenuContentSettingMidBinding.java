/*
 * Holds typed references to the six child views of one row layout, including a divider-like view
 * named vline, plus its RelativeLayout root. The inflate overloads create the tree from the row's
 * layout resource and hand it to bind. bind resolves every required child by id and builds the
 * object only when all of them exist; otherwise it throws. A constructed binding therefore never
 * contains null fields. getRoot gives the view to place in a list or container.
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

public final class ItemMenuContentSettingMidBinding implements ViewBinding {

    /**
     * Root of the row. It is cast from the view passed to bind, so that view must itself be a
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageView ivMore;

    public final RelativeLayout settingBoxRl;

    public final ImageView settingIcon;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    /**
     * Kept as a plain View, since bind looks it up without any cast. Any widget type with this id
     * is accepted.
     */
    public final View vline;

    private ItemMenuContentSettingMidBinding(RelativeLayout rootView, ImageView ivMore, RelativeLayout settingBoxRl, ImageView settingIcon, TextView tvSubTitle, TextView tvTitle, View vline) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.settingBoxRl = settingBoxRl;
        this.settingIcon = settingIcon;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vline = vline;
    }

    /**
     * Checks six ids in sequence and reports only the first absent one. If setting_icon and vline
     * are both missing, the exception names setting_icon, because the vline lookup is never
     * reached. Each typed cast also requires the found view to be of that widget class.
     */
    public static ItemMenuContentSettingMidBinding bind(View rootView) {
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
                                return new ItemMenuContentSettingMidBinding((RelativeLayout) rootView, ivMore, settingBoxRl, settingIcon, tvSubTitle, tvTitle, vline);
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
        // getResourceName maps the missing id back to its package-qualified resource name, which
        // is used in the error message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Convenience overload with no parent and no attach. The result carries no parent-derived
     * layout params.
     */
    public static ItemMenuContentSettingMidBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is kept false in the inflater call, so the returned view is the row root that bind
     * expects, not the parent. Adding the view to parent is done separately with addView, and only
     * when asked. A null parent with attachToParent true would reach addView on null.
     */
    public static ItemMenuContentSettingMidBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_content_setting_mid, parent, false);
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
