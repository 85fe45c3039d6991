/*
 * Binds the item_navigation_layout layout, whose root is a LinearLayout, to typed fields. bind
 * finds ble_title, iv_back, iv_close and layout_navigation by ID in that order and constructs the
 * instance only when all four exist. inflate builds the tree and delegates to bind.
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

public final class ItemNavigationLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot() returns that type and bind requires the root to be one.
   */
  private final LinearLayout rootView;

  public final TextView bleTitle;

  public final ImageView ivBack;

  public final ImageView ivClose;

  public final RelativeLayout layoutNavigation;

  private ItemNavigationLayoutBinding(LinearLayout rootView, TextView bleTitle, ImageView ivBack,
      ImageView ivClose, RelativeLayout layoutNavigation) {
    this.rootView = rootView;
    this.bleTitle = bleTitle;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.layoutNavigation = layoutNavigation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNavigationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNavigationLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is fixed to false for inflation; a requested attach goes through addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNavigationLayoutBinding bind(View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // If ble_title is missing, id holds its ID at the break and none of the other three lookups
      // run.
      id = R.id.ble_title;
      TextView bleTitle = rootView.findViewById(id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_navigation;
      RelativeLayout layoutNavigation = rootView.findViewById(id);
      if (layoutNavigation == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the tree came from a layout
      // with another root type.
      return new ItemNavigationLayoutBinding((LinearLayout) rootView, bleTitle, ivBack, ivClose,
          layoutNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
