/*
 * Holds typed references to the nine required views of the frag_link_wpsgif_varo layout, one of
 * them a nested EasyLinkVaroBtnBinding under the easy_link_step_btm ID. Both inflate paths end in
 * bind, which walks the views in a fixed order and returns a complete holder or throws, so callers
 * can use every field without null checks. Both vcontent_layout_modeE and vcontent_layout_modeH
 * must be present for binding to succeed.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkWpsgifVaroBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Named after the layout ID easy_link_step_btm, though it wraps the subtree in an
     * EasyLinkVaroBtnBinding.
     */
    public final EasyLinkVaroBtnBinding easyLinkStepBtm;
    public final TextView tvLabel1;
    public final TextView tvWifiNotice;
    public final FrameLayout vcontentBox;
    /**
     * This and vcontentLayoutModeH are typed differently, a LinearLayout and a RelativeLayout,
     * matching the cast each lookup in bind applies.
     */
    public final LinearLayout vcontentLayoutModeE;
    public final RelativeLayout vcontentLayoutModeH;
    public final ImageView vezlinkWpsBoxe;
    public final TextView vezlinkWpsHinte;
    public final Button vezlinkWpsNexte;

    private FragLinkWpsgifVaroBinding(RelativeLayout rootView, EasyLinkVaroBtnBinding easyLinkStepBtm, TextView tvLabel1, TextView tvWifiNotice, FrameLayout vcontentBox, LinearLayout vcontentLayoutModeE, RelativeLayout vcontentLayoutModeH, ImageView vezlinkWpsBoxe, TextView vezlinkWpsHinte, Button vezlinkWpsNexte) {
        this.rootView = rootView;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.tvLabel1 = tvLabel1;
        this.tvWifiNotice = tvWifiNotice;
        this.vcontentBox = vcontentBox;
        this.vcontentLayoutModeE = vcontentLayoutModeE;
        this.vcontentLayoutModeH = vcontentLayoutModeH;
        this.vezlinkWpsBoxe = vezlinkWpsBoxe;
        this.vezlinkWpsHinte = vezlinkWpsHinte;
        this.vezlinkWpsNexte = vezlinkWpsNexte;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragLinkWpsgifVaroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout parameters, and the
        // explicit addView below is the single place the root joins the parent.
        View root = inflater.inflate(R.layout.frag_link_wpsgif_varo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkWpsgifVaroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkWpsgifVaroBinding bind(View rootView) {
        // Records which lookup failed first; each else branch sets it to the ID that was searched
        // for at that level.
        int i;
        // Checks run outermost to innermost in the same order as the constructor arguments, so
        // when several views are missing only the first in this order is reported.
        View easy_link_step_btm = rootView.findViewById(R.id.easy_link_step_btm);
        if (easy_link_step_btm != null) {
            EasyLinkVaroBtnBinding easyLinkStepBtm = EasyLinkVaroBtnBinding.bind(easy_link_step_btm);
            TextView tvLabel1 = (TextView) rootView.findViewById(R.id.tv_label1);
            if (tvLabel1 != null) {
                TextView tvWifiNotice = (TextView) rootView.findViewById(R.id.tv_wifi_notice);
                if (tvWifiNotice != null) {
                    // Each cast matches the view type the field declares; a view with the right ID
                    // but a different class raises ClassCastException instead of the missing-view
                    // error.
                    FrameLayout vcontentBox = (FrameLayout) rootView.findViewById(R.id.vcontent_box);
                    if (vcontentBox != null) {
                        LinearLayout vcontentLayoutModeE = (LinearLayout) rootView.findViewById(R.id.vcontent_layout_modeE);
                        if (vcontentLayoutModeE != null) {
                            RelativeLayout vcontentLayoutModeH = (RelativeLayout) rootView.findViewById(R.id.vcontent_layout_modeH);
                            if (vcontentLayoutModeH != null) {
                                ImageView vezlinkWpsBoxe = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxe);
                                if (vezlinkWpsBoxe != null) {
                                    TextView vezlinkWpsHinte = (TextView) rootView.findViewById(R.id.vezlink_wps_hinte);
                                    if (vezlinkWpsHinte != null) {
                                        Button vezlinkWpsNexte = (Button) rootView.findViewById(R.id.vezlink_wps_nexte);
                                        if (vezlinkWpsNexte != null) {
                                            // Reached only after all nine lookups succeeded; the
                                            // root itself is cast to RelativeLayout.
                                            return new FragLinkWpsgifVaroBinding((RelativeLayout) rootView, easyLinkStepBtm, tvLabel1, tvWifiNotice, vcontentBox, vcontentLayoutModeE, vcontentLayoutModeH, vezlinkWpsBoxe, vezlinkWpsHinte, vezlinkWpsNexte);
                                        }
                                        i = R.id.vezlink_wps_nexte;
                                    } else {
                                        i = R.id.vezlink_wps_hinte;
                                    }
                                } else {
                                    i = R.id.vezlink_wps_boxe;
                                }
                            } else {
                                i = R.id.vcontent_layout_modeH;
                            }
                        } else {
                            i = R.id.vcontent_layout_modeE;
                        }
                    } else {
                        i = R.id.vcontent_box;
                    }
                } else {
                    i = R.id.tv_wifi_notice;
                }
            } else {
                i = R.id.tv_label1;
            }
        } else {
            i = R.id.easy_link_step_btm;
        }
        // Example: with tv_label1 and vcontent_box both absent, the tv_label1 branch is hit first,
        // so only tv_label1's resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
