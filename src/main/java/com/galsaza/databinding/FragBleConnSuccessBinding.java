/*
 * Binds the frag_ble_conn_success layout's views into public final fields, handing callers a
 * Button, a SeekBar and several text and image views ready to use. inflate inflates the layout and
 * passes its root to bind. bind checks btn_connect_success_next and content before the
 * easy_link_step_btm include, which it wraps in an EasyLinkStepBtmNewBinding, then the rest in
 * order. It constructs the object only after every lookup succeeds and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class FragBleConnSuccessBinding implements ViewBinding {
    public final Button btnConnectSuccessNext;
    
    public final RelativeLayout content;
    
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    /**
     * Private and exposed through getRoot; it is the same view that bind received.
     */
    private final RelativeLayout rootView;
    public final TextView vezlinkSuccessHinta;
    
    public final ImageView vezlinkSuccessImga;
    
    public final SeekBar vseekStrength;
    
    public final TextView wifiStrengthTip;
    
    public final TextView wifiStrengthTipWifiweak;
    
    private FragBleConnSuccessBinding(RelativeLayout rootView, Button btnConnectSuccessNext, RelativeLayout content, EasyLinkStepBtmNewBinding easyLinkStepBtm, TextView vezlinkSuccessHinta, ImageView vezlinkSuccessImga, SeekBar vseekStrength, TextView wifiStrengthTip, TextView wifiStrengthTipWifiweak) {
        this.rootView = rootView;
        this.btnConnectSuccessNext = btnConnectSuccessNext;
        this.content = content;
        this.easyLinkStepBtm = easyLinkStepBtm;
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
     * Inflates without attaching and then calls parent.addView, so parent supplies layout params
     * either way but must be non-null when attachToParent is true.
     */
    public static FragBleConnSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_ble_conn_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * A null parent and no attachment leave the root unattached and without parent-derived layout
     * params.
     */
    public static FragBleConnSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }
    
    public static FragBleConnSuccessBinding bind(View rootView) {
        
        int id;
        
        // id always names the last lookup tried, so leaving this block by a break or by falling
        // past the include check lets the code after it report the right view.
        missingId: {
            id = R.id.btn_connect_success_next;
            Button btnConnectSuccessNext = rootView.findViewById(id);
            if (btnConnectSuccessNext == null) {
                break missingId;
            }
            
            id = R.id.content;
            RelativeLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }
            
            id = R.id.easy_link_step_btm;
            // When the include is missing, the if body is skipped and id remains
            // R.id.easy_link_step_btm, so that name appears in the error.
            View easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm != null) {
                EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding
                        .bind(easyLinkStepBtm);
                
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
                
                // Reached only when all eight lookups have passed; the cast throws
                // ClassCastException if the root is not a RelativeLayout.
                return new FragBleConnSuccessBinding((RelativeLayout) rootView, btnConnectSuccessNext,
                        content, binding_easyLinkStepBtm, vezlinkSuccessHinta, vezlinkSuccessImga,
                        vseekStrength, wifiStrengthTip, wifiStrengthTipWifiweak);
            }
        }
        // If, say, vseek_strength is absent, id holds R.id.vseek_strength, and its full resource
        // name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
