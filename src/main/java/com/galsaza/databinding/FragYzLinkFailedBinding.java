/*
 * Binds the frag_yz_link_failed layout: the included easy_link_step_btm block, an ImageView and
 * three text views. bind checks the include first and then four child IDs. It returns an instance
 * only when every lookup succeeds; otherwise it throws, naming the first missing one.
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

public final class FragYzLinkFailedBinding implements ViewBinding {
    /**
     * Nested binding for the included block; it is the only field of this class that is itself a
     * binding.
     */
    public final EasyLinkStepBtmBinding easyLinkStepBtm;
    public final ImageView imgFailed;
    private final RelativeLayout rootView;
    public final TextView txtAlternativeLabel;
    public final TextView txtDevAddFailed;
    public final TextView txtDevWifiname;

    private FragYzLinkFailedBinding(RelativeLayout rootView, EasyLinkStepBtmBinding easyLinkStepBtm, ImageView imgFailed, TextView txtAlternativeLabel, TextView txtDevAddFailed, TextView txtDevWifiname) {
        this.rootView = rootView;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.imgFailed = imgFailed;
        this.txtAlternativeLabel = txtAlternativeLabel;
        this.txtDevAddFailed = txtDevAddFailed;
        this.txtDevWifiname = txtDevWifiname;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragYzLinkFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true. The root is attached by addView
     * afterwards, so bind gets the layout's root rather than parent.
     */
    public static FragYzLinkFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_yz_link_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragYzLinkFailedBinding bind(View rootView) {
        // i follows each lookup, so a failure names the right view. With txt_dev_wifiname missing,
        // four checks pass and i ends at R.id.txt_dev_wifiname.
        int i = R.id.easy_link_step_btm;
        View easy_link_step_btm = rootView.findViewById(R.id.easy_link_step_btm);
        if (easy_link_step_btm != null) {
            EasyLinkStepBtmBinding easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);
            i = R.id.img_failed;
            ImageView imgFailed = (ImageView) rootView.findViewById(R.id.img_failed);
            if (imgFailed != null) {
                i = R.id.txt_alternative_label;
                TextView txtAlternativeLabel = (TextView) rootView.findViewById(R.id.txt_alternative_label);
                if (txtAlternativeLabel != null) {
                    i = R.id.txt_dev_add_failed;
                    TextView txtDevAddFailed = (TextView) rootView.findViewById(R.id.txt_dev_add_failed);
                    if (txtDevAddFailed != null) {
                        i = R.id.txt_dev_wifiname;
                        TextView txtDevWifiname = (TextView) rootView.findViewById(R.id.txt_dev_wifiname);
                        if (txtDevWifiname != null) {
                            // The root is cast to RelativeLayout only after all five checks have
                            // passed.
                            return new FragYzLinkFailedBinding((RelativeLayout) rootView, easyLinkStepBtm, imgFailed, txtAlternativeLabel, txtDevAddFailed, txtDevWifiname);
                        }
                    }
                }
            }
        }
        // getResourceName resolves i into the full resource name shown in the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
