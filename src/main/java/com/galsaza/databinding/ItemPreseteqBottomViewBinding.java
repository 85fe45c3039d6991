/*
 * Binds a RelativeLayout-rooted layout with vimg, vlayout and vtitle children to final fields,
 * exposing the root through getRoot. inflate inflates the layout resource, optionally adds it to a
 * parent, then passes it to bind. bind searches the tree for each id in order and either
 * constructs the binding or throws naming the first missing id.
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

public final class ItemPreseteqBottomViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vimg;

  public final RelativeLayout vlayout;

  public final TextView vtitle;

  private ItemPreseteqBottomViewBinding(RelativeLayout rootView, ImageView vimg,
      RelativeLayout vlayout, TextView vtitle) {
    this.rootView = rootView;
    this.vimg = vimg;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPreseteqBottomViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPreseteqBottomViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preseteq_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPreseteqBottomViewBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so vlayout may be nested at any depth
      // under the root.
      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemPreseteqBottomViewBinding((RelativeLayout) rootView, vimg, vlayout, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised here instead of returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
