/*
 * Holds typed references to the views of the frag_iot_light_lorraine_general_light layout, a
 * LinearLayout with a brightness SeekBar, a switch button, two images, a brightness label and an
 * included navigation bar. Every path to an instance goes through bind, which looks up the six
 * children in declaration order and stops at the first absent one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotLightLorraineGeneralLightBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SeekBar brightSeekbar;

  public final ImageButton btnSwitch;

  public final ImageView imgBright01;

  public final ImageView imgBright02;

  public final TextView lorraineIotGeneralBrightness;

  /**
   * Nested binding for the included header, not the raw View found under vheader.
   */
  public final ItemNavigationBarBinding vheader;

  private FragIotLightLorraineGeneralLightBinding(LinearLayout rootView, SeekBar brightSeekbar,
      ImageButton btnSwitch, ImageView imgBright01, ImageView imgBright02,
      TextView lorraineIotGeneralBrightness, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.brightSeekbar = brightSeekbar;
    this.btnSwitch = btnSwitch;
    this.imgBright01 = imgBright01;
    this.imgBright02 = imgBright02;
    this.lorraineIotGeneralBrightness = lorraineIotGeneralBrightness;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragIotLightLorraineGeneralLightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLightLorraineGeneralLightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the parent's layout params on the root
    // while letting the caller choose whether it is attached.
    View root = inflater.inflate(R.layout.frag_iot_light_lorraine_general_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightLorraineGeneralLightBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the check that
    // failed; for example, with img_bright_02 absent the message carries that id's resource name.
    missingId: {
      id = R.id.bright_seekbar;
      SeekBar brightSeekbar = rootView.findViewById(id);
      if (brightSeekbar == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageButton btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.img_bright_01;
      ImageView imgBright01 = rootView.findViewById(id);
      if (imgBright01 == null) {
        break missingId;
      }

      id = R.id.img_bright_02;
      ImageView imgBright02 = rootView.findViewById(id);
      if (imgBright02 == null) {
        break missingId;
      }

      id = R.id.lorraine_iot_general_brightness;
      TextView lorraineIotGeneralBrightness = rootView.findViewById(id);
      if (lorraineIotGeneralBrightness == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The LinearLayout cast relies on the layout's root type; a different root throws
      // ClassCastException instead of the NullPointerException below.
      return new FragIotLightLorraineGeneralLightBinding((LinearLayout) rootView, brightSeekbar,
          btnSwitch, imgBright01, imgBright02, lorraineIotGeneralBrightness, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller catching only other exception types will not
    // intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
