/*
 * Holds the RelativeLayout root of one item layout and five required children: one RelativeLayout,
 * one ImageView and three TextViews. Its inflate overloads inflate the layout and pass the root to
 * bind. Bind resolves vbox1, vdescription1, vicon1, vtitle1 and vtxt_tracks1 in that order and
 * builds the holder only when all five are found. The private constructor leaves bind as the only
 * way in, so every public field is set and non-null.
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

public final class ItemTidalPlaylistBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vbox1;

  public final TextView vdescription1;

  public final ImageView vicon1;

  public final TextView vtitle1;

  public final TextView vtxtTracks1;

  private ItemTidalPlaylistBinding(RelativeLayout rootView, RelativeLayout vbox1,
      TextView vdescription1, ImageView vicon1, TextView vtitle1, TextView vtxtTracks1) {
    this.rootView = rootView;
    this.vbox1 = vbox1;
    this.vdescription1 = vdescription1;
    this.vicon1 = vicon1;
    this.vtitle1 = vtitle1;
    this.vtxtTracks1 = vtxtTracks1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTidalPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTidalPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the item root instead of the parent, and that root is
    // the view bind must search.
    View root = inflater.inflate(R.layout.item_tidal_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTidalPlaylistBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vbox1;
      RelativeLayout vbox1 = rootView.findViewById(id);
      if (vbox1 == null) {
        break missingId;
      }

      id = R.id.vdescription1;
      TextView vdescription1 = rootView.findViewById(id);
      if (vdescription1 == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vtitle1;
      TextView vtitle1 = rootView.findViewById(id);
      if (vtitle1 == null) {
        break missingId;
      }

      // The underscored id vtxt_tracks1 maps to the field vtxtTracks1.
      id = R.id.vtxt_tracks1;
      TextView vtxtTracks1 = rootView.findViewById(id);
      if (vtxtTracks1 == null) {
        break missingId;
      }

      return new ItemTidalPlaylistBinding((RelativeLayout) rootView, vbox1, vdescription1, vicon1,
          vtitle1, vtxtTracks1);
    }
    // With vbox1 present and vdescription1 missing, the labelled block exits at the second check
    // and the message names R.id.vdescription1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
