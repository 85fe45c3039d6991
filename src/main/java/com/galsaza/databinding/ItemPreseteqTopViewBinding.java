/*
 * Binds a RelativeLayout-rooted layout with the same four child ids as the default-view binding,
 * vimg, vlayout, vsplit and vtitle, to final fields. Both inflate overloads lead to bind, which
 * finds each child by id in a set order. It constructs the binding only when none is missing;
 * otherwise it throws before any instance exists.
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

public final class ItemPreseteqTopViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vimg;

  public final RelativeLayout vlayout;

  public final View vsplit;

  public final TextView vtitle;

  private ItemPreseteqTopViewBinding(RelativeLayout rootView, ImageView vimg,
      RelativeLayout vlayout, View vsplit, TextView vtitle) {
    this.rootView = rootView;
    this.vimg = vimg;
    this.vlayout = vlayout;
    this.vsplit = vsplit;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPreseteqTopViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPreseteqTopViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent so the root's layout attributes are resolved against it, but
    // attachment is left to the addView below, which runs only when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preseteq_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPreseteqTopViewBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vsplit;
      View vsplit = rootView.findViewById(id);
      if (vsplit == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast after all four lookups, so a root that is not a RelativeLayout surfaces
      // as a ClassCastException only when every child was found.
      return new ItemPreseteqTopViewBinding((RelativeLayout) rootView, vimg, vlayout, vsplit,
          vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
