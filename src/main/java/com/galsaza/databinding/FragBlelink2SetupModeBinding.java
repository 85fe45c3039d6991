/*
 * Gives typed access to the views of the frag_blelink2_setup_mode layout: a Button, an ImageView,
 * a TextView and the easy_link_step_btm view, which is wrapped in EasyLinkStepBtmNewBinding.
 * inflate builds the tree and hands it to bind. bind stops at the first id that is absent and
 * throws with that id's resource name. Otherwise it casts the root to LinearLayout and stores
 * everything in final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Only bind creates instances, so every field is non-null.
 */
public final class FragBlelink2SetupModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Holds a nested binding, not a view; its own fields are reached through this object.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvInfo1;

  private FragBlelink2SetupModeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull ImageView ivIcon,
      @NonNull TextView tvInfo1) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivIcon = ivIcon;
    this.tvInfo1 = tvInfo1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2SetupModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2SetupModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflated root itself is returned; the flag is honoured by
    // the addView call that follows.
    View root = inflater.inflate(R.layout.frag_blelink2_setup_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2SetupModeBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path knows which id was missing.
    int id;
    missingId: {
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
      // Runs only after the null check above, so the nested bind always receives a real view.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragBlelink2SetupModeBinding((LinearLayout) rootView, btnNext, binding_easyLinkStepBtm,
          ivIcon, tvInfo1);
    }
    // Example: if btn_next is absent, the first break leaves id at R.id.btn_next, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
