/*
 * Binds the single tv_update_tips text view of the layout_update_header layout, whose root is a
 * LinearLayout. inflate creates the layout, and bind verifies that the text view exists before the
 * private constructor stores it; otherwise bind throws.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutUpdateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUpdateTips;

  private LayoutUpdateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUpdateTips) {
    this.rootView = rootView;
    this.tvUpdateTips = tvUpdateTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the root's layout_ attributes get no parent params.
   */
  @NonNull
  public static LayoutUpdateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root the inflated LinearLayout; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_update_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateHeaderBinding bind(@NonNull View rootView) {
    // A missing required child is reported by resource name.
    int id;
    missingId: {
      id = R.id.tv_update_tips;
      TextView tvUpdateTips = rootView.findViewById(id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutUpdateHeaderBinding((LinearLayout) rootView, tvUpdateTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
