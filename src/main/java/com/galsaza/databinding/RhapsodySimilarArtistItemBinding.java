/*
 * Holds typed references to the grid and group-name text of the similar-artist item layout.
 * inflate creates the view tree and bind looks up both children. If either is missing, bind throws
 * instead of returning a partly filled binding. The fields are final, so one binding always refers
 * to a single inflated item.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodySimilarArtistItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ExpendGridView vgrid;

  public final TextView vtxtGroupname;

  private RhapsodySimilarArtistItemBinding(LinearLayout rootView, ExpendGridView vgrid,
      TextView vtxtGroupname) {
    this.rootView = rootView;
    this.vgrid = vgrid;
    this.vtxtGroupname = vtxtGroupname;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RhapsodySimilarArtistItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodySimilarArtistItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters without being attached, so inflate returns this item's
    // own root for bind.
    View root = inflater.inflate(R.layout.rhapsody_similar_artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodySimilarArtistItemBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // vgrid is checked before vtxt_groupname, so if both are absent the message names vgrid.
    missingId: {
      id = R.id.vgrid;
      ExpendGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vtxt_groupname;
      TextView vtxtGroupname = rootView.findViewById(id);
      if (vtxtGroupname == null) {
        break missingId;
      }

      // Casting to LinearLayout here throws ClassCastException when the item's root is of another
      // type.
      return new RhapsodySimilarArtistItemBinding((LinearLayout) rootView, vgrid, vtxtGroupname);
    }
    // When the block ends by break, id is the first id that lookup did not find, and its resource
    // name becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
