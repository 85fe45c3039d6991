/*
 * Gives typed access to the item_blelink3_select_network layout, whose root is a CheckableLayout.
 * bind looks up five views in a fixed order and reuses the root as a sixth field. It either
 * returns the binding or throws a NullPointerException naming the first id not found. Both inflate
 * overloads end in bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.CheckableLayout;

public final class ItemBlelink3SelectNetworkBinding implements ViewBinding {
  @NonNull
  private final CheckableLayout rootView;

  /**
   * Typed only as View, so any widget carrying the divide id satisfies bind.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final ImageView ivLock;

  /**
   * Refers to the same object as the root; bind does not search for it by id.
   */
  @NonNull
  public final CheckableLayout netsoundAddbtn;

  @NonNull
  public final ImageView wifiChecked;

  @NonNull
  public final ImageView wifiLevel;

  @NonNull
  public final TextView wifiName;

  private ItemBlelink3SelectNetworkBinding(@NonNull CheckableLayout rootView,
      @NonNull View divide, @NonNull ImageView ivLock,
      @NonNull CheckableLayout netsoundAddbtn, @NonNull ImageView wifiChecked,
      @NonNull ImageView wifiLevel, @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.divide = divide;
    this.ivLock = ivLock;
    this.netsoundAddbtn = netsoundAddbtn;
    this.wifiChecked = wifiChecked;
    this.wifiLevel = wifiLevel;
    this.wifiName = wifiName;
  }

  @Override
  @NonNull
  public CheckableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlelink3SelectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlelink3SelectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added afterwards when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_blelink3_select_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlelink3SelectNetworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order is divide, iv_lock, then the three wifi views. With divide present and both
      // iv_lock and wifi_name missing, the exception names iv_lock.
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // This cast sits between the lookups, so with divide and iv_lock found, a root that is not a
      // CheckableLayout throws ClassCastException before the wifi views are checked. A missing
      // wifi view is then never reported.
      CheckableLayout netsoundAddbtn = (CheckableLayout) rootView;

      id = R.id.wifi_checked;
      ImageView wifiChecked = rootView.findViewById(id);
      if (wifiChecked == null) {
        break missingId;
      }

      id = R.id.wifi_level;
      ImageView wifiLevel = rootView.findViewById(id);
      if (wifiLevel == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      TextView wifiName = rootView.findViewById(id);
      if (wifiName == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. This always succeeds here, because the same
      // object was already cast for netsoundAddbtn.
      return new ItemBlelink3SelectNetworkBinding((CheckableLayout) rootView, divide, ivLock,
          netsoundAddbtn, wifiChecked, wifiLevel, wifiName);
    }
    // id still holds the id whose lookup returned null, since each break comes directly after its
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
