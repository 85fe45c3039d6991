/*
 * Binds an empty-state layout with a LinearLayout root holding an alarm image and two text views.
 * inflate loads the resource and calls bind. bind requires all three children. It throws
 * NullPointerException naming the first one not found and otherwise wraps the root with typed
 * references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAlexaAlarmEmptyBinding implements ViewBinding {
    public final ImageView ivAlarm;
    private final LinearLayout rootView;
    public final TextView tvAlarmEmpty;
    public final TextView tvAlarmNone;

    private ItemAlexaAlarmEmptyBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.ivAlarm = imageView;
        this.tvAlarmEmpty = textView;
        this.tvAlarmNone = textView2;
    }

    /**
     * Checks run in the order iv_alarm, tv_alarm_empty, then tv_alarm_none, and each runs only
     * after the previous one succeeded. If both text views are absent, the message names
     * tv_alarm_empty. The root must be a LinearLayout or the cast throws ClassCastException.
     */
    public static ItemAlexaAlarmEmptyBinding bind(View view) {
        int missingId;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_alarm);
        if (imageView != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_alarm_empty);
            if (textView != null) {
                TextView textView2 = (TextView) view.findViewById(R.id.tv_alarm_none);
                if (textView2 != null) {
                    return new ItemAlexaAlarmEmptyBinding((LinearLayout) view, imageView, textView, textView2);
                }
                missingId = R.id.tv_alarm_none;
            } else {
                missingId = R.id.tv_alarm_empty;
            }
        } else {
            missingId = R.id.iv_alarm;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * With a null parent and no attachment, the caller must insert the returned view into a
     * container.
     */
    public static ItemAlexaAlarmEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attachment is deferred to addView so that inflate returns the empty-state root for bind.
     * attachToParent true requires a non-null viewGroup.
     */
    public static ItemAlexaAlarmEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_alexa_alarm_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
