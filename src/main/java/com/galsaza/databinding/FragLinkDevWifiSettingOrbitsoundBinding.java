/*
 * Binds one layout resource to final, typed fields. The inflate methods create the tree and defer
 * to bind. bind finds six children by id, wraps the bottom step bar view in its nested binding,
 * and builds the instance only when nothing is missing. Otherwise it throws a NullPointerException
 * that carries the resource name of the first id it could not find.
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

public final class FragLinkDevWifiSettingOrbitsoundBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind's cast requires the layout's top element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final TextView cancelAll;

  /**
   * An inner RelativeLayout that is looked up by id, not the root; the cast in bind fails with
   * ClassCastException if that id is on another view type.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final TextView txtDevSettingWifi1;

  private FragLinkDevWifiSettingOrbitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull TextView cancelAll,
      @NonNull RelativeLayout content, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull ImageView imgNetworkStatus, @NonNull TextView txtDevSettingWifi1) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.cancelAll = cancelAll;
    this.content = content;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgNetworkStatus = imgNetworkStatus;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkDevWifiSettingOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be made for it; attachToRoot stays false
    // so that attaching happens once, below.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_orbitsound, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingOrbitsoundBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Leaving this block early always means the last assigned id had no view; running to its end
    // returns instead, so the error code below is reached only on a miss.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = (Button) rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.cancel_all;
      TextView cancelAll = (TextView) rootView.findViewById(id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = (RelativeLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested binding receives only the included view, so its lookups search that subtree
      // alone.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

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

      return new FragLinkDevWifiSettingOrbitsoundBinding((RelativeLayout) rootView, btnDevWifiSetting,
          cancelAll, content, binding_easyLinkStepBtm, imgNetworkStatus, txtDevSettingWifi1);
    }
    // Example: if cancel_all is missing, id still holds R.id.cancel_all, and getResourceName turns
    // it into the package:id/cancel_all text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
