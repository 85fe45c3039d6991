/*
 * Binds the frag_directez3_connecting layout to a custom progress bar, four text views and the
 * nested easy_link_step_btm binding. Inflation and direct binding both run through bind. bind
 * looks up six ids in a fixed order, casting each to its field's type, and returns the holder
 * around a LinearLayout root. The first missing id ends the lookups with a NullPointerException
 * naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragDirectez3ConnectingBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * SimpleProgressBar is a class from the app's own utility package. bind's assignment casts the
     * found view to it, so any other class with anim_load throws ClassCastException.
     */
    public final SimpleProgressBar animLoad;

    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    public final TextView tvLabel0;

    public final TextView txtConnecting;

    public final TextView txtLabel1;

    public final TextView txtLabel2;

    private FragDirectez3ConnectingBinding(
            LinearLayout rootView,
            SimpleProgressBar animLoad,
            EasyLinkStepBtmNewBinding easyLinkStepBtm,
            TextView tvLabel0,
            TextView txtConnecting,
            TextView txtLabel1,
            TextView txtLabel2) {
        this.rootView = rootView;
        this.animLoad = animLoad;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.tvLabel0 = tvLabel0;
        this.txtConnecting = txtConnecting;
        this.txtLabel1 = txtLabel1;
        this.txtLabel2 = txtLabel2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragDirectez3ConnectingBinding inflate(LayoutInflater inflater) {
        // Detached inflation with no parent. The caller owns attaching the returned root.
        return inflate(inflater, null, false);
    }

    public static FragDirectez3ConnectingBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. It is done by addView only when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_directez3_connecting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragDirectez3ConnectingBinding bind(View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.anim_load;
            SimpleProgressBar animLoad = rootView.findViewById(id);
            if (animLoad == null) {
                break missingId;
            }

            View easyLinkStepBtm;
            id = R.id.easy_link_step_btm;
            easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm == null) {
                break missingId;
            }
            // Built immediately after the lookup. Its exceptions propagate before tv_label0 and
            // the other text views are checked.
            EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

            // Ids in this layout mix tv_ and txt_ prefixes. R.id constants are shared across
            // layouts, so a constant compiling does not prove this layout still has the id. Only
            // this runtime check catches a rename.
            id = R.id.tv_label0;
            TextView tvLabel0 = rootView.findViewById(id);
            if (tvLabel0 == null) {
                break missingId;
            }

            id = R.id.txt_connecting;
            TextView txtConnecting = rootView.findViewById(id);
            if (txtConnecting == null) {
                break missingId;
            }

            id = R.id.txt_label1;
            TextView txtLabel1 = rootView.findViewById(id);
            if (txtLabel1 == null) {
                break missingId;
            }

            id = R.id.txt_label2;
            TextView txtLabel2 = rootView.findViewById(id);
            if (txtLabel2 == null) {
                break missingId;
            }

            // All six lookups passed. The remaining risk is the root cast, which throws
            // ClassCastException for a non-LinearLayout root.
            return new FragDirectez3ConnectingBinding((LinearLayout) rootView, animLoad,
                    binding_easyLinkStepBtm, tvLabel0, txtConnecting, txtLabel1, txtLabel2);
        }
        // id is whichever lookup broke out. For example, if txt_connecting is missing, anim_load
        // through tv_label0 have passed and the message names txt_connecting.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
