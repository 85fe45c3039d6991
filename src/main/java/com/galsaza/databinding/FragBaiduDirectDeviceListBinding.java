/*
 * Maps a layout with a RelativeLayout root, which holds a RecyclerView and the shared bottom
 * section, onto two typed fields. inflate hands the root to bind, which finds device_list and then
 * easy_link_step_btm and wraps the latter in EasyLinkStepBtmNewBinding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBaiduDirectDeviceListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RecyclerView deviceList;
    @NonNull
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    private FragBaiduDirectDeviceListBinding(@NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtmNewBinding) {
        this.rootView = relativeLayout;
        this.deviceList = recyclerView;
        this.easyLinkStepBtm = easyLinkStepBtmNewBinding;
    }

    @NonNull
    public static FragBaiduDirectDeviceListBinding bind(@NonNull View view) {
        // i is set before each lookup so the final throw names the first missing ID. If
        // device_list is absent, easy_link_step_btm is never searched.
        int i = R.id.device_list;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.device_list);
        if (recyclerView != null) {
            i = R.id.easy_link_step_btm;
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
                // The root cast to RelativeLayout is unchecked; any other root type throws
                // ClassCastException.
                return new FragBaiduDirectDeviceListBinding((RelativeLayout) view, recyclerView, EasyLinkStepBtmNewBinding.bind(findViewById));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragBaiduDirectDeviceListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBaiduDirectDeviceListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_baidu_direct_device_list, viewGroup, false);
        // The one-argument overload always passes false, so only a caller passing true with a null
        // viewGroup reaches a NullPointerException here.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
