/*
 * Binds a RelativeLayout-rooted layout with five required plain views: four text views, two of
 * them held as btnNext and btnSkip, and one image view. inflate builds the tree, and bind looks up
 * each id before the private constructor stores the views in final fields.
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

public final class FragOobeCalibrationBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final TextView btnNext;

  public final TextView btnSkip;

  public final ImageView iconLogo;

  public final TextView tv1;

  public final TextView tv2;

  private FragOobeCalibrationBinding(RelativeLayout rootView, TextView btnNext, TextView btnSkip,
      ImageView iconLogo, TextView tv1, TextView tv2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.iconLogo = iconLogo;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No child here is an included layout, so every found view is stored as is. The order btn_next,
   * btn_skip, icon_logo, tv1, tv2 decides which id a failure reports.
   */
  public static FragOobeCalibrationBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      // btn_next is read as a TextView, so any view under that id that extends TextView passes.
      // Any other view fails with ClassCastException at this assignment.
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.icon_logo;
      ImageView iconLogo = rootView.findViewById(id);
      if (iconLogo == null) {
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

      return new FragOobeCalibrationBinding((RelativeLayout) rootView, btnNext, btnSkip, iconLogo,
          tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragOobeCalibrationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragOobeCalibrationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, leaving the root unattached. The
    // three-argument form attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_oobe_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
