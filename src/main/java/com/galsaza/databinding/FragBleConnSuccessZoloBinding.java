/*
 * Binds the frag_ble_conn_success_zolo layout's views into public final fields for direct use.
 * inflate inflates that layout and passes its root to bind. bind looks up
 * btn_connect_success_next, then the easy_link_step_btm include (bound through
 * EasyLinkStepBtmNewBinding), then img_hint, top_hint and the remaining success and strength views
 * in that order. It creates the object only when all are present and otherwise throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBleConnSuccessZoloBinding implements ViewBinding {
    public final Button btnConnectSuccessNext;
    
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    
    /**
     * Present in this layout but not bound in FragBleConnSuccessBinding, which holds a content
     * RelativeLayout instead; code handling both layouts cannot assume the same fields.
     */
    public final ImageView imgHint;
    /**
     * Returned by getRoot unchanged; it is the view given to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;
    
    /**
     * Bound as a RelativeLayout, so a view under top_hint of another type fails the assignment
     * from findViewById with ClassCastException.
     */
    public final RelativeLayout topHint;
    
    public final TextView vezlinkSuccessHinta;
    
    public final ImageView vezlinkSuccessImga;
    
    public final SeekBar vseekStrength;
    
    public final TextView wifiStrengthTip;
    
    public final TextView wifiStrengthTipWifiweak;
    
    private FragBleConnSuccessZoloBinding(RelativeLayout rootView, Button btnConnectSuccessNext,
            EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView imgHint, RelativeLayout topHint,
            TextView vezlinkSuccessHinta, ImageView vezlinkSuccessImga, SeekBar vseekStrength,
            TextView wifiStrengthTip, TextView wifiStrengthTipWifiweak) {
        this.rootView = rootView;
        this.btnConnectSuccessNext = btnConnectSuccessNext;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.imgHint = imgHint;
        this.topHint = topHint;
        this.vezlinkSuccessHinta = vezlinkSuccessHinta;
        this.vezlinkSuccessImga = vezlinkSuccessImga;
        this.vseekStrength = vseekStrength;
        this.wifiStrengthTip = wifiStrengthTip;
        this.wifiStrengthTipWifiweak = wifiStrengthTipWifiweak;
    }
    
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * The inflater is told not to attach, and addView does the attaching only when asked, which
     * requires a non-null parent in that case.
     */
    public static FragBleConnSuccessZoloBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_ble_conn_success_zolo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Delegates with a null parent and false, so the returned root is detached.
     */
    public static FragBleConnSuccessZoloBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }
    
    public static FragBleConnSuccessZoloBinding bind(View rootView) {
        
        int id;
        
        missingId: {
            // Checked before the include, so if this button is absent it is reported even when the
            // include is missing too.
            id = R.id.btn_connect_success_next;
            Button btnConnectSuccessNext = rootView.findViewById(id);
            if (btnConnectSuccessNext == null) {
                break missingId;
            }
            
            id = R.id.easy_link_step_btm;
            // A null include skips the if body, and the block ends with id still set to
            // R.id.easy_link_step_btm for the error path.
            View easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm != null) {
                EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding
                        .bind(easyLinkStepBtm);
                
                id = R.id.img_hint;
                ImageView imgHint = rootView.findViewById(id);
                if (imgHint == null) {
                    break missingId;
                }
                
                id = R.id.top_hint;
                RelativeLayout topHint = rootView.findViewById(id);
                if (topHint == null) {
                    break missingId;
                }
                
                id = R.id.vezlink_success_hinta;
                TextView vezlinkSuccessHinta = rootView.findViewById(id);
                if (vezlinkSuccessHinta == null) {
                    break missingId;
                }
                
                id = R.id.vezlink_success_imga;
                ImageView vezlinkSuccessImga = rootView.findViewById(id);
                if (vezlinkSuccessImga == null) {
                    break missingId;
                }
                
                id = R.id.vseek_strength;
                SeekBar vseekStrength = rootView.findViewById(id);
                if (vseekStrength == null) {
                    break missingId;
                }
                
                id = R.id.wifi_strength_tip;
                TextView wifiStrengthTip = rootView.findViewById(id);
                if (wifiStrengthTip == null) {
                    break missingId;
                }
                
                id = R.id.wifi_strength_tip_wifiweak;
                TextView wifiStrengthTipWifiweak = rootView.findViewById(id);
                if (wifiStrengthTipWifiweak == null) {
                    break missingId;
                }
                
                // Only reached with all nine lookups successful; a non-RelativeLayout root throws
                // ClassCastException at this cast.
                return new FragBleConnSuccessZoloBinding((RelativeLayout) rootView,
                        btnConnectSuccessNext, binding_easyLinkStepBtm, imgHint, topHint,
                        vezlinkSuccessHinta, vezlinkSuccessImga, vseekStrength, wifiStrengthTip,
                        wifiStrengthTipWifiweak);
            }
        }
        // Worked case: with img_hint absent, id is R.id.img_hint, and the message ends with its
        // full package:id/img_hint name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
