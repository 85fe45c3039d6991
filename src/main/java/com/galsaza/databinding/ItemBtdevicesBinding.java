/*
 * Gives typed access to the item_btdevices layout: a RelativeLayout root with an icon, four
 * TextViews and two containers. inflate creates the tree and calls bind. bind looks up all seven
 * ids in a fixed order and returns a binding holding them, or stops at the first absent one and
 * throws with its name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemBtdevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  /**
   * Bound from id vlayout_01; the field name drops the underscore.
   */
  @NonNull
  public final RelativeLayout vlayout01;

  /**
   * A LinearLayout bound from id vlayout_02, unlike vlayout01, which is a RelativeLayout. A view
   * of another type under that id would fail the assignment with ClassCastException.
   */
  @NonNull
  public final LinearLayout vlayout02;

  private ItemBtdevicesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDisconnect, @NonNull TextView tvForget, @NonNull TextView tvMore,
      @NonNull TextView tvName, @NonNull RelativeLayout vlayout01,
      @NonNull LinearLayout vlayout02) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDisconnect = tvDisconnect;
    this.tvForget = tvForget;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.vlayout01 = vlayout01;
    this.vlayout02 = vlayout02;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBtdevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is added afterwards when
    // attachToParent is true, and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.item_btdevices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtdevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run iv_icon, tv_disconnect, tv_forget, tv_more, tv_name, vlayout_01, vlayout_02.
      // If only tv_forget and vlayout_02 are missing, the exception names tv_forget and vlayout_02
      // is never checked.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      TextView tvDisconnect = rootView.findViewById(id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vlayout_01;
      RelativeLayout vlayout01 = rootView.findViewById(id);
      if (vlayout01 == null) {
        break missingId;
      }

      id = R.id.vlayout_02;
      LinearLayout vlayout02 = rootView.findViewById(id);
      if (vlayout02 == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root must also be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ItemBtdevicesBinding((RelativeLayout) rootView, ivIcon, tvDisconnect, tvForget,
          tvMore, tvName, vlayout01, vlayout02);
    }
    // id is whichever of the seven ids was assigned just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
