/*
 * Binds the item_iot4normal_timelightswitch_time layout to typed fields for its RelativeLayout
 * root, a Switch and three other children. inflate creates the tree and hands the root to bind,
 * which looks up each child by id. The binding is built only when all four children are present,
 * and every field is fixed at construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemIot4normalTimelightswitchTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout1;

  /**
   * This is the platform android.widget.Switch, so the view under switch_onoff must be that class
   * or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final Switch switchOnoff;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvTitle;

  private ItemIot4normalTimelightswitchTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout1, @NonNull Switch switchOnoff,
      @NonNull TextView tvDesc1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout1 = itemLayout1;
    this.switchOnoff = switchOnoff;
    this.tvDesc1 = tvDesc1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIot4normalTimelightswitchTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout's own view, which bind needs.
    // Attaching it afterwards by addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_iot4normal_timelightswitch_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchTimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.item_layout1;
      RelativeLayout itemLayout1 = (RelativeLayout) rootView.findViewById(id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = R.id.switch_onoff;
      Switch switchOnoff = (Switch) rootView.findViewById(id);
      if (switchOnoff == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = (TextView) rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      // tv_title is the last check; reaching the return below means all four lookups found a view.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIot4normalTimelightswitchTimeBinding((RelativeLayout) rootView, itemLayout1,
          switchOnoff, tvDesc1, tvTitle);
    }
    // Only reached through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
