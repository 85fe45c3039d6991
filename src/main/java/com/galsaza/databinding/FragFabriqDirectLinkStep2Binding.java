/*
 * Gives typed access to the frag_fabriq_direct_link_step2 layout, whose root is a RelativeLayout
 * rather than a LinearLayout, plus seventeen required children, one of them wrapped in
 * EasyLinkFabriqStepBtmBinding. Both inflate overloads produce the tree and end in bind. bind
 * checks each child in a fixed order and builds the instance through the private constructor only
 * when all are found; otherwise it throws, naming the first absent id. getRoot is typed
 * RelativeLayout, so callers get RelativeLayout methods on it without a cast.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqDirectLinkStep2Binding implements ViewBinding {
    /**
     * This is set from the root passed to bind after a cast to RelativeLayout. A layout whose top
     * view is a LinearLayout, as in the other bindings here, fails that cast with
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnDevWifiSetting;

    @NonNull
    public final Button btnGps;

    /**
     * This holds the nested binding for the view under easy_link_step_btm, the same id the failed
     * and step3 bindings use, and its children are reached through this object.
     */
    @NonNull
    public final EasyLinkFabriqStepBtmBinding easyLinkStepBtm;

    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final RelativeLayout rlGps;

    @NonNull
    public final RelativeLayout rlHint;

    @NonNull
    public final RelativeLayout rlTip1;

    @NonNull
    public final RelativeLayout rlTip2;

    @NonNull
    public final TextView tvGpsHint;

    @NonNull
    public final TextView txtHelp;

    @NonNull
    public final TextView txtLable1;

    @NonNull
    public final TextView txtLable2;

    /**
     * Typed as plain View, so only View members are available on txtNum1 and txtNum2 unless the
     * caller casts; the lookup accepts any view class under these ids.
     */
    @NonNull
    public final View txtNum1;

    @NonNull
    public final View txtNum2;

    @NonNull
    public final ImageView vimg1;

    @NonNull
    public final ImageView vimgSsidHint;

    @NonNull
    public final TextView vtxtCancel;

    /**
     * Argument order must match the return in bind, which passes eighteen references by position.
     * Swapping two views of the same type, such as rlTip1 and rlTip2, would still compile.
     */
    private FragFabriqDirectLinkStep2Binding(@NonNull RelativeLayout rootView,
            @NonNull Button btnDevWifiSetting, @NonNull Button btnGps,
            @NonNull EasyLinkFabriqStepBtmBinding easyLinkStepBtm, @NonNull LinearLayout llSelect,
            @NonNull RelativeLayout rlGps, @NonNull RelativeLayout rlHint,
            @NonNull RelativeLayout rlTip1, @NonNull RelativeLayout rlTip2,
            @NonNull TextView tvGpsHint, @NonNull TextView txtHelp, @NonNull TextView txtLable1,
            @NonNull TextView txtLable2, @NonNull View txtNum1, @NonNull View txtNum2,
            @NonNull ImageView vimg1, @NonNull ImageView vimgSsidHint, @NonNull TextView vtxtCancel) {
        this.rootView = rootView;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.btnGps = btnGps;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.llSelect = llSelect;
        this.rlGps = rlGps;
        this.rlHint = rlHint;
        this.rlTip1 = rlTip1;
        this.rlTip2 = rlTip2;
        this.tvGpsHint = tvGpsHint;
        this.txtHelp = txtHelp;
        this.txtLable1 = txtLable1;
        this.txtLable2 = txtLable2;
        this.txtNum1 = txtNum1;
        this.txtNum2 = txtNum2;
        this.vimg1 = vimg1;
        this.vimgSsidHint = vimgSsidHint;
        this.vtxtCancel = vtxtCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragFabriqDirectLinkStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragFabriqDirectLinkStep2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent the inflater uses it only for the root's layout params, since
        // attachToRoot is false; attachment is left to the next step.
        View root = inflater.inflate(R.layout.frag_fabriq_direct_link_step2, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. The root is added before bind, so it stays in parent even if bind
        // then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragFabriqDirectLinkStep2Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.btn_dev_wifi_setting;
            // The generic findViewById casts on assignment, so a view with this id that is not a
            // Button throws ClassCastException rather than reaching the missing-id path.
            Button btnDevWifiSetting = rootView.findViewById(id);
            if (btnDevWifiSetting == null) {
                break missingId;
            }

            id = R.id.btn_gps;
            Button btnGps = rootView.findViewById(id);
            if (btnGps == null) {
                break missingId;
            }

            id = R.id.easy_link_step_btm;
            View easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm == null) {
                break missingId;
            }
            // This is built third, after both buttons were found; any exception from the nested
            // bind comes before the ll_select and later checks.
            EasyLinkFabriqStepBtmBinding binding_easyLinkStepBtm = EasyLinkFabriqStepBtmBinding.bind(easyLinkStepBtm);

            id = R.id.ll_select;
            LinearLayout llSelect = rootView.findViewById(id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.rl_gps;
            RelativeLayout rlGps = rootView.findViewById(id);
            if (rlGps == null) {
                break missingId;
            }

            id = R.id.rl_hint;
            RelativeLayout rlHint = rootView.findViewById(id);
            if (rlHint == null) {
                break missingId;
            }

            id = R.id.rl_tip1;
            RelativeLayout rlTip1 = rootView.findViewById(id);
            if (rlTip1 == null) {
                break missingId;
            }

            id = R.id.rl_tip2;
            RelativeLayout rlTip2 = rootView.findViewById(id);
            if (rlTip2 == null) {
                break missingId;
            }

            id = R.id.tv_gps_hint;
            TextView tvGpsHint = rootView.findViewById(id);
            if (tvGpsHint == null) {
                break missingId;
            }

            id = R.id.txt_help;
            TextView txtHelp = rootView.findViewById(id);
            if (txtHelp == null) {
                break missingId;
            }

            id = R.id.txt_lable1;
            TextView txtLable1 = rootView.findViewById(id);
            if (txtLable1 == null) {
                break missingId;
            }

            id = R.id.txt_lable2;
            TextView txtLable2 = rootView.findViewById(id);
            if (txtLable2 == null) {
                break missingId;
            }

            id = R.id.txt_num1;
            View txtNum1 = rootView.findViewById(id);
            if (txtNum1 == null) {
                break missingId;
            }

            id = R.id.txt_num2;
            View txtNum2 = rootView.findViewById(id);
            if (txtNum2 == null) {
                break missingId;
            }

            id = R.id.vimg1;
            ImageView vimg1 = rootView.findViewById(id);
            if (vimg1 == null) {
                break missingId;
            }

            id = R.id.vimg_ssid_hint;
            ImageView vimgSsidHint = rootView.findViewById(id);
            if (vimgSsidHint == null) {
                break missingId;
            }

            id = R.id.vtxt_cancel;
            TextView vtxtCancel = rootView.findViewById(id);
            if (vtxtCancel == null) {
                break missingId;
            }

            return new FragFabriqDirectLinkStep2Binding((RelativeLayout) rootView, btnDevWifiSetting, btnGps,
                    binding_easyLinkStepBtm, llSelect, rlGps, rlHint, rlTip1, rlTip2, tvGpsHint, txtHelp, txtLable1,
                    txtLable2, txtNum1, txtNum2, vimg1, vimgSsidHint, vtxtCancel);
        }
        // Example: if ll_select and vimg_ssid_hint are both absent, id is R.id.ll_select at the
        // break, so only ll_select's full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
