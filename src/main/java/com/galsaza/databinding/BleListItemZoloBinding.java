/*
 * Wraps one row of the ble_list_item_zolo layout, which holds an image and a name. inflate creates
 * the tree and defers to bind, which searches for the two ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class BleListItemZoloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseBle;

  @NonNull
  public final TextView tvName;

  private BleListItemZoloBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChooseBle,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChooseBle = ivChooseBle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleListItemZoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleListItemZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes layout params. When attachToParent is
    // true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_list_item_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleListItemZoloBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // iv_choose_ble is checked first, so if both views are missing the message names
      // iv_choose_ble.
      id = R.id.iv_choose_ble;
      ImageView ivChooseBle = rootView.findViewById(id);
      if (ivChooseBle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a RelativeLayout.
      return new BleListItemZoloBinding((RelativeLayout) rootView, ivChooseBle, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
