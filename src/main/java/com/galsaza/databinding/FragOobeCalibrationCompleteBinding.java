/*
 * Binds a RelativeLayout-rooted layout with six required plain views: five text views, two held as
 * btnNext and btnSkip, and one image view. inflate builds the tree and bind resolves the ids in
 * order. bind either reports the first absent id by resource name or builds the instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragOobeCalibrationCompleteBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final TextView btnNext;

  public final TextView btnSkip;

  public final ImageView iv1;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tv3;

  private FragOobeCalibrationCompleteBinding(RelativeLayout rootView, TextView btnNext,
      TextView btnSkip, ImageView iv1, TextView tv1, TextView tv2, TextView tv3) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.iv1 = iv1;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Six lookups run in turn. For example, a tree lacking only tv3 passes five checks and fails on
   * the last, so the message names tv3.
   */
  public static FragOobeCalibrationCompleteBinding bind(View rootView) {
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

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // getRoot later returns this same cast root, so callers get the RelativeLayout without
      // casting it themselves.
      return new FragOobeCalibrationCompleteBinding((RelativeLayout) rootView, btnNext, btnSkip,
          iv1, tv1, tv2, tv3);
    }
    // This line is reached only through a break, with id still holding the value of the failed
    // lookup. The resource name is appended to a fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragOobeCalibrationCompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragOobeCalibrationCompleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added with addView only when attachToParent is true. In
    // that case a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_oobe_calibration_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
