/*
 * Binds the frag_direct_link_failed layout, whose root is a LinearLayout, to five typed fields.
 * These are the cancel_all text view, the included bottom section as an EasyLinkStepBtmNewBinding,
 * the img_failed image, and the tvfailed and vtxt_retry text views. bind checks them in that order
 * and stops with an exception at the first id it cannot resolve.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectLinkFailedBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with id cancel_all must be a TextView or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  public final TextView cancelAll;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView imgFailed;

  public final TextView tvfailed;

  public final TextView vtxtRetry;

  private FragDirectLinkFailedBinding(LinearLayout rootView, TextView cancelAll,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView imgFailed, TextView tvfailed,
      TextView vtxtRetry) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.tvfailed = tvfailed;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectLinkFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectLinkFailedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_direct_link_failed, parent, false);
    // Adds the view only after inflation. With attachToParent true and a null parent, this line
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectLinkFailedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_all;
      TextView cancelAll = rootView.findViewById(id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.tvfailed;
      TextView tvfailed = rootView.findViewById(id);
      if (tvfailed == null) {
        break missingId;
      }

      id = R.id.vtxt_retry;
      TextView vtxtRetry = rootView.findViewById(id);
      if (vtxtRetry == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every looked-up view passed in is
      // non-null.
      return new FragDirectLinkFailedBinding((LinearLayout) rootView, cancelAll,
          binding_easyLinkStepBtm, imgFailed, tvfailed, vtxtRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
