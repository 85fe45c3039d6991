/*
 * Binds the views of the frag_link_wpsgif_new_august layout to typed public fields, so callers can
 * reach them without repeated lookups. inflate builds the view tree and hands it to bind, and bind
 * can also be called on a tree that was inflated elsewhere. bind looks up each required view and
 * wraps the bottom step view in its own nested binding. It throws a NullPointerException naming
 * the first id it cannot find, so every instance it returns has no null field.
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

public final class FragLinkWpsgifNewAugustBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the easy_link_step_btm view, so that view's children are reached
   * through this object.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final Button next;

  public final ImageView tip1;

  public final FrameLayout vcontentBox;

  public final RelativeLayout vcontentLayoutModeA;

  public final ImageView vezlinkWpsBoxa;

  public final TextView vezlinkWpsHinta;

  /**
   * Private, so instances only come from bind after all seven lookups succeed; the fields are
   * final and are set once here.
   */
  private FragLinkWpsgifNewAugustBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, Button next, ImageView tip1,
      FrameLayout vcontentBox, RelativeLayout vcontentLayoutModeA, ImageView vezlinkWpsBoxa,
      TextView vezlinkWpsHinta) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.next = next;
    this.tip1 = tip1;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkWpsBoxa = vezlinkWpsBoxa;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkWpsgifNewAugustBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so layout parameters are resolved
   * against the parent while attaching stays under this method's control. When attachToParent is
   * true, parent must be non-null or addView throws.
   */
  public static FragLinkWpsgifNewAugustBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_wpsgif_new_august, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkWpsgifNewAugustBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first miss leaves this block. If both next and tip1 are
    // absent, the message names next, because tip1 is never reached.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.next;
      Button next = rootView.findViewById(id);
      if (next == null) {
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

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws a ClassCastException here rather than the missing-view error.
      return new FragLinkWpsgifNewAugustBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          next, tip1, vcontentBox, vcontentLayoutModeA, vezlinkWpsBoxa, vezlinkWpsHinta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
