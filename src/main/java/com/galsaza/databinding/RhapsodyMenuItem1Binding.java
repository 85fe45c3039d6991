/*
 * Binds the rhapsody_menu_item1 layout and exposes its RelativeLayout root together with the
 * item_more image and the tv_name text, both found by id. inflate builds the tree and delegates to
 * bind, which also accepts a view inflated elsewhere. Both lookups must succeed, or bind throws
 * before any binding object exists.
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

public final class RhapsodyMenuItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final TextView tvName;

  private RhapsodyMenuItem1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView itemMore,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyMenuItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyMenuItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the addView below is the only place attachment happens.
    View root = inflater.inflate(R.layout.rhapsody_menu_item1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyMenuItem1Binding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // item_more is checked before tv_name, so when both are missing the exception names
      // item_more.
      id = R.id.item_more;
      ImageView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and a root that is not a RelativeLayout
      // throws ClassCastException.
      return new RhapsodyMenuItem1Binding((RelativeLayout) rootView, itemMore, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
