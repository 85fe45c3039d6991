/*
 * Binds the views of the frag_ble_conn_failed_zolo layout into public final fields so callers can
 * use them directly. inflate inflates that layout and passes its root to bind. bind checks
 * cancel_all first, then the easy_link_step_btm include (wrapped in an EasyLinkStepBtmNewBinding),
 * then the remaining ids in order, and builds the object only when none is missing. The first
 * missing id, in that order, is the one named in the NullPointerException.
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

public final class FragBleConnFailedZoloBinding implements ViewBinding {
    /**
     * Looked up before the include, so if it is absent bind fails on cancel_all even when other
     * views are also missing.
     */
    public final TextView cancelAll;
    
    /**
     * Nested binding built from the view found under easy_link_step_btm, not a plain view
     * reference.
     */
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    
    public final TextView help;
    
    public final ImageView imgFailed;
    
    public final LinearLayout lineFailNotice;
    
    public final LinearLayout ll4;
    /**
     * Returned unchanged by getRoot; it is the view bind received, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final TextView tip1;
    public final TextView tiptv1;
    public final TextView tiptv2;
    public final TextView tiptv3;
    public final TextView tiptvv1;
    public final TextView tiptvv2;
    public final TextView tiptvv3;
    public final TextView tiptvv4;
    public final TextView txtDevAddFailed;
    public final RelativeLayout vezlinkFailedLayoutA;
    public final TextView vtxtConnect;
    public final TextView vtxtRetry;
    
    /**
     * Private, so the only way to obtain an instance is through bind, after all of its view
     * lookups have succeeded.
     */
    private FragBleConnFailedZoloBinding(RelativeLayout rootView, TextView cancelAll, EasyLinkStepBtmNewBinding easyLinkStepBtm, TextView help, ImageView imgFailed, LinearLayout lineFailNotice, LinearLayout ll4, TextView tip1, TextView tiptv1, TextView tiptv2, TextView tiptv3, TextView tiptvv1, TextView tiptvv2, TextView tiptvv3, TextView tiptvv4, TextView txtDevAddFailed, RelativeLayout vezlinkFailedLayoutA, TextView vtxtConnect, TextView vtxtRetry) {
        this.rootView = rootView;
        this.cancelAll = cancelAll;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.help = help;
        this.imgFailed = imgFailed;
        this.lineFailNotice = lineFailNotice;
        this.ll4 = ll4;
        this.tip1 = tip1;
        this.tiptv1 = tiptv1;
        this.tiptv2 = tiptv2;
        this.tiptv3 = tiptv3;
        this.tiptvv1 = tiptvv1;
        this.tiptvv2 = tiptvv2;
        this.tiptvv3 = tiptvv3;
        this.tiptvv4 = tiptvv4;
        this.txtDevAddFailed = txtDevAddFailed;
        this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
        this.vtxtConnect = vtxtConnect;
        this.vtxtRetry = vtxtRetry;
    }
    
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Inflation never attaches the view itself, so the root joins parent only through the explicit
     * addView call. Passing attachToParent true with a null parent fails at that call.
     */
    public static FragBleConnFailedZoloBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_ble_conn_failed_zolo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Equivalent to inflating with no parent and no attachment; the caller decides where the root
     * goes.
     */
    public static FragBleConnFailedZoloBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }
    
    public static FragBleConnFailedZoloBinding bind(View rootView) {
        
        // Updated before every lookup, so when the labelled block is left early it holds the id
        // that could not be found.
        int id;
        
        missingId: {
            // Check order decides which id the error reports: with cancel_all and help both
            // absent, only cancel_all is named, because the first break ends the search.
            id = R.id.cancel_all;
            TextView cancelAll = rootView.findViewById(id);
            if (cancelAll == null) {
                break missingId;
            }
            
            id = R.id.easy_link_step_btm;
            // A null here skips the whole if body rather than breaking, and control leaves the
            // block with id set to R.id.easy_link_step_btm.
            View easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm != null) {
                EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
                
                id = R.id.help;
                // findViewById checks rootView itself and then its descendants. If an id occurs
                // more than once in the tree, whichever match it returns first is the one bound.
                TextView help = rootView.findViewById(id);
                if (help == null) {
                    break missingId;
                }
                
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
                
                id = R.id.tiptv1;
                TextView tiptv1 = rootView.findViewById(id);
                if (tiptv1 == null) {
                    break missingId;
                }
                
                id = R.id.tiptv2;
                TextView tiptv2 = rootView.findViewById(id);
                if (tiptv2 == null) {
                    break missingId;
                }
                
                id = R.id.tiptv3;
                TextView tiptv3 = rootView.findViewById(id);
                if (tiptv3 == null) {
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
                
                id = R.id.tiptvv4;
                TextView tiptvv4 = rootView.findViewById(id);
                if (tiptvv4 == null) {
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
                
                // The fifteen lookups inside the include branch must all have passed to get here,
                // and the root cast throws ClassCastException if the layout's root is not a
                // RelativeLayout.
                return new FragBleConnFailedZoloBinding((RelativeLayout) rootView, cancelAll, binding_easyLinkStepBtm, help, imgFailed, lineFailNotice, ll4, tip1, tiptv1, tiptv2, tiptv3, tiptvv1, tiptvv2, tiptvv3, tiptvv4, txtDevAddFailed, vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
            }
        }
        // The resource name of the failing id, for example package:id/tiptv2 when tiptv2 is
        // missing, becomes the tail of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
