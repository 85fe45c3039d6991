/*
 * Binds the views of the frag_directez3_select_device layout to typed final fields, so callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each required ID beneath that root in a fixed order, then
 * builds the object through the private constructor. A failed lookup stops bind with a
 * NullPointerException that names the missing ID, so an instance exists only once every looked-up
 * view has been found. The fields are final and never change after construction.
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

import me.grantland.widget.AutofitTextView;

public final class FragDirectez3SelectDeviceBinding implements ViewBinding {

    /**
     * Root of the tree, returned as is by getRoot. bind casts the view it receives to
     * RelativeLayout, so the layout's top element must have that type.
     */
    private final RelativeLayout rootView;

    public final Button btnConnHelpH5;

    public final Button btnDevWifiSetting;

    public final Button btnGps;

    public final Button cancelSetup;

    /**
     * Holds a nested binding rather than a raw View. bind wraps the view found under
     * easy_link_step_btm with EasyLinkStepBtmNewBinding.bind, so that view's children are reached
     * through this object.
     */
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    public final LinearLayout llSelect;

    public final RelativeLayout rlGps;

    public final RelativeLayout rlHint;

    public final RelativeLayout rlTip1;

    public final RelativeLayout rlTip2;

    public final TextView tvGpsHint;

    public final TextView tvLabel1;

    public final TextView tvLabel2;

    public final TextView tvLabel3;

    public final TextView tvLabel4;

    /**
     * Declared with the library's AutofitTextView type, so the view under tvt_ssid_hint must be
     * that class or the cast in bind fails.
     */
    public final AutofitTextView tvtSsidHint;

    public final TextView txtHelp;

    public final ImageView vimgSsidHint;

    /**
     * Private, so instances come only from bind. It stores the references as given and checks
     * nothing itself, relying on bind having already rejected nulls.
     */
    private FragDirectez3SelectDeviceBinding(RelativeLayout rootView, Button btnConnHelpH5,
            Button btnDevWifiSetting, Button btnGps, Button cancelSetup,
            EasyLinkStepBtmNewBinding easyLinkStepBtm, LinearLayout llSelect, RelativeLayout rlGps,
            RelativeLayout rlHint, RelativeLayout rlTip1, RelativeLayout rlTip2, TextView tvGpsHint,
            TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, TextView tvLabel4,
            AutofitTextView tvtSsidHint, TextView txtHelp, ImageView vimgSsidHint) {
        this.rootView = rootView;
        this.btnConnHelpH5 = btnConnHelpH5;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.btnGps = btnGps;
        this.cancelSetup = cancelSetup;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.llSelect = llSelect;
        this.rlGps = rlGps;
        this.rlHint = rlHint;
        this.rlTip1 = rlTip1;
        this.rlTip2 = rlTip2;
        this.tvGpsHint = tvGpsHint;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvtSsidHint = tvtSsidHint;
        this.txtHelp = txtHelp;
        this.vimgSsidHint = vimgSsidHint;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, which is the same object bind
     * received. Callers can then use layout-specific methods without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent with attachToParent false means the root is added nowhere and its
     * layout_ attributes get no parent to build LayoutParams from. The caller must place getRoot()
     * into a hierarchy itself.
     */
    public static FragDirectez3SelectDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragDirectez3SelectDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so LayoutInflater returns
        // the layout's own root rather than the parent. The parent is still passed so the root's
        // layout_ attributes become LayoutParams suited to it.
        View root = inflater.inflate(R.layout.frag_directez3_select_device, parent, false);
        // Attaching is done by hand after inflation. parent must be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException. When attachToParent is
        // false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the same root whether or not it was attached, so attaching does not change
        // which views are found.
        return bind(root);
    }

    public static FragDirectez3SelectDeviceBinding bind(View rootView) {
        // Holds the ID of the lookup in progress. When the chain falls through, it still holds the
        // first ID that came back null, which the error message then names.
        int id;
        // Each nested if continues only when the previous lookup succeeded. The only return sits
        // at the innermost level, so leaving this labeled block at all means some view was
        // missing.
        missingId: {
            id = R.id.btn_conn_help_h5;
            // findViewById searches rootView and its descendants, so IDs reused in other layouts,
            // such as tv_label1, resolve within this tree only. The cast throws ClassCastException
            // if the view under this ID has another type.
            Button btnConnHelpH5 = (Button) rootView.findViewById(id);
            if (btnConnHelpH5 != null) {
                id = R.id.btn_dev_wifi_setting;
                Button btnDevWifiSetting = (Button) rootView.findViewById(id);
                if (btnDevWifiSetting != null) {
                    id = R.id.btn_gps;
                    Button btnGps = (Button) rootView.findViewById(id);
                    if (btnGps != null) {
                        id = R.id.cancel_setup;
                        Button cancelSetup = (Button) rootView.findViewById(id);
                        if (cancelSetup != null) {
                            id = R.id.easy_link_step_btm;
                            // Fetched as a plain View because it is stored only through its own
                            // binding. EasyLinkStepBtmNewBinding.bind is called only after the
                            // null check, so it never receives null.
                            View easyLinkStepBtm = rootView.findViewById(id);
                            if (easyLinkStepBtm != null) {
                                EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
                                id = R.id.ll_select;
                                LinearLayout llSelect = (LinearLayout) rootView.findViewById(id);
                                if (llSelect != null) {
                                    id = R.id.rl_gps;
                                    RelativeLayout rlGps = (RelativeLayout) rootView.findViewById(id);
                                    if (rlGps != null) {
                                        id = R.id.rl_hint;
                                        RelativeLayout rlHint = (RelativeLayout) rootView.findViewById(id);
                                        if (rlHint != null) {
                                            id = R.id.rl_tip1;
                                            RelativeLayout rlTip1 = (RelativeLayout) rootView.findViewById(id);
                                            if (rlTip1 != null) {
                                                id = R.id.rl_tip2;
                                                RelativeLayout rlTip2 = (RelativeLayout) rootView.findViewById(id);
                                                if (rlTip2 != null) {
                                                    id = R.id.tv_gps_hint;
                                                    TextView tvGpsHint = (TextView) rootView.findViewById(id);
                                                    if (tvGpsHint != null) {
                                                        id = R.id.tv_label1;
                                                        TextView tvLabel1 = (TextView) rootView.findViewById(id);
                                                        if (tvLabel1 != null) {
                                                            id = R.id.tv_label2;
                                                            TextView tvLabel2 = (TextView) rootView.findViewById(id);
                                                            if (tvLabel2 != null) {
                                                                id = R.id.tv_label3;
                                                                TextView tvLabel3 = (TextView) rootView.findViewById(id);
                                                                if (tvLabel3 != null) {
                                                                    id = R.id.tv_label4;
                                                                    TextView tvLabel4 = (TextView) rootView.findViewById(id);
                                                                    if (tvLabel4 != null) {
                                                                        id = R.id.tvt_ssid_hint;
                                                                        AutofitTextView tvtSsidHint = (AutofitTextView) rootView.findViewById(id);
                                                                        if (tvtSsidHint != null) {
                                                                            id = R.id.txt_help;
                                                                            TextView txtHelp = (TextView) rootView.findViewById(id);
                                                                            if (txtHelp != null) {
                                                                                id = R.id.vimg_ssid_hint;
                                                                                ImageView vimgSsidHint = (ImageView) rootView.findViewById(id);
                                                                                if (vimgSsidHint != null) {
                                                                                    // Reached only when all eighteen lookups succeed.
                                                                                    // The cast of the root to RelativeLayout happens
                                                                                    // here, last, so a root of another type surfaces
                                                                                    // only after every child check has passed.
                                                                                    return new FragDirectez3SelectDeviceBinding((RelativeLayout) rootView, btnConnHelpH5, btnDevWifiSetting, btnGps, cancelSetup, binding_easyLinkStepBtm, llSelect, rlGps, rlHint, rlTip1, rlTip2, tvGpsHint, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvtSsidHint, txtHelp, vimgSsidHint);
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
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed. The label and the local variable below share the
            // name missingId but live in separate namespaces, so they do not clash.
            break missingId;
        }
        // getResourceName gives the full package:type/entry name. For example, if btn_gps is
        // absent, the first three lookups pass, id is left as R.id.btn_gps, and the message ends
        // with that entry's qualified name. Only the first missing view in check order is
        // reported, even when later ones are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
