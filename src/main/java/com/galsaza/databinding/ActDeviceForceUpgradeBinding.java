/*
 * Connects the act_device_force_upgrade layout to typed fields. inflate creates the view tree
 * under an optional parent, and bind walks eleven ids in a fixed order. Each view is held in a
 * local variable until all are found, and only then is the constructor called, so a caller never
 * receives a partly filled binding. Several of the same R.id constants appear in the fabriq
 * upgrade binding. findViewById resolves them only inside the tree it is given, so the two
 * bindings never reach each other's views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActDeviceForceUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView forceTip1;

  @NonNull
  public final TextView forceTip2;

  @NonNull
  public final TextView forceTip3;

  @NonNull
  public final LinearLayout statelayout;

  @NonNull
  public final TextView tipUpgrading;

  @NonNull
  public final Button update;

  @NonNull
  public final ImageView vbg;

  @NonNull
  public final RelativeLayout vhintlayout;

  @NonNull
  public final ProgressBar vprogressbar;

  @NonNull
  public final LinearLayout vreboatlayout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActDeviceForceUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView forceTip1, @NonNull TextView forceTip2,
      @NonNull TextView forceTip3, @NonNull LinearLayout statelayout,
      @NonNull TextView tipUpgrading, @NonNull Button update, @NonNull ImageView vbg,
      @NonNull RelativeLayout vhintlayout, @NonNull ProgressBar vprogressbar,
      @NonNull LinearLayout vreboatlayout) {
    this.rootView = rootView;
    this.background = background;
    this.forceTip1 = forceTip1;
    this.forceTip2 = forceTip2;
    this.forceTip3 = forceTip3;
    this.statelayout = statelayout;
    this.tipUpgrading = tipUpgrading;
    this.update = update;
    this.vbg = vbg;
    this.vhintlayout = vhintlayout;
    this.vprogressbar = vprogressbar;
    this.vreboatlayout = vreboatlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and its layout size attributes are not
   * applied as params.
   */
  @NonNull
  public static ActDeviceForceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so the returned root
   * already has that parent. parent must then be non-null.
   */
  @NonNull
  public static ActDeviceForceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_device_force_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceForceUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If force_tip2 and vbg are both missing, id still holds force_tip2 when the block is left, so
    // that is the id reported.
    missingId: {
      id = R.id.background;
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.force_tip1;
      TextView forceTip1 = rootView.findViewById(id);
      if (forceTip1 == null) {
        break missingId;
      }

      id = R.id.force_tip2;
      TextView forceTip2 = rootView.findViewById(id);
      if (forceTip2 == null) {
        break missingId;
      }

      id = R.id.force_tip3;
      TextView forceTip3 = rootView.findViewById(id);
      if (forceTip3 == null) {
        break missingId;
      }

      id = R.id.statelayout;
      LinearLayout statelayout = rootView.findViewById(id);
      if (statelayout == null) {
        break missingId;
      }

      id = R.id.tip_upgrading;
      TextView tipUpgrading = rootView.findViewById(id);
      if (tipUpgrading == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      id = R.id.vbg;
      // The variable type decides the cast inside findViewById. A non-ImageView under vbg throws
      // ClassCastException, not the missing-view exception.
      ImageView vbg = rootView.findViewById(id);
      if (vbg == null) {
        break missingId;
      }

      id = R.id.vhintlayout;
      RelativeLayout vhintlayout = rootView.findViewById(id);
      if (vhintlayout == null) {
        break missingId;
      }

      id = R.id.vprogressbar;
      ProgressBar vprogressbar = rootView.findViewById(id);
      if (vprogressbar == null) {
        break missingId;
      }

      id = R.id.vreboatlayout;
      LinearLayout vreboatlayout = rootView.findViewById(id);
      if (vreboatlayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for getRoot to return it with its declared type. Otherwise
      // this cast throws after the lookups.
      return new ActDeviceForceUpgradeBinding((LinearLayout) rootView, background, forceTip1,
          forceTip2, forceTip3, statelayout, tipUpgrading, update, vbg, vhintlayout, vprogressbar,
          vreboatlayout);
    }
    // The resource name is built only on failure, so a successful bind never looks up resource
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
