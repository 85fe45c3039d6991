/*
 * Binds a RelativeLayout-rooted layout with eight required plain views: text views held as
 * btnNext, btnSkip, tv1, tv2 and tvCalibrating, an image view, a ProgressBar and a LinearLayout.
 * inflate builds the tree, and bind resolves all eight ids in a fixed order, throwing on the first
 * missing one. Nothing here changes the views; callers reach them through the public final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragOobeCalibrationTipsBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final TextView btnNext;

  public final TextView btnSkip;

  public final ImageView iv1;

  public final ProgressBar progressbar;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tvCalibrating;

  public final LinearLayout vloading;

  private FragOobeCalibrationTipsBinding(RelativeLayout rootView, TextView btnNext, TextView btnSkip,
      ImageView iv1, ProgressBar progressbar, TextView tv1, TextView tv2, TextView tvCalibrating,
      LinearLayout vloading) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.iv1 = iv1;
    this.progressbar = progressbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCalibrating = tvCalibrating;
    this.vloading = vloading;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order btn_next, btn_skip, iv1, progressbar, tv1, tv2, tv_Calibrating,
   * vloading. For example, a tree missing both progressbar and vloading reports progressbar.
   */
  public static FragOobeCalibrationTipsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // The ProgressBar is stored as found, and this method sets nothing on it. A view of another
      // class under this id fails with ClassCastException at the assignment rather than as a
      // missing view.
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // The id keeps its capital letter as declared, so it must match the layout entry exactly.
      id = R.id.tv_Calibrating;
      TextView tvCalibrating = rootView.findViewById(id);
      if (tvCalibrating == null) {
        break missingId;
      }

      id = R.id.vloading;
      LinearLayout vloading = rootView.findViewById(id);
      if (vloading == null) {
        break missingId;
      }

      return new FragOobeCalibrationTipsBinding((RelativeLayout) rootView, btnNext, btnSkip, iv1,
          progressbar, tv1, tv2, tvCalibrating, vloading);
    }
    // When no break is taken, control returns from inside the block, so this line runs only for a
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragOobeCalibrationTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragOobeCalibrationTipsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached still gives the root layout params from a non-null parent. attachToParent
    // true adds the root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.frag_oobe_calibration_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
