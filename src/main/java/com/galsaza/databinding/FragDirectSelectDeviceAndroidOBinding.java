/*
 * Gives typed access to the views of the frag_direct_select_device_android_o layout through
 * eighteen public final fields: four buttons, four relative-layout containers, a linear layout,
 * text views, an auto-fitting text view, an image, two plain views and a nested binding for the
 * easy_link_step_btm section. Both inflate methods load the layout and hand its root to bind, and
 * callers holding an inflated root call bind themselves. bind resolves every id under the root and
 * throws a NullPointerException naming the first absent one, so an instance is only returned when
 * all views were found. Callers then read the views from fields without further lookups.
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

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

public final class FragDirectSelectDeviceAndroidOBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout, set from the cast in bind and returned by getRoot.
   */
  private final RelativeLayout rootView;

  public final Button btnConnHelp;

  public final Button btnDevWifiSetting;

  public final Button btnGps;

  public final Button cancelSetup;

  /**
   * Nested binding wrapping the included bottom section's root view.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final LinearLayout llSelect;

  public final RelativeLayout rlGps;

  public final RelativeLayout rlHint;

  public final RelativeLayout rlTip1;

  public final RelativeLayout rlTip2;

  public final TextView tvGpsHint;

  /**
   * An AutofitTextView from the grantland library; the lookup in bind casts to this type, so a
   * view of another class under tvt_ssid_hint throws ClassCastException.
   */
  public final AutofitTextView tvtSsidHint;

  public final TextView txtHelp;

  public final TextView txtLable1;

  public final TextView txtLable2;

  /**
   * Typed as plain View, so bind accepts any view class under txt_num1 and only checks that one
   * exists.
   */
  public final View txtNum1;

  /**
   * Also a plain View; any view class under txt_num2 is accepted.
   */
  public final View txtNum2;

  public final ImageView vimgSsidHint;

  /**
   * Private, so only bind creates instances; parameters follow the order in which bind looks the
   * views up.
   */
  private FragDirectSelectDeviceAndroidOBinding(RelativeLayout rootView, Button btnConnHelp,
      Button btnDevWifiSetting, Button btnGps, Button cancelSetup,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, LinearLayout llSelect, RelativeLayout rlGps,
      RelativeLayout rlHint, RelativeLayout rlTip1, RelativeLayout rlTip2, TextView tvGpsHint,
      AutofitTextView tvtSsidHint, TextView txtHelp, TextView txtLable1, TextView txtLable2,
      View txtNum1, View txtNum2, ImageView vimgSsidHint) {
    this.rootView = rootView;
    this.btnConnHelp = btnConnHelp;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.btnGps = btnGps;
    this.cancelSetup = cancelSetup;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.llSelect = llSelect;
    this.rlGps = rlGps;
    this.rlHint = rlHint;
    this.rlTip1 = rlTip1;
    this.rlTip2 = rlTip2;
    this.tvGpsHint = tvGpsHint;
    this.tvtSsidHint = tvtSsidHint;
    this.txtHelp = txtHelp;
    this.txtLable1 = txtLable1;
    this.txtLable2 = txtLable2;
    this.txtNum1 = txtNum1;
    this.txtNum2 = txtNum2;
    this.vimgSsidHint = vimgSsidHint;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectSelectDeviceAndroidOBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  public static FragDirectSelectDeviceAndroidOBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters; addView
    // then attaches on request, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_direct_select_device_android_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectSelectDeviceAndroidOBinding bind(View rootView) {
    int id;
    // Lookups run in alphabetical order of id names and the id variable tracks the latest one, so
    // when several views are absent the first in that order is reported: with both rl_gps and
    // txt_help missing, the error names rl_gps.
    missingId: {
      id = R.id.btn_conn_help;
      Button btnConnHelp = rootView.findViewById(id);
      if (btnConnHelp == null) {
        break missingId;
      }

      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.btn_gps;
      Button btnGps = rootView.findViewById(id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.cancel_setup;
      Button cancelSetup = rootView.findViewById(id);
      if (cancelSetup == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Built as soon as its view is found, before ll_select and the later ids are checked.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.ll_select;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      RelativeLayout rlGps = rootView.findViewById(id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.rl_hint;
      RelativeLayout rlHint = rootView.findViewById(id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.rl_tip1;
      RelativeLayout rlTip1 = rootView.findViewById(id);
      if (rlTip1 == null) {
        break missingId;
      }

      id = R.id.rl_tip2;
      RelativeLayout rlTip2 = rootView.findViewById(id);
      if (rlTip2 == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = rootView.findViewById(id);
      if (tvGpsHint == null) {
        break missingId;
      }

      id = R.id.tvt_ssid_hint;
      // Generic findViewById casts to AutofitTextView here, so a wrong widget type fails at this
      // assignment rather than at the null check.
      AutofitTextView tvtSsidHint = rootView.findViewById(id);
      if (tvtSsidHint == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = rootView.findViewById(id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txt_lable1;
      TextView txtLable1 = rootView.findViewById(id);
      if (txtLable1 == null) {
        break missingId;
      }

      id = R.id.txt_lable2;
      TextView txtLable2 = rootView.findViewById(id);
      if (txtLable2 == null) {
        break missingId;
      }

      id = R.id.txt_num1;
      // Only presence is checked; the result is kept as a plain View.
      View txtNum1 = rootView.findViewById(id);
      if (txtNum1 == null) {
        break missingId;
      }

      id = R.id.txt_num2;
      View txtNum2 = rootView.findViewById(id);
      if (txtNum2 == null) {
        break missingId;
      }

      id = R.id.vimg_ssid_hint;
      ImageView vimgSsidHint = rootView.findViewById(id);
      if (vimgSsidHint == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException, even after every
      // lookup succeeded.
      return new FragDirectSelectDeviceAndroidOBinding((RelativeLayout) rootView, btnConnHelp,
          btnDevWifiSetting, btnGps, cancelSetup, binding_easyLinkStepBtm, llSelect, rlGps, rlHint,
          rlTip1, rlTip2, tvGpsHint, tvtSsidHint, txtHelp, txtLable1, txtLable2, txtNum1, txtNum2,
          vimgSsidHint);
    }
    // Resolves the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
