/*
 * Binds the frag_yz_link_dev_wifi_setting layout: a button, a status image, two text views and the
 * included easy_link_step_btm block. inflate builds the tree, and bind resolves each child by ID
 * in a fixed order. bind throws on the first absent child, so every public field of a returned
 * instance is set.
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

public final class FragYzLinkDevWifiSettingBinding implements ViewBinding {
    public final Button btnDevWifiSetting;
    /**
     * Wraps the included subtree; its views are accessed through this nested binding.
     */
    public final EasyLinkStepBtmBinding easyLinkStepBtm;
    public final ImageView imgNetworkStatus;
    private final RelativeLayout rootView;
    public final TextView txtDevSettingWifi1;
    public final TextView txtDevSettingWifi2;

    private FragYzLinkDevWifiSettingBinding(RelativeLayout rootView, Button btnDevWifiSetting, EasyLinkStepBtmBinding easyLinkStepBtm, ImageView imgNetworkStatus, TextView txtDevSettingWifi1, TextView txtDevSettingWifi2) {
        this.rootView = rootView;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.imgNetworkStatus = imgNetworkStatus;
        this.txtDevSettingWifi1 = txtDevSettingWifi1;
        this.txtDevSettingWifi2 = txtDevSettingWifi2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragYzLinkDevWifiSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it. When
     * it is false, parent only supplies LayoutParams to the inflater, and the root stays detached.
     */
    public static FragYzLinkDevWifiSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_yz_link_dev_wifi_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragYzLinkDevWifiSettingBinding bind(View rootView) {
        // i records the ID of the current lookup. If img_network_status is missing after the
        // button and the include were found, i is R.id.img_network_status at the throw.
        int i = R.id.btn_dev_wifi_setting;
        Button btnDevWifiSetting = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        if (btnDevWifiSetting != null) {
            i = R.id.easy_link_step_btm;
            View easy_link_step_btm = rootView.findViewById(R.id.easy_link_step_btm);
            if (easy_link_step_btm != null) {
                // Bound as soon as the include is found, before the three later checks run.
                EasyLinkStepBtmBinding easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);
                i = R.id.img_network_status;
                ImageView imgNetworkStatus = (ImageView) rootView.findViewById(R.id.img_network_status);
                if (imgNetworkStatus != null) {
                    i = R.id.txt_dev_setting_wifi_1;
                    TextView txtDevSettingWifi1 = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_1);
                    if (txtDevSettingWifi1 != null) {
                        i = R.id.txt_dev_setting_wifi_2;
                        TextView txtDevSettingWifi2 = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_2);
                        if (txtDevSettingWifi2 != null) {
                            // Reached only when all five checks pass; the root must be a
                            // RelativeLayout, or this cast throws.
                            return new FragYzLinkDevWifiSettingBinding((RelativeLayout) rootView, btnDevWifiSetting, easyLinkStepBtm, imgNetworkStatus, txtDevSettingWifi1, txtDevSettingWifi2);
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the ID left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
