/*
 * Wraps one row of the dlg_fabriq_device_list_option_item layout, a LinearLayout with a check icon
 * and a name TextView. inflate builds the row and passes it to bind, which finds both children;
 * the binding holds them for the caller to update.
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

public final class DlgFabriqDeviceListOptionItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivCheckIcon;
    public final TextView tvName;

    private DlgFabriqDeviceListOptionItemBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rootView = linearLayout;
        this.ivCheckIcon = imageView;
        this.tvName = textView;
    }

    /**
     * The icon is searched first and the name second; i follows along, so a row lacking the icon
     * reports iv_check_icon even if tv_name is also missing.
     */
    public static DlgFabriqDeviceListOptionItemBinding bind(View view) {
        int i = R.id.iv_check_icon;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_check_icon);
        if (imageView != null) {
            i = R.id.tv_name;
            TextView textView = (TextView) view.findViewById(R.id.tv_name);
            if (textView != null) {
                return new DlgFabriqDeviceListOptionItemBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With no parent the row is created detached, and the caller must add getRoot() wherever the
     * row is shown.
     */
    public static DlgFabriqDeviceListOptionItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DlgFabriqDeviceListOptionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dlg_fabriq_device_list_option_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
