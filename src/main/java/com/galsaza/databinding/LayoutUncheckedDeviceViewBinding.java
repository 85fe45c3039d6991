/*
 * Gives typed access to the views of the layout_unchecked_device_view layout, binding the same six
 * IDs as LayoutUnableDetermineCauseViewBinding plus tv_info3. Inflation goes through bind, which
 * checks seven children one after another and builds the instance only when all are present. The
 * result exposes them as final fields and the root through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutUncheckedDeviceViewBinding implements ViewBinding {
  /**
   * The checked root, narrowed to LinearLayout so callers get that type from getRoot without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout licenseLayout;

  @NonNull
  public final ToggleButton tbChecked;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  private LayoutUncheckedDeviceViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull Button btnNext,
      @NonNull RelativeLayout licenseLayout, @NonNull ToggleButton tbChecked,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvInfo3) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.licenseLayout = licenseLayout;
    this.tbChecked = tbChecked;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent params, nothing attached.
   */
  @NonNull
  public static LayoutUncheckedDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUncheckedDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root even when parent is given; parent
    // then only shapes the layout params. bind runs after addView, so a missing child throws with
    // the view already in the parent.
    View root = inflater.inflate(R.layout.layout_unchecked_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUncheckedDeviceViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_layout;
      RelativeLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.license_layout;
      RelativeLayout licenseLayout = rootView.findViewById(id);
      if (licenseLayout == null) {
        break missingId;
      }

      id = R.id.tb_checked;
      // Each typed local also relies on the found view's class: a tb_checked that is not a
      // ToggleButton fails with ClassCastException rather than the missing-view error.
      ToggleButton tbChecked = rootView.findViewById(id);
      if (tbChecked == null) {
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

      id = R.id.tv_info3;
      TextView tvInfo3 = rootView.findViewById(id);
      if (tvInfo3 == null) {
        break missingId;
      }

      return new LayoutUncheckedDeviceViewBinding((LinearLayout) rootView, btnLayout, btnNext,
          licenseLayout, tbChecked, tvInfo1, tvInfo2, tvInfo3);
    }
    // Only a null lookup reaches here; getResourceName gives the ID in package:type/entry form,
    // for example ending in id/tv_info3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
