/*
 * Binds the device-check success screen, a LinearLayout root holding two RelativeLayouts, a Button
 * and a TextView. bind fetches the four views in a fixed order inside a labeled block, and any
 * miss jumps past the constructor to a throw that names the missing id; the inflate overloads
 * produce the view tree and finish in bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutCheckedDeviceSuccessViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout btnLayout;

  public final Button btnNext;

  public final RelativeLayout licenseLayout;

  public final TextView tvInfo1;

  private LayoutCheckedDeviceSuccessViewBinding(LinearLayout rootView, RelativeLayout btnLayout,
      Button btnNext, RelativeLayout licenseLayout, TextView tvInfo1) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.licenseLayout = licenseLayout;
    this.tvInfo1 = tvInfo1;
  }

  public static LayoutCheckedDeviceSuccessViewBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit; for example, a found btn_layout
    // followed by a missing btn_next leaves id at R.id.btn_next for the message.
    missingId: {
      id = R.id.btn_layout;
      RelativeLayout btnLayout = (RelativeLayout) rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.license_layout;
      RelativeLayout licenseLayout = (RelativeLayout) rootView.findViewById(id);
      if (licenseLayout == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = (TextView) rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      // Construction happens only after all four null checks pass, so every public field of a
      // returned binding is non-null.
      return new LayoutCheckedDeviceSuccessViewBinding((LinearLayout) rootView, btnLayout, btnNext, licenseLayout, tvInfo1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutCheckedDeviceSuccessViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCheckedDeviceSuccessViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A null parent, as passed by the one-argument overload, inflates the root without parent
    // layout params and skips addView.
    View root = inflater.inflate(R.layout.layout_checked_device_success_view, parent, false);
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
