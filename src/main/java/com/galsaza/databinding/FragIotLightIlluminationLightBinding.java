/*
 * Holds typed references to the views of the frag_iot_light_illumination_light layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which looks up each required child by id,
 * wraps the included navigation bar in an ItemNavigationBarBinding and hands everything to the
 * private constructor. All references are final, so an instance never changes after bind returns.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ColorArcSeekBar;

public final class FragIotLightIlluminationLightBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ColorArcSeekBar arcseekbar;

  public final SeekBar brightSeekbar;

  public final Button btnSave;

  public final ImageButton btnSwitch;

  public final ImageView imgBright01;

  public final ImageView imgBright02;

  public final TextView lorraineIotLightBrightness;

  public final RelativeLayout seekLayout;

  /**
   * Binding for the included navigation bar, built from the view with id vheader rather than
   * holding that raw view.
   */
  public final ItemNavigationBarBinding vheader;

  private FragIotLightIlluminationLightBinding(LinearLayout rootView,
      ColorArcSeekBar arcseekbar, SeekBar brightSeekbar, Button btnSave, ImageButton btnSwitch,
      ImageView imgBright01, ImageView imgBright02, TextView lorraineIotLightBrightness,
      RelativeLayout seekLayout, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.arcseekbar = arcseekbar;
    this.brightSeekbar = brightSeekbar;
    this.btnSave = btnSave;
    this.btnSwitch = btnSwitch;
    this.imgBright01 = imgBright01;
    this.imgBright02 = imgBright02;
    this.lorraineIotLightBrightness = lorraineIotLightBrightness;
    this.seekLayout = seekLayout;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragIotLightIlluminationLightBinding inflate(LayoutInflater inflater) {
    // A null parent with false gives a detached tree, inflated without any parent's layout params.
    return inflate(inflater, null, false);
  }

  public static FragIotLightIlluminationLightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the parent's layout
    // params are applied and the view is then added by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_iot_light_illumination_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightIlluminationLightBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in a fixed order and id holds the last one tried, so if btn_save and seek_layout
    // were both absent, the block breaks at btn_save and only that name is reported.
    missingId: {
      id = R.id.arcseekbar;
      ColorArcSeekBar arcseekbar = rootView.findViewById(id);
      if (arcseekbar == null) {
        break missingId;
      }

      id = R.id.bright_seekbar;
      SeekBar brightSeekbar = rootView.findViewById(id);
      if (brightSeekbar == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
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

      id = R.id.lorraine_iot_light_brightness;
      TextView lorraineIotLightBrightness = rootView.findViewById(id);
      if (lorraineIotLightBrightness == null) {
        break missingId;
      }

      id = R.id.seek_layout;
      RelativeLayout seekLayout = rootView.findViewById(id);
      if (seekLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Assumes the layout root is a LinearLayout; a root of another type fails here with a
      // ClassCastException.
      return new FragIotLightIlluminationLightBinding((LinearLayout) rootView, arcseekbar,
          brightSeekbar, btnSave, btnSwitch, imgBright01, imgBright02, lorraineIotLightBrightness,
          seekLayout, binding_vheader);
    }
    // Reached only by a break; getResourceName turns the int id into its package:type/entry name,
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
