/*
 * View binding for a bottom-list dialog header layout rooted in a LinearLayoutCompat, exposing
 * headerBottomLine and headerTitle; inflate creates the tree and delegates to bind, which resolves
 * both children and throws if one is missing.
 */
package com.zentalia.wiimu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.wiimu.common.Dimens;
import com.zentalia.wiimu.common.ViewIds;

public final class CommonDialogBottomListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View headerBottomLine;

  @NonNull
  public final TextView headerTitle;

  private CommonDialogBottomListHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View headerBottomLine, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerBottomLine = headerBottomLine;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBottomListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBottomListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while false defers attachment to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(Dimens.common_dialog_bottom_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBottomListHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks run headerBottomLine then headerTitle; a null result breaks out with id still naming
    // that view, so only the first missing one is reported, e.g. with both absent the message
    // names header_bottom_line.
    missingId: {
      id = ViewIds.header_bottom_line;
      View headerBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomLine == null) {
        break missingId;
      }

      id = ViewIds.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the bound root is not a LinearLayoutCompat.
      return new CommonDialogBottomListHeaderBinding((LinearLayoutCompat) rootView,
          headerBottomLine, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
