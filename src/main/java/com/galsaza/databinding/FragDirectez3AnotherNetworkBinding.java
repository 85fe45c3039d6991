/*
 * Binds the frag_directez3_another_network layout to a button, two labels and the nested
 * easy_link_step_btm binding. It uses the same flow as the other bindings here: inflate delegates
 * to bind, and bind checks four ids in order. bind then either constructs the holder around a
 * RelativeLayout root or throws NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectez3AnotherNetworkBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button btnDevWifiSetting;

    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    public final TextView tvLabel1;

    public final TextView tvLabel2;

    private FragDirectez3AnotherNetworkBinding(
            RelativeLayout rootView,
            Button btnDevWifiSetting,
            EasyLinkStepBtmNewBinding easyLinkStepBtm,
            TextView tvLabel1,
            TextView tvLabel2) {
        this.rootView = rootView;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragDirectez3AnotherNetworkBinding inflate(LayoutInflater inflater) {
        // Detached inflation with no parent for layout params. Callers attach the returned root
        // themselves.
        return inflate(inflater, null, false);
    }

    public static FragDirectez3AnotherNetworkBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView below rather than by the inflater. A true flag with a null
        // parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.frag_directez3_another_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragDirectez3AnotherNetworkBinding bind(View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_dev_wifi_setting;
            Button btnDevWifiSetting = rootView.findViewById(id);
            if (btnDevWifiSetting == null) {
                break missingId;
            }

            View easyLinkStepBtm;
            id = R.id.easy_link_step_btm;
            easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm == null) {
                break missingId;
            }
            // The nested holder is created before the label lookups, so its failures surface
            // first.
            EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

            id = R.id.tv_label1;
            TextView tvLabel1 = rootView.findViewById(id);
            if (tvLabel1 == null) {
                break missingId;
            }

            // Each local's type drives a cast at assignment. A non-TextView with tv_label2 throws
            // ClassCastException instead of the missing-id error.
            id = R.id.tv_label2;
            TextView tvLabel2 = rootView.findViewById(id);
            if (tvLabel2 == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws even after every lookup
            // passed.
            return new FragDirectez3AnotherNetworkBinding((RelativeLayout) rootView,
                    btnDevWifiSetting, binding_easyLinkStepBtm, tvLabel1, tvLabel2);
        }
        // If only tv_label2 is missing, the first three lookups pass and id is left at
        // R.id.tv_label2. The message then ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
