/*
 * Binds a selectable row layout with a RelativeLayout root, exposing a check-mark image and a name
 * text. The inflate overloads create the view and delegate to bind. bind checks both required
 * children before building the instance, so a binding exists only when both were found.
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

public final class ItemAlarmMediaSelectBinding implements ViewBinding {
    public final ImageView ivChecked;
    private final RelativeLayout rootView;
    public final TextView tvName;

    private ItemAlarmMediaSelectBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.ivChecked = imageView;
        this.tvName = textView;
    }

    /**
     * Checks iv_checked before tv_name and reports only the first miss. For example, if both are
     * missing, the exception names iv_checked, and tv_name is never searched. When the children
     * exist, the root is cast to RelativeLayout.
     */
    public static ItemAlarmMediaSelectBinding bind(View view) {
        int missingId;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_checked);
        if (imageView != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_name);
            if (textView != null) {
                return new ItemAlarmMediaSelectBinding((RelativeLayout) view, imageView, textView);
            }
            missingId = R.id.tv_name;
        } else {
            missingId = R.id.iv_checked;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Passes a null parent with no attachment. The returned row therefore keeps only the layout
     * parameters it can get without a parent, and the caller must add it to a container itself.
     */
    public static ItemAlarmMediaSelectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attachment is always off during inflation; when requested, addView on viewGroup attaches the
     * view afterwards, and a null viewGroup then fails. bind runs after that step either way.
     */
    public static ItemAlarmMediaSelectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_alarm_media_select, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
