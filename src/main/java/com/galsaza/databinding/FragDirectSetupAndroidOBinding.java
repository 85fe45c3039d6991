/*
 * Binds the frag_direct_setup_android_o layout to typed references for its required child views.
 * Both inflate methods end in bind, and callers that already hold an inflated root can call bind
 * directly. bind looks up each id in a fixed order and wraps easy_link_step_btm in its own nested
 * binding. It then builds the holder through the private constructor, or throws on the first id it
 * cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.GifView;

public final class FragDirectSetupAndroidOBinding implements ViewBinding {
    /**
     * Holds the layout root. bind casts the passed view to LinearLayout, so a root of any other
     * class fails with ClassCastException before construction.
     */
    private final LinearLayout rootView;

    public final Button btnContinue;

    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    public final GifView gif;

    public final LinearLayout rlTip1;

    public final LinearLayout rlTip2;

    public final TextView txtLable1;

    public final TextView txtLable2;

    /**
     * Declared as plain View, so bind accepts any view class that carries txt_num1, with no cast
     * at the lookup.
     */
    public final View txtNum1;

    public final ImageView vimgWps;

    private FragDirectSetupAndroidOBinding(
            LinearLayout rootView,
            Button btnContinue,
            EasyLinkStepBtmNewBinding easyLinkStepBtm,
            GifView gif,
            LinearLayout rlTip1,
            LinearLayout rlTip2,
            TextView txtLable1,
            TextView txtLable2,
            View txtNum1,
            ImageView vimgWps) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.gif = gif;
        this.rlTip1 = rlTip1;
        this.rlTip2 = rlTip2;
        this.txtLable1 = txtLable1;
        this.txtLable2 = txtLable2;
        this.txtNum1 = txtNum1;
        this.vimgWps = vimgWps;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragDirectSetupAndroidOBinding inflate(LayoutInflater inflater) {
        // Same as passing a null parent and false: the root gets no layout params from a container
        // and stays detached.
        return inflate(inflater, null, false);
    }

    public static FragDirectSetupAndroidOBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the root is added by hand below when
        // asked. The parent is still passed so the inflater can build layout params for the root.
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.frag_direct_setup_android_o, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragDirectSetupAndroidOBinding bind(View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_continue;
            // The found view is cast to the local's type. A view with this id but another class
            // throws ClassCastException here instead of reaching the missing-id message.
            Button btnContinue = rootView.findViewById(id);
            if (btnContinue == null) {
                break missingId;
            }

            View easyLinkStepBtm;
            id = R.id.easy_link_step_btm;
            easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root is found, so any exception from it
            // propagates before gif and the later ids are checked.
            EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

            id = R.id.gif;
            GifView gif = rootView.findViewById(id);
            if (gif == null) {
                break missingId;
            }

            id = R.id.rl_tip1;
            LinearLayout rlTip1 = rootView.findViewById(id);
            if (rlTip1 == null) {
                break missingId;
            }

            id = R.id.rl_tip2;
            LinearLayout rlTip2 = rootView.findViewById(id);
            if (rlTip2 == null) {
                break missingId;
            }

            id = R.id.txt_lable1;
            TextView txtLable1 = rootView.findViewById(id);
            if (txtLable1 == null) {
                break missingId;
            }

            id = R.id.txt_lable2;
            TextView txtLable2 = rootView.findViewById(id);
            if (txtLable2 == null) {
                break missingId;
            }

            View txtNum1;
            id = R.id.txt_num1;
            txtNum1 = rootView.findViewById(id);
            if (txtNum1 == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so the first absent id wins. If both gif and vimg_wps
            // are missing, the message names gif only.
            id = R.id.vimg_wps;
            ImageView vimgWps = rootView.findViewById(id);
            if (vimgWps == null) {
                break missingId;
            }

            return new FragDirectSetupAndroidOBinding((LinearLayout) rootView, btnContinue,
                    binding_easyLinkStepBtm, gif, rlTip1, rlTip2, txtLable1, txtLable2, txtNum1,
                    vimgWps);
        }
        // Reached only through a break. id still holds the failed lookup, and getResourceName
        // turns it into the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
