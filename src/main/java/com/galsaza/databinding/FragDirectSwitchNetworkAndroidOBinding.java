/*
 * Binds the frag_direct_switch_network_android_o layout, whose root is a RelativeLayout, to four
 * typed child references, one of them wrapped in a nested binding. Both inflate paths end in bind.
 * bind checks the ids in a fixed order and either returns a holder with every lookup filled or
 * throws on the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

public final class FragDirectSwitchNetworkAndroidOBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    public final ImageView imgWarn;

    public final AutofitTextView tvContinue;

    public final TextView vtxt1;

    private FragDirectSwitchNetworkAndroidOBinding(
            RelativeLayout rootView,
            EasyLinkStepBtmNewBinding easyLinkStepBtm,
            ImageView imgWarn,
            AutofitTextView tvContinue,
            TextView vtxt1) {
        this.rootView = rootView;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.imgWarn = imgWarn;
        this.tvContinue = tvContinue;
        this.vtxt1 = vtxt1;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragDirectSwitchNetworkAndroidOBinding inflate(LayoutInflater inflater) {
        // Equivalent to a null parent and false. Attaching needs the three-argument form with a
        // non-null parent.
        return inflate(inflater, null, false);
    }

    public static FragDirectSwitchNetworkAndroidOBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so addView below is the only place the root joins parent.
        // This keeps it from being added twice.
        View root = inflater.inflate(R.layout.frag_direct_switch_network_android_o, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragDirectSwitchNetworkAndroidOBinding bind(View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            View easyLinkStepBtm;
            id = R.id.easy_link_step_btm;
            easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm == null) {
                break missingId;
            }
            // Built right after its root is found. An exception from the nested bind stops the
            // remaining lookups.
            EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

            id = R.id.img_warn;
            ImageView imgWarn = rootView.findViewById(id);
            if (imgWarn == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            // AutofitTextView comes from an external widget library. The assignment casts the
            // found view, so a plain TextView carrying tv_continue throws ClassCastException here.
            AutofitTextView tvContinue = rootView.findViewById(id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.vtxt1;
            TextView vtxt1 = rootView.findViewById(id);
            if (vtxt1 == null) {
                break missingId;
            }

            // This cast still fails with ClassCastException when the layout root is not a
            // RelativeLayout, even if all four ids were found.
            return new FragDirectSwitchNetworkAndroidOBinding((RelativeLayout) rootView,
                    binding_easyLinkStepBtm, imgWarn, tvContinue, vtxt1);
        }
        // id holds whichever lookup broke out. If img_warn is missing, easy_link_step_btm has
        // already passed and the message names img_warn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
