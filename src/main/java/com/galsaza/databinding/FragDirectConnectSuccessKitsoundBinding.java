/*
 * Binds the frag_direct_connect_success_kitsound layout to typed references for nine of its views
 * and its RelativeLayout root. Callers inflate through either inflate method or pass an already
 * inflated view to bind, and both paths end in the same id-by-id lookup. That lookup covers
 * txt_success and vezlink_success_hinta, which frag_direct_connect_success does not bind. A
 * missing required view ends binding with a NullPointerException carrying its resource name, so no
 * returned field is null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectConnectSuccessKitsoundBinding implements ViewBinding {
  /**
   * The same object passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnectSuccessNext;

  /**
   * Wraps the view under easy_link_step_btm so its children are accessed through the nested
   * binding and not by separate lookups.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final TextView txtSuccess;

  /**
   * Typed as RelativeLayout in this layout, while the box with the same id in
   * frag_direct_connect_success is a LinearLayout, so code shared between the two bindings cannot
   * assume one type.
   */
  @NonNull
  public final RelativeLayout vezlinkSuccessBox;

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
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragDirectConnectSuccessKitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnectSuccessNext, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull TextView txtSuccess, @NonNull RelativeLayout vezlinkSuccessBox,
      @NonNull TextView vezlinkSuccessHinta, @NonNull ImageView vezlinkSuccessImga,
      @NonNull SeekBar vseekStrength, @NonNull TextView wifiStrengthTip,
      @NonNull TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.txtSuccess = txtSuccess;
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
  public static FragDirectConnectSuccessKitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places getRoot into a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectConnectSuccessKitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only provides layout parameters, and the
    // manual addView below throws a NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.frag_direct_connect_success_kitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectConnectSuccessKitsoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so only the first gap is reported: if txt_success and
    // vseek_strength are both missing, id still holds txt_success when the block is left, and the
    // message names that one.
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
      // The nested binding is built as soon as its view is found, before the later lookups run.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.txt_success;
      TextView txtSuccess = rootView.findViewById(id);
      if (txtSuccess == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      RelativeLayout vezlinkSuccessBox = rootView.findViewById(id);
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

      // Casting the root requires the layout's top view to be a RelativeLayout, or this line
      // throws ClassCastException.
      return new FragDirectConnectSuccessKitsoundBinding((RelativeLayout) rootView,
          btnConnectSuccessNext, binding_easyLinkStepBtm, txtSuccess, vezlinkSuccessBox,
          vezlinkSuccessHinta, vezlinkSuccessImga, vseekStrength, wifiStrengthTip,
          wifiStrengthTipWifiweak);
    }
    // Only a break reaches here; the id left in id is turned into its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
