/*
 * Wraps one row of a BLE list. inflate builds the ble_list_item tree and hands it to bind, which
 * finds three child views by id and either returns the holder or throws naming the first missing
 * id. Callers that already have a row view can call bind directly.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class BleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvName;

  private BleListItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemRl,
      @NonNull ImageView ivNext, @NonNull TextView tvName) {
    this.rootView = rootView;
    // It is looked up by its own id, so it is a RelativeLayout inside the row, separate from the
    // root that getRoot returns.
    this.itemRl = itemRl;
    this.ivNext = ivNext;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so parent only provides layout params. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ble_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_rl;
      RelativeLayout itemRl = rootView.findViewById(id);
      if (itemRl == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view exception.
      return new BleListItemBinding((RelativeLayout) rootView, itemRl, ivNext, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
