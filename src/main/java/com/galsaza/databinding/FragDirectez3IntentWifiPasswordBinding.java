/*
 * Binds the frag_directez3_intent_wifi_password layout to typed references for two buttons, an
 * EditText, a ToggleButton, two text views, two plain divider views, two RelativeLayout containers
 * and the nested easy_link_step_btm binding. As with the other bindings here, both inflate methods
 * end in bind. bind runs eleven lookups in a fixed order and returns the holder around a
 * RelativeLayout root. At the first id it cannot find, bind throws NullPointerException naming
 * that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectez3IntentWifiPasswordBinding implements ViewBinding {
    /**
     * Assigned only from bind's cast, so it is a RelativeLayout; any other root class throws
     * ClassCastException before construction.
     */
    private final RelativeLayout rootView;

    public final Button btnChooseWifi;

    public final Button btnContinue;

    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    public final EditText editPassword;

    public final ToggleButton toggleBtnPassword;

    public final TextView tvLabel1;

    public final TextView tvWifiName;

    /**
     * vline1 and vline2 are plain View fields. bind accepts any view class with those ids without
     * a cast.
     */
    public final View vline1;

    public final View vline2;

    public final RelativeLayout wifiNameLayout;

    public final RelativeLayout wifiPwdLayout;

    private FragDirectez3IntentWifiPasswordBinding(
            RelativeLayout rootView,
            Button btnChooseWifi,
            Button btnContinue,
            EasyLinkStepBtmNewBinding easyLinkStepBtm,
            EditText editPassword,
            ToggleButton toggleBtnPassword,
            TextView tvLabel1,
            TextView tvWifiName,
            View vline1,
            View vline2,
            RelativeLayout wifiNameLayout,
            RelativeLayout wifiPwdLayout) {
        this.rootView = rootView;
        this.btnChooseWifi = btnChooseWifi;
        this.btnContinue = btnContinue;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.editPassword = editPassword;
        this.toggleBtnPassword = toggleBtnPassword;
        this.tvLabel1 = tvLabel1;
        this.tvWifiName = tvWifiName;
        this.vline1 = vline1;
        this.vline2 = vline2;
        this.wifiNameLayout = wifiNameLayout;
        this.wifiPwdLayout = wifiPwdLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragDirectez3IntentWifiPasswordBinding inflate(LayoutInflater inflater) {
        // Null parent and false: the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static FragDirectez3IntentWifiPasswordBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView below does it when requested, so a true flag needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.frag_directez3_intent_wifi_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragDirectez3IntentWifiPasswordBinding bind(View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_choose_wifi;
            Button btnChooseWifi = rootView.findViewById(id);
            if (btnChooseWifi == null) {
                break missingId;
            }

            // btn_continue is also looked up by the setup binding. Ids are shared across layouts,
            // so this check only proves the id exists in this layout's tree.
            id = R.id.btn_continue;
            Button btnContinue = rootView.findViewById(id);
            if (btnContinue == null) {
                break missingId;
            }

            View easyLinkStepBtm;
            id = R.id.easy_link_step_btm;
            easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm == null) {
                break missingId;
            }
            // Created right after its root is found. A failure here skips every later lookup,
            // including edit_password.
            EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

            id = R.id.edit_password;
            // Cast to EditText at assignment. A plain TextView with edit_password would throw
            // ClassCastException, not the missing-id error.
            EditText editPassword = rootView.findViewById(id);
            if (editPassword == null) {
                break missingId;
            }

            id = R.id.toggle_btn_password;
            // Cast to ToggleButton. Any other button class with this id fails the same way.
            ToggleButton toggleBtnPassword = rootView.findViewById(id);
            if (toggleBtnPassword == null) {
                break missingId;
            }

            id = R.id.tv_label1;
            TextView tvLabel1 = rootView.findViewById(id);
            if (tvLabel1 == null) {
                break missingId;
            }

            id = R.id.tv_wifi_name;
            TextView tvWifiName = rootView.findViewById(id);
            if (tvWifiName == null) {
                break missingId;
            }

            View vline1;
            id = R.id.vline1;
            // No cast is applied to this lookup, so only absence can fail it.
            vline1 = rootView.findViewById(id);
            if (vline1 == null) {
                break missingId;
            }

            View vline2;
            id = R.id.vline2;
            vline2 = rootView.findViewById(id);
            if (vline2 == null) {
                break missingId;
            }

            id = R.id.wifi_name_layout;
            RelativeLayout wifiNameLayout = rootView.findViewById(id);
            if (wifiNameLayout == null) {
                break missingId;
            }

            // Last of eleven lookups. Passing it means every id was present with a matching class.
            id = R.id.wifi_pwd_layout;
            RelativeLayout wifiPwdLayout = rootView.findViewById(id);
            if (wifiPwdLayout == null) {
                break missingId;
            }

            // Argument order must match the private constructor. Several parameters share a type
            // (two Buttons, two Views, two RelativeLayouts), so a swap would still compile.
            return new FragDirectez3IntentWifiPasswordBinding((RelativeLayout) rootView,
                    btnChooseWifi, btnContinue, binding_easyLinkStepBtm, editPassword, toggleBtnPassword,
                    tvLabel1, tvWifiName, vline1, vline2, wifiNameLayout, wifiPwdLayout);
        }
        // id holds the lookup that broke out. If both vline2 and wifi_pwd_layout are missing, the
        // message names vline2 because it is checked earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
