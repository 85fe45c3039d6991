/*
 * Binds the item_wifi_config_zolo layout, rooted at a CheckableLayout, to typed fields. inflate
 * creates the view tree and hands its root to bind, which looks up four views by id and throws a
 * NullPointerException for the first missing one. The root is stored both as rootView and as
 * netsoundAddbtn.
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

public final class ItemWifiConfigZoloBinding implements ViewBinding {
  private final CheckableLayout rootView;

  public final ImageView ivLock;

  /**
   * Not looked up by id; bind assigns the root here, so it is never missing once the root casts to
   * CheckableLayout.
   */
  public final CheckableLayout netsoundAddbtn;

  public final ImageView wifiChecked;

  public final ImageView wifiLevel;

  public final TextView wifiName;

  private ItemWifiConfigZoloBinding(CheckableLayout rootView, ImageView ivLock,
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

  public static ItemWifiConfigZoloBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWifiConfigZoloBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only informs layout params; addView below attaches the root and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_wifi_config_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWifiConfigZoloBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // id is not updated here, since no lookup can fail at this step.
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

      return new ItemWifiConfigZoloBinding((CheckableLayout) rootView, ivLock, netsoundAddbtn,
          wifiChecked, wifiLevel, wifiName);
    }
    // Only reached through a break; id is whichever of iv_lock, wifi_checked, wifi_level or
    // wifi_name returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
