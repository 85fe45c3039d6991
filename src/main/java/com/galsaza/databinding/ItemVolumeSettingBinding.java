/*
 * Binds a volume-setting row whose root is a LinearLayout: a device name label, two images, a
 * SeekBar and a plain View named vline. bind searches for the five children in order and fails on
 * the first absent one. Only after that does it cast the root, so a layout with every id present
 * but a different root class fails at the cast. getRoot is typed as LinearLayout to match.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemVolumeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView devName;

  @NonNull
  public final ImageView vdeviceSelectVolimg;

  @NonNull
  public final ImageView vdeviceSelectVolimg1;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker;

  /**
   * Declared as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vline;

  private ItemVolumeSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView devName,
      @NonNull ImageView vdeviceSelectVolimg, @NonNull ImageView vdeviceSelectVolimg1,
      @NonNull SeekBar vdeviceSelectVolseeker, @NonNull View vline) {
    this.rootView = rootView;
    this.devName = devName;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolimg1 = vdeviceSelectVolimg1;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vline = vline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach set to false: the params come from parent, and the
    // layout root is what is returned.
    View root = inflater.inflate(R.layout.item_volume_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVolumeSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Order matters only for the error. If both dev_name and vline are absent, the message names
      // dev_name because it is searched first.
      id = R.id.dev_name;
      TextView devName = rootView.findViewById(id);
      if (devName == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volimg;
      ImageView vdeviceSelectVolimg = rootView.findViewById(id);
      if (vdeviceSelectVolimg == null) {
        break missingId;
      }

      // This is a separate id from vdevice_select_volimg, and the two images are bound
      // independently. A missing second image fails here even when the first was found.
      id = R.id.vdevice_select_volimg1;
      ImageView vdeviceSelectVolimg1 = rootView.findViewById(id);
      if (vdeviceSelectVolimg1 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volseeker;
      SeekBar vdeviceSelectVolseeker = rootView.findViewById(id);
      if (vdeviceSelectVolseeker == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      return new ItemVolumeSettingBinding((LinearLayout) rootView, devName, vdeviceSelectVolimg,
          vdeviceSelectVolimg1, vdeviceSelectVolseeker, vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
