/*
 * Binds the item_wifi_config_new layout to typed fields. inflate creates the view tree, and bind
 * finds four views by id, uses the root RelativeLayout itself as netsoundAddbtn, and throws if any
 * lookup returns null. getRoot and netsoundAddbtn return that same root.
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

public final class ItemWifiConfigNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivLock;

  /**
   * Set from the root in bind rather than found by id, so it is never null once a binding exists.
   */
  public final RelativeLayout netsoundAddbtn;

  public final ImageView wifiChecked;

  public final ImageView wifiLevel;

  public final TextView wifiName;

  private ItemWifiConfigNewBinding(RelativeLayout rootView, ImageView ivLock,
      RelativeLayout netsoundAddbtn, ImageView wifiChecked, ImageView wifiLevel, TextView wifiName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.netsoundAddbtn = netsoundAddbtn;
    this.wifiChecked = wifiChecked;
    this.wifiLevel = wifiLevel;
    this.wifiName = wifiName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemWifiConfigNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWifiConfigNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_wifi_config_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWifiConfigNewBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // This cast cannot cause a missing-view error. A non-RelativeLayout root throws
      // ClassCastException, and id still holds R.id.iv_lock from the previous step.
      RelativeLayout netsoundAddbtn = (RelativeLayout) rootView;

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

      return new ItemWifiConfigNewBinding((RelativeLayout) rootView, ivLock, netsoundAddbtn,
          wifiChecked, wifiLevel, wifiName);
    }
    // Reached only through a break, with id naming the first of iv_lock, wifi_checked, wifi_level
    // and wifi_name that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
