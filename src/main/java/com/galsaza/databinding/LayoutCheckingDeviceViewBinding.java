/*
 * Binds the device-checking screen, whose LinearLayout root holds two RelativeLayouts, a RaceLamp
 * custom view and two TextViews. inflate creates the tree from the layout resource without
 * attaching it, adds it to a parent only when asked, and calls bind, which resolves the five ids
 * in turn and raises an error naming the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class LayoutCheckingDeviceViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout btnLayout;

  public final RelativeLayout licenseLayout;

  /**
   * Typed as the app's RaceLamp view, so the element with id rl_wave in the layout must be that
   * class, or bind throws a ClassCastException.
   */
  public final RaceLamp rlWave;

  public final TextView tvInfo1;

  public final TextView tvInfo2;

  private LayoutCheckingDeviceViewBinding(LinearLayout rootView, RelativeLayout btnLayout,
      RelativeLayout licenseLayout, RaceLamp rlWave, TextView tvInfo1, TextView tvInfo2) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.licenseLayout = licenseLayout;
    this.rlWave = rlWave;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  public static LayoutCheckingDeviceViewBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order matters only for the error: with both rl_wave and tv_info2 absent, the block reaches
    // rl_wave first, and the message names it.
    missingId: {
      id = R.id.btn_layout;
      RelativeLayout btnLayout = (RelativeLayout) rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.license_layout;
      RelativeLayout licenseLayout = (RelativeLayout) rootView.findViewById(id);
      if (licenseLayout == null) {
        break missingId;
      }

      id = R.id.rl_wave;
      RaceLamp rlWave = (RaceLamp) rootView.findViewById(id);
      if (rlWave == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = (TextView) rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      // This layout's second text uses the id tv_info2, with no underscore before the digit.
      id = R.id.tv_info2;
      TextView tvInfo2 = (TextView) rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      return new LayoutCheckingDeviceViewBinding((LinearLayout) rootView, btnLayout, licenseLayout,
          rlWave, tvInfo1, tvInfo2);
    }
    // The message carries the full resource name of the failed lookup, made up of its package,
    // type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutCheckingDeviceViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCheckingDeviceViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_checking_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
