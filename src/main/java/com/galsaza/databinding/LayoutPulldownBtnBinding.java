/*
 * Binds the layout_pulldown_btn layout, whose RelativeLayout root holds an ImageView, a nested
 * RelativeLayout and a TextView. Both inflate overloads end in bind, which fetches the three
 * children by id and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutPulldownBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout pullDown;

  @NonNull
  public final TextView type;

  private LayoutPulldownBtnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout pullDown, @NonNull TextView type) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.pullDown = pullDown;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPulldownBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPulldownBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than the
    // parent; attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_pulldown_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPulldownBtnBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // pull_down is found through findViewById on the root, so it is a separate field from
      // rootView unless the root itself carries this id.
      id = R.id.pull_down;
      RelativeLayout pullDown = rootView.findViewById(id);
      if (pullDown == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout's root to be that type; any other root type
      // makes bind throw ClassCastException.
      return new LayoutPulldownBtnBinding((RelativeLayout) rootView, ivArrow, pullDown, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
