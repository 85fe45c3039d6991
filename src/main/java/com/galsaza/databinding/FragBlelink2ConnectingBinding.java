/*
 * Gives typed access to the six views of the frag_blelink2_connecting layout: four ImageViews and
 * two TextViews under a LinearLayout root. Inflation goes through inflate, which always hands the
 * detached root to bind. bind looks up each id in turn and builds the instance only when none is
 * missing. Otherwise it throws a NullPointerException carrying the first missing id's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBlelink2ConnectingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A separate id from iv_icon, looked up on its own. Both must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIconBg;

  /**
   * Distinct from ivIconBg. The two background views are resolved by different ids, iv_icon_bg and
   * iv_icon_bg1.
   */
  @NonNull
  public final ImageView ivIconBg1;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private FragBlelink2ConnectingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivIconBg, @NonNull ImageView ivIconBg1,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIcon2 = ivIcon2;
    this.ivIconBg = ivIconBg;
    this.ivIconBg1 = ivIconBg1;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2ConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2ConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps attachment under this method's control. A true attachToParent with
    // a null parent ends in NullPointerException from addView.
    View root = inflater.inflate(R.layout.frag_blelink2_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2ConnectingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each null lookup breaks out of the block. id then holds the failed id for the message, and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = (ImageView) rootView.findViewById(id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_bg;
      ImageView ivIconBg = (ImageView) rootView.findViewById(id);
      if (ivIconBg == null) {
        break missingId;
      }

      id = R.id.iv_icon_bg1;
      ImageView ivIconBg1 = (ImageView) rootView.findViewById(id);
      if (ivIconBg1 == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = (TextView) rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = (TextView) rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // Four ImageView arguments in a row must stay in constructor order. Swapping any of them
      // compiles but attaches the wrong view to a field.
      return new FragBlelink2ConnectingBinding((LinearLayout) rootView, ivIcon, ivIcon2, ivIconBg,
          ivIconBg1, tvInfo1, tvInfo2);
    }
    // getResourceName maps the id to its package:type/name form. It throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
