/*
 * Binds the layout_repair_device_view layout, a LinearLayout root with a RelativeLayout, a
 * RaceLamp view and two TextViews. The inflate overloads produce the root and pass it to bind,
 * which resolves each child by id from license_layout through tv_info2. If one is absent it throws
 * a NullPointerException naming the first such id; otherwise it returns a binding whose four
 * public fields are all non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class LayoutRepairDeviceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout licenseLayout;

  /**
   * Declared with the RaceLamp type, so the rl_wave element must be a RaceLamp or a subclass, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RaceLamp rlWave;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private LayoutRepairDeviceViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout licenseLayout, @NonNull RaceLamp rlWave, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.licenseLayout = licenseLayout;
    this.rlWave = rlWave;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepairDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepairDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_repair_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepairDeviceViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.license_layout;
      RelativeLayout licenseLayout = rootView.findViewById(id);
      if (licenseLayout == null) {
        break missingId;
      }

      id = R.id.rl_wave;
      RaceLamp rlWave = rootView.findViewById(id);
      if (rlWave == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's return type; this line is reached
      // only when all four lookups succeeded.
      return new LayoutRepairDeviceViewBinding((LinearLayout) rootView, licenseLayout, rlWave,
          tvInfo1, tvInfo2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
