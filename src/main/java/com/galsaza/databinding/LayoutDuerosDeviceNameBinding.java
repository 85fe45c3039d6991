/*
 * Holds a device-name header layout rooted in a RelativeLayout: three image views (alexa_back,
 * dot, dueros_setting), a device-name text and a LinearLayout. inflate builds the tree from
 * layout_dueros_device_name, and bind looks up the five children in order, returning a holder only
 * if all are found. The first absent id is reported through a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutDuerosDeviceNameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView alexaBack;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final ImageView dot;

    @NonNull
    public final ImageView duerosSetting;

    @NonNull
    public final LinearLayout llDevname;

    private LayoutDuerosDeviceNameBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView alexaBack, @NonNull TextView deviceName, @NonNull ImageView dot,
            @NonNull ImageView duerosSetting, @NonNull LinearLayout llDevname) {
        this.rootView = rootView;
        this.alexaBack = alexaBack;
        this.deviceName = deviceName;
        this.dot = dot;
        this.duerosSetting = duerosSetting;
        this.llDevname = llDevname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDuerosDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params unless attachToParent is true; then it must be
     * non-null for addView.
     */
    @NonNull
    public static LayoutDuerosDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dueros_device_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDuerosDeviceNameBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Example: with dot and ll_devname both missing, the break happens at dot, so only dot is
        // named and later lookups are skipped.
        missingId: {
            id = R.id.alexa_back;
            ImageView alexaBack = rootView.findViewById(id);
            if (alexaBack == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = rootView.findViewById(id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.dot;
            // Each ImageView assignment casts the found view, so a view of another type here
            // throws ClassCastException.
            ImageView dot = rootView.findViewById(id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.dueros_setting;
            ImageView duerosSetting = rootView.findViewById(id);
            if (duerosSetting == null) {
                break missingId;
            }

            id = R.id.ll_devname;
            LinearLayout llDevname = rootView.findViewById(id);
            if (llDevname == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new LayoutDuerosDeviceNameBinding((RelativeLayout) rootView, alexaBack,
                    deviceName, dot, duerosSetting, llDevname);
        }
        // Reached only by a break, so id holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
