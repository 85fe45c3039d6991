/*
 * Binds the layout_rhapsody_search_result layout, a LinearLayout root containing four child views,
 * each wrapped in its own binding class for albums, artists, playlists or tracks. bind finds each
 * child by id and binds it at once, so the result exposes nested bindings rather than raw views.
 * Lookups run albums, artists, playlists, then tracks. The first child whose view is absent ends
 * the search with a NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutRhapsodySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding, not a view; the root of that binding is the view found under
   * layout_albums_search_result.
   */
  @NonNull
  public final RhapsodySearchResultAlbumsBinding layoutAlbumsSearchResult;

  @NonNull
  public final RhapsodySearchResultArtistsBinding layoutArtistsSearchResult;

  @NonNull
  public final RhapsodySearchResultPlaylistsBinding layoutPlaylistsSearchResult;

  @NonNull
  public final RhapsodySearchResultTracksBinding layoutTracksSearchResult;

  private LayoutRhapsodySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RhapsodySearchResultAlbumsBinding layoutAlbumsSearchResult,
      @NonNull RhapsodySearchResultArtistsBinding layoutArtistsSearchResult,
      @NonNull RhapsodySearchResultPlaylistsBinding layoutPlaylistsSearchResult,
      @NonNull RhapsodySearchResultTracksBinding layoutTracksSearchResult) {
    this.rootView = rootView;
    this.layoutAlbumsSearchResult = layoutAlbumsSearchResult;
    this.layoutArtistsSearchResult = layoutArtistsSearchResult;
    this.layoutPlaylistsSearchResult = layoutPlaylistsSearchResult;
    this.layoutTracksSearchResult = layoutTracksSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRhapsodySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRhapsodySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the inflated root. When attachToParent is true it
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_rhapsody_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRhapsodySearchResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.layout_albums_search_result;
      // Looked up as a plain View because only its presence is checked here; the typed children
      // are resolved by the nested bind call that follows.
      View layoutAlbumsSearchResult = rootView.findViewById(id);
      if (layoutAlbumsSearchResult == null) {
        break missingId;
      }
      // This nested bind runs before the next child is looked up, so any exception it raises
      // surfaces before artists, playlists or tracks are checked.
      RhapsodySearchResultAlbumsBinding binding_layoutAlbumsSearchResult = RhapsodySearchResultAlbumsBinding.bind(layoutAlbumsSearchResult);

      id = R.id.layout_artists_search_result;
      View layoutArtistsSearchResult = rootView.findViewById(id);
      if (layoutArtistsSearchResult == null) {
        break missingId;
      }
      RhapsodySearchResultArtistsBinding binding_layoutArtistsSearchResult = RhapsodySearchResultArtistsBinding.bind(layoutArtistsSearchResult);

      id = R.id.layout_playlists_search_result;
      View layoutPlaylistsSearchResult = rootView.findViewById(id);
      if (layoutPlaylistsSearchResult == null) {
        break missingId;
      }
      RhapsodySearchResultPlaylistsBinding binding_layoutPlaylistsSearchResult = RhapsodySearchResultPlaylistsBinding.bind(layoutPlaylistsSearchResult);

      id = R.id.layout_tracks_search_result;
      View layoutTracksSearchResult = rootView.findViewById(id);
      if (layoutTracksSearchResult == null) {
        break missingId;
      }
      // All four nested bindings exist at this point, and they are the only children kept, so
      // callers reach each child's views through them.
      RhapsodySearchResultTracksBinding binding_layoutTracksSearchResult = RhapsodySearchResultTracksBinding.bind(layoutTracksSearchResult);

      return new LayoutRhapsodySearchResultBinding((LinearLayout) rootView,
          binding_layoutAlbumsSearchResult, binding_layoutArtistsSearchResult,
          binding_layoutPlaylistsSearchResult, binding_layoutTracksSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
