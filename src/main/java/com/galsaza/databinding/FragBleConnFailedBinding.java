/*
 * Holds direct references to the views of the frag_ble_conn_failed layout so callers can reach
 * them without their own lookups. Either inflate overload inflates that layout and hands its root
 * to bind, which looks up each required view by id in a fixed order and binds the nested
 * easy_link_step_btm view through EasyLinkStepBtmNewBinding. Only when every lookup succeeds does
 * bind call the private constructor. A missing view instead ends binding with a
 * NullPointerException that names the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBleConnFailedBinding implements ViewBinding {
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    
    public final ImageView imgFailed;
    
    public final LinearLayout lineFailNotice;
    
    public final LinearLayout ll4;
    /**
     * Private and reached only through getRoot, which hands back the same view that was passed to
     * bind.
     */
    private final RelativeLayout rootView;
    public final TextView tip1;
    public final TextView tiptvv1;
    public final TextView tiptvv2;
    public final TextView tiptvv3;
    public final TextView txtDevAddFailed;
    public final RelativeLayout vezlinkFailedLayoutA;
    public final TextView vtxtCancel;
    public final TextView vtxtConnect;
    public final TextView vtxtRetry;
    
    private FragBleConnFailedBinding(RelativeLayout rootView, EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView imgFailed, LinearLayout lineFailNotice, LinearLayout ll4, TextView tip1, TextView tiptvv1, TextView tiptvv2, TextView tiptvv3, TextView txtDevAddFailed, RelativeLayout vezlinkFailedLayoutA, TextView vtxtCancel, TextView vtxtConnect, TextView vtxtRetry) {
        this.rootView = rootView;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.imgFailed = imgFailed;
        this.lineFailNotice = lineFailNotice;
        this.ll4 = ll4;
        this.tip1 = tip1;
        this.tiptvv1 = tiptvv1;
        this.tiptvv2 = tiptvv2;
        this.tiptvv3 = tiptvv3;
        this.txtDevAddFailed = txtDevAddFailed;
        this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
        this.vtxtCancel = vtxtCancel;
        this.vtxtConnect = vtxtConnect;
        this.vtxtRetry = vtxtRetry;
    }
    
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * The layout is inflated with attachToParent false and then attached with parent.addView as a
     * separate step, so its layout params still come from parent. parent must be non-null whenever
     * attachToParent is true, or addView throws.
     */
    public static FragBleConnFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_ble_conn_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * With a null parent and false, the root has no parent to take layout params from and is left
     * detached for the caller to place.
     */
    public static FragBleConnFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }
    
    public static FragBleConnFailedBinding bind(View rootView) {
        
        // Holds the id of the lookup most recently attempted, which is exactly the id the error
        // path reports.
        int id;
        
        // Each break leaves this block and goes straight to the error path; only a full set of
        // found views reaches the return inside it.
        missingId: {
            id = R.id.easy_link_step_btm;
            // If this lookup is null, the if body is skipped and control falls out of the block
            // with id still equal to R.id.easy_link_step_btm. A missing include is therefore
            // reported like any missing plain view.
            View easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm != null) {
                EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
                
                id = R.id.img_failed;
                ImageView imgFailed = rootView.findViewById(id);
                if (imgFailed == null) {
                    break missingId;
                }
                
                id = R.id.line_fail_notice;
                LinearLayout lineFailNotice = rootView.findViewById(id);
                if (lineFailNotice == null) {
                    break missingId;
                }
                
                id = R.id.ll4;
                LinearLayout ll4 = rootView.findViewById(id);
                if (ll4 == null) {
                    break missingId;
                }
                
                id = R.id.tip1;
                TextView tip1 = rootView.findViewById(id);
                if (tip1 == null) {
                    break missingId;
                }
                
                id = R.id.tiptvv1;
                TextView tiptvv1 = rootView.findViewById(id);
                if (tiptvv1 == null) {
                    break missingId;
                }
                
                id = R.id.tiptvv2;
                TextView tiptvv2 = rootView.findViewById(id);
                if (tiptvv2 == null) {
                    break missingId;
                }
                
                id = R.id.tiptvv3;
                TextView tiptvv3 = rootView.findViewById(id);
                if (tiptvv3 == null) {
                    break missingId;
                }
                
                id = R.id.txt_dev_add_failed;
                TextView txtDevAddFailed = rootView.findViewById(id);
                if (txtDevAddFailed == null) {
                    break missingId;
                }
                
                id = R.id.vezlink_failed_layoutA;
                RelativeLayout vezlinkFailedLayoutA = rootView.findViewById(id);
                if (vezlinkFailedLayoutA == null) {
                    break missingId;
                }
                
                id = R.id.vtxt_cancel;
                TextView vtxtCancel = rootView.findViewById(id);
                if (vtxtCancel == null) {
                    break missingId;
                }
                
                id = R.id.vtxt_connect;
                TextView vtxtConnect = rootView.findViewById(id);
                if (vtxtConnect == null) {
                    break missingId;
                }
                
                id = R.id.vtxt_retry;
                TextView vtxtRetry = rootView.findViewById(id);
                if (vtxtRetry == null) {
                    break missingId;
                }
                
                // The cast expects the layout's root to be a RelativeLayout; any other root type
                // throws ClassCastException here, after every lookup has passed.
                return new FragBleConnFailedBinding((RelativeLayout) rootView, binding_easyLinkStepBtm, imgFailed, lineFailNotice, ll4, tip1, tiptvv1, tiptvv2, tiptvv3, txtDevAddFailed, vezlinkFailedLayoutA, vtxtCancel, vtxtConnect, vtxtRetry);
            }
        }
        // Worked case: if img_failed is absent, id still holds R.id.img_failed, getResourceName
        // turns it into its full package:id/img_failed name, and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
