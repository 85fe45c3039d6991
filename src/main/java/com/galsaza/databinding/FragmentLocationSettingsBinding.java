/*
 * Wraps fragment_location_settings: a RelativeLayout root with a Button, an ImageView, four
 * TextViews and the plain View v_ref. It has the same shape as the location binding, with
 * btn_setting in place of btn_next and tv_location_settings added. bind makes the seven lookups in
 * a fixed order and throws a NullPointerException naming the first view absent; inflate feeds the
 * new tree into bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentLocationSettingsBinding implements ViewBinding {
    public final Button btnSetting;
    public final ImageView imgLocation;
    private final RelativeLayout rootView;
    public final TextView tvCancel;
    public final TextView tvLocation;
    public final TextView tvLocationDetail;
    public final TextView tvLocationSettings;
    public final View vRef;

    private FragmentLocationSettingsBinding(RelativeLayout root, Button btnSetting, ImageView imgLocation, TextView tvCancel, TextView tvLocation, TextView tvLocationDetail, TextView tvLocationSettings, View vRef) {
        this.rootView = root;
        this.btnSetting = btnSetting;
        this.imgLocation = imgLocation;
        this.tvCancel = tvCancel;
        this.tvLocation = tvLocation;
        this.tvLocationDetail = tvLocationDetail;
        this.tvLocationSettings = tvLocationSettings;
        this.vRef = vRef;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLocationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout parameters; the tree is attached by addView, and only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_location_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLocationSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLocationSettingsBinding bind(View rootView) {
        // id tracks the lookup in progress, so the exception names the first missing view; for
        // example, if everything but tv_location_settings and v_ref is found, it names
        // tv_location_settings, since the nesting stops there.
        int id = R.id.btn_setting;
        Button btnSetting = (Button) rootView.findViewById(R.id.btn_setting);
        if (btnSetting != null) {
            id = R.id.img_location;
            ImageView imgLocation = (ImageView) rootView.findViewById(R.id.img_location);
            if (imgLocation != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
                if (tvCancel != null) {
                    id = R.id.tv_location;
                    TextView tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
                    if (tvLocation != null) {
                        id = R.id.tv_location_detail;
                        TextView tvLocationDetail = (TextView) rootView.findViewById(R.id.tv_location_detail);
                        if (tvLocationDetail != null) {
                            id = R.id.tv_location_settings;
                            TextView tvLocationSettings = (TextView) rootView.findViewById(R.id.tv_location_settings);
                            if (tvLocationSettings != null) {
                                id = R.id.v_ref;
                                // v_ref is fetched as a plain View, so it may be any view type;
                                // only its presence is checked.
                                View vRef = rootView.findViewById(R.id.v_ref);
                                if (vRef != null) {
                                    // The root is cast without a check and throws
                                    // ClassCastException if the layout's root is not a
                                    // RelativeLayout.
                                    return new FragmentLocationSettingsBinding((RelativeLayout) rootView, btnSetting, imgLocation, tvCancel, tvLocation, tvLocationDetail, tvLocationSettings, vRef);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
