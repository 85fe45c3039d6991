/*
 * Binds the item_help_main layout to typed fields. inflate builds the tree, and bind finds
 * relayout1 and tv_title inside it, failing with a NullPointerException that names the first id
 * not found. The root itself, which must be a RelativeLayout, is kept for getRoot.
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

public final class ItemHelpMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final TextView tvTitle;

  private ItemHelpMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relayout1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.relayout1 = relayout1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done afterwards by addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_help_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // relayout1 is looked up first, so when both children are missing the error reports
      // relayout1 rather than tv_title.
      id = R.id.relayout1;
      RelativeLayout relayout1 = (RelativeLayout) rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHelpMainBinding((RelativeLayout) rootView, relayout1, tvTitle);
    }
    // Reached only after a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
