/*
 * Holds typed references to the views of the act_device_new_upgrade_audiopro layout, so callers
 * reach them without repeated lookups. An instance comes from inflate, which builds the tree from
 * that layout and passes its root to bind, or from bind directly on a tree that already exists.
 * bind looks up every required view by id in a fixed order. It then either hands them all to the
 * private constructor or throws, naming the first id it could not find. The header is wrapped in
 * its own ItemNavigationBarBinding, and the root must be a FrameLayout.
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

public final class ActDeviceNewUpgradeAudioproBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as vparentview, because
   * bind casts rootView for both.
   */
  private final FrameLayout rootView;

  public final TextView powertipAudiopro;

  public final ImageView vbgAudiopro;

  public final LinearLayout vdownlayout;

  public final TextView vdownloadPercent;

  public final TextView vdownloadStep;

  /**
   * Nested binding built by ItemNavigationBarBinding.bind over the view with id vheader, not the
   * raw view itself.
   */
  public final ItemNavigationBarBinding vheader;

  public final RelativeLayout vhintlayoutAudiopro;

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
   * Private, so every instance comes from bind, which has already checked that each view argument
   * is non-null.
   */
  private ActDeviceNewUpgradeAudioproBinding(FrameLayout rootView, TextView powertipAudiopro,
      ImageView vbgAudiopro, LinearLayout vdownlayout, TextView vdownloadPercent,
      TextView vdownloadStep, ItemNavigationBarBinding vheader, RelativeLayout vhintlayoutAudiopro,
      FrameLayout vparentview, ProgressBar vprogressbarDownload, ProgressBar vprogressbarReboat,
      ProgressBar vprogressbarUpgrade, TextView vreboatStep, TextView vreboatTime,
      LinearLayout vreboatlayout, TextView vupgradePercent, TextView vupgradeStep,
      LinearLayout vupgradelayout) {
    this.rootView = rootView;
    this.powertipAudiopro = powertipAudiopro;
    this.vbgAudiopro = vbgAudiopro;
    this.vdownlayout = vdownlayout;
    this.vdownloadPercent = vdownloadPercent;
    this.vdownloadStep = vdownloadStep;
    this.vheader = vheader;
    this.vhintlayoutAudiopro = vhintlayoutAudiopro;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  public static ActDeviceNewUpgradeAudioproBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActDeviceNewUpgradeAudioproBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent, while the attach step is left to the check below.
    View root = inflater.inflate(R.layout.act_device_new_upgrade_audiopro, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActDeviceNewUpgradeAudioproBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the id that returned
    // null, and control falls to the throw after the block.
    missingId: {
      id = R.id.powertip_audiopro;
      // findViewById searches rootView and all of its descendants, so a match anywhere in the tree
      // counts.
      TextView powertipAudiopro = rootView.findViewById(id);
      if (powertipAudiopro == null) {
        break missingId;
      }

      id = R.id.vbg_audiopro;
      ImageView vbgAudiopro = rootView.findViewById(id);
      if (vbgAudiopro == null) {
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
      // The included header is bound as a layout of its own; any checks on its inner views happen
      // inside ItemNavigationBarBinding.bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vhintlayout_audiopro;
      RelativeLayout vhintlayoutAudiopro = rootView.findViewById(id);
      if (vhintlayoutAudiopro == null) {
        break missingId;
      }

      // No lookup is done for this field: the root itself is used, and a root that is not a
      // FrameLayout throws ClassCastException here.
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

      // Reached only when every lookup above found its view.
      return new ActDeviceNewUpgradeAudioproBinding((FrameLayout) rootView, powertipAudiopro,
          vbgAudiopro, vdownlayout, vdownloadPercent, vdownloadStep, binding_vheader,
          vhintlayoutAudiopro, vparentview, vprogressbarDownload, vprogressbarReboat,
          vprogressbarUpgrade, vreboatStep, vreboatTime, vreboatlayout, vupgradePercent,
          vupgradeStep, vupgradelayout);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // vdownload_step and vupgradelayout are both absent, the checks stop at vdownload_step, so
    // only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
