/*
 * Holds the RelativeLayout root of one item layout and its four required child views, two
 * TextViews and two ImageViews. Either inflate overload inflates the layout and hands the root to
 * bind, which checks vdescription, vicon, vtitle and vtrans in that order. The constructor is
 * private, and bind throws before building if any lookup returns null. A caller therefore never
 * sees a holder with a null view.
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

public final class ItemTidalGridviewSquareBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vdescription;

  public final ImageView vicon;

  public final TextView vtitle;

  public final ImageView vtrans;

  private ItemTidalGridviewSquareBinding(RelativeLayout rootView, TextView vdescription,
      ImageView vicon, TextView vtitle, ImageView vtrans) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vtitle = vtitle;
    this.vtrans = vtrans;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTidalGridviewSquareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTidalGridviewSquareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tidal_gridview_square, parent, false);
    // With attachToParent true a parent is required; a null one makes addView throw
    // NullPointerException after the layout has been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTidalGridviewSquareBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vdescription;
      TextView vdescription = rootView.findViewById(id);
      if (vdescription == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the bound view is not a RelativeLayout, even when
      // all four children were found.
      return new ItemTidalGridviewSquareBinding((RelativeLayout) rootView, vdescription, vicon,
          vtitle, vtrans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
