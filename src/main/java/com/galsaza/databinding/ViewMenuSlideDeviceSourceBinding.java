/*
 * Binds the two required children of view_menu_slide_device_source, a RecyclerView and a
 * RelativeLayout, to final fields, with a RelativeLayout root. inflate builds the tree and passes
 * it to bind, which either returns the binding or throws, naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ViewMenuSlideDeviceSourceBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RecyclerView deviceSourceRv;
    public final RelativeLayout vlayout;

    private ViewMenuSlideDeviceSourceBinding(RelativeLayout rootView, RecyclerView deviceSourceRv, RelativeLayout vlayout) {
        this.rootView = rootView;
        this.deviceSourceRv = deviceSourceRv;
        this.vlayout = vlayout;
    }

    /**
     * i starts as the RecyclerView id and is switched to R.id.vlayout only after that second
     * lookup returns null. So the message names device_source_rv if the first lookup fails, or
     * vlayout if only the second does.
     */
    public static ViewMenuSlideDeviceSourceBinding bind(View view) {
        int i = R.id.device_source_rv;
        RecyclerView deviceSourceRv = (RecyclerView) view.findViewById(i);
        if (deviceSourceRv != null) {
            RelativeLayout vlayout = (RelativeLayout) view.findViewById(R.id.vlayout);
            if (vlayout != null) {
                return new ViewMenuSlideDeviceSourceBinding((RelativeLayout) view, deviceSourceRv, vlayout);
            }
            i = R.id.vlayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewMenuSlideDeviceSourceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when z is true, since the root is added to it here instead of
     * during inflation.
     */
    public static ViewMenuSlideDeviceSourceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_menu_slide_device_source, viewGroup, false);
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
