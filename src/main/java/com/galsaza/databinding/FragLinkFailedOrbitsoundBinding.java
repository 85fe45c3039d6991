/*
 * Binds the view tree inflated from R.layout.frag_link_failed_orbitsound, exposing its
 * RelativeLayout root and seven child views, one wrapped in an EasyLinkStepBtmNewBinding. inflate
 * hands the new root to bind. bind checks the ids in order and either builds the binding or throws
 * a NullPointerException naming the first missing id.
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

public final class FragLinkFailedOrbitsoundBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final TextView cancelAll;

  /**
   * Wraps the view under R.id.easy_link_step_btm so its own children are reached through the
   * nested binding.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView imgFailed;

  public final TextView tip1;

  public final RelativeLayout vezlinkFailedLayoutA;

  public final TextView vtxtConnect;

  public final TextView vtxtRetry;

  private FragLinkFailedOrbitsoundBinding(RelativeLayout rootView, TextView cancelAll,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView imgFailed, TextView tip1,
      RelativeLayout vezlinkFailedLayoutA, TextView vtxtConnect, TextView vtxtRetry) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.tip1 = tip1;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
    this.vtxtConnect = vtxtConnect;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is neither attached nor given parent-derived LayoutParams.
   */
  public static FragLinkFailedOrbitsoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkFailedOrbitsoundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root bind expects. A non-null
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.frag_link_failed_orbitsound, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose subtree contains all seven ids with views of the cast
   * types. Otherwise it throws ClassCastException or a NullPointerException naming the missing id.
   */
  public static FragLinkFailedOrbitsoundBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_all;
      TextView cancelAll = (TextView) rootView.findViewById(id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Built right after its root is found and before tip1 and the other later ids are checked,
      // so a failure inside it surfaces first.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = (ImageView) rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = (TextView) rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = (RelativeLayout) rootView.findViewById(id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = (TextView) rootView.findViewById(id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = R.id.vtxt_retry;
      TextView vtxtRetry = (TextView) rootView.findViewById(id);
      if (vtxtRetry == null) {
        break missingId;
      }

      return new FragLinkFailedOrbitsoundBinding((RelativeLayout) rootView, cancelAll,
          binding_easyLinkStepBtm, imgFailed, tip1, vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
    }
    // Converts the id of the first failed lookup to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
