/*
 * Binds a RelativeLayout-rooted layout with vimg, vlayout, vsplit and vtitle children to final
 * fields. inflate builds the tree from the layout resource and always ends in bind, which can also
 * wrap a tree built elsewhere. bind checks the four ids in order, and the binding exists only once
 * every lookup has succeeded.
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

public final class ItemPreseteqDefaultViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vimg;

  public final RelativeLayout vlayout;

  public final View vsplit;

  public final TextView vtitle;

  private ItemPreseteqDefaultViewBinding(RelativeLayout rootView, ImageView vimg,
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

  public static ItemPreseteqDefaultViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPreseteqDefaultViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preseteq_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPreseteqDefaultViewBinding bind(View rootView) {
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

      // vsplit is typed as View, so unlike the other three lookups this one accepts any widget
      // with the id and can fail only by returning null.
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

      return new ItemPreseteqDefaultViewBinding((RelativeLayout) rootView, vimg, vlayout, vsplit,
          vtitle);
    }
    // Example: if vimg and vlayout exist but vsplit does not, id still holds R.id.vsplit, so the
    // message names vsplit and vtitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
