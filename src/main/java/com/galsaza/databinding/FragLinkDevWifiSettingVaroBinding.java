/*
 * Exposes the views of one layout resource as final, typed fields. inflate creates the tree and
 * calls bind, which looks up ten children by id in a fixed order and builds the instance through
 * the private constructor only when all of them exist. Unlike an included layout, the step bar
 * here is a plain RelativeLayout and gets no nested binding. A missing id stops bind with a
 * NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkDevWifiSettingVaroBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a RelativeLayout, or its cast throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * A plain RelativeLayout, not a nested binding, so any views inside it are reached only through
   * their own fields or by a lookup on this view.
   */
  @NonNull
  public final RelativeLayout easyLinkStepBtm;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final LinearLayout lineStep1;

  @NonNull
  public final LinearLayout lineStep2;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  @NonNull
  public final Button veasyLinkNext;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final TextView vtxtTitle;

  /**
   * Private; only bind calls it, and only with views that were all found.
   */
  private FragLinkDevWifiSettingVaroBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull RelativeLayout easyLinkStepBtm,
      @NonNull ImageView imgNetworkStatus, @NonNull LinearLayout lineStep1,
      @NonNull LinearLayout lineStep2, @NonNull TextView txtDevSettingWifi1,
      @NonNull TextView txtDevSettingWifi2, @NonNull Button veasyLinkNext,
      @NonNull Button veasyLinkPrev, @NonNull TextView vtxtTitle) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgNetworkStatus = imgNetworkStatus;
    this.lineStep1 = lineStep1;
    this.lineStep2 = lineStep2;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkDevWifiSettingVaroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, because attachToRoot is false; a given parent only
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_varo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingVaroBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in the order of the fields, and the first null breaks out with id left on
    // that view, so one miss hides any later ones.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = (Button) rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Cast straight to RelativeLayout and kept as is, so a different view type under this id
      // throws ClassCastException.
      RelativeLayout easyLinkStepBtm = (RelativeLayout) rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = (ImageView) rootView.findViewById(id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.line_step_1;
      LinearLayout lineStep1 = (LinearLayout) rootView.findViewById(id);
      if (lineStep1 == null) {
        break missingId;
      }

      id = R.id.line_step_2;
      LinearLayout lineStep2 = (LinearLayout) rootView.findViewById(id);
      if (lineStep2 == null) {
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

      id = R.id.veasy_link_next;
      // veasy_link_next and veasy_link_prev are searched from the root, so findViewById returns
      // the first match anywhere in the tree, even inside the step bar.
      Button veasyLinkNext = (Button) rootView.findViewById(id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = (Button) rootView.findViewById(id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = (TextView) rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned a view.
      return new FragLinkDevWifiSettingVaroBinding((RelativeLayout) rootView, btnDevWifiSetting,
          easyLinkStepBtm, imgNetworkStatus, lineStep1, lineStep2, txtDevSettingWifi1,
          txtDevSettingWifi2, veasyLinkNext, veasyLinkPrev, vtxtTitle);
    }
    // Example: if vtxt_title is missing, id was last set to R.id.vtxt_title, so the message ends
    // with its package:id/vtxt_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
