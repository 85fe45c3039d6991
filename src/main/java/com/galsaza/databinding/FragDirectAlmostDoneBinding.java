/*
 * Binds the frag_direct_almost_done layout, whose root is a LinearLayout. The layout holds a
 * loading image, cancel, retry and cancel-setup buttons, a tip text, an icon, a label, a hint
 * container and an included section exposed as an EasyLinkStepBtmNewBinding. inflate builds the
 * tree and calls bind. bind resolves the views in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. Each reference is final, so it stays bound to the tree
 * passed to bind.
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

public final class FragDirectAlmostDoneBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView animLoad;

  /**
   * btnCancel, btnRetry and cancelSetup are three distinct views looked up under three separate
   * IDs.
   */
  public final Button btnCancel;

  public final Button btnRetry;

  public final Button cancelSetup;

  public final TextView connectTip;

  /**
   * A nested binding whose root is the view found under easy_link_step_btm.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView ivIcon;

  public final TextView tvLabel0;

  public final RelativeLayout vrelayoutHint;

  /**
   * Private; only bind constructs instances, and only after every lookup succeeded.
   */
  private FragDirectAlmostDoneBinding(LinearLayout rootView, ImageView animLoad, Button btnCancel,
      Button btnRetry, Button cancelSetup, TextView connectTip,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView ivIcon, TextView tvLabel0,
      RelativeLayout vrelayoutHint) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.cancelSetup = cancelSetup;
    this.connectTip = connectTip;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ivIcon = ivIcon;
    this.tvLabel0 = tvLabel0;
    this.vrelayoutHint = vrelayoutHint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectAlmostDoneBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  public static FragDirectAlmostDoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; addView below does it when asked. That call requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_direct_almost_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectAlmostDoneBinding bind(View rootView) {
    int id;
    // id is updated before every search, so a break leaves it pointing at the missing view. Only
    // the earliest missing view in this order is reported.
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

      id = R.id.connect_tip;
      TextView connectTip = rootView.findViewById(id);
      if (connectTip == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Null-checked as a plain View first, so a missing include is reported under this ID before
      // any nested binding is attempted.
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Runs before iv_icon, tv_label0 and vrelayout_hint are checked, so an exception from it
      // stops the sequence here.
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

      id = R.id.vrelayout_hint;
      RelativeLayout vrelayoutHint = rootView.findViewById(id);
      if (vrelayoutHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragDirectAlmostDoneBinding((LinearLayout) rootView, animLoad, btnCancel, btnRetry,
          cancelSetup, connectTip, binding_easyLinkStepBtm, ivIcon, tvLabel0, vrelayoutHint);
    }
    // If every view through connect_tip exists but easy_link_step_btm does not, id was last set to
    // R.id.easy_link_step_btm. The message then ends in id/easy_link_step_btm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
