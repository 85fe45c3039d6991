/*
 * Gives typed access to the title text of the item_sleep_timer row. inflate builds the row from
 * the layout and hands it to bind, which requires tv_title and keeps it together with the
 * RelativeLayout root that getRoot returns.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSleepTimerBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView tvTitle;

    private ItemSleepTimerBinding(RelativeLayout relativeLayout, TextView textView) {
        this.rootView = relativeLayout;
        this.tvTitle = textView;
    }

    public static ItemSleepTimerBinding bind(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        if (textView != null) {
            return new ItemSleepTimerBinding((RelativeLayout) view, textView);
        }
        // Only one child is looked up, so the ID in the message is fixed instead of being tracked
        // in a variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_title)));
    }

    public static ItemSleepTimerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSleepTimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_sleep_timer, viewGroup, false);
        // The row is added to viewGroup only when z is true; the one-argument inflate passes null
        // and false, so that null parent is never added to.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
