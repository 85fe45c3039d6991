/*
 * Gives typed, final references to nine required child views of a layout whose root is a
 * LinearLayout, plus a nested EasyLinkStepBtmNewBinding. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each id in turn and stops at the first one that is
 * absent, throwing with that id's resource name. Only when every lookup succeeds does it call the
 * private constructor. The references are never reassigned, so the binding stays tied to the one
 * view tree it was built from.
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

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectAlmostDoneKitsoundBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers can use it without a cast.
   */
  private final LinearLayout rootView;

  public final ImageView animLoad;

  public final Button btnCancel;

  public final Button btnRetry;

  public final Button cancelSetup;

  /**
   * Holds a binding for the subtree under the easy_link_step_btm view rather than the view itself;
   * that subtree's children are reached through this object.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView ivIcon;

  public final TextView tvLabel0;

  public final TextView txtConnecting;

  public final TextView txtHint;

  public final RelativeLayout vrelayoutHint;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup before
   * calling it.
   */
  private FragDirectAlmostDoneKitsoundBinding(LinearLayout rootView, ImageView animLoad,
      Button btnCancel, Button btnRetry, Button cancelSetup,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView ivIcon, TextView tvLabel0,
      TextView txtConnecting, TextView txtHint, RelativeLayout vrelayoutHint) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.cancelSetup = cancelSetup;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivIcon = ivIcon;
    this.tvLabel0 = tvLabel0;
    this.txtConnecting = txtConnecting;
    this.txtHint = txtHint;
    this.vrelayoutHint = vrelayoutHint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectAlmostDoneKitsoundBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; whoever adds it
    // to one later must supply them.
    return inflate(inflater, null, false);
  }

  public static FragDirectAlmostDoneKitsoundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the inflater from attaching; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.frag_direct_almost_done_kitsound, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectAlmostDoneKitsoundBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anim_load;
      ImageView animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cancel_setup;
      Button cancelSetup = rootView.findViewById(id);
      if (cancelSetup == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Fetched as a plain View because the field keeps the nested binding built from it, not the
      // view.
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = rootView.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.txt_connecting;
      TextView txtConnecting = rootView.findViewById(id);
      if (txtConnecting == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = rootView.findViewById(id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.vrelayout_hint;
      RelativeLayout vrelayoutHint = rootView.findViewById(id);
      if (vrelayoutHint == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragDirectAlmostDoneKitsoundBinding((LinearLayout) rootView, animLoad, btnCancel,
          btnRetry, cancelSetup, binding_easyLinkStepBtm, ivIcon, tvLabel0, txtConnecting, txtHint,
          vrelayoutHint);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if btn_retry
    // and iv_icon are both absent, the message names btn_retry, because the block stops at the
    // earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
