/*
 * Holds typed references to the root RelativeLayout of item_menu_slide_box_top and its vlayout
 * child. Inflation with or without a parent ends in bind, which resolves the child once so that
 * later code reads a final field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMenuSlideBoxTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vlayout;

  private ItemMenuSlideBoxTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideBoxTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideBoxTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_slide_box_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideBoxTopBinding bind(@NonNull View rootView) {
    final RelativeLayout vlayout;
    vlayout = rootView.findViewById(R.id.vlayout);
    // findViewById also matches the view it is called on, so vlayout is the root itself if the
    // root carries that id.
    if (vlayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vlayout)));
    }

    // The cast assumes the layout's top element is a RelativeLayout. Any other root type makes
    // bind throw ClassCastException, even after the vlayout check has passed.
    return new ItemMenuSlideBoxTopBinding((RelativeLayout) rootView, vlayout);
  }
}
