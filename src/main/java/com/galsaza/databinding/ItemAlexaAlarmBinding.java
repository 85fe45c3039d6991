/*
 * Binds an alarm row layout whose RelativeLayout root holds three text views: name, source and
 * type. Either inflate overload creates the view and passes it to bind. bind checks each text view
 * in turn and wraps the root only when all three exist, so callers can read the fields without
 * null checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAlexaAlarmBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView tvName;
    public final TextView tvSource;
    public final TextView tvType;

    private ItemAlexaAlarmBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.tvName = textView;
        this.tvSource = textView2;
        this.tvType = textView3;
    }

    /**
     * Searches tv_name, then tv_source, then tv_type, and stops at the first miss. For example,
     * with tv_source absent, the exception names tv_source whether or not tv_type exists. A root
     * that is not a RelativeLayout fails with ClassCastException after the lookups.
     */
    public static ItemAlexaAlarmBinding bind(View view) {
        int missingId;
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        if (textView != null) {
            TextView textView2 = (TextView) view.findViewById(R.id.tv_source);
            if (textView2 != null) {
                TextView textView3 = (TextView) view.findViewById(R.id.tv_type);
                if (textView3 != null) {
                    return new ItemAlexaAlarmBinding((RelativeLayout) view, textView, textView2, textView3);
                }
                missingId = R.id.tv_type;
            } else {
                missingId = R.id.tv_source;
            }
        } else {
            missingId = R.id.tv_name;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Creates a detached row with no parent layout parameters.
     */
    public static ItemAlexaAlarmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches. When asked, addView attaches afterwards, which keeps the returned
     * view the row itself. A true flag with a null viewGroup fails at addView.
     */
    public static ItemAlexaAlarmBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_alexa_alarm, viewGroup, false);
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
