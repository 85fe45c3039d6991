/*
 * Inflates or wraps the fragment_storage layout and keeps typed references to its next button,
 * storage image, cancel text, two storage text views and a plain reference view. Both inflate
 * overloads route through bind. bind resolves the six ids in order and returns a holder only when
 * all of them are found. Otherwise it throws with the resource name of the first id that returned
 * null.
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

public final class FragmentStorageBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the incoming root to RelativeLayout, so another type fails
   * with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final Button btnNext;

  public final ImageView imgStorage;

  public final TextView tvCancel;

  public final TextView tvStorage;

  public final TextView tvStorageDetail;

  /**
   * A plain View, so any view type with the v_ref id passes the lookup.
   */
  public final View vRef;

  private FragmentStorageBinding(RelativeLayout rootView, Button btnNext, ImageView imgStorage,
      TextView tvCancel, TextView tvStorage, TextView tvStorageDetail, View vRef) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgStorage = imgStorage;
    this.tvCancel = tvCancel;
    this.tvStorage = tvStorage;
    this.tvStorageDetail = tvStorageDetail;
    this.vRef = vRef;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentStorageBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentStorageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the returned view as the layout root that bind expects; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStorageBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The first null found, in the order btn_next to v_ref, decides which id the exception
      // names.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_storage;
      ImageView imgStorage = rootView.findViewById(id);
      if (imgStorage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_detail;
      TextView tvStorageDetail = rootView.findViewById(id);
      if (tvStorageDetail == null) {
        break missingId;
      }

      id = R.id.v_ref;
      View vRef = rootView.findViewById(id);
      if (vRef == null) {
        break missingId;
      }

      return new FragmentStorageBinding((RelativeLayout) rootView, btnNext, imgStorage, tvCancel,
          tvStorage, tvStorageDetail, vRef);
    }
    // For example, a layout lacking tv_cancel produces a message ending in that id's
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
