/*
 * Binds the smart-hub info screen: a LinearLayout root holding two RelativeLayouts, a Button and
 * three TextViews. Either inflate overload inflates the layout detached, adds it to the parent
 * only on request, and passes it to bind, which resolves the six ids in order and throws on the
 * first one not found.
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

public final class LayoutBtSmartHubViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout btnLayout;

  public final Button btnNext;

  public final RelativeLayout licenseLayout;

  public final TextView tvInfo1;

  public final TextView tvInfo2;

  public final TextView tvInfo3;

  private LayoutBtSmartHubViewBinding(LinearLayout rootView, RelativeLayout btnLayout,
      Button btnNext, RelativeLayout licenseLayout, TextView tvInfo1, TextView tvInfo2,
      TextView tvInfo3) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.licenseLayout = licenseLayout;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
  }

  public static LayoutBtSmartHubViewBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so a layout missing both btn_next and tv_info3 reports btn_next,
    // and the later ids are never searched.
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

      // tvInfo2 is bound to R.id.tv_info_2, while the other two info texts use tv_info1 and
      // tv_info3; renaming this id in the layout means changing it here too.
      id = R.id.tv_info_2;
      TextView tvInfo2 = (TextView) rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_info3;
      TextView tvInfo3 = (TextView) rootView.findViewById(id);
      if (tvInfo3 == null) {
        break missingId;
      }

      return new LayoutBtSmartHubViewBinding((LinearLayout) rootView, btnLayout, btnNext,
          licenseLayout, tvInfo1, tvInfo2, tvInfo3);
    }
    // id still holds the value from the failed lookup here, so the exception names the exact view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutBtSmartHubViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBtSmartHubViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from attaching the root, so addView below is the only attach, and a
    // true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_bt_smart_hub_view, parent, false);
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
