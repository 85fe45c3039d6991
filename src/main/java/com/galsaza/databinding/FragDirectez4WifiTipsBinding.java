/*
 * Binds the views of layout frag_directez4_wifi_tips to typed public fields: four Buttons, a
 * nested EasyLinkStepBtmNewBinding, a LinearLayout, four RelativeLayouts, five TextViews, an
 * AutofitTextView and an ImageView. Both inflate overloads end in bind, which resolves all
 * eighteen children in a fixed order. Like the other bindings here, it builds an instance only
 * when every lookup succeeds; the first missing ID stops the search and is reported in a
 * NullPointerException.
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

import me.grantland.widget.AutofitTextView;

public final class FragDirectez4WifiTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnHelpH5;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final Button btnGps;

  @NonNull
  public final Button cancelSetup;

  /**
   * A nested binding over the included sub-layout at R.id.easy_link_step_btm, built inside bind
   * and not a view itself.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final LinearLayout llSelect;

  /**
   * This and the next three RelativeLayout fields are children found by ID; they are separate from
   * the private root, which is also a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final RelativeLayout rlTip1;

  @NonNull
  public final RelativeLayout rlTip2;

  @NonNull
  public final TextView tvGpsHint;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  /**
   * Comes from the me.grantland widget library, so the view at R.id.tvt_ssid_hint must be of that
   * class for the lookup's assignment to succeed.
   */
  @NonNull
  public final AutofitTextView tvtSsidHint;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final ImageView vimgSsidHint;

  private FragDirectez4WifiTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnHelpH5, @NonNull Button btnDevWifiSetting, @NonNull Button btnGps,
      @NonNull Button cancelSetup, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull LinearLayout llSelect, @NonNull RelativeLayout rlGps, @NonNull RelativeLayout rlHint,
      @NonNull RelativeLayout rlTip1, @NonNull RelativeLayout rlTip2, @NonNull TextView tvGpsHint,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull AutofitTextView tvtSsidHint, @NonNull TextView txtHelp,
      @NonNull ImageView vimgSsidHint) {
    this.rootView = rootView;
    this.btnConnHelpH5 = btnConnHelpH5;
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
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvtSsidHint = tvtSsidHint;
    this.txtHelp = txtHelp;
    this.vimgSsidHint = vimgSsidHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectez4WifiTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout_* attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectez4WifiTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is the layout itself; attaching, if asked, is done
    // by hand on the next lines.
    View root = inflater.inflate(R.layout.frag_directez4_wifi_tips, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this raises a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectez4WifiTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Lookups run in field order and each stores its ID first, so a break leaves the failing ID in
    // id. For example, if only tv_label3 is missing, thirteen lookups have passed, including the
    // nested binding, id equals R.id.tv_label3, and the last four views are never searched.
    missingId: {
      id = R.id.btn_conn_help_h5;
      Button btnConnHelpH5 = rootView.findViewById(id);
      if (btnConnHelpH5 == null) {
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
      // The included view is wrapped in its own binding immediately; only its presence is checked
      // here, and the lookups after it still run.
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

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tvt_ssid_hint;
      AutofitTextView tvtSsidHint = rootView.findViewById(id);
      if (tvtSsidHint == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = rootView.findViewById(id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.vimg_ssid_hint;
      ImageView vimgSsidHint = rootView.findViewById(id);
      if (vimgSsidHint == null) {
        break missingId;
      }

      // Arguments follow the constructor's nineteen-parameter order, with the root cast to
      // RelativeLayout; a root of another class fails with ClassCastException.
      return new FragDirectez4WifiTipsBinding((RelativeLayout) rootView, btnConnHelpH5,
          btnDevWifiSetting, btnGps, cancelSetup, binding_easyLinkStepBtm, llSelect, rlGps, rlHint,
          rlTip1, rlTip2, tvGpsHint, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvtSsidHint, txtHelp,
          vimgSsidHint);
    }
    // Reached only through a break; the ID becomes its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
