/*
 * Binds the frag_link_wpsgif_new_memo layout in the same way: inflate builds the tree and passes
 * it to bind, which looks up each required view under the root in a fixed order and builds the
 * object only if none is missing. Besides the shared step group, next button and modeA content,
 * this layout adds the ggmm tip views, a nexttip text and a hint title.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkWpsgifNewMemoBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top view must be one or bind throws
   * ClassCastException after the lookups pass.
   */
  private final RelativeLayout rootView;

  /**
   * Bound through its own bind as soon as its container is found, before the other lookups.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final LinearLayout ggmmTipWps1;

  public final TextView ggmmTipWpsTxt;

  public final Button next;

  public final TextView nexttip;

  public final ImageView tip1;

  public final FrameLayout vcontentBox;

  public final RelativeLayout vcontentLayoutModeA;

  public final ImageView vezlinkWpsBoxa;

  public final TextView vezlinkWpsHinta;

  public final TextView vezlinkWpsHinttitle;

  private FragLinkWpsgifNewMemoBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, LinearLayout ggmmTipWps1, TextView ggmmTipWpsTxt,
      Button next, TextView nexttip, ImageView tip1, FrameLayout vcontentBox,
      RelativeLayout vcontentLayoutModeA, ImageView vezlinkWpsBoxa, TextView vezlinkWpsHinta,
      TextView vezlinkWpsHinttitle) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ggmmTipWps1 = ggmmTipWps1;
    this.ggmmTipWpsTxt = ggmmTipWpsTxt;
    this.next = next;
    this.nexttip = nexttip;
    this.tip1 = tip1;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkWpsBoxa = vezlinkWpsBoxa;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
    this.vezlinkWpsHinttitle = vezlinkWpsHinttitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkWpsgifNewMemoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkWpsgifNewMemoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout parameters here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_new_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkWpsgifNewMemoBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out with id set to the missing view's ID; an absent
    // easy_link_step_btm skips the if body and reaches the same error.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm != null) {
        EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
        // The ggmm tip views are checked before next, so when several views are missing, the one
        // earliest in this order is reported.
        id = R.id.ggmm_tip_wps1;
        LinearLayout ggmmTipWps1 = rootView.findViewById(id);
        if (ggmmTipWps1 == null) {
          break missingId;
        }

        id = R.id.ggmm_tip_wps_txt;
        TextView ggmmTipWpsTxt = rootView.findViewById(id);
        if (ggmmTipWpsTxt == null) {
          break missingId;
        }

        id = R.id.next;
        Button next = rootView.findViewById(id);
        if (next == null) {
          break missingId;
        }

        id = R.id.nexttip;
        TextView nexttip = rootView.findViewById(id);
        if (nexttip == null) {
          break missingId;
        }

        id = R.id.tip1;
        ImageView tip1 = rootView.findViewById(id);
        if (tip1 == null) {
          break missingId;
        }

        id = R.id.vcontent_box;
        FrameLayout vcontentBox = rootView.findViewById(id);
        if (vcontentBox == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeA;
        RelativeLayout vcontentLayoutModeA = rootView.findViewById(id);
        if (vcontentLayoutModeA == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxa;
        ImageView vezlinkWpsBoxa = rootView.findViewById(id);
        if (vezlinkWpsBoxa == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hinta;
        TextView vezlinkWpsHinta = rootView.findViewById(id);
        if (vezlinkWpsHinta == null) {
          break missingId;
        }

        // Last required lookup; getting past it means all eleven views were found.
        id = R.id.vezlink_wps_hinttitle;
        TextView vezlinkWpsHinttitle = rootView.findViewById(id);
        if (vezlinkWpsHinttitle == null) {
          break missingId;
        }

        return new FragLinkWpsgifNewMemoBinding((RelativeLayout) rootView,
            binding_easyLinkStepBtm, ggmmTipWps1, ggmmTipWpsTxt, next, nexttip, tip1, vcontentBox,
            vcontentLayoutModeA, vezlinkWpsBoxa, vezlinkWpsHinta, vezlinkWpsHinttitle);
      }
    }
    // Turns the integer ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
