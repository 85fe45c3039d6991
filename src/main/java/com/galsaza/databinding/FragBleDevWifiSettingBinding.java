/*
 * Binds the frag_ble_dev_wifi_setting layout's button, images and two text views into public final
 * fields. inflate inflates that layout and hands its root to bind. bind finds
 * btn_dev_wifi_setting, then the easy_link_step_btm include (wrapped in an
 * EasyLinkStepBtmNewBinding), then the image and text views in order. It builds the object only if
 * every view is found and otherwise throws a NullPointerException naming the first missing id.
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

public final class FragBleDevWifiSettingBinding implements ViewBinding {
    public final Button btnDevWifiSetting;
    /**
     * Holds a binding built from the view found under easy_link_step_btm, not that view itself.
     */
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    public final ImageView img1;
    public final ImageView img2;
    public final ImageView imgNetworkStatus;
    private final RelativeLayout rootView;
    public final TextView txtDevSettingWifi1;
    public final TextView txtDevSettingWifi2;
    
    private FragBleDevWifiSettingBinding(RelativeLayout rootView, Button btnDevWifiSetting, EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView img1, ImageView img2, ImageView imgNetworkStatus, TextView txtDevSettingWifi1, TextView txtDevSettingWifi2) {
        this.rootView = rootView;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.img1 = img1;
        this.img2 = img2;
        this.imgNetworkStatus = imgNetworkStatus;
        this.txtDevSettingWifi1 = txtDevSettingWifi1;
        this.txtDevSettingWifi2 = txtDevSettingWifi2;
    }
    
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Attaching is done by addView after inflation rather than by the inflater; with
     * attachToParent true, parent must be non-null.
     */
    public static FragBleDevWifiSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_ble_dev_wifi_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * No parent and no attachment: the root is returned detached for the caller to add.
     */
    public static FragBleDevWifiSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }
    
    public static FragBleDevWifiSettingBinding bind(View rootView) {
        
        int id;
        
        // Any break exits here to the error code, where id still names the view whose lookup just
        // failed.
        missingId: {
            id = R.id.btn_dev_wifi_setting;
            Button btnDevWifiSetting = rootView.findViewById(id);
            if (btnDevWifiSetting == null) {
                break missingId;
            }
            
            id = R.id.easy_link_step_btm;
            // A null include falls out of the block instead of breaking, leaving id as
            // R.id.easy_link_step_btm so the error names the include.
            View easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm != null) {
                EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
                
                id = R.id.img1;
                ImageView img1 = rootView.findViewById(id);
                if (img1 == null) {
                    break missingId;
                }
                
                id = R.id.img2;
                ImageView img2 = rootView.findViewById(id);
                if (img2 == null) {
                    break missingId;
                }
                
                id = R.id.img_network_status;
                ImageView imgNetworkStatus = rootView.findViewById(id);
                if (imgNetworkStatus == null) {
                    break missingId;
                }
                
                id = R.id.txt_dev_setting_wifi_1;
                TextView txtDevSettingWifi1 = rootView.findViewById(id);
                if (txtDevSettingWifi1 == null) {
                    break missingId;
                }
                
                id = R.id.txt_dev_setting_wifi_2;
                TextView txtDevSettingWifi2 = rootView.findViewById(id);
                if (txtDevSettingWifi2 == null) {
                    break missingId;
                }
                
                // Runs only after all seven lookups succeed; a root that is not a RelativeLayout
                // throws ClassCastException here.
                return new FragBleDevWifiSettingBinding((RelativeLayout) rootView, btnDevWifiSetting, binding_easyLinkStepBtm, img1, img2, imgNetworkStatus, txtDevSettingWifi1, txtDevSettingWifi2);
            }
        }
        // If txt_dev_setting_wifi_2 is the missing view, id holds its value, and the full resource
        // name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
