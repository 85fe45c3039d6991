/*
 * Gives typed access to the four required views of the frag_ovrried_volume_button layout: an onOff
 * Switch, two TextViews and a header wrapped in ItemNavigationBarMuzo2Binding. The inflate
 * overloads create the view tree and defer to bind, which resolves the IDs in order and throws
 * naming the first one it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragOvrriedVolumeButtonBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Switch onOff;
    public final TextView tvTips;
    public final ItemNavigationBarMuzo2Binding vheader;
    public final TextView vtvlab;

    private FragOvrriedVolumeButtonBinding(RelativeLayout relativeLayout, Switch switchR, TextView textView, ItemNavigationBarMuzo2Binding itemNavigationBarMuzo2Binding, TextView textView2) {
        this.rootView = relativeLayout;
        this.onOff = switchR;
        this.tvTips = textView;
        this.vheader = itemNavigationBarMuzo2Binding;
        this.vtvlab = textView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragOvrriedVolumeButtonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, so layout parameters still come from viewGroup. When z is true,
     * addView attaches the view, which requires viewGroup to be non-null.
     */
    public static FragOvrriedVolumeButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_ovrried_volume_button, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragOvrriedVolumeButtonBinding bind(View view) {
        int i = R.id.onOff;
        Switch switchR = (Switch) view.findViewById(R.id.onOff);
        if (switchR != null) {
            i = R.id.tv_tips;
            TextView textView = (TextView) view.findViewById(R.id.tv_tips);
            if (textView != null) {
                i = R.id.vheader;
                View findViewById = view.findViewById(R.id.vheader);
                if (findViewById != null) {
                    // The header is bound as soon as it is found, so any exception from this call
                    // comes before vtvlab is looked up.
                    ItemNavigationBarMuzo2Binding bind = ItemNavigationBarMuzo2Binding.bind(findViewById);
                    i = R.id.vtvlab;
                    TextView textView2 = (TextView) view.findViewById(R.id.vtvlab);
                    if (textView2 != null) {
                        // The root is cast to RelativeLayout to match the rootView type; another
                        // root class would throw ClassCastException here.
                        return new FragOvrriedVolumeButtonBinding((RelativeLayout) view, switchR, textView, bind, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
