/*
 * Holds the RelativeLayout root of one item layout and its four required children, three TextViews
 * and one ImageView. The inflate overloads inflate the layout and pass the root to bind. Bind
 * checks vdescription, vicon, vtitle and vtxt_tracks in order and throws on the first id that is
 * not found. Only bind calls the private constructor, so a returned holder always has all four
 * views.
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

public final class ItemTidalPlaylistsListviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vdescription;

  public final ImageView vicon;

  public final TextView vtitle;

  public final TextView vtxtTracks;

  private ItemTidalPlaylistsListviewBinding(RelativeLayout rootView, TextView vdescription,
      ImageView vicon, TextView vtitle, TextView vtxtTracks) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vtitle = vtitle;
    this.vtxtTracks = vtxtTracks;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTidalPlaylistsListviewBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the item root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  public static ItemTidalPlaylistsListviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tidal_playlists_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTidalPlaylistsListviewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vdescription;
      TextView vdescription = rootView.findViewById(id);
      if (vdescription == null) {
        break missingId;
      }

      id = R.id.vicon;
      // findViewById casts to ImageView here; a view with this id of another type throws
      // ClassCastException instead of reaching the missing-id message.
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt_tracks;
      TextView vtxtTracks = rootView.findViewById(id);
      if (vtxtTracks == null) {
        break missingId;
      }

      return new ItemTidalPlaylistsListviewBinding((RelativeLayout) rootView, vdescription, vicon,
          vtitle, vtxtTracks);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
