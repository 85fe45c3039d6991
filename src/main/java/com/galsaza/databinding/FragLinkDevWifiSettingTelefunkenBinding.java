/*
 * Gives typed fields for the views of one layout resource, filled in only by bind. The inflate
 * overloads create the tree without letting the inflater attach it, add it to a parent by hand if
 * asked, and then bind it. bind checks ten ids in a fixed order, wraps the included bottom step
 * bar in its own binding, and calls the private constructor once every view is found. The first id
 * with no view ends the lookups with a NullPointerException naming that resource.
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

public final class FragLinkDevWifiSettingTelefunkenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RelativeLayout, so the layout must have one at
   * the top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final Button btnGps;

  /**
   * The nested binding for the included step bar; the included view's own children are reached
   * through it.
   */
  @NonNull
  public final EasyLinkStepBtmTelefunkenBinding easyLinkStepBtmTelefunken;

  @NonNull
  public final ImageView globalLogo;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final RelativeLayout layoutSettingWifi1;

  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final TextView tvGpsHint;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  /**
   * Private, so every instance comes from bind with views already checked to be non-null.
   */
  private FragLinkDevWifiSettingTelefunkenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull Button btnGps,
      @NonNull EasyLinkStepBtmTelefunkenBinding easyLinkStepBtmTelefunken,
      @NonNull ImageView globalLogo, @NonNull ImageView imgNetworkStatus,
      @NonNull RelativeLayout layoutSettingWifi1, @NonNull RelativeLayout rlGps,
      @NonNull TextView tvGpsHint, @NonNull TextView txtDevSettingWifi1,
      @NonNull TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.btnGps = btnGps;
    this.easyLinkStepBtmTelefunken = easyLinkStepBtmTelefunken;
    this.globalLogo = globalLogo;
    this.imgNetworkStatus = imgNetworkStatus;
    this.layoutSettingWifi1 = layoutSettingWifi1;
    this.rlGps = rlGps;
    this.tvGpsHint = tvGpsHint;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkDevWifiSettingTelefunkenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingTelefunkenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, if given, only lets the root's layout params be
    // made for it.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_telefunken, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingTelefunkenBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Every lookup assigns id first and breaks on null, so the code below the block runs only on a
    // miss, with id naming the first missing view; no lookup after it runs.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = (Button) rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.btn_gps;
      Button btnGps = (Button) rootView.findViewById(id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm_telefunken;
      View easyLinkStepBtmTelefunken = rootView.findViewById(id);
      if (easyLinkStepBtmTelefunken == null) {
        break missingId;
      }
      // The nested bind is given only the included view, so its searches stay inside that subtree.
      EasyLinkStepBtmTelefunkenBinding binding_easyLinkStepBtmTelefunken = EasyLinkStepBtmTelefunkenBinding.bind(easyLinkStepBtmTelefunken);

      id = R.id.global_logo;
      ImageView globalLogo = (ImageView) rootView.findViewById(id);
      if (globalLogo == null) {
        break missingId;
      }

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = (ImageView) rootView.findViewById(id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.layout_setting_wifi_1;
      RelativeLayout layoutSettingWifi1 = (RelativeLayout) rootView.findViewById(id);
      if (layoutSettingWifi1 == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      // rl_gps and layout_setting_wifi_1 are cast to RelativeLayout, so a different view type
      // under either id throws ClassCastException, not the missing-view error.
      RelativeLayout rlGps = (RelativeLayout) rootView.findViewById(id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = (TextView) rootView.findViewById(id);
      if (tvGpsHint == null) {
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

      // All ten lookups have returned a view by this point; the root cast is the last way bind can
      // fail.
      return new FragLinkDevWifiSettingTelefunkenBinding((RelativeLayout) rootView,
          btnDevWifiSetting, btnGps, binding_easyLinkStepBtmTelefunken, globalLogo,
          imgNetworkStatus, layoutSettingWifi1, rlGps, tvGpsHint, txtDevSettingWifi1,
          txtDevSettingWifi2);
    }
    // Example: if tv_gps_hint is missing, id holds R.id.tv_gps_hint, so the message ends with that
    // resource's full package:id/tv_gps_hint name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
