/*
 * Binds the all-albums layout to typed fields for a button, a text view, a grid and the layout
 * itself. inflate creates the view tree and bind resolves the button, the text view and the grid
 * by id. bind throws, naming the missing id, if any of them is absent. layoutViewAllAlbums is not
 * looked up: it is the root cast to LinearLayout, so it and getRoot return the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodyViewAllAlbumsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnAllAlbums;

  public final LinearLayout layoutViewAllAlbums;

  public final TextView txtViewAlbums;

  public final ExpendGridView vgridAllAlbums;

  private RhapsodyViewAllAlbumsBinding(LinearLayout rootView, Button btnAllAlbums,
      LinearLayout layoutViewAllAlbums, TextView txtViewAlbums, ExpendGridView vgridAllAlbums) {
    this.rootView = rootView;
    this.btnAllAlbums = btnAllAlbums;
    this.layoutViewAllAlbums = layoutViewAllAlbums;
    this.txtViewAlbums = txtViewAlbums;
    this.vgridAllAlbums = vgridAllAlbums;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RhapsodyViewAllAlbumsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyViewAllAlbumsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but not attaching keeps the returned view as this layout's root
    // while still applying the parent's layout parameters.
    View root = inflater.inflate(R.layout.rhapsody_view_all_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodyViewAllAlbumsBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break at any of the three id checks skips the constructor and reaches the exception.
    missingId: {
      id = R.id.btn_all_albums;
      Button btnAllAlbums = rootView.findViewById(id);
      if (btnAllAlbums == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break; it is a cast of the root and throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutViewAllAlbums = (LinearLayout) rootView;

      id = R.id.txt_view_albums;
      TextView txtViewAlbums = rootView.findViewById(id);
      if (txtViewAlbums == null) {
        break missingId;
      }

      id = R.id.vgrid_all_albums;
      ExpendGridView vgridAllAlbums = rootView.findViewById(id);
      if (vgridAllAlbums == null) {
        break missingId;
      }

      // rootView and layoutViewAllAlbums are passed as the same object, one through each
      // constructor parameter.
      return new RhapsodyViewAllAlbumsBinding((LinearLayout) rootView, btnAllAlbums,
          layoutViewAllAlbums, txtViewAlbums, vgridAllAlbums);
    }
    // Example: if btn_all_albums exists but txt_view_albums does not, id holds
    // R.id.txt_view_albums when the block is left, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
