/*
 * Binds the frag_yz_link_connect_network layout, which holds a header, a ListView, an image and a
 * label around the included easy_link_step_btm block. bind checks the included block first and
 * then five child IDs. It returns an instance only when all six lookups succeed. Callers reach the
 * list and the other children through the public fields, and the root through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragYzLinkConnectNetworkBinding implements ViewBinding {
    /**
     * Bound from the included subtree before any other child is checked.
     */
    public final EasyLinkStepBtmBinding easyLinkStepBtm;
    private final RelativeLayout rootView;
    public final TextView txtNetworkLabelHead;
    public final RelativeLayout vconnetImgFlag;
    public final RelativeLayout vheader;
    /**
     * The binding only holds this reference; this class sets no adapter on it.
     */
    public final ListView vlist;
    public final ImageView wifiMidbox;

    private FragYzLinkConnectNetworkBinding(RelativeLayout rootView, EasyLinkStepBtmBinding easyLinkStepBtm, TextView txtNetworkLabelHead, RelativeLayout vconnetImgFlag, RelativeLayout vheader, ListView vlist, ImageView wifiMidbox) {
        this.rootView = rootView;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.txtNetworkLabelHead = txtNetworkLabelHead;
        this.vconnetImgFlag = vconnetImgFlag;
        this.vheader = vheader;
        this.vlist = vlist;
        this.wifiMidbox = wifiMidbox;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragYzLinkConnectNetworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The root is inflated against parent, so
     * its layout attributes become LayoutParams of the parent's type. It is then added by addView,
     * so the returned binding still wraps the layout's root.
     */
    public static FragYzLinkConnectNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_yz_link_connect_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragYzLinkConnectNetworkBinding bind(View rootView) {
        // i starts at the included block's ID because that is the first check. For example, if the
        // include is absent, no other lookup runs and the message names easy_link_step_btm.
        int i = R.id.easy_link_step_btm;
        View easy_link_step_btm = rootView.findViewById(R.id.easy_link_step_btm);
        if (easy_link_step_btm != null) {
            EasyLinkStepBtmBinding easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);
            i = R.id.txt_network_label_head;
            TextView txtNetworkLabelHead = (TextView) rootView.findViewById(R.id.txt_network_label_head);
            if (txtNetworkLabelHead != null) {
                i = R.id.vconnet_img_flag;
                RelativeLayout vconnetImgFlag = (RelativeLayout) rootView.findViewById(R.id.vconnet_img_flag);
                if (vconnetImgFlag != null) {
                    i = R.id.vheader;
                    RelativeLayout vheader = (RelativeLayout) rootView.findViewById(R.id.vheader);
                    if (vheader != null) {
                        i = R.id.vlist;
                        ListView vlist = (ListView) rootView.findViewById(R.id.vlist);
                        if (vlist != null) {
                            i = R.id.wifi_midbox;
                            ImageView wifiMidbox = (ImageView) rootView.findViewById(R.id.wifi_midbox);
                            if (wifiMidbox != null) {
                                // The root is cast to RelativeLayout only here, after all children
                                // have been found.
                                return new FragYzLinkConnectNetworkBinding((RelativeLayout) rootView, easyLinkStepBtm, txtNetworkLabelHead, vconnetImgFlag, vheader, vlist, wifiMidbox);
                            }
                        }
                    }
                }
            }
        }
        // Any failed check drops out of the nest to this throw, with i holding the ID that was
        // being checked at that moment.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
