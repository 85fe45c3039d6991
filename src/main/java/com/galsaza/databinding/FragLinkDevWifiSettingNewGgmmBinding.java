/*
 * Gives typed access to the views of one layout resource. Either inflate method builds the view
 * tree and passes its root to bind, which looks up each required child by id, hands the bottom
 * step bar view to its own nested binding, and calls the private constructor only once every
 * lookup has found a view. The first id with no view stops the lookups with a NullPointerException
 * that names that resource.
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

public final class FragLinkDevWifiSettingNewGgmmBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so the layout's top
   * element must be one or a ClassCastException follows.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * Made by the nested binding's own bind from the included view, so that view's children are
   * reached through this object, not through fields here.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  private FragLinkDevWifiSettingNewGgmmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView imgNetworkStatus,
      @NonNull TextView txtDevSettingWifi1, @NonNull TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.img1 = img1;
    this.img2 = img2;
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
  public static FragLinkDevWifiSettingNewGgmmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to apply to, and the root is
    // left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingNewGgmmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only lets the root's layout params be made
    // for it, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_new_ggmm, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so a
      // parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingNewGgmmBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup and breaks out on null, so only the first missing view
    // is reported and the views after it are never looked up.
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
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = (ImageView) rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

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

      return new FragLinkDevWifiSettingNewGgmmBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_easyLinkStepBtm, img1, img2, imgNetworkStatus, txtDevSettingWifi1,
          txtDevSettingWifi2);
    }
    // Example: if img2 is absent, the last value set was R.id.img2, so the message ends with its
    // full resource name in package:id/img2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
