/*
 * Binds the five views of the frag_link_network_config layout, including a SimpleProgressBar and
 * an EasyLinkStepBtmNewBinding for the easy_link_step_btm subtree. inflate creates the tree and
 * forwards it to bind, and bind can also take an already inflated root. Each id is resolved in
 * order, and the first null ends the search with an exception naming that id.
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

public final class FragLinkNetworkConfigBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The lookup result is assigned to this custom type, so if anim_load belonged to a view of
   * another class, the assignment in bind would throw ClassCastException rather than the
   * missing-view error.
   */
  public final SimpleProgressBar animLoad;

  public final TextView cancel;

  public final TextView connectTip;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final RelativeLayout vezlinkFailedLayoutA;

  private FragLinkNetworkConfigBinding(RelativeLayout rootView,
      SimpleProgressBar animLoad, TextView cancel, TextView connectTip,
      EasyLinkStepBtmNewBinding easyLinkStepBtm,
      RelativeLayout vezlinkFailedLayoutA) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.cancel = cancel;
    this.connectTip = connectTip;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkNetworkConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkNetworkConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params, because attachToRoot is false. Attaching is
    // done explicitly when requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.frag_link_network_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkNetworkConfigBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error
    int id;
    missingId: {
      id = R.id.anim_load;
      SimpleProgressBar animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.connect_tip;
      TextView connectTip = rootView.findViewById(id);
      if (connectTip == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The container was checked non-null just above, so the nested bind always receives a real
      // View.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = rootView.findViewById(id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups succeed, so it fails only when
      // the layout's root is of another type.
      return new FragLinkNetworkConfigBinding((RelativeLayout) rootView, animLoad, cancel,
          connectTip, binding_easyLinkStepBtm, vezlinkFailedLayoutA);
    }
    // Example: if connect_tip were absent, anim_load and cancel resolve, and the message then ends
    // in id/connect_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
