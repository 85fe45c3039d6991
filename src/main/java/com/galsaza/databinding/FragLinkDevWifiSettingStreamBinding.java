/*
 * Wraps one layout resource in a binding whose final fields point at its views. inflate creates
 * the tree and then calls bind, the only path to the private constructor. bind resolves seven
 * children by id, turns the included step bar view into an EasyLinkStepBtmBinding, and succeeds
 * only if every child exists. A missing child produces a NullPointerException that names its id.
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

public final class FragLinkDevWifiSettingStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * Uses EasyLinkStepBtmBinding, so the included layout must carry the views that binding expects.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  private FragLinkDevWifiSettingStreamBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull EasyLinkStepBtmBinding easyLinkStepBtm,
      @NonNull ImageView imgNetworkStatus, @NonNull ImageView step1, @NonNull ImageView step2,
      @NonNull TextView txtDevSettingWifi1, @NonNull TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgNetworkStatus = imgNetworkStatus;
    this.step1 = step1;
    this.step2 = step2;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkDevWifiSettingStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached; the caller adds getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the layout is never attached twice; a given parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_stream, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingStreamBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Order matters only for the error: the lookups run top to bottom, and the first null sends
    // control past the return, with id still naming that view.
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
      // The included view is bound before the remaining lookups, so an error from the nested
      // binding surfaces even if a later view here is missing too.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = (ImageView) rootView.findViewById(id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.step1;
      ImageView step1 = (ImageView) rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ImageView step2 = (ImageView) rootView.findViewById(id);
      if (step2 == null) {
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

      // All seven views are non-null at this point; the cast of rootView still throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragLinkDevWifiSettingStreamBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_easyLinkStepBtm, imgNetworkStatus, step1, step2, txtDevSettingWifi1,
          txtDevSettingWifi2);
    }
    // Example: if step2 is absent, id was last set to R.id.step2, so the exception text reads the
    // prefix followed by its package:id/step2 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
