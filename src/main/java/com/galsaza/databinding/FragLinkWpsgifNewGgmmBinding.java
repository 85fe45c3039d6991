/*
 * Binds the views of the frag_link_wpsgif_new_ggmm layout to typed fields. inflate builds the tree
 * and passes it to bind, and bind also accepts a tree inflated elsewhere. bind treats most ids as
 * required and throws a NullPointerException naming the first missing one. The ggmm_tip_wps and
 * ggmm_tip_wps_txt lookups are not checked, so only those two fields can be null in a returned
 * instance.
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

public final class FragLinkWpsgifNewGgmmBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  /**
   * Can be null after a successful bind, since bind stores the lookup result without checking it;
   * code that uses this field must test for null first.
   */
  public final LinearLayout ggmmTipWps;

  public final LinearLayout ggmmTipWps1;

  /**
   * Can be null for the same reason as ggmmTipWps: bind stores the lookup result unchecked.
   */
  public final TextView ggmmTipWpsTxt;

  public final Button next;

  public final TextView nexttip;

  public final ImageView tip1;

  public final FrameLayout vcontentBox;

  public final RelativeLayout vcontentLayoutModeA;

  public final ImageView vezlinkWpsBoxa;

  public final TextView vezlinkWpsHinta;

  public final TextView vezlinkWpsHinttitle;

  /**
   * Private, so only bind creates instances. Every argument except ggmmTipWps and ggmmTipWpsTxt
   * has passed a null check before it arrives here.
   */
  private FragLinkWpsgifNewGgmmBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, LinearLayout ggmmTipWps,
      LinearLayout ggmmTipWps1, TextView ggmmTipWpsTxt, Button next, TextView nexttip, ImageView tip1,
      FrameLayout vcontentBox, RelativeLayout vcontentLayoutModeA, ImageView vezlinkWpsBoxa,
      TextView vezlinkWpsHinta, TextView vezlinkWpsHinttitle) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ggmmTipWps = ggmmTipWps;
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

  public static FragLinkWpsgifNewGgmmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkWpsgifNewGgmmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent for layout parameters;
    // addView below runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_new_ggmm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkWpsgifNewGgmmBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed required lookup breaks out to the throw, with id naming that view. The unchecked
    // lookups never break, so they never affect which id is reported.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      // Optional view: may be null in some layout variants.
      LinearLayout ggmmTipWps = rootView.findViewById(R.id.ggmm_tip_wps);

      // id is assigned only before required lookups. The unchecked lookup just above leaves id
      // untouched, which does no harm because no break can follow it.
      id = R.id.ggmm_tip_wps1;
      LinearLayout ggmmTipWps1 = rootView.findViewById(id);
      if (ggmmTipWps1 == null) {
        break missingId;
      }

      // Optional view: may be null in some layout variants.
      TextView ggmmTipWpsTxt = rootView.findViewById(R.id.ggmm_tip_wps_txt);

      id = R.id.next;
      Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      // nexttip is required here although the tip views before it are partly optional; its absence
      // stops bind at this point.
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

      id = R.id.vezlink_wps_hinttitle;
      TextView vezlinkWpsHinttitle = rootView.findViewById(id);
      if (vezlinkWpsHinttitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new FragLinkWpsgifNewGgmmBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          ggmmTipWps, ggmmTipWps1, ggmmTipWpsTxt, next, nexttip, tip1, vcontentBox,
          vcontentLayoutModeA, vezlinkWpsBoxa, vezlinkWpsHinta, vezlinkWpsHinttitle);
    }
    // getResourceName gives the package:type/entry form of the failing id, for example a name
    // ending in :id/nexttip when only nexttip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
