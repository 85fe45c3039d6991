/*
 * Holds typed references to the views of the frag_link_wpsgif_new_orbitsound layout. Both inflate
 * methods end in bind, which can also be called directly on a tree inflated elsewhere. bind either
 * finds every required view or throws, so a built instance never has a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkWpsgifNewOrbitsoundBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Nested binding for the easy_link_step_btm subtree; its inner views are reached through it
     * rather than through this class.
     */
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    public final Button next;
    public final ImageView vezlinkWpsBoxa;
    public final TextView vezlinkWpsHinta;

    private FragLinkWpsgifNewOrbitsoundBinding(RelativeLayout rootView, EasyLinkStepBtmNewBinding easyLinkStepBtm, Button next, ImageView vezlinkWpsBoxa, TextView vezlinkWpsHinta) {
        this.rootView = rootView;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.next = next;
        this.vezlinkWpsBoxa = vezlinkWpsBoxa;
        this.vezlinkWpsHinta = vezlinkWpsHinta;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragLinkWpsgifNewOrbitsoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while still using parent for layout
        // parameters; attaching happens below only when requested.
        View root = inflater.inflate(R.layout.frag_link_wpsgif_new_orbitsound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkWpsgifNewOrbitsoundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkWpsgifNewOrbitsoundBinding bind(View rootView) {
        // ID of the first required view that was not found; read only on the failure path.
        int i;
        View easy_link_step_btm = rootView.findViewById(R.id.easy_link_step_btm);
        if (easy_link_step_btm != null) {
            EasyLinkStepBtmNewBinding easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easy_link_step_btm);
            Button next = (Button) rootView.findViewById(R.id.next);
            if (next != null) {
                ImageView vezlinkWpsBoxa = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxa);
                if (vezlinkWpsBoxa != null) {
                    TextView vezlinkWpsHinta = (TextView) rootView.findViewById(R.id.vezlink_wps_hinta);
                    if (vezlinkWpsHinta != null) {
                        return new FragLinkWpsgifNewOrbitsoundBinding((RelativeLayout) rootView, easyLinkStepBtm, next, vezlinkWpsBoxa, vezlinkWpsHinta);
                    }
                    i = R.id.vezlink_wps_hinta;
                } else {
                    i = R.id.vezlink_wps_boxa;
                }
            } else {
                i = R.id.next;
            }
        } else {
            i = R.id.easy_link_step_btm;
        }
        // Reached only when a lookup returned null. Example: if next is absent, i is R.id.next and
        // the message ends with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
