/*
 * Holds typed references to the TextView and ImageView of the item_iot_account_setting layout,
 * whose root must be a LinearLayout. Either inflate overload creates the tree and hands it to
 * bind, which resolves both children once, so later code reads fields instead of repeating
 * findViewById.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemIotAccountSettingBinding implements ViewBinding {
  public final TextView tvInfoLabel;

  public final ImageView vmore;

  private final LinearLayout rootView;

  private ItemIotAccountSettingBinding(LinearLayout rootView, TextView tvInfoLabel,
      ImageView vmore) {
    this.rootView = rootView;
    this.tvInfoLabel = tvInfoLabel;
    this.vmore = vmore;
  }

  public static ItemIotAccountSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_info_label;
      TextView tvInfoLabel = rootView.findViewById(id);
      if (tvInfoLabel == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout,
      // so bind only suits roots of this layout.
      return new ItemIotAccountSettingBinding((LinearLayout) rootView, tvInfoLabel, vmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemIotAccountSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemIotAccountSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params for that parent; attaching is then done by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_iot_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
