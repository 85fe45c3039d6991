/*
 * Gives typed access to an ImageView and a TextView inside the item_ximalay_new_main layout, whose
 * root must be a RelativeLayout. Both inflate overloads build the layout and then hand its root to
 * bind. bind looks up each required view once and throws if one is absent, so a caller can only
 * obtain an instance that has every field filled.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemXimalayNewMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vicon;

  public final TextView vtitle;

  private ItemXimalayNewMainBinding(RelativeLayout rootView, ImageView vicon, TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemXimalayNewMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  public static ItemXimalayNewMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the root's layout attributes be resolved against that
    // container while leaving the attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.item_ximalay_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemXimalayNewMainBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // both children were found.
      return new ItemXimalayNewMainBinding((RelativeLayout) rootView, vicon, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
