/*
 * Binds the item_wifi_config_new_ui layout, rooted at a CheckableLayout, to final fields. inflate
 * creates the tree and calls bind, which looks up four views by id and treats the root itself as
 * netsoundAddbtn. A missing view stops the binding with a NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.CheckableLayout;

public final class ItemWifiConfigNewUiBinding implements ViewBinding {
  /**
   * Typed as CheckableLayout, so getRoot returns it without a cast, and bind requires the layout's
   * root to be one.
   */
  private final CheckableLayout rootView;

  public final ImageView ivLock;

  public final CheckableLayout netsoundAddbtn;

  public final ImageView wifiChecked;

  public final ImageView wifiLevel;

  public final TextView wifiName;

  private ItemWifiConfigNewUiBinding(CheckableLayout rootView, ImageView ivLock,
      CheckableLayout netsoundAddbtn, ImageView wifiChecked, ImageView wifiLevel, TextView wifiName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.netsoundAddbtn = netsoundAddbtn;
    this.wifiChecked = wifiChecked;
    this.wifiLevel = wifiLevel;
    this.wifiName = wifiName;
  }

  @Override
  public CheckableLayout getRoot() {
    return rootView;
  }

  public static ItemWifiConfigNewUiBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  public static ItemWifiConfigNewUiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi_config_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWifiConfigNewUiBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // Reuses the root rather than searching for it, so netsoundAddbtn and getRoot are the same
      // object. This step adds no failure case besides the cast.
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

      // wifi_name is checked last; when it alone is missing, the message names wifi_name.
      id = R.id.wifi_name;
      TextView wifiName = rootView.findViewById(id);
      if (wifiName == null) {
        break missingId;
      }

      return new ItemWifiConfigNewUiBinding((CheckableLayout) rootView, ivLock, netsoundAddbtn,
          wifiChecked, wifiLevel, wifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
