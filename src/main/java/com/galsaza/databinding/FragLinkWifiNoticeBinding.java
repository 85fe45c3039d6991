/*
 * Binds the views of the frag_link_wifi_notice layout, two buttons, an icon, three texts, two
 * containers and an included bottom view, to final fields. inflate creates the layout and passes
 * its root to bind. bind performs nine lookups in field order, turns the included view into a
 * nested binding, and constructs the instance only when every lookup succeeds. If a lookup fails,
 * the exception message names that view's resource.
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

public final class FragLinkWifiNoticeBinding implements ViewBinding {
  public final Button btnOk;

  public final Button btnSetWifi;

  /**
   * Nested binding for the included bottom view, bound through EasyLinkVaroBtnBinding.
   */
  public final EasyLinkVaroBtnBinding easyLinkStepBtm;

  public final ImageView ivSpeakerIcon;

  public final LinearLayout lineContent;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvWifiNotice;

  /**
   * Here vezlink_success_box is a RelativeLayout, while the success layouts in this package use
   * the same id for a FrameLayout, so each binding's field type fixes what its own layout must
   * hold there.
   */
  public final RelativeLayout vezlinkSuccessBox;

  private FragLinkWifiNoticeBinding(RelativeLayout rootView, Button btnOk,
      Button btnSetWifi, EasyLinkVaroBtnBinding easyLinkStepBtm,
      ImageView ivSpeakerIcon, LinearLayout lineContent, TextView tvLabel1,
      TextView tvLabel2, TextView tvWifiNotice,
      RelativeLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSetWifi = btnSetWifi;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.lineContent = lineContent;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvWifiNotice = tvWifiNotice;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private final RelativeLayout rootView;

  /**
   * Gives the root no parent layout params and leaves it detached for the caller to add.
   */
  public static FragLinkWifiNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkWifiNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; when attachToParent is true,
    // addView attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_link_wifi_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With tv_label1 and tv_wifi_notice both absent, the exception names tv_label1, because the
   * earlier check breaks out of the block first.
   */
  public static FragLinkWifiNoticeBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_set_wifi;
      Button btnSetWifi = rootView.findViewById(id);
      if (btnSetWifi == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkVaroBtnBinding binding_easyLinkStepBtm = EasyLinkVaroBtnBinding.bind(easyLinkStepBtm);

      id = R.id.iv_speaker_icon;
      ImageView ivSpeakerIcon = rootView.findViewById(id);
      if (ivSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayout lineContent = rootView.findViewById(id);
      if (lineContent == null) {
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

      id = R.id.tv_wifi_notice;
      TextView tvWifiNotice = rootView.findViewById(id);
      if (tvWifiNotice == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      // A view found under this id but not a RelativeLayout throws ClassCastException at this
      // assignment instead of reaching the null check.
      RelativeLayout vezlinkSuccessBox = rootView.findViewById(id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens only after all lookups, so a root of another
      // type fails here with ClassCastException.
      return new FragLinkWifiNoticeBinding((RelativeLayout) rootView, btnOk, btnSetWifi,
          binding_easyLinkStepBtm, ivSpeakerIcon, lineContent, tvLabel1, tvLabel2, tvWifiNotice,
          vezlinkSuccessBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
