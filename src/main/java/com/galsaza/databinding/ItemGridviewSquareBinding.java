/*
 * Binds item_gridview_square, whose only looked-up child is an ExpendGridView; inflate creates the
 * tree and bind either returns the binding or throws naming the missing grid.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class ItemGridviewSquareBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ExpendGridView vgrid;

  private ItemGridviewSquareBinding(RelativeLayout rootView, ExpendGridView vgrid) {
    this.rootView = rootView;
    this.vgrid = vgrid;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemGridviewSquareBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ItemGridviewSquareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gridview_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGridviewSquareBinding bind(View rootView) {
    // Declared outside the block so the id of a missing view is still in scope for the report
    // after the break.
    int id;
    missingId: {
      id = R.id.vgrid;
      ExpendGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemGridviewSquareBinding((RelativeLayout) rootView, vgrid);
    }
    // Only reachable when vgrid was null, so the message always names the vgrid id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
