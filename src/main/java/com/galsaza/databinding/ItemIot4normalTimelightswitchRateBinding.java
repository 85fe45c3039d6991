/*
 * Binds the item_iot4normal_timelightswitch_rate layout to typed fields for its RelativeLayout
 * root and five child views. inflate builds the tree and passes its root to bind. bind looks up
 * item_layout1, tv_rate, tv_rate_layout, tv_status and tv_time in that order and builds the
 * binding only when all are found. The first absent id ends the lookup and is reported by name in
 * a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemIot4normalTimelightswitchRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout1;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final LinearLayout tvRateLayout;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so callers obtain instances only through inflate or bind, and every argument has
   * already been checked non-null.
   */
  private ItemIot4normalTimelightswitchRateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout1, @NonNull TextView tvRate,
      @NonNull LinearLayout tvRateLayout, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemLayout1 = itemLayout1;
    this.tvRate = tvRate;
    this.tvRateLayout = tvRateLayout;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent, so the root gets no
   * container-specific layout parameters.
   */
  @NonNull
  public static ItemIot4normalTimelightswitchRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_iot4normal_timelightswitch_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchRateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.item_layout1;
      RelativeLayout itemLayout1 = (RelativeLayout) rootView.findViewById(id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = (TextView) rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      // Cast to LinearLayout; if the view under tv_rate_layout is of another class, bind ends in
      // ClassCastException rather than the missing-view error.
      id = R.id.tv_rate_layout;
      LinearLayout tvRateLayout = (LinearLayout) rootView.findViewById(id);
      if (tvRateLayout == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemIot4normalTimelightswitchRateBinding((RelativeLayout) rootView, itemLayout1,
          tvRate, tvRateLayout, tvStatus, tvTime);
    }
    // For example, if only tv_time is absent, four lookups succeed, id is left at R.id.tv_time,
    // and getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
