/*
 * Holds the RelativeLayout root of one item layout together with its three required child views.
 * Both inflate overloads inflate that layout and pass the root to bind. Bind looks up vicon,
 * vtitle and vtrans in that order, then either builds the holder or throws, naming the first id it
 * could not find. The constructor is private, so every instance comes from bind and none of its
 * view fields is ever null.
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

public final class ItemTidalGridviewRectangleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vicon;

  public final TextView vtitle;

  public final ImageView vtrans;

  private ItemTidalGridviewRectangleBinding(RelativeLayout rootView, ImageView vicon,
      TextView vtitle, ImageView vtrans) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vtitle = vtitle;
    this.vtrans = vtrans;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTidalGridviewRectangleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTidalGridviewRectangleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the item root itself, not the
    // parent; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_tidal_gridview_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTidalGridviewRectangleBinding bind(View rootView) {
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

      id = R.id.vtrans;
      ImageView vtrans = rootView.findViewById(id);
      if (vtrans == null) {
        break missingId;
      }

      return new ItemTidalGridviewRectangleBinding((RelativeLayout) rootView, vicon, vtitle,
          vtrans);
    }
    // Reached only by a break, so id holds the first missing view: with vicon found but vtitle
    // absent, it is R.id.vtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
