/*
 * Exposes the three required children of the frag_direct_iot_add_success layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes it to bind. bind checks the included bottom
 * section, then iv_loading, then txt_label1, and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectIotAddSuccessBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it is given to that type, and getRoot
   * returns this same object.
   */
  private final RelativeLayout rootView;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView ivLoading;

  public final TextView txtLabel1;

  private FragDirectIotAddSuccessBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView ivLoading, TextView txtLabel1) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivLoading = ivLoading;
    this.txtLabel1 = txtLabel1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectIotAddSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectIotAddSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_direct_iot_add_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectIotAddSuccessBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The included view is turned into its own binding before the remaining lookups. If a later
      // view is missing, this nested binding is dropped along with the other partial results.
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

      return new FragDirectIotAddSuccessBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          ivLoading, txtLabel1);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
