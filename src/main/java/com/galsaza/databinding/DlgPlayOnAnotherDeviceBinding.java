/*
 * Gives typed access to the cancel text and the RecyclerView in dlg_play_on_another_device.
 * inflate builds the tree and passes the root to bind. bind requires both children and a
 * LinearLayout root, and it throws a NullPointerException naming the first child it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgPlayOnAnotherDeviceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView playOtherDeviceCancel;

  public final RecyclerView playOtherDeviceRv;

  private DlgPlayOnAnotherDeviceBinding(LinearLayout rootView, TextView playOtherDeviceCancel,
      RecyclerView playOtherDeviceRv) {
    this.rootView = rootView;
    this.playOtherDeviceCancel = playOtherDeviceCancel;
    this.playOtherDeviceRv = playOtherDeviceRv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgPlayOnAnotherDeviceBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the tree is built standalone, without the root's XML layout
    // params.
    return inflate(inflater, null, false);
  }

  public static DlgPlayOnAnotherDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_play_on_another_device, parent, false);
    // addView is called only on request; passing true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgPlayOnAnotherDeviceBinding bind(View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // The cancel text is checked first, so if both children are missing the message names
    // play_other_device_cancel.
    missingId: {
      id = R.id.play_other_device_cancel;
      TextView playOtherDeviceCancel = rootView.findViewById(id);
      if (playOtherDeviceCancel == null) {
        break missingId;
      }

      id = R.id.play_other_device_rv;
      // If the view with this ID is not a RecyclerView, the assignment throws a ClassCastException
      // instead of breaking out.
      RecyclerView playOtherDeviceRv = rootView.findViewById(id);
      if (playOtherDeviceRv == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so missing children are reported before
      // a wrong root type.
      return new DlgPlayOnAnotherDeviceBinding((LinearLayout) rootView, playOtherDeviceCancel,
          playOtherDeviceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
