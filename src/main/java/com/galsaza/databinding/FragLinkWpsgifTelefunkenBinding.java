/*
 * Holds typed references to the views of the frag_link_wpsgif_telefunken layout, including a
 * nested EasyLinkStepBtmTelefunkenBinding for its bottom section. Callers get an instance from
 * inflate or bind; bind checks four required children in order and throws on the first one
 * missing.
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

public final class FragLinkWpsgifTelefunkenBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final EasyLinkStepBtmTelefunkenBinding easyLinkStepBtm;
    public final ImageView globalLogo;
    public final ImageView imgWPSGifpic;
    public final TextView txtPressWps;

    private FragLinkWpsgifTelefunkenBinding(RelativeLayout rootView, EasyLinkStepBtmTelefunkenBinding easyLinkStepBtm, ImageView globalLogo, ImageView imgWPSGifpic, TextView txtPressWps) {
        this.rootView = rootView;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.globalLogo = globalLogo;
        this.imgWPSGifpic = imgWPSGifpic;
        this.txtPressWps = txtPressWps;
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the view bind received, typed as RelativeLayout because bind casts it that way.
        return this.rootView;
    }

    public static FragLinkWpsgifTelefunkenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_link_wpsgif_telefunken, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkWpsgifTelefunkenBinding inflate(LayoutInflater inflater) {
        // Without a parent the root is not attached and receives no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    public static FragLinkWpsgifTelefunkenBinding bind(View rootView) {
        int i;
        // The nested section is checked and bound first; the three direct children follow in field
        // order.
        View easy_link_step_btm = rootView.findViewById(R.id.easy_link_step_btm);
        if (easy_link_step_btm != null) {
            EasyLinkStepBtmTelefunkenBinding easyLinkStepBtm = EasyLinkStepBtmTelefunkenBinding.bind(easy_link_step_btm);
            ImageView globalLogo = (ImageView) rootView.findViewById(R.id.global_logo);
            if (globalLogo != null) {
                ImageView imgWPSGifpic = (ImageView) rootView.findViewById(R.id.img_WPS_gifpic);
                if (imgWPSGifpic != null) {
                    TextView txtPressWps = (TextView) rootView.findViewById(R.id.txt_press_wps);
                    if (txtPressWps != null) {
                        // The root cast assumes the layout's top element is a RelativeLayout;
                        // another type would raise ClassCastException here, after every child was
                        // already found.
                        return new FragLinkWpsgifTelefunkenBinding((RelativeLayout) rootView, easyLinkStepBtm, globalLogo, imgWPSGifpic, txtPressWps);
                    }
                    i = R.id.txt_press_wps;
                } else {
                    i = R.id.img_WPS_gifpic;
                }
            } else {
                i = R.id.global_logo;
            }
        } else {
            i = R.id.easy_link_step_btm;
        }
        // For example, a missing txt_press_wps leaves i as R.id.txt_press_wps, and getResourceName
        // turns it into the readable name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
