/*
 * Gives typed access to the twelve views of the frag_link_add_new_ggmm layout, which has a
 * RelativeLayout root. inflate turns the layout into views and hands the root to bind, and bind
 * resolves each required id in turn before it builds the holder. A missing id ends bind with a
 * NullPointerException that names the id, so no caller ever sees a half-filled holder.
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
import com.galsaza.view.custom_view.Radar;

/**
 * Fields are public and final, are set once in the private constructor, and are non-null because
 * bind creates an instance only after every lookup succeeds.
 */
public final class FragLinkAddNewGgmmBinding implements ViewBinding {
    public final Button btnConfirm;
    public final Button btnDevAdd;
    public final Button btnDevWifiSetting;
    public final ImageView easyLinkPwdWarnLabel;
    public final ImageView noWifi;
    public final Radar radar;
    public final RelativeLayout rlradar;
    /**
     * Private; getRoot exposes it with the RelativeLayout type so callers can use it directly as
     * that layout.
     */
    private final RelativeLayout rootView;
    public final TextView tvVaroWifiHint;
    public final TextView txtDevAddTitle;
    public final TextView txtHintDevStatus;
    public final TextView txtSearchHint;
    public final TextView txtSearchResults;

    private FragLinkAddNewGgmmBinding(RelativeLayout rootView, Button btnConfirm, Button btnDevAdd, Button btnDevWifiSetting, ImageView easyLinkPwdWarnLabel, ImageView noWifi, Radar radar, RelativeLayout rlradar, TextView tvVaroWifiHint, TextView txtDevAddTitle, TextView txtHintDevStatus, TextView txtSearchHint, TextView txtSearchResults) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnDevAdd = btnDevAdd;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
        this.noWifi = noWifi;
        this.radar = radar;
        this.rlradar = rlradar;
        this.tvVaroWifiHint = tvVaroWifiHint;
        this.txtDevAddTitle = txtDevAddTitle;
        this.txtHintDevStatus = txtHintDevStatus;
        this.txtSearchHint = txtSearchHint;
        this.txtSearchResults = txtSearchResults;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent without attaching, so the caller decides where the returned root is
     * placed.
     */
    public static FragLinkAddNewGgmmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkAddNewGgmmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters only, because attachment is always
        // left to the addView call below; attachToParent true with a null parent cannot reach that
        // call safely.
        View root = inflater.inflate(R.layout.frag_link_add_new_ggmm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is the single place that validates the inflated tree, for both inflate overloads
        // and for outside callers.
        return bind(root);
    }

    /**
     * Requires a root holding all twelve ids; views are searched in the root and its descendants,
     * and a found view of the wrong class throws ClassCastException at its cast.
     */
    public static FragLinkAddNewGgmmBinding bind(View rootView) {
        // Before each findViewById, id takes the resource id being looked for, so the shared throw
        // after the nested checks reports the first id that failed in this order.
        int id = R.id.btn_confirm;
        Button btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm != null) {
            id = R.id.btn_dev_add;
            Button btnDevAdd = (Button) rootView.findViewById(R.id.btn_dev_add);
            if (btnDevAdd != null) {
                id = R.id.btn_dev_wifi_setting;
                Button btnDevWifiSetting = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
                if (btnDevWifiSetting != null) {
                    id = R.id.easy_link_pwd_warn_label;
                    ImageView easyLinkPwdWarnLabel = (ImageView) rootView.findViewById(R.id.easy_link_pwd_warn_label);
                    if (easyLinkPwdWarnLabel != null) {
                        id = R.id.no_wifi;
                        ImageView noWifi = (ImageView) rootView.findViewById(R.id.no_wifi);
                        if (noWifi != null) {
                            id = R.id.radar;
                            Radar radar = (Radar) rootView.findViewById(R.id.radar);
                            if (radar != null) {
                                // Example: if no_wifi and radar resolve but rlradar does not, id
                                // stays at rlradar and the exception message names rlradar.
                                id = R.id.rlradar;
                                RelativeLayout rlradar = (RelativeLayout) rootView.findViewById(R.id.rlradar);
                                if (rlradar != null) {
                                    id = R.id.tv_varo_wifi_hint;
                                    TextView tvVaroWifiHint = (TextView) rootView.findViewById(R.id.tv_varo_wifi_hint);
                                    if (tvVaroWifiHint != null) {
                                        id = R.id.txt_dev_add_title;
                                        TextView txtDevAddTitle = (TextView) rootView.findViewById(R.id.txt_dev_add_title);
                                        if (txtDevAddTitle != null) {
                                            id = R.id.txt_hint_dev_status;
                                            TextView txtHintDevStatus = (TextView) rootView.findViewById(R.id.txt_hint_dev_status);
                                            if (txtHintDevStatus != null) {
                                                id = R.id.txt_search_hint;
                                                TextView txtSearchHint = (TextView) rootView.findViewById(R.id.txt_search_hint);
                                                if (txtSearchHint != null) {
                                                    id = R.id.txt_search_results;
                                                    TextView txtSearchResults = (TextView) rootView.findViewById(R.id.txt_search_results);
                                                    if (txtSearchResults != null) {
                                                        // Reached only after all twelve lookups succeed; a
                                                        // root that is not a RelativeLayout still makes this
                                                        // cast throw.
                                                        return new FragLinkAddNewGgmmBinding((RelativeLayout) rootView, btnConfirm, btnDevAdd, btnDevWifiSetting, easyLinkPwdWarnLabel, noWifi, radar, rlradar, tvVaroWifiHint, txtDevAddTitle, txtHintDevStatus, txtSearchHint, txtSearchResults);
                                                    }
                                                }
                                            }
                                        }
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
