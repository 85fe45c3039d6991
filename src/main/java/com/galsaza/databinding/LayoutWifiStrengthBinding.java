/*
 * Binds the layout_wifi_strength layout, a RelativeLayout with a progress bar, three text views
 * and an included header. bind checks the children in ID order and wraps the found header view in
 * its own ItemNavigationBarBinding, so callers reach the header's views through vheader. The
 * inflate overloads produce the root and defer to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutWifiStrengthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbStrength;

  /**
   * A nested binding over the included header view, not a View itself; it is built during bind
   * from the view found by R.id.vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vtxt;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxtHint;

  private LayoutWifiStrengthBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbStrength, @NonNull ItemNavigationBarBinding vheader,
      @NonNull TextView vtxt, @NonNull TextView vtxt1, @NonNull TextView vtxtHint) {
    this.rootView = rootView;
    this.pbStrength = pbStrength;
    this.vheader = vheader;
    this.vtxt = vtxt;
    this.vtxt1 = vtxt1;
    this.vtxtHint = vtxtHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated RelativeLayout even when parent is given; attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wifi_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiStrengthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.pb_strength;
      ProgressBar pbStrength = rootView.findViewById(id);
      if (pbStrength == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound before vtxt is checked, so any exception from
      // ItemNavigationBarBinding.bind surfaces ahead of a missing vtxt, vtxt1 or vtxt_hint.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt;
      TextView vtxt = rootView.findViewById(id);
      if (vtxt == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint;
      TextView vtxtHint = rootView.findViewById(id);
      if (vtxtHint == null) {
        break missingId;
      }

      // A root other than RelativeLayout throws ClassCastException here, after all children were
      // found.
      return new LayoutWifiStrengthBinding((RelativeLayout) rootView, pbStrength,
          binding_vheader, vtxt, vtxt1, vtxtHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
