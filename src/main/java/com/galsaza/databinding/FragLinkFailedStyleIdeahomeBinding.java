/*
 * Binds the view tree inflated from R.layout.frag_link_failed_style_ideahome. It exposes a
 * RelativeLayout root, six child views, an EasyLinkStepBtmBinding for the step bar and a
 * LinearLayout under R.id.vezlink_failed_layoutB. Each inflate call ends in bind, which resolves
 * every id in order before the private constructor stores the references. It throws naming the
 * first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkFailedStyleIdeahomeBinding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * Uses EasyLinkStepBtmBinding, not the EasyLinkStepBtmNewBinding type used by the other
   * bindings, so the view under this id is bound with that class's bind.
   */
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final ImageView imgFailed;

  public final TextView txtDevAddFailed;

  public final LinearLayout vezlinkFailedLayoutB;

  public final TextView vtxtConnect;

  public final TextView vtxtRetry;

  private FragLinkFailedStyleIdeahomeBinding(RelativeLayout rootView,
      EasyLinkStepBtmBinding easyLinkStepBtm, ImageView imgFailed, TextView txtDevAddFailed,
      LinearLayout vezlinkFailedLayoutB, TextView vtxtConnect, TextView vtxtRetry) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.txtDevAddFailed = txtDevAddFailed;
    this.vezlinkFailedLayoutB = vezlinkFailedLayoutB;
    this.vtxtConnect = vtxtConnect;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves attaching to the caller.
   */
  public static FragLinkFailedStyleIdeahomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkFailedStyleIdeahomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root and not parent. The root is
    // attached by hand below.
    View root = inflater.inflate(R.layout.frag_link_failed_style_ideahome, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a RelativeLayout containing all six ids, and the view under
   * vezlink_failed_layoutB must be a LinearLayout for its cast to succeed.
   */
  public static FragLinkFailedStyleIdeahomeBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes before the later ids are checked.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = (ImageView) rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_failed;
      TextView txtDevAddFailed = (TextView) rootView.findViewById(id);
      if (txtDevAddFailed == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutB;
      LinearLayout vezlinkFailedLayoutB = (LinearLayout) rootView.findViewById(id);
      if (vezlinkFailedLayoutB == null) {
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

      return new FragLinkFailedStyleIdeahomeBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          imgFailed, txtDevAddFailed, vezlinkFailedLayoutB, vtxtConnect, vtxtRetry);
    }
    // Reports the id assigned just before the failed lookup, for example R.id.vtxt_connect if only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
