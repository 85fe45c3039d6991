/*
 * Collects typed references to the views of the act_device_new_upgrade_varo layout for callers.
 * inflate builds the tree from that layout and passes its root to bind, which may also be called
 * on its own with an existing tree. bind checks the required ids in sequence and throws on the
 * first one it cannot find. Otherwise it passes the views to the private constructor, with the
 * header wrapped in an ItemNavigationBarBinding and the FrameLayout root reused as vparentview.
 * Besides the views shared with the other upgrade bindings, it requires vtxt_label1.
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

public final class ActDeviceNewUpgradeVaroBinding implements ViewBinding {
  /**
   * Root returned by getRoot and also stored as vparentview; bind requires it to be a FrameLayout.
   */
  private final FrameLayout rootView;

  public final ImageView vbg;

  public final LinearLayout vdownlayout;

  public final TextView vdownloadPercent;

  public final TextView vdownloadStep;

  /**
   * Binding for the included header, produced by ItemNavigationBarBinding.bind.
   */
  public final ItemNavigationBarBinding vheader;

  public final RelativeLayout vhintlayout;

  public final FrameLayout vparentview;

  public final ProgressBar vprogressbarDownload;

  public final ProgressBar vprogressbarReboat;

  public final ProgressBar vprogressbarUpgrade;

  public final TextView vreboatStep;

  public final TextView vreboatTime;

  public final LinearLayout vreboatlayout;

  /**
   * The one view this binding requires beyond the set found in the other upgrade layouts shown
   * here.
   */
  public final TextView vtxtLabel1;

  public final TextView vupgradePercent;

  public final TextView vupgradeStep;

  public final LinearLayout vupgradelayout;

  /**
   * Private, so instances exist only after bind has found all seventeen views.
   */
  private ActDeviceNewUpgradeVaroBinding(FrameLayout rootView, ImageView vbg,
      LinearLayout vdownlayout, TextView vdownloadPercent, TextView vdownloadStep,
      ItemNavigationBarBinding vheader, RelativeLayout vhintlayout, FrameLayout vparentview,
      ProgressBar vprogressbarDownload, ProgressBar vprogressbarReboat,
      ProgressBar vprogressbarUpgrade, TextView vreboatStep, TextView vreboatTime,
      LinearLayout vreboatlayout, TextView vtxtLabel1, TextView vupgradePercent,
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
    this.vtxtLabel1 = vtxtLabel1;
    this.vupgradePercent = vupgradePercent;
    this.vupgradeStep = vupgradeStep;
    this.vupgradelayout = vupgradelayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActDeviceNewUpgradeVaroBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActDeviceNewUpgradeVaroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.act_device_new_upgrade_varo, parent, false);
    // When attaching is requested, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActDeviceNewUpgradeVaroBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before every lookup, so after a break it still holds the id whose lookup returned
    // null.
    missingId: {
      id = R.id.vbg;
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
      // Header inner views are resolved by the nested binding, not by the lookups in this method.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vhintlayout;
      RelativeLayout vhintlayout = rootView.findViewById(id);
      if (vhintlayout == null) {
        break missingId;
      }

      // Reuses the root through a cast rather than a lookup; a root of another type throws
      // ClassCastException.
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

      // Checked between vreboatlayout and vupgrade_percent, so when several views are missing,
      // this position decides whether vtxt_label1 is the one reported.
      id = R.id.vtxt_label1;
      TextView vtxtLabel1 = rootView.findViewById(id);
      if (vtxtLabel1 == null) {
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

      // Reached only when all lookups above returned non-null views.
      return new ActDeviceNewUpgradeVaroBinding((FrameLayout) rootView, vbg, vdownlayout,
          vdownloadPercent, vdownloadStep, binding_vheader, vhintlayout, vparentview,
          vprogressbarDownload, vprogressbarReboat, vprogressbarUpgrade, vreboatStep, vreboatTime,
          vreboatlayout, vtxtLabel1, vupgradePercent, vupgradeStep, vupgradelayout);
    }
    // Converts the id into its resource name for the exception text; for example, a missing
    // vtxt_label1 yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
