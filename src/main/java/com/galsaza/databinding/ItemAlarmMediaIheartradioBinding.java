/*
 * Gives typed access to the name text view inside an inflated row layout whose root is a
 * RelativeLayout. Either inflate overload loads the layout resource and passes the new view to
 * bind. bind finds the child by ID and builds the instance. Callers then read tvName or use
 * getRoot to place the row.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAlarmMediaIheartradioBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView tvName;

    private ItemAlarmMediaIheartradioBinding(RelativeLayout relativeLayout, TextView textView) {
        this.rootView = relativeLayout;
        this.tvName = textView;
    }

    /**
     * Finds tv_name anywhere under the given view. If it is absent, this throws
     * NullPointerException with that ID's resource name. The view itself is cast to
     * RelativeLayout, so a root of any other type fails with ClassCastException.
     */
    public static ItemAlarmMediaIheartradioBinding bind(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        if (textView != null) {
            return new ItemAlarmMediaIheartradioBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_name)));
    }

    public static ItemAlarmMediaIheartradioBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachment off and adds the view afterwards. This lets the parent's layout
     * parameters apply while inflate still returns the row rather than the parent. Passing
     * attachToParent true requires a non-null viewGroup.
     */
    public static ItemAlarmMediaIheartradioBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_alarm_media_iheartradio, viewGroup, false);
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
