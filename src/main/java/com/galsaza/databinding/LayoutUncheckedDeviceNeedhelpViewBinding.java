/*
 * Holds typed references to the children of the layout_unchecked_device_needhelp_view layout: the
 * done and help buttons, two RelativeLayouts and two text views. The inflate overloads create the
 * layout and pass the root to bind, which checks that each child exists before building the one
 * instance. Callers then set listeners or text through the public final fields and reach the whole
 * tree through getRoot.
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

public final class LayoutUncheckedDeviceNeedhelpViewBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; kept as LinearLayout because the cast in bind already
   * proved the type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RelativeLayout licenseLayout;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private LayoutUncheckedDeviceNeedhelpViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDone, @NonNull Button btnHelp, @NonNull RelativeLayout btnLayout,
      @NonNull RelativeLayout licenseLayout, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnHelp = btnHelp;
    this.btnLayout = btnLayout;
    this.licenseLayout = licenseLayout;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static LayoutUncheckedDeviceNeedhelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUncheckedDeviceNeedhelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so root is the layout's own top view; attaching, when
    // asked, happens afterwards through addView, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.layout_unchecked_device_needhelp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUncheckedDeviceNeedhelpViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_help;
      Button btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.license_layout;
      RelativeLayout licenseLayout = rootView.findViewById(id);
      if (licenseLayout == null) {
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

      return new LayoutUncheckedDeviceNeedhelpViewBinding((LinearLayout) rootView, btnDone, btnHelp,
          btnLayout, licenseLayout, tvInfo1, tvInfo2);
    }
    // id is the last ID assigned before the break, so if btn_help is absent the message names
    // btn_help even though btn_done was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
