/*
 * Maps the item_your_device layout onto final fields: an ImageView, an inner RelativeLayout and
 * two TextViews under a RelativeLayout root. inflate creates the tree, attaches it to the parent
 * only when asked, and then calls bind. bind looks up the four ids in a fixed order and throws
 * naming the first one whose view is absent, so a returned instance always has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemYourDeviceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  /**
   * A nested RelativeLayout found by id, separate from the root that getRoot returns.
   */
  public final RelativeLayout relayoutItem;

  public final TextView tvAdd;

  public final TextView tvName;

  private ItemYourDeviceBinding(RelativeLayout rootView, ImageView ivIcon,
      RelativeLayout relayoutItem, TextView tvAdd, TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.relayoutItem = relayoutItem;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemYourDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true; with false, a null parent leaves the
   * root unattached.
   */
  public static ItemYourDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_your_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is iv_icon, relayout_item, tv_add, tv_name; if only tv_name is absent, the three
   * earlier views are found and the exception names tv_name.
   */
  public static ItemYourDeviceBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.relayout_item;
      // A view under relayout_item that is not a RelativeLayout throws ClassCastException on this
      // assignment.
      RelativeLayout relayoutItem = rootView.findViewById(id);
      if (relayoutItem == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemYourDeviceBinding((RelativeLayout) rootView, ivIcon, relayoutItem, tvAdd,
          tvName);
    }
    // The id left by the failed lookup is turned into a package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
