/*
 * Binds the frag_link_failed layout, holding its seven required children and the RelativeLayout
 * root. Unlike the screens that use EasyLinkStepBtmNewBinding, this one wraps its included bottom
 * step layout in EasyLinkStepBtmBinding, so the nested fields reachable through easyLinkStepBtm
 * come from that class. Both inflate overloads end in bind. bind checks the ids in order and
 * throws a NullPointerException naming the first missing one instead of returning a partial
 * binding.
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

public final class FragLinkFailedBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Built from the view found under easy_link_step_btm, so it covers only that included subtree.
   */
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final ImageView imgFailed;

  public final TextView txtDevAddFailed;

  public final TextView txtFailedHint;

  public final RelativeLayout vezlinkFailedLayoutA;

  public final TextView vtxtConnect;

  public final TextView vtxtRetry;

  private FragLinkFailedBinding(RelativeLayout rootView,
      EasyLinkStepBtmBinding easyLinkStepBtm, ImageView imgFailed,
      TextView txtDevAddFailed, TextView txtFailedHint,
      RelativeLayout vezlinkFailedLayoutA, TextView vtxtConnect,
      TextView vtxtRetry) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.txtDevAddFailed = txtDevAddFailed;
    this.txtFailedHint = txtFailedHint;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
    this.vtxtConnect = vtxtConnect;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the returned root is detached.
   */
  public static FragLinkFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater generate layout params for that
    // container while still returning the layout root itself.
    View root = inflater.inflate(R.layout.frag_link_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkFailedBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The included layout is bound immediately after its null check. The later lookups still
      // search the whole tree under rootView.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_failed;
      TextView txtDevAddFailed = rootView.findViewById(id);
      if (txtDevAddFailed == null) {
        break missingId;
      }

      id = R.id.txt_failed_hint;
      TextView txtFailedHint = rootView.findViewById(id);
      if (txtFailedHint == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = rootView.findViewById(id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = rootView.findViewById(id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = R.id.vtxt_retry;
      TextView vtxtRetry = rootView.findViewById(id);
      if (vtxtRetry == null) {
        break missingId;
      }

      return new FragLinkFailedBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          imgFailed, txtDevAddFailed, txtFailedHint, vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
    }
    // id holds the failing lookup. If vtxt_connect and vtxt_retry are both missing, the message
    // names vtxt_connect because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
