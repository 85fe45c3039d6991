/*
 * Gives typed access to the views of the frag_blelink2_no_wifi layout. inflate creates the tree
 * and forwards its root to bind. bind first resolves the easy_link_step_btm view and wraps it in
 * EasyLinkStepBtmNewBinding, then checks the remaining five ids in order. Only a fully resolved
 * tree reaches the private constructor. The first id that resolves to null becomes a
 * NullPointerException carrying its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

/**
 * Each public field is final and was checked for null in bind, so callers can use the fields
 * without null checks.
 */
public final class FragBlelink2NoWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  /**
   * Declared as AutofitTextView, so the view under tvt_ssid_hint must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvtSsidHint;

  private FragBlelink2NoWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlHint, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull AutofitTextView tvtSsidHint) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivIcon = ivIcon;
    this.rlHint = rlHint;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvtSsidHint = tvtSsidHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2NoWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2NoWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to inflate lets the root's layout_ attributes be resolved against it, even
    // when the root is not attached.
    View root = inflater.inflate(R.layout.frag_blelink2_no_wifi, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent set to true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2NoWifiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      // Looked up as a plain View, because only the nested binding uses it as a specific type.
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Built before the later lookups run; if one of them fails, this nested binding is dropped
      // and the exception is thrown.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_hint;
      RelativeLayout rlHint = rootView.findViewById(id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvt_ssid_hint;
      AutofitTextView tvtSsidHint = rootView.findViewById(id);
      if (tvtSsidHint == null) {
        break missingId;
      }

      // Root cast to RelativeLayout; any other root class throws ClassCastException at this point.
      return new FragBlelink2NoWifiBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          ivIcon, rlHint, tvInfo1, tvInfo2, tvtSsidHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
