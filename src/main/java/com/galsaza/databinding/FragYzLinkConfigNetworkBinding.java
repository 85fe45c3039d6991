/*
 * Binds the frag_yz_link_config_network layout: an ImageView, two text views and the included
 * easy_link_step_btm block, wrapped in its own binding. inflate hands the root to bind, which
 * checks four IDs in order. bind either returns a fully populated instance or throws for the first
 * ID that is absent.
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

public final class FragYzLinkConfigNetworkBinding implements ViewBinding {
    public final ImageView connectWating;
    public final EasyLinkStepBtmBinding easyLinkStepBtm;
    private final RelativeLayout rootView;
    public final TextView txtConfigNet;
    public final TextView txtWait;

    private FragYzLinkConfigNetworkBinding(RelativeLayout rootView, ImageView connectWating, EasyLinkStepBtmBinding easyLinkStepBtm, TextView txtConfigNet, TextView txtWait) {
        this.rootView = rootView;
        this.connectWating = connectWating;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.txtConfigNet = txtConfigNet;
        this.txtWait = txtWait;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragYzLinkConfigNetworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. The root is added with addView after inflation,
     * so bind receives the layout's own root.
     */
    public static FragYzLinkConfigNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_yz_link_config_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragYzLinkConfigNetworkBinding bind(View rootView) {
        // i is advanced before each lookup, so when one fails the exception below reports that
        // exact ID. If connect_wating is missing, i stays at its initial value.
        int i = R.id.connect_wating;
        ImageView connectWating = (ImageView) rootView.findViewById(R.id.connect_wating);
        if (connectWating != null) {
            i = R.id.easy_link_step_btm;
            View easy_link_step_btm = rootView.findViewById(R.id.easy_link_step_btm);
            if (easy_link_step_btm != null) {
                // The included subtree gets its own binding, which is stored as the
                // easyLinkStepBtm field.
                EasyLinkStepBtmBinding easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);
                i = R.id.txt_config_net;
                TextView txtConfigNet = (TextView) rootView.findViewById(R.id.txt_config_net);
                if (txtConfigNet != null) {
                    i = R.id.txt_wait;
                    TextView txtWait = (TextView) rootView.findViewById(R.id.txt_wait);
                    if (txtWait != null) {
                        return new FragYzLinkConfigNetworkBinding((RelativeLayout) rootView, connectWating, easyLinkStepBtm, txtConfigNet, txtWait);
                    }
                }
            }
        }
        // getResourceName converts i into the full resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
