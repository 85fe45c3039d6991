/*
 * Binds the views of layout frag_directez4_enter_wifi_password to typed public fields: a Button, a
 * nested EasyLinkStepBtmNewBinding, an EditText, a ToggleButton and five TextViews. The two
 * inflate overloads and bind share one path, since both inflate calls finish by calling bind on
 * the new root. bind resolves each child by ID in declaration order and returns a binding only
 * when all nine are present, otherwise it throws with the name of the first missing ID.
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

public final class FragDirectez4EnterWifiPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Holds a nested binding over the included sub-layout at R.id.easy_link_step_btm, not a plain
   * view.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  /**
   * Typed EditText, so bind's findViewById must find a view of that class at R.id.edit_password or
   * the assignment fails with ClassCastException.
   */
  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final ToggleButton toggleBtnPassword;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView wifiLabel;

  private FragDirectez4EnterWifiPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull EditText editPassword, @NonNull TextView passwordLabel,
      @NonNull ToggleButton toggleBtnPassword, @NonNull TextView tvChangeWifi,
      @NonNull TextView tvLabel1, @NonNull TextView tvWifiName, @NonNull TextView wifiLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editPassword = editPassword;
    this.passwordLabel = passwordLabel;
    this.toggleBtnPassword = toggleBtnPassword;
    this.tvChangeWifi = tvChangeWifi;
    this.tvLabel1 = tvLabel1;
    this.tvWifiName = tvWifiName;
    this.wifiLabel = wifiLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectez4EnterWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root's layout_* attributes are not applied until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectez4EnterWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the returned root is always the inflated layout; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.frag_directez4_enter_wifi_password, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this line raises a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectez4EnterWifiPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // id is overwritten before each lookup, so on a break it keeps the ID that failed. For
    // example, if toggle_btn_password is absent, the first four lookups have passed, id equals
    // R.id.toggle_btn_password, and the last three lookups are skipped.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Wraps the included view in its own binding right after it is found; its inner contents are
      // not checked by this method.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = rootView.findViewById(id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.toggle_btn_password;
      ToggleButton toggleBtnPassword = rootView.findViewById(id);
      if (toggleBtnPassword == null) {
        break missingId;
      }

      id = R.id.tv_change_wifi;
      TextView tvChangeWifi = rootView.findViewById(id);
      if (tvChangeWifi == null) {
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

      id = R.id.wifi_label;
      TextView wifiLabel = rootView.findViewById(id);
      if (wifiLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root is cast to RelativeLayout and
      // any other class fails with ClassCastException.
      return new FragDirectez4EnterWifiPasswordBinding((RelativeLayout) rootView, btnContinue,
          binding_easyLinkStepBtm, editPassword, passwordLabel, toggleBtnPassword, tvChangeWifi,
          tvLabel1, tvWifiName, wifiLabel);
    }
    // Reached only through a break; the numeric ID is turned into its package:type/entry resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
