/*
 * Binds the frag_link_direct_success layout and exposes its five required children, including the
 * bottom step layout wrapped in EasyLinkStepBtmNewBinding, next to the RelativeLayout root.
 * inflate creates the tree and passes it to bind. bind runs the lookups in a fixed order and
 * builds the binding after the last one succeeds. Otherwise it throws with the name of the first
 * missing id.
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

public final class FragLinkDirectSuccessBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout content;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView imgSuccess;

  public final TextView tvSuccess;

  public final RelativeLayout vezlinkFailedLayoutA;

  private FragLinkDirectSuccessBinding(RelativeLayout rootView,
      RelativeLayout content, EasyLinkStepBtmNewBinding easyLinkStepBtm,
      ImageView imgSuccess, TextView tvSuccess,
      RelativeLayout vezlinkFailedLayoutA) {
    this.rootView = rootView;
    this.content = content;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgSuccess = imgSuccess;
    this.tvSuccess = tvSuccess;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the layout with no parent, so the root is returned detached and the caller decides
   * where to add it.
   */
  public static FragLinkDirectSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkDirectSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_direct_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. Binding a subtree that lacks content
   * therefore fails on the first check.
   */
  public static FragLinkDirectSuccessBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.img_success;
      ImageView imgSuccess = rootView.findViewById(id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.tv_Success;
      TextView tvSuccess = rootView.findViewById(id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = rootView.findViewById(id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      return new FragLinkDirectSuccessBinding((RelativeLayout) rootView, content,
          binding_easyLinkStepBtm, imgSuccess, tvSuccess, vezlinkFailedLayoutA);
    }
    // Here id is the one whose lookup returned null. For example, when only img_success is absent,
    // content and easy_link_step_btm have already passed, and the message names img_success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
