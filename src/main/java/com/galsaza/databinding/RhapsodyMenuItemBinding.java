/*
 * Binds the rhapsody_menu_item layout: inflate builds the tree, and bind looks up an ImageView and
 * a TextView by id. bind keeps those two views, together with the RelativeLayout root, in final
 * fields. Both lookups must succeed, or bind throws before the binding is created.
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

public final class RhapsodyMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView isSelected;

  @NonNull
  public final TextView tvName;

  private RhapsodyMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView isSelected,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.isSelected = isSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.rhapsody_menu_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyMenuItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // This binding uses the camel-case ids isSelected and tvName, not tv_name, so the layout
      // must declare exactly these names or binding fails.
      id = R.id.isSelected;
      ImageView isSelected = rootView.findViewById(id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type throws ClassCastException only after
      // both children are found.
      return new RhapsodyMenuItemBinding((RelativeLayout) rootView, isSelected, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
