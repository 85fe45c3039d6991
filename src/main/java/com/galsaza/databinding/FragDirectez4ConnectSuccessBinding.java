/*
 * Binds the views of layout frag_directez4_connect_success to typed public fields: a Button, a
 * nested EasyLinkStepBtmNewBinding, two TextViews for labels, a LinearLayout, an ImageView, a
 * SeekBar and a third TextView. Both inflate overloads end in bind, which looks up every required
 * child by ID in a fixed order. A binding is built only when all eight children are found;
 * otherwise bind throws, so a returned instance never holds a null field.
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

public final class FragDirectez4ConnectSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnectSuccessNext;

  /**
   * Holds a nested binding rather than a view: bind wraps the included sub-layout found at
   * R.id.easy_link_step_btm, and its inner views are reached through this object.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final TextView tvConnectNetwork;

  @NonNull
  public final LinearLayout vezlinkSuccessBox;

  @NonNull
  public final ImageView vezlinkSuccessImga;

  @NonNull
  public final SeekBar vseekStrength;

  @NonNull
  public final TextView wifiStrengthTip;

  @NonNull
  public final TextView wifiStrengthTipWifiweak;

  private FragDirectez4ConnectSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnectSuccessNext, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull TextView tvConnectNetwork, @NonNull LinearLayout vezlinkSuccessBox,
      @NonNull ImageView vezlinkSuccessImga, @NonNull SeekBar vseekStrength,
      @NonNull TextView wifiStrengthTip, @NonNull TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.tvConnectNetwork = tvConnectNetwork;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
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
  public static FragDirectez4ConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML root's layout_* attributes are not turned into layout params
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectez4ConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. The parent
    // is still passed so the root gets matching layout params, and attaching is done by hand below
    // so that root is the layout itself and not the parent.
    View root = inflater.inflate(R.layout.frag_directez4_connect_success, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call raises a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectez4ConnectSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Each step stores its ID in id before searching, so after a break id names the first absent
    // view. For example, if tv_connect_network is missing, the button and step bar are already
    // found, id equals R.id.tv_connect_network, and the last five lookups never run.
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
      // The included view is wrapped at once in its own binding type; only its presence is checked
      // here.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.tv_connect_network;
      TextView tvConnectNetwork = rootView.findViewById(id);
      if (tvConnectNetwork == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      LinearLayout vezlinkSuccessBox = rootView.findViewById(id);
      if (vezlinkSuccessBox == null) {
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

      // The root must be a RelativeLayout; any other class fails here with ClassCastException,
      // after all child lookups have succeeded.
      return new FragDirectez4ConnectSuccessBinding((RelativeLayout) rootView,
          btnConnectSuccessNext, binding_easyLinkStepBtm, tvConnectNetwork, vezlinkSuccessBox,
          vezlinkSuccessImga, vseekStrength, wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name, such as one ending in id/vseek_strength, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
