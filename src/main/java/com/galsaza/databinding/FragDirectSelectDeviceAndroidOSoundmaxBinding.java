/*
 * Binds the frag_direct_select_device_android_o_soundmax layout to eighteen public final fields:
 * three buttons, four relative-layout containers, a linear layout, five text views, an
 * auto-fitting text view, an image, two plain views and a nested binding for the
 * easy_link_step_btm section. The inflate methods load the layout and pass its root to bind, and
 * callers with an existing root call bind directly. bind resolves each id in alphabetical order
 * starting at btn_dev_wifi_setting and throws a NullPointerException naming the first absent one,
 * so a returned instance holds every looked-up view. Fields are set once in the private
 * constructor and read directly by callers.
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

public final class FragDirectSelectDeviceAndroidOSoundmaxBinding implements ViewBinding {
  /**
   * RelativeLayout root, taken from the cast in bind and exposed through getRoot.
   */
  private final RelativeLayout rootView;

  public final Button btnDevWifiSetting;

  public final Button btnGps;

  public final Button cancelSetup;

  /**
   * Nested binding built from the view under easy_link_step_btm, giving access to that section's
   * inner views.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final LinearLayout llSelect;

  public final RelativeLayout rlGps;

  public final RelativeLayout rlHint;

  public final RelativeLayout rlTip1;

  public final RelativeLayout rlTip2;

  public final TextView tvGpsHint;

  /**
   * An AutofitTextView from the grantland library; bind casts the lookup to this class, so any
   * other widget under tvt_ssid_hint throws ClassCastException.
   */
  public final AutofitTextView tvtSsidHint;

  public final TextView txtFindNetwork;

  public final TextView txtHelp;

  public final TextView txtLable1;

  public final TextView txtLable2;

  /**
   * Kept as a plain View, so any widget class under txt_num1 satisfies bind.
   */
  public final View txtNum1;

  /**
   * Likewise a plain View; only the presence of txt_num2 is required.
   */
  public final View txtNum2;

  public final ImageView vimgSsidHint;

  /**
   * Private, so instances come only from bind; parameters appear in the same alphabetical order
   * bind uses for its lookups.
   */
  private FragDirectSelectDeviceAndroidOSoundmaxBinding(RelativeLayout rootView,
      Button btnDevWifiSetting, Button btnGps, Button cancelSetup,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, LinearLayout llSelect, RelativeLayout rlGps,
      RelativeLayout rlHint, RelativeLayout rlTip1, RelativeLayout rlTip2, TextView tvGpsHint,
      AutofitTextView tvtSsidHint, TextView txtFindNetwork, TextView txtHelp, TextView txtLable1,
      TextView txtLable2, View txtNum1, View txtNum2, ImageView vimgSsidHint) {
    this.rootView = rootView;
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
    this.txtFindNetwork = txtFindNetwork;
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

  public static FragDirectSelectDeviceAndroidOSoundmaxBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  public static FragDirectSelectDeviceAndroidOSoundmaxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below, so the parent only supplies layout
    // parameters, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_direct_select_device_android_o_soundmax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectSelectDeviceAndroidOSoundmaxBinding bind(View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves the absent view's id in it; if
    // btn_gps and cancel_setup both resolve but easy_link_step_btm does not, the error names
    // easy_link_step_btm and ll_select onward is never checked.
    missingId: {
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
      // Runs right after its view is found, before ll_select is looked up.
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
      // Generic findViewById inserts a cast to AutofitTextView, so a wrong widget type fails here
      // before the null check.
      AutofitTextView tvtSsidHint = rootView.findViewById(id);
      if (tvtSsidHint == null) {
        break missingId;
      }

      id = R.id.txt_find_network;
      // Checked between tvt_ssid_hint and txt_help in the alphabetical sequence, so when several
      // views are absent it is reported before txt_help.
      TextView txtFindNetwork = rootView.findViewById(id);
      if (txtFindNetwork == null) {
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
      // Only presence matters; any view class passes.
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

      // Throws ClassCastException if the supplied root is not a RelativeLayout, even when all ids
      // resolved.
      return new FragDirectSelectDeviceAndroidOSoundmaxBinding((RelativeLayout) rootView,
          btnDevWifiSetting, btnGps, cancelSetup, binding_easyLinkStepBtm, llSelect, rlGps, rlHint,
          rlTip1, rlTip2, tvGpsHint, tvtSsidHint, txtFindNetwork, txtHelp, txtLable1, txtLable2,
          txtNum1, txtNum2, vimgSsidHint);
    }
    // Converts the leftover id into its package:type/entry name so the thrown message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
