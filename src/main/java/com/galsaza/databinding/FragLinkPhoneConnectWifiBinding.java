/*
 * Gives typed access to the frag_link_phone_connect_wifi layout: a spinner, two nested
 * RelativeLayouts, two images, a button, two text views and the included step bar. Inflating
 * passes the new root to bind, which resolves nine ids in sequence and wraps the included view in
 * its own binding. The holder is built only after all lookups succeed; the first missing id ends
 * binding with an exception.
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
import com.galsaza.view.custom_view.threebounceview.SpinKitView;

public final class FragLinkPhoneConnectWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpinKitView animLoad;

  @NonNull
  public final TextView cancelAll;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout contentLoading;

  /**
   * Stores the binding object for the included easy_link_step_btm view rather than the View
   * itself, so its inner views are reached through that object.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final Button settingWifi;

  @NonNull
  public final TextView txtDevSettingWifi;

  /**
   * Private, so bind is the only way to construct one, which keeps every field non-null.
   */
  private FragLinkPhoneConnectWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull SpinKitView animLoad, @NonNull TextView cancelAll, @NonNull RelativeLayout content,
      @NonNull RelativeLayout contentLoading, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull ImageView img1, @NonNull ImageView imgNetworkStatus, @NonNull Button settingWifi,
      @NonNull TextView txtDevSettingWifi) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.cancelAll = cancelAll;
    this.content = content;
    this.contentLoading = contentLoading;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.img1 = img1;
    this.imgNetworkStatus = imgNetworkStatus;
    this.settingWifi = settingWifi;
    this.txtDevSettingWifi = txtDevSettingWifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkPhoneConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkPhoneConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout parameters from it
    // without being added, so inflate returns the root itself. addView then attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_link_phone_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkPhoneConnectWifiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.anim_load;
      SpinKitView animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.cancel_all;
      TextView cancelAll = rootView.findViewById(id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.content;
      // content and content_loading are both looked up under the same root. findViewById returns
      // the first match in the subtree, so a duplicated id binds whichever view comes first.
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_loading;
      RelativeLayout contentLoading = rootView.findViewById(id);
      if (contentLoading == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Any exception thrown by the included layout's own bind propagates from here, before img1
      // and the later ids are searched.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = rootView.findViewById(id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.setting_wifi;
      Button settingWifi = rootView.findViewById(id);
      if (settingWifi == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi;
      TextView txtDevSettingWifi = rootView.findViewById(id);
      if (txtDevSettingWifi == null) {
        break missingId;
      }

      return new FragLinkPhoneConnectWifiBinding((RelativeLayout) rootView, animLoad, cancelAll,
          content, contentLoading, binding_easyLinkStepBtm, img1, imgNetworkStatus, settingWifi,
          txtDevSettingWifi);
    }
    // Reached only by break. For example, with every view present except setting_wifi, id holds
    // R.id.setting_wifi and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
