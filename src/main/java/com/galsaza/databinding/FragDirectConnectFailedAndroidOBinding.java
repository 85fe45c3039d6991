/*
 * Gives typed, final references to eight required child views of a layout whose root is a
 * LinearLayout, plus a nested EasyLinkStepBtmNewBinding. Two of the children are AutofitTextView
 * from me.grantland.widget. inflate produces the tree and hands it to bind. bind checks the ids in
 * declaration order and builds the binding only when all are present; otherwise it throws naming
 * the first absent id.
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

import me.grantland.widget.AutofitTextView;

public final class FragDirectConnectFailedAndroidOBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Binding for the subtree of the easy_link_step_btm view; its own children are reached through
   * it.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView imgFailed;

  /**
   * The layout must declare tv_auto_retry as an AutofitTextView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  public final AutofitTextView tvAutoRetry;

  public final TextView tvCancel;

  public final TextView tvRetry;

  public final AutofitTextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxtHelp;

  public final TextView vtxtTop;

  private FragDirectConnectFailedAndroidOBinding(LinearLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView imgFailed, AutofitTextView tvAutoRetry,
      TextView tvCancel, TextView tvRetry, AutofitTextView vtxt1, TextView vtxt2, TextView vtxtHelp,
      TextView vtxtTop) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.tvAutoRetry = tvAutoRetry;
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxtHelp = vtxtHelp;
    this.vtxtTop = vtxtTop;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectConnectFailedAndroidOBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragDirectConnectFailedAndroidOBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params; false keeps the inflater from attaching, which
    // is left to the addView below.
    View root = inflater.inflate(R.layout.frag_direct_connect_failed_android_o, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectConnectFailedAndroidOBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Runs before img_failed and the later ids are checked, so the nested binding is created
      // even if one of them is missing and bind then throws.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.tv_auto_retry;
      AutofitTextView tvAutoRetry = rootView.findViewById(id);
      if (tvAutoRetry == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      // Same class requirement as tv_auto_retry: vtxt1 must be an AutofitTextView or the cast
      // fails.
      AutofitTextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt_help;
      TextView vtxtHelp = rootView.findViewById(id);
      if (vtxtHelp == null) {
        break missingId;
      }

      id = R.id.vtxt_top;
      TextView vtxtTop = rootView.findViewById(id);
      if (vtxtTop == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout.
      return new FragDirectConnectFailedAndroidOBinding((LinearLayout) rootView,
          binding_easyLinkStepBtm, imgFailed, tvAutoRetry, tvCancel, tvRetry, vtxt1, vtxt2,
          vtxtHelp, vtxtTop);
    }
    // id holds the lookup that broke out; for example, a missing tv_retry is reported even if
    // vtxt_top is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
