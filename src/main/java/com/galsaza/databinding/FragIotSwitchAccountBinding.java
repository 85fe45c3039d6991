/*
 * Holds typed references to the views of frag_iot_switch_account: a switch button, a sign-up
 * container, two text views, the included header and two image views under a root RelativeLayout.
 * inflate builds the layout and calls bind. bind looks the views up in a fixed order, wraps the
 * header in its own holder, and either builds the immutable holder or throws for the first view it
 * cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSwitchAccount;

  @NonNull
  public final RelativeLayout layoutSignUp;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtChangePassword;

  /**
   * This holds the object returned by ItemNavigationBarIotBinding.bind for the header view; header
   * children are reached through that object, not through this class.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  @NonNull
  public final ImageView vsplash;

  @NonNull
  public final ImageView vsplashLogo;

  private FragIotSwitchAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSwitchAccount, @NonNull RelativeLayout layoutSignUp,
      @NonNull TextView txtAccount, @NonNull TextView txtChangePassword,
      @NonNull ItemNavigationBarIotBinding vheader, @NonNull ImageView vsplash,
      @NonNull ImageView vsplashLogo) {
    this.rootView = rootView;
    this.btnSwitchAccount = btnSwitchAccount;
    this.layoutSignUp = layoutSignUp;
    this.txtAccount = txtAccount;
    this.txtChangePassword = txtChangePassword;
    this.vheader = vheader;
    this.vsplash = vsplash;
    this.vsplashLogo = vsplashLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIotSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no layout params from a parent until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIotSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater. Attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_iot_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotSwitchAccountBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    // The order of the steps matters for the error. The header holder is built at its step, before
    // vsplash and vsplash_logo are searched, so a missing vsplash fails only after
    // ItemNavigationBarIotBinding.bind has already run. If btn_switch_account is absent, nothing
    // else is looked up.
    missingId: {
      id = R.id.btn_switch_account;
      Button btnSwitchAccount = rootView.findViewById(id);
      if (btnSwitchAccount == null) {
        break missingId;
      }

      id = R.id.layout_sign_up;
      RelativeLayout layoutSignUp = rootView.findViewById(id);
      if (layoutSignUp == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView txtAccount = rootView.findViewById(id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_change_password;
      TextView txtChangePassword = rootView.findViewById(id);
      if (txtChangePassword == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      id = R.id.vsplash;
      ImageView vsplash = rootView.findViewById(id);
      if (vsplash == null) {
        break missingId;
      }

      id = R.id.vsplash_logo;
      ImageView vsplashLogo = rootView.findViewById(id);
      if (vsplashLogo == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a layout whose root is not a RelativeLayout throws
      // ClassCastException here.
      return new FragIotSwitchAccountBinding((RelativeLayout) rootView, btnSwitchAccount,
          layoutSignUp, txtAccount, txtChangePassword, binding_vheader, vsplash, vsplashLogo);
    }
    // id still holds the failed lookup's ID, which getResourceName converts to its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
