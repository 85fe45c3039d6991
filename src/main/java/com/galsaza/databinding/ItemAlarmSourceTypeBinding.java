/*
 * Binds a row layout with a RelativeLayout root that shows a name and a trailing image. The two
 * inflate overloads produce the view and hand it to bind. bind verifies both required children,
 * naming the first missing ID in a NullPointerException, before wrapping the root.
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

public final class ItemAlarmSourceTypeBinding implements ViewBinding {
    public final ImageView ivMore;
    private final RelativeLayout rootView;
    public final TextView tvName;

    private ItemAlarmSourceTypeBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.ivMore = imageView;
        this.tvName = textView;
    }

    /**
     * Looks up iv_more first and tv_name second. When iv_more is missing, tv_name is not checked,
     * so the exception names iv_more even if both are absent. A root that is not a RelativeLayout
     * fails the cast only after both lookups succeed.
     */
    public static ItemAlarmSourceTypeBinding bind(View view) {
        int missingId;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_more);
        if (imageView != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_name);
            if (textView != null) {
                return new ItemAlarmSourceTypeBinding((RelativeLayout) view, imageView, textView);
            }
            missingId = R.id.tv_name;
        } else {
            missingId = R.id.iv_more;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * A null parent means nothing is attached and no parent layout parameters are applied to the
     * row.
     */
    public static ItemAlarmSourceTypeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is given to inflate but attachment is deferred to addView. This keeps the return
     * value the inflated row, which bind needs.
     */
    public static ItemAlarmSourceTypeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_alarm_source_type, viewGroup, false);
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
