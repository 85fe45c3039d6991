/*
 * Binds the frag_new_link_dev_wifi_setting layout to typed fields: a button, a status image, two
 * text views and a nested EasyLinkStepBtmBinding. inflate builds the tree and calls bind, which
 * finds each child by ID and passes all of them to the private constructor. A missing child stops
 * bind with an exception naming it, so every public field of a returned instance is set. The root
 * must be a RelativeLayout, as bind casts it before storing it.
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

public final class FragNewLinkDevWifiSettingBinding implements ViewBinding {
  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * Nested binding wrapping the easy_link_step_btm subtree.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgNetworkStatus;

  /**
   * Exposed only through getRoot; typed by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  private FragNewLinkDevWifiSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull EasyLinkStepBtmBinding easyLinkStepBtm,
      @NonNull ImageView imgNetworkStatus, @NonNull TextView txtDevSettingWifi1,
      @NonNull TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgNetworkStatus = imgNetworkStatus;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewLinkDevWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkDevWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that inflate returns the layout root for bind; with true it would
    // return the parent instead.
    View root = inflater.inflate(R.layout.frag_new_link_dev_wifi_setting, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, and then parent must be non-null or
      // NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkDevWifiSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // A null lookup breaks to the throw below with id still set to that view's ID; lookups start
    // with the button here, so if it is absent it is reported even when later views are also
    // missing.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      // Created before the remaining lookups; a later failure discards it.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = rootView.findViewById(id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi_1;
      TextView txtDevSettingWifi1 = rootView.findViewById(id);
      if (txtDevSettingWifi1 == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi_2;
      TextView txtDevSettingWifi2 = rootView.findViewById(id);
      if (txtDevSettingWifi2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a RelativeLayout.
      return new FragNewLinkDevWifiSettingBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_easyLinkStepBtm, imgNetworkStatus, txtDevSettingWifi1, txtDevSettingWifi2);
    }
    // getResourceName supplies the package:type/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
