/*
 * Wraps the BLE device dialog layout in a holder of typed references to its views. The inflate
 * overloads build the view tree from ble_device_dialog and pass its root to bind. bind looks up
 * ten child views by id in a fixed order, then either builds the holder or throws naming the first
 * id it cannot find. The holder only keeps references and shares no other state, and bind can also
 * be called directly on a view that already exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class BleDeviceDialogBinding implements ViewBinding {
  /**
   * This is the same view object that was handed to bind, cast to ConstraintLayout, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bleLabel;

  @NonNull
  public final TextView bleTips;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final Button btnConnect;

  /**
   * It is found by its own id, so it is a separate ConstraintLayout nested inside the tree, not
   * the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBleDevice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvMac;

  /**
   * Android replaces a ViewStub in its parent once it is inflated, so after that this reference no
   * longer points into the visible tree.
   */
  @NonNull
  public final ViewStub viewStub;

  private BleDeviceDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bleLabel,
      @NonNull TextView bleTips, @NonNull TextView bleTitle, @NonNull Button btnConnect,
      @NonNull ConstraintLayout container, @NonNull ImageView ivBleDevice,
      @NonNull ImageView ivClose, @NonNull ProgressBar progressbar, @NonNull TextView tvMac,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.bleLabel = bleLabel;
    this.bleTips = bleTips;
    this.bleTitle = bleTitle;
    this.btnConnect = btnConnect;
    this.container = container;
    this.ivBleDevice = ivBleDevice;
    this.ivClose = ivClose;
    this.progressbar = progressbar;
    this.tvMac = tvMac;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // the addView below does the attaching. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ble_device_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleDeviceDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so when a check breaks out, id names
    // exactly that view. For example, if ble_label is found but ble_tips is not, the message names
    // ble_tips and the later ids are never searched.
    missingId: {
      id = R.id.ble_label;
      TextView bleLabel = rootView.findViewById(id);
      if (bleLabel == null) {
        break missingId;
      }

      id = R.id.ble_tips;
      TextView bleTips = rootView.findViewById(id);
      if (bleTips == null) {
        break missingId;
      }

      id = R.id.ble_title;
      TextView bleTitle = rootView.findViewById(id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      Button btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_ble_device;
      ImageView ivBleDevice = rootView.findViewById(id);
      if (ivBleDevice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = rootView.findViewById(id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.view_stub;
      ViewStub viewStub = rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all ten lookups have succeeded.
      return new BleDeviceDialogBinding((ConstraintLayout) rootView, bleLabel, bleTips, bleTitle,
          btnConnect, container, ivBleDevice, ivClose, progressbar, tvMac, viewStub);
    }
    // This line is reached only through a break; the resource name turns the numeric id into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
