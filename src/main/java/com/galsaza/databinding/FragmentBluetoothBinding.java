/*
 * Binds five views of one fragment layout to final public fields, and keeps its root as a
 * RelativeLayout. inflate inflates without attaching, adds the result to the parent if asked, and
 * calls bind. bind searches for the ids in field order and returns an instance only when all five
 * are found. Otherwise it throws NullPointerException naming the first missing id.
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

public final class FragmentBluetoothBinding implements ViewBinding {
  public final Button btnNext;

  public final ImageView imgBluetooth;

  public final TextView tvBluetooth;

  public final TextView tvBluetoothDetail;

  /**
   * Typed as plain View, so any view class under v_ref is accepted without a cast failure.
   */
  public final View vRef;

  private final RelativeLayout rootView;

  /**
   * Only bind calls this, and only after all five lookups return non-null.
   */
  private FragmentBluetoothBinding(RelativeLayout rootView, Button btnNext, ImageView imgBluetooth,
      TextView tvBluetooth, TextView tvBluetoothDetail, View vRef) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgBluetooth = imgBluetooth;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothDetail = tvBluetoothDetail;
    this.vRef = vRef;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the inflated layout, not a parent it may have been attached to.
    return rootView;
  }

  public static FragmentBluetoothBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentBluetoothBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root; inflating with true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_bluetooth, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any inflated tree works; for example, a tree lacking tv_bluetooth stops there, and
   * tv_bluetooth_detail and v_ref are never searched.
   */
  public static FragmentBluetoothBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        id = R.id.btn_next;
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

      TextView tvBluetoothDetail = rootView.findViewById(R.id.tv_bluetooth_detail);
      if (tvBluetoothDetail == null) {
        id = R.id.tv_bluetooth_detail;
        break missingId;
      }

      View vRef = rootView.findViewById(R.id.v_ref);
      if (vRef == null) {
        id = R.id.v_ref;
        break missingId;
      }

      // The root is cast only after all lookups pass, so a non-RelativeLayout root throws
      // ClassCastException here.
      return new FragmentBluetoothBinding((RelativeLayout) rootView, btnNext, imgBluetooth, tvBluetooth, tvBluetoothDetail, vRef);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
