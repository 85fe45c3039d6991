/*
 * Gives typed access to the views of the frag_directez4_change_phone_wifi layout. The inflate
 * overloads build the tree from that layout and pass its root to bind. bind checks eleven required
 * IDs beneath that root in order, wraps the easy_link_step_btm view in its own binding, and hands
 * everything to the private constructor. If any ID is absent, bind throws a NullPointerException
 * naming the first such ID, and no instance is made. Several IDs, such as rl_hint, tv_label1 to
 * tv_label4 and tvt_ssid_hint, also appear in FragDirectez3SelectDeviceBinding; each lookup is
 * scoped to its own root, so they do not interfere.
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

import me.grantland.widget.AutofitTextView;

public final class FragDirectez4ChangePhoneWifiBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the view it receives to RelativeLayout, so the layout's top
     * element must be one.
     */
    private final RelativeLayout rootView;

    public final Button btnDevWifiSetting;

    /**
     * Holds EasyLinkStepBtmNewBinding's wrapper around the view under easy_link_step_btm, not the
     * raw view itself.
     */
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    public final RelativeLayout rlHint;

    public final RelativeLayout rlTip1;

    public final RelativeLayout rlTip2;

    public final TextView tvLabel1;

    public final TextView tvLabel2;

    public final TextView tvLabel3;

    public final TextView tvLabel4;

    /**
     * Declared with the AutofitTextView library type, so the view under tvt_ssid_hint must be that
     * class or bind's cast fails.
     */
    public final AutofitTextView tvtSsidHint;

    public final ImageView vimgSsidHint;

    /**
     * Private, so bind is the only way to construct an instance. It stores each reference
     * unchanged and performs no checks of its own.
     */
    private FragDirectez4ChangePhoneWifiBinding(RelativeLayout rootView, Button btnDevWifiSetting,
            EasyLinkStepBtmNewBinding easyLinkStepBtm, RelativeLayout rlHint, RelativeLayout rlTip1,
            RelativeLayout rlTip2, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3,
            TextView tvLabel4, AutofitTextView tvtSsidHint, ImageView vimgSsidHint) {
        this.rootView = rootView;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.rlHint = rlHint;
        this.rlTip1 = rlTip1;
        this.rlTip2 = rlTip2;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvtSsidHint = tvtSsidHint;
        this.vimgSsidHint = vimgSsidHint;
    }

    /**
     * Narrows the return type to RelativeLayout so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragDirectez4ChangePhoneWifiBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the caller must add getRoot() to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    public static FragDirectez4ChangePhoneWifiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout's own root comes back. The parent, if
        // given, only supplies LayoutParams at this point.
        View root = inflater.inflate(R.layout.frag_directez4_change_phone_wifi, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragDirectez4ChangePhoneWifiBinding bind(View rootView) {
        // Always holds the ID currently being looked up, so after a failure it names the first
        // missing view.
        int id;
        missingId: {
            id = R.id.btn_dev_wifi_setting;
            // findViewById searches rootView and everything beneath it. A view of another type
            // under this ID fails the cast with ClassCastException.
            Button btnDevWifiSetting = (Button) rootView.findViewById(id);
            if (btnDevWifiSetting != null) {
                id = R.id.easy_link_step_btm;
                View easyLinkStepBtm = rootView.findViewById(id);
                if (easyLinkStepBtm != null) {
                    // Called only after the null check, so the nested bind never receives null.
                    EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
                    id = R.id.rl_hint;
                    RelativeLayout rlHint = (RelativeLayout) rootView.findViewById(id);
                    if (rlHint != null) {
                        id = R.id.rl_tip1;
                        RelativeLayout rlTip1 = (RelativeLayout) rootView.findViewById(id);
                        if (rlTip1 != null) {
                            id = R.id.rl_tip2;
                            RelativeLayout rlTip2 = (RelativeLayout) rootView.findViewById(id);
                            if (rlTip2 != null) {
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
                                                    id = R.id.vimg_ssid_hint;
                                                    ImageView vimgSsidHint = (ImageView) rootView.findViewById(id);
                                                    if (vimgSsidHint != null) {
                                                        // Reached only when all eleven lookups succeed. The
                                                        // root's cast to RelativeLayout is done last, after
                                                        // every child check.
                                                        return new FragDirectez4ChangePhoneWifiBinding((RelativeLayout) rootView, btnDevWifiSetting, binding_easyLinkStepBtm, rlHint, rlTip1, rlTip2, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvtSsidHint, vimgSsidHint);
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
            // Only reached after a failed lookup, since success returns from the innermost branch.
            break missingId;
        }
        // For example, if only vimg_ssid_hint is missing, ten lookups pass and id is left as
        // R.id.vimg_ssid_hint. Its full package:type/entry name goes into the message. Later
        // missing views are never reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
