/*
 * Binds the item_wifi_config_new_varo layout to typed fields. bind, reached from inflate or called
 * directly, finds four views by id in a fixed order and takes the RelativeLayout root as
 * netsoundAddbtn. It builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemWifiConfigNewVaroBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivLock;

  /**
   * Refers to the root view, the same object getRoot returns.
   */
  public final RelativeLayout netsoundAddbtn;

  public final ImageView wifiChecked;

  public final ImageView wifiLevel;

  public final TextView wifiName;

  private ItemWifiConfigNewVaroBinding(RelativeLayout rootView, ImageView ivLock,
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

  public static ItemWifiConfigNewVaroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWifiConfigNewVaroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the root. Passing
    // attachToParent as true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_wifi_config_new_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWifiConfigNewVaroBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was just
    // found missing.
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // Cast without lookup: a root that is not a RelativeLayout throws ClassCastException rather
      // than the missing-view error.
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

      return new ItemWifiConfigNewVaroBinding((RelativeLayout) rootView, ivLock, netsoundAddbtn,
          wifiChecked, wifiLevel, wifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
