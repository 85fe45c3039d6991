/*
 * Binds the item_wifi_config_telefunken layout, whose root is a RelativeLayout, to final fields.
 * inflate creates the view tree and calls bind, which resolves four views by id, reuses the root
 * as netsoundAddbtn, and throws on the first one not found. All fields are assigned once in the
 * private constructor.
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

public final class ItemWifiConfigTelefunkenBinding implements ViewBinding {
  /**
   * bind casts the incoming view to RelativeLayout twice, once for netsoundAddbtn and once for
   * this field, so both hold the same object.
   */
  private final RelativeLayout rootView;

  public final ImageView ivLock;

  public final RelativeLayout netsoundAddbtn;

  public final ImageView wifiChecked;

  public final ImageView wifiLevel;

  public final TextView wifiName;

  private ItemWifiConfigTelefunkenBinding(RelativeLayout rootView, ImageView ivLock,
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

  public static ItemWifiConfigTelefunkenBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  public static ItemWifiConfigTelefunkenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi_config_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWifiConfigTelefunkenBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookup order is iv_lock, wifi_checked, wifi_level, wifi_name, and a break at any step skips
    // the rest. A layout missing both wifi_level and wifi_name reports wifi_level.
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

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

      return new ItemWifiConfigTelefunkenBinding((RelativeLayout) rootView, ivLock, netsoundAddbtn,
          wifiChecked, wifiLevel, wifiName);
    }
    // getResourceName converts the numeric id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
