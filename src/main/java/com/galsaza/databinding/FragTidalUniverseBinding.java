/*
 * Binds the universe screen layout, exposing a content LinearLayout plus nested bindings for three
 * content sections and the navigation bar. The inflate methods inflate the layout and forward its
 * root to bind. bind resolves each required id in sequence and turns each container view into its
 * nested binding right away. The first id that cannot be found ends the process with a
 * NullPointerException naming it. Otherwise bind returns an instance whose fields are all set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalUniverseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other two content fields and vheader, this is a nested binding built from a container
   * view; layoutContent is the only direct view among the public fields.
   */
  @NonNull
  public final FragTabWhatsnewAlbumsBinding contentAlbums;

  @NonNull
  public final FragTabWhatsnewPlaylistsBinding contentPlaylists;

  @NonNull
  public final FragTabWhatsnewTracksBinding contentTracks;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTidalUniverseBinding(@NonNull RelativeLayout rootView,
      @NonNull FragTabWhatsnewAlbumsBinding contentAlbums,
      @NonNull FragTabWhatsnewPlaylistsBinding contentPlaylists,
      @NonNull FragTabWhatsnewTracksBinding contentTracks, @NonNull LinearLayout layoutContent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.contentAlbums = contentAlbums;
    this.contentPlaylists = contentPlaylists;
    this.contentTracks = contentTracks;
    this.layoutContent = layoutContent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTidalUniverseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTidalUniverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the layout root that bind expects;
    // attaching happens on the next lines if requested.
    View root = inflater.inflate(R.layout.frag_tidal_universe, parent, false);
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTidalUniverseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The id variable is updated before every lookup, so the break leaves it on the failing one.
    // For example, a missing content_playlists view yields a message with that name, and
    // content_tracks is never looked up.
    missingId: {
      id = R.id.content_albums;
      View contentAlbums = rootView.findViewById(id);
      if (contentAlbums == null) {
        break missingId;
      }
      FragTabWhatsnewAlbumsBinding binding_contentAlbums = FragTabWhatsnewAlbumsBinding.bind(contentAlbums);

      id = R.id.content_playlists;
      View contentPlaylists = rootView.findViewById(id);
      if (contentPlaylists == null) {
        break missingId;
      }
      FragTabWhatsnewPlaylistsBinding binding_contentPlaylists = FragTabWhatsnewPlaylistsBinding.bind(contentPlaylists);

      id = R.id.content_tracks;
      View contentTracks = rootView.findViewById(id);
      if (contentTracks == null) {
        break missingId;
      }
      FragTabWhatsnewTracksBinding binding_contentTracks = FragTabWhatsnewTracksBinding.bind(contentTracks);

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Casting to RelativeLayout assumes the inflated layout's root has that type; otherwise
      // ClassCastException is thrown after every lookup has passed.
      return new FragTidalUniverseBinding((RelativeLayout) rootView, binding_contentAlbums,
          binding_contentPlaylists, binding_contentTracks, layoutContent, binding_vheader);
    }
    // Only reached via break; the numeric id becomes a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
