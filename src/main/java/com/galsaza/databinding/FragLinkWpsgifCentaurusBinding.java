/*
 * Gives typed, non-null access to the six required views of R.layout.frag_link_wpsgif_centaurus.
 * These are the shared bottom-step binding, the prompt text, the content box, and only mode B's
 * container with its top and bottom images. inflate builds the tree and passes it to bind, which
 * checks each view in order and throws on the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkWpsgifCentaurusBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final TextView txtPressWps;

  public final FrameLayout vcontentBox;

  /**
   * Mode B is the only mode container in this layout. Code shared with FragLinkWpsgifBinding
   * cannot rely on the other mode fields existing here.
   */
  public final RelativeLayout vcontentLayoutModeB;

  public final ImageView vezlinkWpsBtmb;

  public final ImageView vezlinkWpsTopb;

  private FragLinkWpsgifCentaurusBinding(RelativeLayout rootView,
      EasyLinkStepBtmBinding easyLinkStepBtm, TextView txtPressWps, FrameLayout vcontentBox,
      RelativeLayout vcontentLayoutModeB, ImageView vezlinkWpsBtmb, ImageView vezlinkWpsTopb) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.txtPressWps = txtPressWps;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeB = vcontentLayoutModeB;
    this.vezlinkWpsBtmb = vezlinkWpsBtmb;
    this.vezlinkWpsTopb = vezlinkWpsTopb;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkWpsgifCentaurusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkWpsgifCentaurusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the parent supplies layout params without becoming the
    // returned view. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_centaurus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkWpsgifCentaurusBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out, id names the first
    // missing view in this order.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding easyLinkStepBtmBinding = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.txt_press_wps;
      TextView txtPressWps = (TextView) rootView.findViewById(id);
      if (txtPressWps == null) {
        break missingId;
      }

      id = R.id.vcontent_box;
      FrameLayout vcontentBox = (FrameLayout) rootView.findViewById(id);
      if (vcontentBox == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeB;
      RelativeLayout vcontentLayoutModeB = (RelativeLayout) rootView.findViewById(id);
      if (vcontentLayoutModeB == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_btmb;
      ImageView vezlinkWpsBtmb = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBtmb == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_topb;
      ImageView vezlinkWpsTopb = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsTopb == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast fails with ClassCastException if
      // the layout's top element is not a RelativeLayout.
      return new FragLinkWpsgifCentaurusBinding((RelativeLayout) rootView, easyLinkStepBtmBinding,
          txtPressWps, vcontentBox, vcontentLayoutModeB, vezlinkWpsBtmb, vezlinkWpsTopb);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
