/*
 * Gives typed access to the item_cancel_layout layout: a RelativeLayout root containing a
 * RelativeLayout with id id_layout and a TextView with id vtitle. inflate creates the tree and
 * bind checks both ids in order. bind then returns the binding or throws naming the missing one.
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

public final class ItemCancelLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idLayout;

  @NonNull
  public final TextView vtitle;

  private ItemCancelLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idLayout, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cancel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id_layout is checked before vtitle, so a layout missing both reports id_layout.
      id = R.id.id_layout;
      RelativeLayout idLayout = rootView.findViewById(id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A non-RelativeLayout root then throws
      // ClassCastException instead of the missing-view exception.
      return new ItemCancelLayoutBinding((RelativeLayout) rootView, idLayout, vtitle);
    }
    // The exception text is the fixed prefix followed by the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
