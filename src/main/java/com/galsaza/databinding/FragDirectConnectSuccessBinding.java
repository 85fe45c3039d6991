/*
 * Binds the frag_direct_connect_success layout to an object holding typed references to seven of
 * its views and to its RelativeLayout root. Both inflate methods lead into bind, which finds each
 * view once by id and passes the results to the private constructor. If a required view is
 * missing, binding stops with a NullPointerException that names its id, so a returned instance has
 * every field set. The view under easy_link_step_btm is kept as its own EasyLinkStepBtmNewBinding,
 * not as a plain View.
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

public final class FragDirectConnectSuccessBinding implements ViewBinding {
  /**
   * Private and final, and reachable only through getRoot; it is the same object bind received,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnectSuccessNext;

  /**
   * Nested binding for the view found under easy_link_step_btm, so that part's own children are
   * reached through this object.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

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

  /**
   * Private, so bind is the only caller, and it passes in only views it has already checked
   * against null.
   */
  private FragDirectConnectSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnectSuccessNext, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull LinearLayout vezlinkSuccessBox, @NonNull ImageView vezlinkSuccessImga,
      @NonNull SeekBar vseekStrength, @NonNull TextView wifiStrengthTip,
      @NonNull TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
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
  public static FragDirectConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the inflated root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so a given parent only supplies layout parameters and attaching is done
    // by hand below; attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.frag_direct_connect_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectConnectSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves it on the view that failed; with the
    // button found but easy_link_step_btm absent, the message names easy_link_step_btm and no
    // later id is checked.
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

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException after every lookup has passed.
      return new FragDirectConnectSuccessBinding((RelativeLayout) rootView, btnConnectSuccessNext,
          binding_easyLinkStepBtm, vezlinkSuccessBox, vezlinkSuccessImga, vseekStrength,
          wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
