/*
 * Binds the act_device_new_upgrade layout to final fields, one per required view plus a nested
 * ItemNavigationBarBinding for the header. inflate creates the tree and delegates to bind. bind
 * resolves the ids one after another and builds the instance only when all of them are present. A
 * missing view ends the work with a NullPointerException that carries the resource name of the
 * first missing id. The root view doubles as vparentview.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActDeviceNewUpgradeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it must be a FrameLayout, since bind casts to that type.
   */
  private final FrameLayout rootView;

  public final ImageView vbg;

  public final LinearLayout vdownlayout;

  public final TextView vdownloadPercent;

  public final TextView vdownloadStep;

  /**
   * Wraps the included header view rather than exposing it as a plain View.
   */
  public final ItemNavigationBarBinding vheader;

  public final RelativeLayout vhintlayout;

  /**
   * Same object as rootView, not a separate child looked up by id.
   */
  public final FrameLayout vparentview;

  public final ProgressBar vprogressbarDownload;

  public final ProgressBar vprogressbarReboat;

  public final ProgressBar vprogressbarUpgrade;

  public final TextView vreboatStep;

  public final TextView vreboatTime;

  public final LinearLayout vreboatlayout;

  public final TextView vupgradePercent;

  public final TextView vupgradeStep;

  public final LinearLayout vupgradelayout;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private ActDeviceNewUpgradeBinding(FrameLayout rootView, ImageView vbg, LinearLayout vdownlayout,
      TextView vdownloadPercent, TextView vdownloadStep, ItemNavigationBarBinding vheader,
      RelativeLayout vhintlayout, FrameLayout vparentview, ProgressBar vprogressbarDownload,
      ProgressBar vprogressbarReboat, ProgressBar vprogressbarUpgrade, TextView vreboatStep,
      TextView vreboatTime, LinearLayout vreboatlayout, TextView vupgradePercent,
      TextView vupgradeStep, LinearLayout vupgradelayout) {
    this.rootView = rootView;
    this.vbg = vbg;
    this.vdownlayout = vdownlayout;
    this.vdownloadPercent = vdownloadPercent;
    this.vdownloadStep = vdownloadStep;
    this.vheader = vheader;
    this.vhintlayout = vhintlayout;
    this.vparentview = vparentview;
    this.vprogressbarDownload = vprogressbarDownload;
    this.vprogressbarReboat = vprogressbarReboat;
    this.vprogressbarUpgrade = vprogressbarUpgrade;
    this.vreboatStep = vreboatStep;
    this.vreboatTime = vreboatTime;
    this.vreboatlayout = vreboatlayout;
    this.vupgradePercent = vupgradePercent;
    this.vupgradeStep = vupgradeStep;
    this.vupgradelayout = vupgradelayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActDeviceNewUpgradeBinding inflate(LayoutInflater inflater) {
    // Shortcut with no container: layout params are not taken from a parent, and the result is
    // left detached.
    return inflate(inflater, null, false);
  }

  public static ActDeviceNewUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given for layout params only; attaching is handled by the explicit addView
    // below, so the root is not added twice.
    View root = inflater.inflate(R.layout.act_device_new_upgrade, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActDeviceNewUpgradeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Falling out of this block through break means the current value of id names a view that
    // findViewById did not return.
    missingId: {
      id = R.id.vbg;
      // A null result from findViewById, which looks through the whole subtree of rootView, sends
      // control to the throw below.
      ImageView vbg = rootView.findViewById(id);
      if (vbg == null) {
        break missingId;
      }

      id = R.id.vdownlayout;
      LinearLayout vdownlayout = rootView.findViewById(id);
      if (vdownlayout == null) {
        break missingId;
      }

      id = R.id.vdownload_percent;
      TextView vdownloadPercent = rootView.findViewById(id);
      if (vdownloadPercent == null) {
        break missingId;
      }

      id = R.id.vdownload_step;
      TextView vdownloadStep = rootView.findViewById(id);
      if (vdownloadStep == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the header view is found; any further checks belong to
      // ItemNavigationBarBinding.bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vhintlayout;
      RelativeLayout vhintlayout = rootView.findViewById(id);
      if (vhintlayout == null) {
        break missingId;
      }

      // Taken straight from the root by a cast, with no id check, so a non-FrameLayout root fails
      // here with ClassCastException.
      FrameLayout vparentview = (FrameLayout) rootView;

      id = R.id.vprogressbar_download;
      ProgressBar vprogressbarDownload = rootView.findViewById(id);
      if (vprogressbarDownload == null) {
        break missingId;
      }

      id = R.id.vprogressbar_reboat;
      ProgressBar vprogressbarReboat = rootView.findViewById(id);
      if (vprogressbarReboat == null) {
        break missingId;
      }

      id = R.id.vprogressbar_upgrade;
      ProgressBar vprogressbarUpgrade = rootView.findViewById(id);
      if (vprogressbarUpgrade == null) {
        break missingId;
      }

      id = R.id.vreboat_step;
      TextView vreboatStep = rootView.findViewById(id);
      if (vreboatStep == null) {
        break missingId;
      }

      id = R.id.vreboat_time;
      TextView vreboatTime = rootView.findViewById(id);
      if (vreboatTime == null) {
        break missingId;
      }

      id = R.id.vreboatlayout;
      LinearLayout vreboatlayout = rootView.findViewById(id);
      if (vreboatlayout == null) {
        break missingId;
      }

      id = R.id.vupgrade_percent;
      TextView vupgradePercent = rootView.findViewById(id);
      if (vupgradePercent == null) {
        break missingId;
      }

      id = R.id.vupgrade_step;
      TextView vupgradeStep = rootView.findViewById(id);
      if (vupgradeStep == null) {
        break missingId;
      }

      id = R.id.vupgradelayout;
      LinearLayout vupgradelayout = rootView.findViewById(id);
      if (vupgradelayout == null) {
        break missingId;
      }

      // Every lookup succeeded at this point, so no field of the new instance is null.
      return new ActDeviceNewUpgradeBinding((FrameLayout) rootView, vbg, vdownlayout,
          vdownloadPercent, vdownloadStep, binding_vheader, vhintlayout, vparentview,
          vprogressbarDownload, vprogressbarReboat, vprogressbarUpgrade, vreboatStep, vreboatTime,
          vreboatlayout, vupgradePercent, vupgradeStep, vupgradelayout);
    }
    // Reports only the first absent id in lookup order: if vbg is missing, vbg is named even when
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
