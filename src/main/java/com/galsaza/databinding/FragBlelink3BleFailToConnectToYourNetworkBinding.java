/*
 * Inflates or binds the frag_blelink3_ble_fail_to_connect_to_your_network layout. It stores typed
 * references to the bottom layout, three buttons, icon, two texts and a nested step-bar binding.
 * Either inflate overload creates the view and hands it to bind, and callers holding an existing
 * view can call bind themselves. bind does one lookup per required child in a fixed order. It then
 * constructs the object or throws, so every public field of an instance refers to a found view.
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

public final class FragBlelink3BleFailToConnectToYourNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btmLayout;

  @NonNull
  public final Button btnAlternative;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  /**
   * A nested binding rather than a view; bind builds it from the child with ID easy_link_step_btm.
   */
  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvMessage;

  private FragBlelink3BleFailToConnectToYourNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btmLayout, @NonNull Button btnAlternative, @NonNull Button btnCancel,
      @NonNull Button btnNext, @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm,
      @NonNull ImageView ivIcon, @NonNull TextView tvFailed, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnAlternative = btnAlternative;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivIcon = ivIcon;
    this.tvFailed = tvFailed;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3BleFailToConnectToYourNetworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3BleFailToConnectToYourNetworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only provides layout params, and the
    // addView call below attaches when asked, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.frag_blelink3_ble_fail_to_connect_to_your_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3BleFailToConnectToYourNetworkBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labeled block with id left at the ID that was just looked
    // up. Because the lookups are ordered, only the first missing view is reported, even if
    // several are absent.
    missingId: {
      id = R.id.btm_layout;
      LinearLayout btmLayout = rootView.findViewById(id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_alternative;
      Button btnAlternative = rootView.findViewById(id);
      if (btnAlternative == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Created before iv_icon and the text views are checked; if one of those is missing, the
      // exception is thrown and this nested binding is dropped.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = rootView.findViewById(id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException when bind is given a root of another
      // view class.
      return new FragBlelink3BleFailToConnectToYourNetworkBinding((RelativeLayout) rootView,
          btmLayout, btnAlternative, btnCancel, btnNext, binding_easyLinkStepBtm, ivIcon, tvFailed,
          tvMessage);
    }
    // The ID is the one recorded just before the failing lookup, turned into a resource name such
    // as "com.galsaza.Stream:id/iv_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here guarantees no returned binding carries a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
