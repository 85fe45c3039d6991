/*
 * Wraps the item_settings_option_homenetwerks layout, giving callers typed references to its
 * on/off switch, icon and title. Both inflate overloads build the row from the layout and pass it
 * to bind. bind finds each child by ID, stops at the first missing one, and keeps the root and the
 * children in final fields. getRoot returns the root so it can be attached or reused.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSettingsOptionHomenetwerksBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Switch switchOnOff;
    public final ImageView vicon;
    public final TextView vtitle;

    private ItemSettingsOptionHomenetwerksBinding(RelativeLayout relativeLayout, Switch switchView, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.switchOnOff = switchView;
        this.vicon = imageView;
        this.vtitle = textView;
    }

    public static ItemSettingsOptionHomenetwerksBinding bind(View view) {
        // i is reset to the ID about to be looked up before each findViewById, so the exception
        // names the child that was actually missing; with the switch present but no vicon, the
        // message names vicon.
        int i = R.id.switch_onOff;
        Switch switchR = (Switch) view.findViewById(R.id.switch_onOff);
        if (switchR != null) {
            i = R.id.vicon;
            ImageView imageView = (ImageView) view.findViewById(R.id.vicon);
            if (imageView != null) {
                i = R.id.vtitle;
                TextView textView = (TextView) view.findViewById(R.id.vtitle);
                if (textView != null) {
                    // The root is cast to RelativeLayout, so a root of any other type fails with
                    // ClassCastException rather than the missing-view error.
                    return new ItemSettingsOptionHomenetwerksBinding((RelativeLayout) view, switchR, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemSettingsOptionHomenetwerksBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSettingsOptionHomenetwerksBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the parent only supplies layout parameters; attaching happens
        // below and only when z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_settings_option_homenetwerks, viewGroup, false);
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
