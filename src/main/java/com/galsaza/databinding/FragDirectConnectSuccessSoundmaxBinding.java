/*
 * Binds the frag_direct_connect_success_soundmax layout to typed references for eight of its views
 * and its RelativeLayout root. The inflate methods create the view tree and pass it to bind, which
 * resolves each view once and passes them to a private constructor. The set is the one
 * frag_direct_connect_success binds, plus vezlink_success_hinta, with the box again a
 * LinearLayout. Any missing view makes bind throw a NullPointerException that names its resource,
 * so an instance never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectConnectSuccessSoundmaxBinding implements ViewBinding {
  /**
   * Returned by getRoot and otherwise hidden; it is the view bind was called with.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnectSuccessNext;

  /**
   * Nested binding over the view under easy_link_step_btm, created in bind once that view is
   * found.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final LinearLayout vezlinkSuccessBox;

  /**
   * Bound only by this variant and by frag_direct_connect_success_kitsound.
   */
  @NonNull
  public final TextView vezlinkSuccessHinta;

  @NonNull
  public final ImageView vezlinkSuccessImga;

  @NonNull
  public final SeekBar vseekStrength;

  @NonNull
  public final TextView wifiStrengthTip;

  @NonNull
  public final TextView wifiStrengthTipWifiweak;

  /**
   * Private, so bind is the only path to an instance and its null checks always run first.
   */
  private FragDirectConnectSuccessSoundmaxBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnectSuccessNext, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull LinearLayout vezlinkSuccessBox, @NonNull TextView vezlinkSuccessHinta,
      @NonNull ImageView vezlinkSuccessImga, @NonNull SeekBar vseekStrength,
      @NonNull TextView wifiStrengthTip, @NonNull TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessHinta = vezlinkSuccessHinta;
    this.vezlinkSuccessImga = vezlinkSuccessImga;
    this.vseekStrength = vseekStrength;
    this.wifiStrengthTip = wifiStrengthTip;
    this.wifiStrengthTipWifiweak = wifiStrengthTipWifiweak;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectConnectSuccessSoundmaxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and no container supplies layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectConnectSuccessSoundmaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater every time; attaching happens only through addView below,
    // which throws a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_direct_connect_success_soundmax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectConnectSuccessSoundmaxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup; for example, with every view present except
    // vezlink_success_imga, the block is left right after that lookup and the message names
    // vezlink_success_imga, skipping the last three checks.
    missingId: {
      id = R.id.btn_connect_success_next;
      Button btnConnectSuccessNext = rootView.findViewById(id);
      if (btnConnectSuccessNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Built only after its view has passed the null check, so it is never given null.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.vezlink_success_box;
      LinearLayout vezlinkSuccessBox = rootView.findViewById(id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_hinta;
      TextView vezlinkSuccessHinta = rootView.findViewById(id);
      if (vezlinkSuccessHinta == null) {
        break missingId;
      }

      id = R.id.vezlink_success_imga;
      ImageView vezlinkSuccessImga = rootView.findViewById(id);
      if (vezlinkSuccessImga == null) {
        break missingId;
      }

      id = R.id.vseek_strength;
      SeekBar vseekStrength = rootView.findViewById(id);
      if (vseekStrength == null) {
        break missingId;
      }

      id = R.id.wifi_strength_tip;
      TextView wifiStrengthTip = rootView.findViewById(id);
      if (wifiStrengthTip == null) {
        break missingId;
      }

      id = R.id.wifi_strength_tip_wifiweak;
      TextView wifiStrengthTipWifiweak = rootView.findViewById(id);
      if (wifiStrengthTipWifiweak == null) {
        break missingId;
      }

      // The cast makes a RelativeLayout root a requirement; a layout with another root type throws
      // ClassCastException here.
      return new FragDirectConnectSuccessSoundmaxBinding((RelativeLayout) rootView,
          btnConnectSuccessNext, binding_easyLinkStepBtm, vezlinkSuccessBox, vezlinkSuccessHinta,
          vezlinkSuccessImga, vseekStrength, wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Reached only by a break; the numeric id becomes a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
