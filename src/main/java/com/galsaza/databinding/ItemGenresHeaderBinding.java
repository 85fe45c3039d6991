/*
 * Wraps the item_genres_header layout: inflate builds the tree and hands its root to bind, which
 * finds four child views by id and keeps them in public final fields next to the root. A binding
 * is returned only when all four are present; otherwise bind throws and names the first missing
 * view.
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

public final class ItemGenresHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vheaderlayout;

  public final ImageView vicon;

  public final RelativeLayout vnonelayout;

  public final TextView vtxt1;

  private ItemGenresHeaderBinding(RelativeLayout rootView, RelativeLayout vheaderlayout,
      ImageView vicon, RelativeLayout vnonelayout, TextView vtxt1) {
    this.rootView = rootView;
    this.vheaderlayout = vheaderlayout;
    this.vicon = vicon;
    this.vnonelayout = vnonelayout;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemGenresHeaderBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemGenresHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; with a null parent a true
    // flag throws at addView.
    View root = inflater.inflate(R.layout.item_genres_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGenresHeaderBinding bind(View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // The first null ends the block with id still set to that view, so if vicon is missing the
    // report names vicon and vnonelayout is never searched for.
    missingId: {
      id = R.id.vheaderlayout;
      RelativeLayout vheaderlayout = rootView.findViewById(id);
      if (vheaderlayout == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vnonelayout;
      RelativeLayout vnonelayout = rootView.findViewById(id);
      if (vnonelayout == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown even after all lookups passed.
      return new ItemGenresHeaderBinding((RelativeLayout) rootView, vheaderlayout, vicon,
          vnonelayout, vtxt1);
    }
    // Reached only through a break, so id always refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
