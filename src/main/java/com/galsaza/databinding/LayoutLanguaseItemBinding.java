/*
 * Binds layout_languase_item, a RelativeLayout row with a text view and an image, to the fields
 * name and vimg. inflate builds the row and passes it to bind, which requires both ids. If one is
 * missing, bind throws a NullPointerException naming the first missing one; name is checked before
 * vimg.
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

public final class LayoutLanguaseItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView name;

  public final ImageView vimg;

  private LayoutLanguaseItemBinding(RelativeLayout rootView, TextView name,
      ImageView vimg) {
    this.rootView = rootView;
    this.name = name;
    this.vimg = vimg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutLanguaseItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false gives the row the parent's layout params without attaching it;
   * addView runs only when attachToParent is true, so parent must be non-null then.
   */
  public static LayoutLanguaseItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_languase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, because it is cast once both lookups succeed.
   */
  public static LayoutLanguaseItemBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = (ImageView) rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      return new LayoutLanguaseItemBinding((RelativeLayout) rootView, name, vimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
