/*
 * Wraps the frag_link_add_new_audiopro layout in a typed holder whose public fields point at ten
 * views under a LinearLayout root. Both inflate overloads end in bind, and bind also accepts a
 * root that was inflated elsewhere. bind looks up each view by id in a fixed order and builds the
 * holder only when every lookup succeeds, so no holder ever has a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.Radar;

/**
 * Only bind creates instances, and each field is assigned once in the private constructor, so the
 * view references stay fixed for the holder's lifetime.
 */
public final class FragLinkAddNewAudioproBinding implements ViewBinding {
    public final Button btnConfirm;
    public final Button btnDevAdd;
    public final Button btnDevWifiSetting;
    public final Radar radar;
    public final RelativeLayout rlBtn;
    /**
     * Kept private and handed out by getRoot, whose return type is narrowed to LinearLayout so
     * callers need no cast.
     */
    private final LinearLayout rootView;
    public final TextView tvVaroWifiHint;
    public final TextView txtHintDevStatus;
    public final TextView txtSearchHint;
    public final TextView txtSearchResults;
    public final ImageView vsplashLogo;

    private FragLinkAddNewAudioproBinding(LinearLayout rootView, Button btnConfirm, Button btnDevAdd, Button btnDevWifiSetting, Radar radar, RelativeLayout rlBtn, TextView tvVaroWifiHint, TextView txtHintDevStatus, TextView txtSearchHint, TextView txtSearchResults, ImageView vsplashLogo) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnDevAdd = btnDevAdd;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.radar = radar;
        this.rlBtn = rlBtn;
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
     * Passes a null parent and false, so the root gets no layout parameters from a container and
     * is left detached; the caller must add getRoot() to a container itself.
     */
    public static FragLinkAddNewAudioproBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkAddNewAudioproBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here means the parent only supplies layout parameters, and attaching
        // happens in the addView call below; a true attachToParent therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.frag_link_add_new_audiopro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the root and its descendants; a view with the right id but the wrong
     * class makes its cast throw ClassCastException instead of returning null.
     */
    public static FragLinkAddNewAudioproBinding bind(View rootView) {
        // id is set just before each lookup, so it names the view whose lookup failed; for
        // example, if btn_confirm and btn_dev_add are found but btn_dev_wifi_setting is not, the
        // message names btn_dev_wifi_setting.
        int id = R.id.btn_confirm;
        Button btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm != null) {
            id = R.id.btn_dev_add;
            Button btnDevAdd = (Button) rootView.findViewById(R.id.btn_dev_add);
            if (btnDevAdd != null) {
                id = R.id.btn_dev_wifi_setting;
                Button btnDevWifiSetting = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
                if (btnDevWifiSetting != null) {
                    id = R.id.radar;
                    Radar radar = (Radar) rootView.findViewById(R.id.radar);
                    if (radar != null) {
                        id = R.id.rl_btn;
                        RelativeLayout rlBtn = (RelativeLayout) rootView.findViewById(R.id.rl_btn);
                        if (rlBtn != null) {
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
                                            id = R.id.vsplash_logo;
                                            ImageView vsplashLogo = (ImageView) rootView.findViewById(R.id.vsplash_logo);
                                            if (vsplashLogo != null) {
                                                // Reached only after all ten lookups return
                                                // non-null; the root cast still throws
                                                // ClassCastException when rootView is not a
                                                // LinearLayout.
                                                return new FragLinkAddNewAudioproBinding((LinearLayout) rootView, btnConfirm, btnDevAdd, btnDevWifiSetting, radar, rlBtn, tvVaroWifiHint, txtHintDevStatus, txtSearchHint, txtSearchResults, vsplashLogo);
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
