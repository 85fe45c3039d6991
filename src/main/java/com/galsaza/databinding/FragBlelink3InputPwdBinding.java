/*
 * Binds a layout to typed final fields: a password field, a show toggle, wifi-name and hint
 * labels, several RelativeLayout containers, a next button and a nested step-footer binding. The
 * two inflate overloads create the view tree and pass it to bind. bind checks thirteen IDs one
 * after another, builds the footer's binding from its subtree, and calls the private constructor
 * only when all of them are found. The first missing ID stops binding and is reported by resource
 * name in a NullPointerException, so a partly bound object is never returned.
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

public final class FragBlelink3InputPwdBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout because bind casts the passed view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Wraps the footer subtree rather than one widget, so the footer's children are reached through
   * this nested binding.
   */
  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  /**
   * The password EditText; tbShower is a separate ToggleButton, and nothing in this class links
   * the two.
   */
  @NonNull
  public final EditText etPwd;

  /**
   * rlPwd, rlWifi and wifiLayout are distinct RelativeLayout containers, each found by its own ID
   * and none of them the root.
   */
  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlWifi;

  @NonNull
  public final ToggleButton tbShower;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPwdHint;

  @NonNull
  public final TextView tvSetup;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifinameHint;

  @NonNull
  public final RelativeLayout wifiLayout;

  /**
   * Takes fourteen views in the same order bind finds them, and is private so that instances come
   * only from bind.
   */
  private FragBlelink3InputPwdBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm, @NonNull EditText etPwd,
      @NonNull RelativeLayout rlPwd, @NonNull RelativeLayout rlWifi, @NonNull ToggleButton tbShower,
      @NonNull TextView tvChangeWifi, @NonNull TextView tvHint, @NonNull TextView tvPwdHint,
      @NonNull TextView tvSetup, @NonNull TextView tvWifiName, @NonNull TextView tvWifinameHint,
      @NonNull RelativeLayout wifiLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.etPwd = etPwd;
    this.rlPwd = rlPwd;
    this.rlWifi = rlWifi;
    this.tbShower = tbShower;
    this.tvChangeWifi = tvChangeWifi;
    this.tvHint = tvHint;
    this.tvPwdHint = tvPwdHint;
    this.tvSetup = tvSetup;
    this.tvWifiName = tvWifiName;
    this.tvWifinameHint = tvWifinameHint;
    this.wifiLayout = wifiLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3InputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3InputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, with
    // the parent contributing only layout parameters. addView below does the attaching when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_blelink3_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3InputPwdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Each step sets id before its lookup, so when the first null breaks out, id identifies that
    // view. For example, a layout that has everything except tv_setup passes nine successful
    // lookups, including the footer, then breaks with id equal to R.id.tv_setup, and the last
    // three IDs are never searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later IDs are
      // checked, so it is created even if a later lookup fails.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.et_pwd;
      // Casts like this one throw ClassCastException if the view under the ID is of another type,
      // rather than reaching the missing-view path.
      EditText etPwd = (EditText) rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = (RelativeLayout) rootView.findViewById(id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_wifi;
      RelativeLayout rlWifi = (RelativeLayout) rootView.findViewById(id);
      if (rlWifi == null) {
        break missingId;
      }

      id = R.id.tb_shower;
      ToggleButton tbShower = (ToggleButton) rootView.findViewById(id);
      if (tbShower == null) {
        break missingId;
      }

      id = R.id.tv_change_wifi;
      TextView tvChangeWifi = (TextView) rootView.findViewById(id);
      if (tvChangeWifi == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_pwd_hint;
      TextView tvPwdHint = (TextView) rootView.findViewById(id);
      if (tvPwdHint == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = (TextView) rootView.findViewById(id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = (TextView) rootView.findViewById(id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifiname_hint;
      TextView tvWifinameHint = (TextView) rootView.findViewById(id);
      if (tvWifinameHint == null) {
        break missingId;
      }

      id = R.id.wifi_layout;
      RelativeLayout wifiLayout = (RelativeLayout) rootView.findViewById(id);
      if (wifiLayout == null) {
        break missingId;
      }

      return new FragBlelink3InputPwdBinding((RelativeLayout) rootView, btnNext,
          binding_easyLinkStepBtm, etPwd, rlPwd, rlWifi, tbShower, tvChangeWifi, tvHint, tvPwdHint,
          tvSetup, tvWifiName, tvWifinameHint, wifiLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
