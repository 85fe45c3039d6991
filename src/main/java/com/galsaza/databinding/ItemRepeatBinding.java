/*
 * Binds the item_repeat layout, a RelativeLayout root holding an ImageView and a CheckBox, to an
 * object with a field for each. inflate builds the tree and calls bind, which checks that both
 * children exist before it constructs the binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemRepeatBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivTips;

  /**
   * Same object as getRoot(); bind assigns it from the root without a lookup.
   */
  public final RelativeLayout pickerRel;

  public final CheckBox vCb;

  private ItemRepeatBinding(RelativeLayout rootView, ImageView ivTips,
      RelativeLayout pickerRel, CheckBox vCb) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.pickerRel = pickerRel;
    this.vCb = vCb;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemRepeatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRepeatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRepeatBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_tips;
      ImageView ivTips = rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      // Sits between the two lookups and does not change id, so it has no effect on which id is
      // reported; if iv_tips is found but v_cb is not, id holds R.id.v_cb at the throw.
      RelativeLayout pickerRel = (RelativeLayout) rootView;

      id = R.id.v_cb;
      CheckBox vCb = rootView.findViewById(id);
      if (vCb == null) {
        break missingId;
      }

      return new ItemRepeatBinding((RelativeLayout) rootView, ivTips, pickerRel, vCb);
    }
    // Reached only by a break; converts the id left there into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
