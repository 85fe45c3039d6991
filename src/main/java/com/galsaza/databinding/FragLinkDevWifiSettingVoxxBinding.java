/*
 * Wraps the inflated frag_link_dev_wifi_setting_voxx layout and holds a typed reference to each of
 * its ten required child views plus the root. Callers use one of the two inflate overloads, which
 * both end in bind, or call bind directly on a view tree they already have. bind is the only path
 * to the private constructor. It checks each view in a fixed order and either returns a binding
 * whose fields are all non-null or throws, naming the first absent id. The included bottom step
 * view is exposed as its own EasyLinkStepBtmNewBinding rather than as a raw view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkDevWifiSettingVoxxBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to RelativeLayout only after all
   * lookups succeed, so a root of another type fails with ClassCastException at that point.
   */
  private final RelativeLayout rootView;

  public final Button btnDevWifiSetting;

  public final TextView cancelAll;

  public final RelativeLayout content;

  /**
   * Binding for the included bottom step layout, built by passing the view found under
   * easy_link_step_btm to EasyLinkStepBtmNewBinding.bind.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView img1;

  public final ImageView img2;

  public final ImageView imgNetworkStatus;

  public final TextView txtDevSettingImgHint;

  public final TextView txtDevSettingWifi1;

  public final TextView txtDevSettingWifi2;

  /**
   * Private, so bind is the only caller, and every argument it receives has already passed a null
   * check.
   */
  private FragLinkDevWifiSettingVoxxBinding(RelativeLayout rootView,
      Button btnDevWifiSetting, TextView cancelAll,
      RelativeLayout content, EasyLinkStepBtmNewBinding easyLinkStepBtm,
      ImageView img1, ImageView img2, ImageView imgNetworkStatus,
      TextView txtDevSettingImgHint, TextView txtDevSettingWifi1,
      TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.cancelAll = cancelAll;
    this.content = content;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.img1 = img1;
    this.img2 = img2;
    this.imgNetworkStatus = imgNetworkStatus;
    this.txtDevSettingImgHint = txtDevSettingImgHint;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  public static FragLinkDevWifiSettingVoxxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkDevWifiSettingVoxxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. attachToRoot
    // stays false and attaching is done by hand below, so the inflater returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_voxx, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkDevWifiSettingVoxxBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.cancel_all;
      TextView cancelAll = rootView.findViewById(id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The included layout's root is wrapped right after its own null check, so the nested
      // binding exists before the remaining lookups run.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = rootView.findViewById(id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_img_hint;
      TextView txtDevSettingImgHint = rootView.findViewById(id);
      if (txtDevSettingImgHint == null) {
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

      return new FragLinkDevWifiSettingVoxxBinding((RelativeLayout) rootView, btnDevWifiSetting,
          cancelAll, content, binding_easyLinkStepBtm, img1, img2, imgNetworkStatus,
          txtDevSettingImgHint, txtDevSettingWifi1, txtDevSettingWifi2);
    }
    // Reached only through a break, when id holds the first required view that was null.
    // getResourceName turns that id into a full package:id/entry name. Example: if cancel_all and
    // img1 are both absent, the checks stop at cancel_all, and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
