/*
 * Binds a FrameLayout root that holds three included sub-layouts, each wrapped by its own binding
 * class. bind finds each include's root by id in the order albums, playlist, tracks, and hands it
 * straight to that class's bind. Because of this, a sub-binding can fail on its own missing view
 * before the later includes are even looked up. A missing include root throws a
 * NullPointerException naming its id; otherwise the three sub-bindings are stored as final fields
 * for direct access.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemTidalWoatsnewDetailMainBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Views inside the include are reached through this nested binding, not through fields of this
   * class.
   */
  public final ItemWhatsnewMainSquareGridviewBinding itemAlbums;

  public final ItemWhatsnewMainBinding itemPlaylist;

  public final ItemWhatsnewListviewBinding itemTracks;

  private ItemTidalWoatsnewDetailMainBinding(FrameLayout rootView,
      ItemWhatsnewMainSquareGridviewBinding itemAlbums, ItemWhatsnewMainBinding itemPlaylist,
      ItemWhatsnewListviewBinding itemTracks) {
    this.rootView = rootView;
    this.itemAlbums = itemAlbums;
    this.itemPlaylist = itemPlaylist;
    this.itemTracks = itemTracks;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemTidalWoatsnewDetailMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTidalWoatsnewDetailMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached from the parent, with attaching done below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_tidal_woatsnew_detail_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTidalWoatsnewDetailMainBinding bind(View rootView) {
    int id;
    missingId: {
      View itemAlbums = rootView.findViewById(R.id.item_albums);
      if (itemAlbums == null) {
        id = R.id.item_albums;
        break missingId;
      }
      // Any exception from the nested bind propagates out unchanged rather than through the
      // missing-id path below.
      ItemWhatsnewMainSquareGridviewBinding binditemAlbums = ItemWhatsnewMainSquareGridviewBinding.bind(itemAlbums);

      View itemPlaylist = rootView.findViewById(R.id.item_playlist);
      if (itemPlaylist == null) {
        id = R.id.item_playlist;
        break missingId;
      }
      ItemWhatsnewMainBinding binditemPlaylist = ItemWhatsnewMainBinding.bind(itemPlaylist);

      View itemTracks = rootView.findViewById(R.id.item_tracks);
      if (itemTracks == null) {
        id = R.id.item_tracks;
        break missingId;
      }
      ItemWhatsnewListviewBinding binditemTracks = ItemWhatsnewListviewBinding.bind(itemTracks);

      // Throws ClassCastException if the root passed in is not a FrameLayout.
      return new ItemTidalWoatsnewDetailMainBinding((FrameLayout) rootView, binditemAlbums, binditemPlaylist,
          binditemTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
