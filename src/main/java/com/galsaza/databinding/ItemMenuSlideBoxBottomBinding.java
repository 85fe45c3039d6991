/*
 * Wraps the item_menu_slide_box_bottom layout so callers get its RelativeLayout root and the
 * required child vlayout as typed fields instead of repeated lookups. Both inflate overloads lead
 * to bind, which does the single lookup, fails fast if the child is absent, and builds a holder
 * whose fields never change.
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

public final class ItemMenuSlideBoxBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vlayout;

  private ItemMenuSlideBoxBottomBinding(@NonNull RelativeLayout rootView,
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
  public static ItemMenuSlideBoxBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideBoxBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // left to the next step. A true attachToParent therefore needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_menu_slide_box_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideBoxBottomBinding bind(@NonNull View rootView) {
    final RelativeLayout vlayout;
    vlayout = rootView.findViewById(R.id.vlayout);
    if (vlayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vlayout)));
    }

    return new ItemMenuSlideBoxBottomBinding((RelativeLayout) rootView, vlayout);
  }
}
