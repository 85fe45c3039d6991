/*
 * Gives typed, final references to six required child views of a layout whose root is a
 * LinearLayout, plus a nested EasyLinkStepBtmNewBinding. inflate creates the tree and passes it to
 * bind. bind looks up each id in declaration order and builds the binding only if none is missing;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class FragDirectConnectFailedEdgeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the binding created from the easy_link_step_btm view rather than that view.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView imgFailed;

  public final TextView tvCancel;

  public final TextView tvRetry;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxtHelp;

  private FragDirectConnectFailedEdgeBinding(LinearLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView imgFailed, TextView tvCancel,
      TextView tvRetry, TextView vtxt1, TextView vtxt2, TextView vtxtHelp) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxtHelp = vtxtHelp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectConnectFailedEdgeBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static FragDirectConnectFailedEdgeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params come from it; false means the inflater itself
    // never attaches the root.
    View root = inflater.inflate(R.layout.frag_direct_connect_failed_edge, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectConnectFailedEdgeBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it is created even when one of them then fails.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = rootView.findViewById(id);
      if (imgFailed == null) {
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
      TextView vtxt1 = rootView.findViewById(id);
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

      // The view handed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new FragDirectConnectFailedEdgeBinding((LinearLayout) rootView, binding_easyLinkStepBtm,
          imgFailed, tvCancel, tvRetry, vtxt1, vtxt2, vtxtHelp);
    }
    // id keeps the value from the failed lookup. For example, if vtxt2 is missing, vtxt_help is
    // never checked and the message names vtxt2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
