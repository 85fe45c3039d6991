/*
 * Gives typed access to the frag_fabriq_direct_link_step3 layout: a root LinearLayout and thirteen
 * required children. Among them are an EditText, a ToggleButton, a ListView, a RefreshLayout from
 * com.galsaza.view.custom_view and a nested EasyLinkFabriqStepBtmBinding. inflate creates the tree
 * and passes it to bind. bind resolves the children in a fixed order and calls the private
 * constructor only when every lookup succeeded; otherwise it throws, naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragFabriqDirectLinkStep3Binding implements ViewBinding {
    /**
     * This comes from the root passed to bind, cast to LinearLayout; any other top-level type
     * throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EasyLinkFabriqStepBtmBinding easyLinkStepBtm;

    @NonNull
    public final EditText inputPassword;

    @NonNull
    public final TextView passwordHint;

    @NonNull
    public final ToggleButton pwdShower;

    @NonNull
    public final RelativeLayout relayoutBg;

    @NonNull
    public final RelativeLayout relayoutInput1;

    @NonNull
    public final Button settingPwd;

    /**
     * Typed as the custom RefreshLayout, so callers reach its own members directly; the lookup in
     * bind requires that class or a subclass.
     */
    @NonNull
    public final RefreshLayout swipeLayout;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView txtLable1;

    @NonNull
    public final ImageView vimg1;

    @NonNull
    public final ListView vlist;

    @NonNull
    public final TextView vtxtCancel;

    /**
     * This is private and called only by bind, which passes the fourteen references by position;
     * the order here must match that call.
     */
    private FragFabriqDirectLinkStep3Binding(@NonNull LinearLayout rootView,
            @NonNull EasyLinkFabriqStepBtmBinding easyLinkStepBtm, @NonNull EditText inputPassword,
            @NonNull TextView passwordHint, @NonNull ToggleButton pwdShower,
            @NonNull RelativeLayout relayoutBg, @NonNull RelativeLayout relayoutInput1,
            @NonNull Button settingPwd, @NonNull RefreshLayout swipeLayout,
            @NonNull TextView tvRefresh, @NonNull TextView txtLable1, @NonNull ImageView vimg1,
            @NonNull ListView vlist, @NonNull TextView vtxtCancel) {
        this.rootView = rootView;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.inputPassword = inputPassword;
        this.passwordHint = passwordHint;
        this.pwdShower = pwdShower;
        this.relayoutBg = relayoutBg;
        this.relayoutInput1 = relayoutInput1;
        this.settingPwd = settingPwd;
        this.swipeLayout = swipeLayout;
        this.tvRefresh = tvRefresh;
        this.txtLable1 = txtLable1;
        this.vimg1 = vimg1;
        this.vlist = vlist;
        this.vtxtCancel = vtxtCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragFabriqDirectLinkStep3Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places getRoot into a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragFabriqDirectLinkStep3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_fabriq_direct_link_step3, parent, false);
        // Attaching is done by hand after inflating with attachToRoot false. A null parent here
        // throws NullPointerException, and the root stays attached even if bind then fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragFabriqDirectLinkStep3Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        // A break keeps in id the resource id whose lookup returned null; the return at the end of
        // the block is the only path that avoids the throw below.
        missingId: {
            id = R.id.easy_link_step_btm;
            View easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm == null) {
                break missingId;
            }
            // The nested binding is created immediately, so anything it throws comes before
            // input_password and the later checks.
            EasyLinkFabriqStepBtmBinding binding_easyLinkStepBtm = EasyLinkFabriqStepBtmBinding.bind(easyLinkStepBtm);

            id = R.id.input_password;
            EditText inputPassword = rootView.findViewById(id);
            if (inputPassword == null) {
                break missingId;
            }

            id = R.id.password_hint;
            TextView passwordHint = rootView.findViewById(id);
            if (passwordHint == null) {
                break missingId;
            }

            id = R.id.pwd_shower;
            ToggleButton pwdShower = rootView.findViewById(id);
            if (pwdShower == null) {
                break missingId;
            }

            id = R.id.relayout_bg;
            RelativeLayout relayoutBg = rootView.findViewById(id);
            if (relayoutBg == null) {
                break missingId;
            }

            id = R.id.relayout_input1;
            RelativeLayout relayoutInput1 = rootView.findViewById(id);
            if (relayoutInput1 == null) {
                break missingId;
            }

            id = R.id.setting_pwd;
            Button settingPwd = rootView.findViewById(id);
            if (settingPwd == null) {
                break missingId;
            }

            id = R.id.swipe_layout;
            // This is an implicit cast point: a swipe_layout view of another class fails here with
            // ClassCastException, not with the missing-id message.
            RefreshLayout swipeLayout = rootView.findViewById(id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = rootView.findViewById(id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.txt_lable1;
            TextView txtLable1 = rootView.findViewById(id);
            if (txtLable1 == null) {
                break missingId;
            }

            id = R.id.vimg1;
            ImageView vimg1 = rootView.findViewById(id);
            if (vimg1 == null) {
                break missingId;
            }

            id = R.id.vlist;
            ListView vlist = rootView.findViewById(id);
            if (vlist == null) {
                break missingId;
            }

            id = R.id.vtxt_cancel;
            TextView vtxtCancel = rootView.findViewById(id);
            if (vtxtCancel == null) {
                break missingId;
            }

            return new FragFabriqDirectLinkStep3Binding((LinearLayout) rootView, binding_easyLinkStepBtm, inputPassword,
                    passwordHint, pwdShower, relayoutBg, relayoutInput1, settingPwd, swipeLayout, tvRefresh, txtLable1,
                    vimg1, vlist, vtxtCancel);
        }
        // Example: if pwd_shower and vlist are both absent, pwd_shower comes first, so id is
        // R.id.pwd_shower and only that name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
