/*
 * Binds the frag_directez3_connect_failed layout to typed references for a button, an image, two
 * tip containers, three text views and the nested easy_link_step_btm binding. Either inflate
 * method delegates to bind. bind runs eight lookups in a fixed order, stops at the first absent id
 * and reports it by resource name. Otherwise it casts the root to LinearLayout and builds the
 * holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectez3ConnectFailedBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnRetry;

    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    public final ImageView imgFailed;

    /**
     * rl_tip1 and rl_tip2 are typed RelativeLayout here but LinearLayout in the setup binding. Ids
     * are shared across layouts, so each binding's type must match its own layout or the lookup
     * cast throws ClassCastException.
     */
    public final RelativeLayout rlTip1;

    public final RelativeLayout rlTip2;

    public final TextView tvInfo1;

    public final TextView tvInfo2;

    public final TextView tvLabel1;

    private FragDirectez3ConnectFailedBinding(
            LinearLayout rootView,
            Button btnRetry,
            EasyLinkStepBtmNewBinding easyLinkStepBtm,
            ImageView imgFailed,
            RelativeLayout rlTip1,
            RelativeLayout rlTip2,
            TextView tvInfo1,
            TextView tvInfo2,
            TextView tvLabel1) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.imgFailed = imgFailed;
        this.rlTip1 = rlTip1;
        this.rlTip2 = rlTip2;
        this.tvInfo1 = tvInfo1;
        this.tvInfo2 = tvInfo2;
        this.tvLabel1 = tvLabel1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragDirectez3ConnectFailedBinding inflate(LayoutInflater inflater) {
        // Passes null and false: no parent for layout params and no attaching.
        return inflate(inflater, null, false);
    }

    public static FragDirectez3ConnectFailedBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Attaching is done by addView so that it
        // happens once and only when requested, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.frag_directez3_connect_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragDirectez3ConnectFailedBinding bind(View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_retry;
            Button btnRetry = rootView.findViewById(id);
            if (btnRetry == null) {
                break missingId;
            }

            View easyLinkStepBtm;
            id = R.id.easy_link_step_btm;
            easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm == null) {
                break missingId;
            }
            // Created as soon as its root is found. If it throws, img_failed and the later ids are
            // never checked.
            EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

            id = R.id.img_failed;
            ImageView imgFailed = rootView.findViewById(id);
            if (imgFailed == null) {
                break missingId;
            }

            id = R.id.rl_tip1;
            // The RelativeLayout cast happens here. A LinearLayout with this id would throw
            // ClassCastException rather than reach the missing-id message.
            RelativeLayout rlTip1 = rootView.findViewById(id);
            if (rlTip1 == null) {
                break missingId;
            }

            id = R.id.rl_tip2;
            RelativeLayout rlTip2 = rootView.findViewById(id);
            if (rlTip2 == null) {
                break missingId;
            }

            id = R.id.tv_info1;
            TextView tvInfo1 = rootView.findViewById(id);
            if (tvInfo1 == null) {
                break missingId;
            }

            id = R.id.tv_info2;
            TextView tvInfo2 = rootView.findViewById(id);
            if (tvInfo2 == null) {
                break missingId;
            }

            // Last lookup. Reaching the constructor means all eight ids were found with matching
            // classes.
            id = R.id.tv_label1;
            TextView tvLabel1 = rootView.findViewById(id);
            if (tvLabel1 == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if this layout's root is not a
            // LinearLayout.
            return new FragDirectez3ConnectFailedBinding((LinearLayout) rootView, btnRetry,
                    binding_easyLinkStepBtm, imgFailed, rlTip1, rlTip2, tvInfo1, tvInfo2, tvLabel1);
        }
        // id holds the lookup that broke out. If tv_info1 and tv_info2 are both missing, only
        // tv_info1 is named because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
