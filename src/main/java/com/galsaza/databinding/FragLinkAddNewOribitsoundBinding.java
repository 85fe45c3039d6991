/*
 * Binds the frag_link_add_new_oribitsound layout, with a LinearLayout root, to a holder of eight
 * typed views. inflate creates the view tree and delegates to bind, which looks up the ids in a
 * fixed order and returns a holder only when all of them are present.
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
import com.galsaza.view.custom_view.Radar;

/**
 * Instances come only from bind, so all eight public fields are non-null and never reassigned.
 */
public final class FragLinkAddNewOribitsoundBinding implements ViewBinding {
    public final Button btnDevAdd;
    public final Button btnDevWifiSetting;
    public final Radar radar;
    private final LinearLayout rootView;
    public final TextView tvVaroWifiHint;
    public final TextView txtHintDevStatus;
    public final TextView txtSearchHint;
    public final TextView txtSearchResults;
    public final ImageView vsplashLogo;

    private FragLinkAddNewOribitsoundBinding(LinearLayout rootView, Button btnDevAdd, Button btnDevWifiSetting, Radar radar, TextView tvVaroWifiHint, TextView txtHintDevStatus, TextView txtSearchHint, TextView txtSearchResults, ImageView vsplashLogo) {
        this.rootView = rootView;
        this.btnDevAdd = btnDevAdd;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.radar = radar;
        this.tvVaroWifiHint = tvVaroWifiHint;
        this.txtHintDevStatus = txtHintDevStatus;
        this.txtSearchHint = txtSearchHint;
        this.txtSearchResults = txtSearchResults;
        this.vsplashLogo = vsplashLogo;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent and false, so the caller must attach getRoot() to a container.
     */
    public static FragLinkAddNewOribitsoundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkAddNewOribitsoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters here; attaching happens below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_link_add_new_oribitsound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkAddNewOribitsoundBinding bind(View rootView) {
        // Unlike the other add-new bindings there is no btn_confirm lookup, so btn_dev_add is
        // checked first; a tree without it fails at once, with the message naming btn_dev_add.
        int id = R.id.btn_dev_add;
        Button btnDevAdd = (Button) rootView.findViewById(R.id.btn_dev_add);
        if (btnDevAdd != null) {
            id = R.id.btn_dev_wifi_setting;
            Button btnDevWifiSetting = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
            if (btnDevWifiSetting != null) {
                id = R.id.radar;
                // A view with this id that is not a Radar throws ClassCastException here rather
                // than being reported as missing.
                Radar radar = (Radar) rootView.findViewById(R.id.radar);
                if (radar != null) {
                    id = R.id.tv_varo_wifi_hint;
                    TextView tvVaroWifiHint = (TextView) rootView.findViewById(R.id.tv_varo_wifi_hint);
                    if (tvVaroWifiHint != null) {
                        id = R.id.txt_hint_dev_status;
                        TextView txtHintDevStatus = (TextView) rootView.findViewById(R.id.txt_hint_dev_status);
                        if (txtHintDevStatus != null) {
                            id = R.id.txt_search_hint;
                            TextView txtSearchHint = (TextView) rootView.findViewById(R.id.txt_search_hint);
                            if (txtSearchHint != null) {
                                id = R.id.txt_search_results;
                                TextView txtSearchResults = (TextView) rootView.findViewById(R.id.txt_search_results);
                                if (txtSearchResults != null) {
                                    // vsplash_logo is the last check, so the exception names it
                                    // only when all seven earlier views were found.
                                    id = R.id.vsplash_logo;
                                    ImageView vsplashLogo = (ImageView) rootView.findViewById(R.id.vsplash_logo);
                                    if (vsplashLogo != null) {
                                        // Runs only after every lookup succeeds; the cast throws
                                        // ClassCastException when rootView is not a LinearLayout.
                                        return new FragLinkAddNewOribitsoundBinding((LinearLayout) rootView, btnDevAdd, btnDevWifiSetting, radar, tvVaroWifiHint, txtHintDevStatus, txtSearchHint, txtSearchResults, vsplashLogo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required view is missing; id holds the one that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
