/*
 * Binds the frag_iot_light_situational_mode_item_lorraine row, a RelativeLayout root with a mode
 * image and a mode label. It has the same two lookups as the grid item but lacks the background
 * and content views, and bind requires img_mode before txt_mode.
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

public final class FragIotLightSituationalModeItemLorraineBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgMode;

  public final TextView txtMode;

  private FragIotLightSituationalModeItemLorraineBinding(RelativeLayout rootView,
      ImageView imgMode, TextView txtMode) {
    this.rootView = rootView;
    this.imgMode = imgMode;
    this.txtMode = txtMode;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotLightSituationalModeItemLorraineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLightSituationalModeItemLorraineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the row goes into parent only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.frag_iot_light_situational_mode_item_lorraine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightSituationalModeItemLorraineBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_mode;
      ImageView imgMode = rootView.findViewById(id);
      if (imgMode == null) {
        break missingId;
      }

      id = R.id.txt_mode;
      TextView txtMode = rootView.findViewById(id);
      if (txtMode == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the RelativeLayout cast is the only remaining failure
      // and throws a ClassCastException.
      return new FragIotLightSituationalModeItemLorraineBinding((RelativeLayout) rootView, imgMode,
          txtMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
