/*
 * Gives typed access to the views of the frag_blelink2_input_password layout. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by
 * id, wraps the easy_link_step_btm view in its own binding, and calls the private constructor only
 * when every lookup succeeds. The result holds final references to eight children plus the root
 * that getRoot returns. A missing child ends in a NullPointerException naming the id that was
 * absent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Read-only holder of view references; the constructor is private, so instances come only from
 * bind.
 */
public final class FragBlelink2InputPasswordBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnect;

  /**
   * Holds a binding object for the included step bar, not the bare view; bind builds it from the
   * view found under easy_link_step_btm.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView vtxtWifiName;

  private FragBlelink2InputPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnect, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull EditText editRouterPwd, @NonNull RelativeLayout passwordLayout,
      @NonNull ToggleButton pwdShower, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView vtxtWifiName) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.passwordLayout = passwordLayout;
    this.pwdShower = pwdShower;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.vtxtWifiName = vtxtWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2InputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is not attached and the root's layout_
    // attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2InputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so layout parameters come from it, but always with attach set to
    // false, so inflate returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.frag_blelink2_input_password, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2InputPasswordBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that came back null.
    int id;
    // Any break skips the return at the end of this block and falls to the exception below. Checks
    // run in field order, so only the first missing id is reported.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = rootView.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.password_layout;
      RelativeLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.vtxt_wifi_name;
      TextView vtxtWifiName = rootView.findViewById(id);
      if (vtxtWifiName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root class throws
      // ClassCastException here, even after every child was found.
      return new FragBlelink2InputPasswordBinding((RelativeLayout) rootView, btnConnect,
          binding_easyLinkStepBtm, editRouterPwd, passwordLayout, pwdShower, tvInfo1, tvInfo2,
          vtxtWifiName);
    }
    // Example: if btn_connect is found but easy_link_step_btm is not, id still equals
    // R.id.easy_link_step_btm, so that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
