/*
 * Holds typed references to the views of the frag_link_network_config_zolo layout, so callers
 * reach them as fields instead of searching by id. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up seven required ids in a fixed order and builds the holder
 * only if every one is found; otherwise it throws, naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.threebounceview.SpinKitView;

public final class FragLinkNetworkConfigZoloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpinKitView animLoad;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cancelAll;

  @NonNull
  public final TextView connectTip;

  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final ImageView tipImg;

  @NonNull
  public final RelativeLayout vezlinkFailedLayoutA;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each final field is set
   * once and is never null.
   */
  private FragLinkNetworkConfigZoloBinding(@NonNull RelativeLayout rootView,
      @NonNull SpinKitView animLoad, @NonNull TextView cancel, @NonNull TextView cancelAll,
      @NonNull TextView connectTip, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull ImageView tipImg, @NonNull RelativeLayout vezlinkFailedLayoutA) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.cancel = cancel;
    this.cancelAll = cancelAll;
    this.connectTip = connectTip;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.tipImg = tipImg;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkNetworkConfigZoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkNetworkConfigZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so the parent only supplies layout parameters and
    // inflate returns the layout's own root for bind. Attaching is done separately, and a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_link_network_config_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkNetworkConfigZoloBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.anim_load;
      // findViewById searches rootView and all its descendants. If anim_load is found but cancel
      // is not, the block exits with id equal to R.id.cancel, and the later ids are never checked.
      SpinKitView animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_all;
      TextView cancelAll = rootView.findViewById(id);
      if (cancelAll == null) {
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
      // The included view is wrapped in its own binding before tip_img is looked up, so any
      // exception from that bind escapes before the later lookups run.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.tip_img;
      ImageView tipImg = rootView.findViewById(id);
      if (tipImg == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = rootView.findViewById(id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; a root of another type throws
      // ClassCastException here even when all children were found.
      return new FragLinkNetworkConfigZoloBinding((RelativeLayout) rootView, animLoad, cancel,
          cancelAll, connectTip, binding_easyLinkStepBtm, tipImg, vezlinkFailedLayoutA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
