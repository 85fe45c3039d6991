/*
 * Gives typed, final references to the views of the frag_link_success_orbitsound layout so callers
 * skip repeated id lookups. The one-argument inflate forwards to the three-argument one, which
 * inflates the layout and passes its root to bind. bind looks up each required view in a fixed
 * order and wraps the included easy_link_step_btm view in its own binding type. Only then does it
 * call the private constructor, so an instance exists only when every view was found; otherwise
 * bind throws a NullPointerException naming the absent view's resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkSuccessOrbitsoundBinding implements ViewBinding {
  public final Button btnConnectSuccessNext;

  /**
   * Nested binding made from the view at easy_link_step_btm rather than a plain View reference.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final RelativeLayout vcontentLayoutModeA;

  public final FrameLayout vezlinkSuccessBox;

  public final TextView vezlinkSuccessHinta;

  public final SeekBar vseekStrength;

  public final TextView wifiStrengthTip;

  public final TextView wifiStrengthTipWifiweak;

  /**
   * Called only from bind after every lookup succeeded, so no field of a returned instance is
   * null.
   */
  private FragLinkSuccessOrbitsoundBinding(RelativeLayout rootView,
      Button btnConnectSuccessNext, EasyLinkStepBtmNewBinding easyLinkStepBtm,
      RelativeLayout vcontentLayoutModeA, FrameLayout vezlinkSuccessBox,
      TextView vezlinkSuccessHinta, SeekBar vseekStrength,
      TextView wifiStrengthTip, TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessHinta = vezlinkSuccessHinta;
    this.vseekStrength = vseekStrength;
    this.wifiStrengthTip = wifiStrengthTip;
    this.wifiStrengthTipWifiweak = wifiStrengthTipWifiweak;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private final RelativeLayout rootView;

  /**
   * A null parent and false mean the root gets no layout params from a container and stays
   * detached, so the caller must add getRoot() to a view hierarchy itself.
   */
  public static FragLinkSuccessOrbitsoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkSuccessOrbitsoundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params; addView then attaches it, and it
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_link_success_orbitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkSuccessOrbitsoundBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.vcontent_layout_modeA;
      RelativeLayout vcontentLayoutModeA = rootView.findViewById(id);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      FrameLayout vezlinkSuccessBox = rootView.findViewById(id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_hinta;
      TextView vezlinkSuccessHinta = rootView.findViewById(id);
      if (vezlinkSuccessHinta == null) {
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

      return new FragLinkSuccessOrbitsoundBinding((RelativeLayout) rootView, btnConnectSuccessNext,
          binding_easyLinkStepBtm, vcontentLayoutModeA, vezlinkSuccessBox, vezlinkSuccessHinta,
          vseekStrength, wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Turns the id left by the failed check into a name of the form package:id/vseek_strength, for
    // example when only the seek bar is absent; getResourceName throws Resources.NotFoundException
    // instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
