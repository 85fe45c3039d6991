/*
 * Binds the layout_scale_value layout, a RelativeLayout root holding three TextViews named vtxt1,
 * vtxt2 and vtxt3. bind is the only path to an instance. It looks the three up in the order vtxt1,
 * vtxt2, vtxt3, builds the binding if all exist, and otherwise throws a NullPointerException
 * naming the first missing id. LayoutShutdownOptionBinding reuses this bind for its scale1 view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutScaleValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  private LayoutScaleValueBinding(@NonNull RelativeLayout rootView, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3) {
    this.rootView = rootView;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScaleValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScaleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null; the view is then added carrying the
    // layout params the inflater built from that parent.
    View root = inflater.inflate(R.layout.layout_scale_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScaleValueBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      // When called from an outer binding, rootView is the view found there under some id, so that
      // view too must be a RelativeLayout or this cast fails.
      return new LayoutScaleValueBinding((RelativeLayout) rootView, vtxt1, vtxt2, vtxt3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
