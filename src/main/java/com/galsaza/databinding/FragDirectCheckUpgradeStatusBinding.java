/*
 * Gives typed, final references to the children of a layout whose root is a RelativeLayout: a
 * SimpleProgressBar, two TextViews and a nested EasyLinkStepBtmNewBinding. inflate creates the
 * tree and hands it to bind. bind checks the four ids in declaration order and either builds the
 * binding or throws with the name of the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragDirectCheckUpgradeStatusBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final SimpleProgressBar animLoad;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final TextView toastInfo;

  public final TextView tvLabel0;

  private FragDirectCheckUpgradeStatusBinding(RelativeLayout rootView, SimpleProgressBar animLoad,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, TextView toastInfo, TextView tvLabel0) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.toastInfo = toastInfo;
    this.tvLabel0 = tvLabel0;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectCheckUpgradeStatusBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static FragDirectCheckUpgradeStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the addView below does it, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_direct_check_upgrade_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectCheckUpgradeStatusBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anim_load;
      // findViewById's generic result is cast on assignment, so an anim_load declared with another
      // view class throws ClassCastException rather than the missing-view error.
      SimpleProgressBar animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Built before the remaining lookups, so EasyLinkStepBtmNewBinding.bind runs even if
      // toast_info or tv_label0 later turns out to be missing.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.toast_info;
      TextView toastInfo = rootView.findViewById(id);
      if (toastInfo == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = rootView.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a RelativeLayout, or the cast throws.
      return new FragDirectCheckUpgradeStatusBinding((RelativeLayout) rootView, animLoad,
          binding_easyLinkStepBtm, toastInfo, tvLabel0);
    }
    // id still names the lookup that broke out of the block; nothing after it was checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
