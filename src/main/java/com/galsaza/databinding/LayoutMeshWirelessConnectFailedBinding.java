/*
 * Binds layout_mesh_wireless_connect_failed, rooted in a LinearLayout, to two buttons, two
 * RelativeLayout containers, a logo image and an info text. inflate builds the tree and hands it
 * to bind. bind looks up all six ids in order and returns the holder only when every one exists;
 * otherwise it throws a NullPointerException naming the first missing id. No listeners are set
 * here; callers attach them through btnCancel and btnNext.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutMeshWirelessConnectFailedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCancel;

  /**
   * Looked up from the root like the buttons, so each button is found wherever it sits in the
   * tree, not only under this container.
   */
  public final RelativeLayout btnLayout;

  public final Button btnNext;

  public final ImageView ivLogo;

  public final RelativeLayout licenseLayout;

  public final TextView tvInfo1;

  private LayoutMeshWirelessConnectFailedBinding(LinearLayout rootView,
      Button btnCancel, RelativeLayout btnLayout, Button btnNext,
      ImageView ivLogo, RelativeLayout licenseLayout,
      TextView tvInfo1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.ivLogo = ivLogo;
    this.licenseLayout = licenseLayout;
    this.tvInfo1 = tvInfo1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutMeshWirelessConnectFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false, since addView is called on parent
   * otherwise.
   */
  public static LayoutMeshWirelessConnectFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mesh_wireless_connect_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMeshWirelessConnectFailedBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Order matters for the message: with btn_cancel and tv_info1 both missing, only btn_cancel
      // is reported.
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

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

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new LayoutMeshWirelessConnectFailedBinding((LinearLayout) rootView, btnCancel,
          btnLayout, btnNext, ivLogo, licenseLayout, tvInfo1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
