/*
 * Binds one situational mode row: a RelativeLayout root holding a check image and a mode label.
 * inflate builds the row and defers to bind, which requires img_check and then txt_mode before
 * constructing the instance.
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

public final class FragIotLightSituationalModeItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgCheck;

  public final TextView txtMode;

  private FragIotLightSituationalModeItemBinding(RelativeLayout rootView, ImageView imgCheck,
      TextView txtMode) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.txtMode = txtMode;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotLightSituationalModeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLightSituationalModeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_iot_light_situational_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightSituationalModeItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With both children missing, id still holds img_check at the break, so the message names
    // img_check; txt_mode is reported only when img_check is present.
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.txt_mode;
      TextView txtMode = rootView.findViewById(id);
      if (txtMode == null) {
        break missingId;
      }

      return new FragIotLightSituationalModeItemBinding((RelativeLayout) rootView, imgCheck,
          txtMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
