/*
 * Binds the frag_link_dev_wifi_setting layout to a settings button, a network status image, two
 * text views and the included step bar. inflate builds the tree and calls bind, and bind can be
 * used on a tree that already exists. bind resolves the views in a fixed order and throws a
 * NullPointerException naming the first absent id, so an object is created only when all of them
 * are present.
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

public final class FragLinkDevWifiSettingBinding implements ViewBinding {
  /**
   * bind casts the supplied root to this type, so a layout whose top element is not a
   * RelativeLayout fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * Nested binding created by EasyLinkStepBtmBinding.bind on the view with id easy_link_step_btm.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  /**
   * Private so that bind's null checks come before every construction.
   */
  private FragLinkDevWifiSettingBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Equivalent to calling the full overload with a null parent and no attaching.
   */
  @NonNull
  public static FragLinkDevWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets a given parent shape the layout
    // params; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Breaking out leaves id on the lookup that failed; the error path after the block reads it.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = (Button) rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = (ImageView) rootView.findViewById(id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi_1;
      TextView txtDevSettingWifi1 = (TextView) rootView.findViewById(id);
      if (txtDevSettingWifi1 == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi_2;
      TextView txtDevSettingWifi2 = (TextView) rootView.findViewById(id);
      if (txtDevSettingWifi2 == null) {
        break missingId;
      }

      return new FragLinkDevWifiSettingBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_easyLinkStepBtm, imgNetworkStatus, txtDevSettingWifi1, txtDevSettingWifi2);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
