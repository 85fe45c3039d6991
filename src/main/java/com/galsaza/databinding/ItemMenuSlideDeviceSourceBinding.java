/*
 * Wraps item_menu_slide_device_source in a holder exposing its RelativeLayout root and the
 * children vItem, vMask and vTitle. Inflation, or an existing view, leads to bind, which resolves
 * ids v_item, v_mask and v_title in that order. It constructs the holder only after all three are
 * found.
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

public final class ItemMenuSlideDeviceSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vItem;

  @NonNull
  public final ImageView vMask;

  @NonNull
  public final TextView vTitle;

  private ItemMenuSlideDeviceSourceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vItem, @NonNull ImageView vMask, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vItem = vItem;
    this.vMask = vMask;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideDeviceSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideDeviceSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params from it while attachToRoot stays false. The
    // returned View is therefore always the item root, not the parent.
    View root = inflater.inflate(R.layout.item_menu_slide_device_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideDeviceSourceBinding bind(@NonNull View rootView) {
    final RelativeLayout vItem;
    vItem = rootView.findViewById(R.id.v_item);
    if (vItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.v_item)));
    }

    final ImageView vMask;
    vMask = rootView.findViewById(R.id.v_mask);
    // A missing v_mask aborts binding with a NullPointerException naming that id, even though
    // v_item has already been found.
    if (vMask == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.v_mask)));
    }

    final TextView vTitle;
    vTitle = rootView.findViewById(R.id.v_title);
    if (vTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.v_title)));
    }

    // vItem may be the same object as the root when the root carries id v_item, because
    // findViewById matches the view it is called on.
    return new ItemMenuSlideDeviceSourceBinding((RelativeLayout) rootView, vItem, vMask, vTitle);
  }
}
