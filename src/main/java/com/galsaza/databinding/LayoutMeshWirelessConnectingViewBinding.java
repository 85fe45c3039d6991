/*
 * Binds the views of the layout_mesh_wireless_connecting_view layout to typed final fields. One of
 * these fields is the RaceLamp view rl_wave. Both inflate methods hand the new root to bind, which
 * checks six required children in a fixed order and throws on the first one that is missing.
 * Callers reach every view through the public fields, and getRoot returns the LinearLayout at the
 * top of the layout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class LayoutMeshWirelessConnectingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout licenseLayout;

  /**
   * Typed as the project's own RaceLamp class, so the view under rl_wave must be declared as that
   * class in the layout for the assignment in bind to hold.
   */
  @NonNull
  public final RaceLamp rlWave;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  /**
   * Reachable only from bind, after all six lookups have returned non-null views.
   */
  private LayoutMeshWirelessConnectingViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull Button btnNext,
      @NonNull RelativeLayout licenseLayout, @NonNull RaceLamp rlWave, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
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
  public static LayoutMeshWirelessConnectingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false; the caller adds
    // getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeshWirelessConnectingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The parent, when given, only supplies layout params, and
    // the addView call does the attaching. A null parent combined with attachToParent true throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_mesh_wireless_connecting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeshWirelessConnectingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. For example, a missing
    // rl_wave leaves R.id.rl_wave in id for the message after the block.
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

      // Succeeds only if the root is a LinearLayout; otherwise the cast throws ClassCastException.
      return new LayoutMeshWirelessConnectingViewBinding((LinearLayout) rootView, btnLayout,
          btnNext, licenseLayout, rlWave, tvInfo1, tvInfo2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view in lookup order, not every absent one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
