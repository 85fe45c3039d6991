/*
 * Inflates or binds the frag_blelink3_ble_ip_conflict layout. It keeps typed references to its
 * bottom layout, three buttons, icon, two texts and a nested step-bar binding. Both inflate
 * overloads create the view and send it through bind. bind checks each required child in turn and
 * passes them all to the private constructor. It throws on the first child it cannot find, so no
 * public field of an instance is null.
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

public final class FragBlelink3BleIpConflictBinding implements ViewBinding {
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
   * Holds the binding built by bind from the easy_link_step_btm child, so the step bar's own views
   * are reached through it.
   */
  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvMessage;

  private FragBlelink3BleIpConflictBinding(@NonNull RelativeLayout rootView,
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
  public static FragBlelink3BleIpConflictBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the inflated root is returned unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3BleIpConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if set, still shapes the layout
    // params, and the explicit addView below performs the attach when requested.
    View root = inflater.inflate(R.layout.frag_blelink3_ble_ip_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3BleIpConflictBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on a null lookup leaves id at the ID that failed. The lookups run
    // in a fixed order, so the earliest absent view in that order is reported.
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
      // Made once its container exists and before the remaining checks; a later missing view
      // discards it by throwing.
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

      // If the root passed to bind is not a RelativeLayout, this cast throws ClassCastException.
      return new FragBlelink3BleIpConflictBinding((RelativeLayout) rootView, btmLayout,
          btnAlternative, btnCancel, btnNext, binding_easyLinkStepBtm, ivIcon, tvFailed, tvMessage);
    }
    // Reports the first missing view by name, for example "com.galsaza.Stream:id/btn_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps every returned binding free of null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
