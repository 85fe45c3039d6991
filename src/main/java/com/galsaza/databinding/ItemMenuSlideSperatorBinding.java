/*
 * Binds item_menu_slide_sperator to a holder with its RelativeLayout root and one required
 * ImageView, vicon. Inflation paths end in bind, which fails with a NullPointerException naming
 * vicon if the layout lacks it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMenuSlideSperatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  private ItemMenuSlideSperatorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon) {
    this.rootView = rootView;
    this.vicon = vicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideSperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideSperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_slide_sperator, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, since the view is added here and
      // nowhere else.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideSperatorBinding bind(@NonNull View rootView) {
    final ImageView vicon;
    vicon = rootView.findViewById(R.id.vicon);
    if (vicon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vicon)));
    }

    // Only vicon is checked before the cast. A layout whose root is not a RelativeLayout passes
    // the lookup and then fails here with ClassCastException.
    return new ItemMenuSlideSperatorBinding((RelativeLayout) rootView, vicon);
  }
}
