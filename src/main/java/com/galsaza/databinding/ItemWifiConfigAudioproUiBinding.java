/*
 * Binds the item_wifi_config_audiopro_ui layout, whose root is a CheckableLayout, to typed fields.
 * inflate creates the tree and hands the root to bind, which finds five views by id and reuses the
 * root itself as netsoundAddbtn, throwing if a looked-up view is absent. getRoot and
 * netsoundAddbtn end up as the same object.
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
import com.galsaza.view.custom_view.CheckableLayout;

public final class ItemWifiConfigAudioproUiBinding implements ViewBinding {
  private final CheckableLayout rootView;

  public final ImageView ivLock;

  /**
   * Same instance as rootView; it is taken from the root, not looked up.
   */
  public final CheckableLayout netsoundAddbtn;

  public final ImageView wifiChecked;

  public final ImageView wifiLevel;

  public final TextView wifiName;

  public final RelativeLayout wifistatefl;

  private ItemWifiConfigAudioproUiBinding(CheckableLayout rootView, ImageView ivLock,
      CheckableLayout netsoundAddbtn, ImageView wifiChecked, ImageView wifiLevel, TextView wifiName,
      RelativeLayout wifistatefl) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.netsoundAddbtn = netsoundAddbtn;
    this.wifiChecked = wifiChecked;
    this.wifiLevel = wifiLevel;
    this.wifiName = wifiName;
    this.wifistatefl = wifistatefl;
  }

  @Override
  public CheckableLayout getRoot() {
    return rootView;
  }

  public static ItemWifiConfigAudioproUiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWifiConfigAudioproUiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_wifi_config_audiopro_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWifiConfigAudioproUiBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // No lookup is made here, so id keeps R.id.iv_lock's value and this step can never be the
      // one reported. A root that is not a CheckableLayout fails with ClassCastException instead.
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

      // wifistatefl is the last check, so it is named only when the four views before it were all
      // found.
      id = R.id.wifistatefl;
      RelativeLayout wifistatefl = rootView.findViewById(id);
      if (wifistatefl == null) {
        break missingId;
      }

      return new ItemWifiConfigAudioproUiBinding((CheckableLayout) rootView, ivLock, netsoundAddbtn,
          wifiChecked, wifiLevel, wifiName, wifistatefl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
