/*
 * Holds typed references to the views of the frag_directez3_success layout, among them a SeekBar
 * and a nested EasyLinkStepBtmNewBinding. Construction always runs through bind, reached directly
 * or from either inflate overload. bind checks eight IDs beneath the given root in a fixed order
 * and passes the results to the private constructor. The first ID not found ends bind with a
 * NullPointerException carrying its resource name, so a returned binding never has a null view
 * field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectez3SuccessBinding implements ViewBinding {

    /**
     * Same object getRoot returns. bind casts the supplied view to RelativeLayout, which the
     * layout's top element must therefore be.
     */
    private final RelativeLayout rootView;

    public final Button btnConnectSuccessNext;

    /**
     * Built by EasyLinkStepBtmNewBinding.bind from the view under easy_link_step_btm, so children
     * of that part are reached through this nested binding.
     */
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    public final TextView tvConnectNetwork;

    public final LinearLayout vezlinkSuccessBox;

    public final ImageView vezlinkSuccessImga;

    /**
     * bind only checks that this view exists and is a SeekBar; it sets no range or progress on it.
     */
    public final SeekBar vseekStrength;

    public final TextView wifiStrengthTip;

    public final TextView wifiStrengthTipWifiweak;

    private FragDirectez3SuccessBinding(RelativeLayout rootView, Button btnConnectSuccessNext,
            EasyLinkStepBtmNewBinding easyLinkStepBtm, TextView tvConnectNetwork,
            LinearLayout vezlinkSuccessBox, ImageView vezlinkSuccessImga, SeekBar vseekStrength,
            TextView wifiStrengthTip, TextView wifiStrengthTipWifiweak) {
        this.rootView = rootView;
        this.btnConnectSuccessNext = btnConnectSuccessNext;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.tvConnectNetwork = tvConnectNetwork;
        this.vezlinkSuccessBox = vezlinkSuccessBox;
        this.vezlinkSuccessImga = vezlinkSuccessImga;
        this.vseekStrength = vseekStrength;
        this.wifiStrengthTip = wifiStrengthTip;
        this.wifiStrengthTipWifiweak = wifiStrengthTipWifiweak;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragDirectez3SuccessBinding inflate(LayoutInflater inflater) {
        // Null parent and false: the root is neither attached nor given LayoutParams derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    public static FragDirectez3SuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the call returns the layout's root rather than the
        // parent. Attaching, when asked, is done by the addView below.
        View root = inflater.inflate(R.layout.frag_directez3_success, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragDirectez3SuccessBinding bind(View rootView) {
        int id;
        missingId: {
            // From here on, id is updated before each lookup so the failure path can name the view
            // that was not found.
            id = R.id.btn_connect_success_next;
            Button btnConnectSuccessNext = (Button) rootView.findViewById(id);
            if (btnConnectSuccessNext != null) {
                id = R.id.easy_link_step_btm;
                View easyLinkStepBtm = rootView.findViewById(id);
                if (easyLinkStepBtm != null) {
                    // Runs only after the null check, so the nested bind never receives null.
                    EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
                    id = R.id.tv_connect_network;
                    TextView tvConnectNetwork = (TextView) rootView.findViewById(id);
                    if (tvConnectNetwork != null) {
                        id = R.id.vezlink_success_box;
                        LinearLayout vezlinkSuccessBox = (LinearLayout) rootView.findViewById(id);
                        if (vezlinkSuccessBox != null) {
                            id = R.id.vezlink_success_imga;
                            ImageView vezlinkSuccessImga = (ImageView) rootView.findViewById(id);
                            if (vezlinkSuccessImga != null) {
                                id = R.id.vseek_strength;
                                SeekBar vseekStrength = (SeekBar) rootView.findViewById(id);
                                if (vseekStrength != null) {
                                    id = R.id.wifi_strength_tip;
                                    TextView wifiStrengthTip = (TextView) rootView.findViewById(id);
                                    if (wifiStrengthTip != null) {
                                        id = R.id.wifi_strength_tip_wifiweak;
                                        TextView wifiStrengthTipWifiweak = (TextView) rootView.findViewById(id);
                                        if (wifiStrengthTipWifiweak != null) {
                                            // Reached only when all eight lookups succeed. A root
                                            // that is not a RelativeLayout fails this cast with
                                            // ClassCastException.
                                            return new FragDirectez3SuccessBinding((RelativeLayout) rootView, btnConnectSuccessNext, binding_easyLinkStepBtm, tvConnectNetwork, vezlinkSuccessBox, vezlinkSuccessImga, vseekStrength, wifiStrengthTip, wifiStrengthTipWifiweak);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only a failed lookup reaches this break. The label and the later local variable
            // share the name missingId without conflict, since labels and variables are separate
            // namespaces.
            break missingId;
        }
        // For example, if wifi_strength_tip_wifiweak is absent, every earlier lookup has succeeded
        // and id is R.id.wifi_strength_tip_wifiweak, whose qualified name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
