/*
 * Gives typed, non-null access to the six required views of R.layout.frag_link_wpsgif_ideahome.
 * These are the shared bottom-step binding, the content box, and mode E's container with its
 * image, hint text and button. Unlike the other layouts in this package, this one requires no
 * txt_press_wps view. inflate builds the tree and passes it to bind, which checks each view in
 * order and throws on the first absent one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkWpsgifIdeahomeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final FrameLayout vcontentBox;

  /**
   * Mode E is the only mode container required here. Code shared with FragLinkWpsgifBinding cannot
   * rely on the other mode fields.
   */
  public final RelativeLayout vcontentLayoutModeE;

  public final ImageView vezlinkWpsBoxe;

  public final TextView vezlinkWpsHinte;

  /**
   * Typed as Button, so bind fails with ClassCastException if the view with this ID is not a
   * Button.
   */
  public final Button vezlinkWpsNexte;

  private FragLinkWpsgifIdeahomeBinding(RelativeLayout rootView,
      EasyLinkStepBtmBinding easyLinkStepBtm, FrameLayout vcontentBox,
      RelativeLayout vcontentLayoutModeE, ImageView vezlinkWpsBoxe, TextView vezlinkWpsHinte,
      Button vezlinkWpsNexte) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeE = vcontentLayoutModeE;
    this.vezlinkWpsBoxe = vezlinkWpsBoxe;
    this.vezlinkWpsHinte = vezlinkWpsHinte;
    this.vezlinkWpsNexte = vezlinkWpsNexte;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkWpsgifIdeahomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkWpsgifIdeahomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; if attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_ideahome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkWpsgifIdeahomeBinding bind(View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id naming the first missing view, checked in
    // the order below.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding easyLinkStepBtmBinding = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.vcontent_box;
      FrameLayout vcontentBox = (FrameLayout) rootView.findViewById(id);
      if (vcontentBox == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeE;
      RelativeLayout vcontentLayoutModeE = (RelativeLayout) rootView.findViewById(id);
      if (vcontentLayoutModeE == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxe;
      ImageView vezlinkWpsBoxe = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBoxe == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinte;
      TextView vezlinkWpsHinte = (TextView) rootView.findViewById(id);
      if (vezlinkWpsHinte == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_nexte;
      Button vezlinkWpsNexte = (Button) rootView.findViewById(id);
      if (vezlinkWpsNexte == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The root cast requires the layout's top element
      // to be a RelativeLayout.
      return new FragLinkWpsgifIdeahomeBinding((RelativeLayout) rootView, easyLinkStepBtmBinding,
          vcontentBox, vcontentLayoutModeE, vezlinkWpsBoxe, vezlinkWpsHinte, vezlinkWpsNexte);
    }
    // Resolves the failed ID into a resource name so the exception identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
