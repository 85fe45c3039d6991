/*
 * Binds the frag_direct_iot_add_device layout to its LinearLayout root, a nested binding for the
 * view under easy_link_step_btm, an ImageView and a TextView. The inflate methods and bind share
 * one lookup path, and a missing view ends it with a NullPointerException that names the id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectIotAddDeviceBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView txtLabel1;

  /**
   * Private, so bind is the only caller, after its null checks.
   */
  private FragDirectIotAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull ImageView ivLoading,
      @NonNull TextView txtLabel1) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivLoading = ivLoading;
    this.txtLabel1 = txtLabel1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectIotAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectIotAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here; attaching happens below, and with a null parent and
    // attachToParent true, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_direct_iot_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectIotAddDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Three lookups in order: if iv_loading is missing, id holds iv_loading at the break and
    // txt_label1 is never looked up.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.txt_label1;
      TextView txtLabel1 = rootView.findViewById(id);
      if (txtLabel1 == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new FragDirectIotAddDeviceBinding((LinearLayout) rootView, binding_easyLinkStepBtm,
          ivLoading, txtLabel1);
    }
    // Reached only by a break; the id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
