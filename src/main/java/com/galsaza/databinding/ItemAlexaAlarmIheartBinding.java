/*
 * Binds a checkable row layout with a RelativeLayout root holding a check-mark image and a name.
 * The inflate overloads produce the view and hand it to bind. bind validates both children and
 * returns a binding only when both were found.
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

public final class ItemAlexaAlarmIheartBinding implements ViewBinding {
    public final ImageView ivChecked;
    private final RelativeLayout rootView;
    public final TextView tvName;

    private ItemAlexaAlarmIheartBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.ivChecked = imageView;
        this.tvName = textView;
    }

    /**
     * iv_checked is searched before tv_name. If it is missing, tv_name is not looked up and the
     * exception names iv_checked. After both are found, the root is cast to RelativeLayout, and
     * any other root type throws ClassCastException.
     */
    public static ItemAlexaAlarmIheartBinding bind(View view) {
        int missingId;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_checked);
        if (imageView != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_name);
            if (textView != null) {
                return new ItemAlexaAlarmIheartBinding((RelativeLayout) view, imageView, textView);
            }
            missingId = R.id.tv_name;
        } else {
            missingId = R.id.iv_checked;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The single-argument form gives a detached row without parent layout parameters.
     */
    public static ItemAlexaAlarmIheartBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation is done without attaching so the row is returned, and it is added to viewGroup
     * afterwards only if requested. A true flag with a null viewGroup fails.
     */
    public static ItemAlexaAlarmIheartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_alexa_alarm_iheart, viewGroup, false);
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
