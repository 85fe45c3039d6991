/*
 * Holds typed references to the views of frag_iot_switch_account_default. The fields and lookup
 * order are the same as in FragIotSwitchAccountBinding, but this class inflates a different layout
 * resource. inflate creates the layout and calls bind. bind finds a button, a container, two text
 * views, the header, which it wraps in its own holder, and two image views, then builds an
 * immutable holder or throws for the first missing ID.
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

public final class FragIotSwitchAccountDefaultBinding implements ViewBinding {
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
   * This is the nested holder returned by ItemNavigationBarIotBinding.bind, not the header view
   * itself.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  @NonNull
  public final ImageView vsplash;

  @NonNull
  public final ImageView vsplashLogo;

  private FragIotSwitchAccountDefaultBinding(@NonNull RelativeLayout rootView,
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
  public static FragIotSwitchAccountDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIotSwitchAccountDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent only shapes the root's layout
    // params, and addView below attaches it, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.frag_iot_switch_account_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotSwitchAccountDefaultBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    // Each step writes id before searching, so a break leaves id on the first view not found. For
    // example, with txt_account and vsplash_logo both absent, the message names txt_account and
    // the header is never bound.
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
      // Built before vsplash and vsplash_logo are checked, so this call runs even when one of
      // those two later causes the throw.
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

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown here instead of the missing-view error.
      return new FragIotSwitchAccountDefaultBinding((RelativeLayout) rootView, btnSwitchAccount,
          layoutSignUp, txtAccount, txtChangePassword, binding_vheader, vsplash, vsplashLogo);
    }
    // The numeric ID from the failed step becomes package:type/name text through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
