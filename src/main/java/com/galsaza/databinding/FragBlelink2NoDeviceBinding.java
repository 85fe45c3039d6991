/*
 * Gives typed access to the views of the frag_blelink2_no_device layout. inflate builds the tree
 * and forwards its root to bind. bind checks six required children in turn and builds the holder
 * only when all are present. The holder keeps a LinearLayout root, one Button, two ImageViews and
 * three TextViews, all final, with no nested bindings.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Immutable once built; bind is the only path to an instance.
 */
public final class FragBlelink2NoDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTry;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  private FragBlelink2NoDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnTry,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2, @NonNull TextView tvInfo3) {
    this.rootView = rootView;
    this.btnTry = btnTry;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2NoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is not attached, and a caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2NoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot fixed at false, inflate returns the new root itself; the optional addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.frag_blelink2_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2NoDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.btn_try;
      // findViewById searches rootView and all of its descendants. If the view under this id is
      // not a Button, the assignment throws ClassCastException.
      Button btnTry = rootView.findViewById(id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_bg;
      ImageView ivIconBg = rootView.findViewById(id);
      if (ivIconBg == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_info3;
      TextView tvInfo3 = rootView.findViewById(id);
      if (tvInfo3 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root must really be a
      // LinearLayout for this cast to succeed.
      return new FragBlelink2NoDeviceBinding((LinearLayout) rootView, btnTry, ivIcon, ivIconBg,
          tvInfo1, tvInfo2, tvInfo3);
    }
    // getResourceName gives the package:type/entry form; for example, a missing tv_info3 yields a
    // message ending in id/tv_info3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
