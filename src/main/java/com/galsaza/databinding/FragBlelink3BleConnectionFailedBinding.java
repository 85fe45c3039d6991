/*
 * Inflates or binds the frag_blelink3_ble_connection_failed layout and holds typed references to
 * its bottom layout, three buttons, icon, two texts and a nested step-bar binding. Callers get an
 * instance from either inflate overload or from bind on a view they already have. Both inflate
 * overloads end in bind, so the view checks live in one place. bind looks up each required child
 * once and either builds the object with every field set or throws, so no field of an existing
 * instance is null.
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

public final class FragBlelink3BleConnectionFailedBinding implements ViewBinding {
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
   * Holds a nested binding, not a View; it is built from the child found under easy_link_step_btm.
   */
  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvMessage;

  private FragBlelink3BleConnectionFailedBinding(@NonNull RelativeLayout rootView,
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
  public static FragBlelink3BleConnectionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is never
    // attached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3BleConnectionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses parent only to create layout params; the
    // addView below does any attaching, and bind gets the same root either way.
    View root = inflater.inflate(R.layout.frag_blelink3_ble_connection_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3BleConnectionFailedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that view's ID. The
    // lookups run in the order shown, so only the first missing view gets reported.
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
      // The nested binding is built as soon as its container is found, before the later lookups
      // run; if a later view is missing, that binding is discarded.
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

      // The cast throws ClassCastException when the view passed to bind is not a RelativeLayout,
      // even if every child lookup succeeded.
      return new FragBlelink3BleConnectionFailedBinding((RelativeLayout) rootView, btmLayout,
          btnAlternative, btnCancel, btnNext, binding_easyLinkStepBtm, ivIcon, tvFailed, tvMessage);
    }
    // The ID comes from this layout's lookups, so getResourceName can turn it into a readable
    // name, for example "com.galsaza.Stream:id/btn_next".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means any binding a caller receives has all its views
    // present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
