/*
 * Binds six views of one fragment layout, built around a settings button, to final public fields.
 * inflate inflates without attaching, adds the result to the parent if asked, and calls bind. bind
 * searches for the ids in field order and returns an instance only when all six are found.
 * Otherwise it throws NullPointerException naming the first missing id. Three of its ids,
 * img_bluetooth, tv_bluetooth and v_ref, are the same R.id constants that FragmentBluetoothBinding
 * searches for.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentBluetoothSettingsBinding implements ViewBinding {
  public final Button btnSetting;

  public final ImageView imgBluetooth;

  public final TextView tvBluetooth;

  public final TextView tvBluetoothSettings;

  /**
   * Filled from tv_location_detail; each field is tied to the exact id searched in bind, whatever
   * the field is called.
   */
  public final TextView tvLocationDetail;

  /**
   * Plain View type, so the view under v_ref can be of any class.
   */
  public final View vRef;

  private final RelativeLayout rootView;

  /**
   * Private, with bind as the sole caller, so every argument has already been checked for null.
   */
  private FragmentBluetoothSettingsBinding(RelativeLayout rootView, Button btnSetting,
      ImageView imgBluetooth, TextView tvBluetooth, TextView tvBluetoothSettings,
      TextView tvLocationDetail, View vRef) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.imgBluetooth = imgBluetooth;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothSettings = tvBluetoothSettings;
    this.tvLocationDetail = tvLocationDetail;
    this.vRef = vRef;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the inflated layout even after it has been added to a parent.
    return rootView;
  }

  public static FragmentBluetoothSettingsBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentBluetoothSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached; with true, inflate would return the parent, and bind would search and
    // cast the container.
    View root = inflater.inflate(R.layout.fragment_bluetooth_settings, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are searched within rootView's subtree; for example, a missing btn_setting is reported
   * even if every other view is present, because it is checked first.
   */
  public static FragmentBluetoothSettingsBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      Button btnSetting = rootView.findViewById(R.id.btn_setting);
      if (btnSetting == null) {
        id = R.id.btn_setting;
        break missingId;
      }

      ImageView imgBluetooth = rootView.findViewById(R.id.img_bluetooth);
      if (imgBluetooth == null) {
        id = R.id.img_bluetooth;
        break missingId;
      }

      TextView tvBluetooth = rootView.findViewById(R.id.tv_bluetooth);
      if (tvBluetooth == null) {
        id = R.id.tv_bluetooth;
        break missingId;
      }

      TextView tvBluetoothSettings = rootView.findViewById(R.id.tv_bluetooth_settings);
      if (tvBluetoothSettings == null) {
        id = R.id.tv_bluetooth_settings;
        break missingId;
      }

      TextView tvLocationDetail = rootView.findViewById(R.id.tv_location_detail);
      if (tvLocationDetail == null) {
        id = R.id.tv_location_detail;
        break missingId;
      }

      View vRef = rootView.findViewById(R.id.v_ref);
      if (vRef == null) {
        id = R.id.v_ref;
        break missingId;
      }

      // The RelativeLayout cast runs last, after all six views are found.
      return new FragmentBluetoothSettingsBinding((RelativeLayout) rootView, btnSetting, imgBluetooth, tvBluetooth, tvBluetoothSettings, tvLocationDetail, vRef);
    }
    // getResourceName gives the full resource name of the missing id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
