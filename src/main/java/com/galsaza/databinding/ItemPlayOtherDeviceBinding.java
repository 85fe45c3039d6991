/*
 * Binds the item_play_other_device layout, a RelativeLayout root holding two TextViews and one
 * ImageView. inflate builds the tree and passes it to bind. bind looks the three children up in a
 * fixed order and returns a fully populated binding, or throws with the resource name of the first
 * one it could not find.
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

public final class ItemPlayOtherDeviceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView itemPlayOtherDeviceName;

  public final TextView itemPlayOtherDeviceNum;

  public final ImageView itemPlayOtherDeviceState;

  /**
   * Private: only bind calls it, after confirming each child view exists, so no public field is
   * ever null.
   */
  private ItemPlayOtherDeviceBinding(RelativeLayout rootView, TextView itemPlayOtherDeviceName,
      TextView itemPlayOtherDeviceNum, ImageView itemPlayOtherDeviceState) {
    this.rootView = rootView;
    this.itemPlayOtherDeviceName = itemPlayOtherDeviceName;
    this.itemPlayOtherDeviceNum = itemPlayOtherDeviceNum;
    this.itemPlayOtherDeviceState = itemPlayOtherDeviceState;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlayOtherDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlayOtherDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params for the root without attaching it; attaching
    // happens below and fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_play_other_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayOtherDeviceBinding bind(View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_play_other_device_name;
      TextView itemPlayOtherDeviceName = rootView.findViewById(id);
      if (itemPlayOtherDeviceName == null) {
        break missingId;
      }

      id = R.id.item_play_other_device_num;
      TextView itemPlayOtherDeviceNum = rootView.findViewById(id);
      if (itemPlayOtherDeviceNum == null) {
        break missingId;
      }

      id = R.id.item_play_other_device_state;
      ImageView itemPlayOtherDeviceState = rootView.findViewById(id);
      if (itemPlayOtherDeviceState == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout; otherwise this
      // throws ClassCastException.
      return new ItemPlayOtherDeviceBinding((RelativeLayout) rootView, itemPlayOtherDeviceName,
          itemPlayOtherDeviceNum, itemPlayOtherDeviceState);
    }
    // If the name view is found but the num view is not, id is R.id.item_play_other_device_num
    // here and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
