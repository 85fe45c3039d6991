/*
 * Exposes ten views of the frag_link_add_varo layout, whose root is a LinearLayout, as final
 * fields. Callers get an instance from inflate, which inflates the layout and defers to bind, or
 * from bind directly with an already inflated tree. bind resolves the ten ids in declaration order
 * and constructs the binding only after all succeed, so the fields never hold null. The first
 * missing view ends the walk with a NullPointerException carrying its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.Radar;

public final class FragLinkAddVaroBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, unlike the other bindings here, whose roots are RelativeLayout. bind
     * casts the root to this type without checking.
     */
    private final LinearLayout rootView;

    public final Button btnConfirm;

    public final Button btnDevAdd;

    public final Button btnDevWifiSetting;

    /**
     * bind casts the view at R.id.radar to this custom type, so the layout must use Radar there.
     */
    public final Radar radar;

    public final TextView tvVaroWifiHint;

    public final TextView txtHintDevNoInternet;

    public final TextView txtHintDevStatus;

    public final TextView txtSearchHint;

    public final TextView txtSearchResults;

    public final LinearLayout vlayout1;

    /**
     * Called only from bind, once every view was found.
     */
    private FragLinkAddVaroBinding(LinearLayout rootView, Button btnConfirm, Button btnDevAdd,
            Button btnDevWifiSetting, Radar radar, TextView tvVaroWifiHint,
            TextView txtHintDevNoInternet, TextView txtHintDevStatus, TextView txtSearchHint,
            TextView txtSearchResults, LinearLayout vlayout1) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnDevAdd = btnDevAdd;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.radar = radar;
        this.tvVaroWifiHint = tvVaroWifiHint;
        this.txtHintDevNoInternet = txtHintDevNoInternet;
        this.txtHintDevStatus = txtHintDevStatus;
        this.txtSearchHint = txtSearchHint;
        this.txtSearchResults = txtSearchResults;
        this.vlayout1 = vlayout1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragLinkAddVaroBinding inflate(LayoutInflater inflater) {
        // Inflates without a container; getRoot() must be added to a hierarchy before it is shown.
        return inflate(inflater, null, false);
    }

    public static FragLinkAddVaroBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so this call returns the layout's own root, which bind expects;
        // the parent still supplies the layout params.
        View root = inflater.inflate(R.layout.frag_link_add_varo, parent, false);
        if (attachToParent) {
            // Attaching is done by hand and requires a non-null parent.
            parent.addView(root);
        }
        // Runs after attachment, so a missing view throws with the root already inside parent.
        return bind(root);
    }

    public static FragLinkAddVaroBinding bind(View rootView) {
        // Tracks the id under test. Because each assignment comes before its lookup, a failed
        // check leaves it on the missing view. If tv_varo_wifi_hint were absent after btn_confirm,
        // btn_dev_add, btn_dev_wifi_setting and radar were found, id would be
        // R.id.tv_varo_wifi_hint.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) rootView.findViewById(id);
            if (btnConfirm != null) {
                id = R.id.btn_dev_add;
                Button btnDevAdd = (Button) rootView.findViewById(id);
                if (btnDevAdd != null) {
                    id = R.id.btn_dev_wifi_setting;
                    Button btnDevWifiSetting = (Button) rootView.findViewById(id);
                    if (btnDevWifiSetting != null) {
                        id = R.id.radar;
                        Radar radar = (Radar) rootView.findViewById(id);
                        if (radar != null) {
                            id = R.id.tv_varo_wifi_hint;
                            TextView tvVaroWifiHint = (TextView) rootView.findViewById(id);
                            if (tvVaroWifiHint != null) {
                                id = R.id.txt_hint_dev_no_internet;
                                TextView txtHintDevNoInternet = (TextView) rootView.findViewById(id);
                                if (txtHintDevNoInternet != null) {
                                    id = R.id.txt_hint_dev_status;
                                    TextView txtHintDevStatus = (TextView) rootView.findViewById(id);
                                    if (txtHintDevStatus != null) {
                                        id = R.id.txt_search_hint;
                                        TextView txtSearchHint = (TextView) rootView.findViewById(id);
                                        if (txtSearchHint != null) {
                                            id = R.id.txt_search_results;
                                            TextView txtSearchResults = (TextView) rootView.findViewById(id);
                                            if (txtSearchResults != null) {
                                                id = R.id.vlayout1;
                                                LinearLayout vlayout1 = (LinearLayout) rootView.findViewById(id);
                                                if (vlayout1 != null) {
                                                    return new FragLinkAddVaroBinding((LinearLayout) rootView, btnConfirm, btnDevAdd, btnDevWifiSetting, radar, tvVaroWifiHint, txtHintDevNoInternet, txtHintDevStatus, txtSearchHint, txtSearchResults, vlayout1);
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
            // Target of every failed check; leaving the block leads to the exception.
            break missingId;
        }
        // getResourceName turns the id into package:id/entry text for the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
