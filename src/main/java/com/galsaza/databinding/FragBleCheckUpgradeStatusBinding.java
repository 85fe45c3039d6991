/*
 * Binds frag_ble_check_upgrade_status, a RelativeLayout root holding a SimpleProgressBar, the
 * included easy_link_step_btm block as EasyLinkStepBtmNewBinding, and two TextViews. Both inflate
 * overloads end in bind, which looks up each id in sequence and throws NullPointerException naming
 * the first absent one, so every field of a returned instance is set.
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

public final class FragBleCheckUpgradeStatusBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The custom progress bar from the layout, held with its own type so its methods can be called
   * without a cast.
   */
  public final SimpleProgressBar animLoad;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final TextView toastInfo;

  public final TextView tvLabel0;

  private FragBleCheckUpgradeStatusBinding(RelativeLayout rootView, SimpleProgressBar animLoad,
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

  public static FragBleCheckUpgradeStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBleCheckUpgradeStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false at inflation; the addView below performs it only on request and needs
    // a non-null parent then.
    View root = inflater.inflate(R.layout.frag_ble_check_upgrade_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBleCheckUpgradeStatusBinding bind(View rootView) {
    // Any required child view that is missing is reported by its resource name.
    int id;
    // Check order is anim_load, easy_link_step_btm, toast_info, tv_label0. If anim_load is
    // missing, id stays at anim_load and none of the later lookups run.
    missingId: {
      id = R.id.anim_load;
      // The generic findViewById result is cast to SimpleProgressBar at this assignment, so a view
      // of another type under this id throws ClassCastException, not the missing-view error.
      SimpleProgressBar animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, before toast_info and tv_label0 are
      // looked up.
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

      // All four lookups passed; the root must be a RelativeLayout for this cast.
      return new FragBleCheckUpgradeStatusBinding((RelativeLayout) rootView, animLoad,
          binding_easyLinkStepBtm, toastInfo, tvLabel0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
