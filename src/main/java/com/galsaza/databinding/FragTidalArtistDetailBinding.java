/*
 * Binds the frag_tidal_artist_detail layout, which is built mostly from included sections: four
 * tab sections, a header, a content LinearLayout and a navigation header. bind looks each one up
 * by id and, for every included section, immediately calls that section's own bind on the found
 * view, so the result is a tree of bindings. A missing id here, or a missing one among the four
 * child views that FragTabWhatsnewTracksBinding.bind requires, stops construction with a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalArtistDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FragTabWhatsnewAlbumsBinding contentAlbums;

  public final FragTabAppearsOnBinding contentAppearsOn;

  public final FragTabEpsSinglesBinding contentEpsSingles;

  public final ItemAlbumHeader001Binding contentHeader;

  /**
   * This nested binding's bind requires grounp_tracks, vgrid_tracks, vmore_tracks and
   * vtitle_tracks under content_tracks, and casts that view to LinearLayout, so the included
   * layout must keep those ids and that root type.
   */
  public final FragTabWhatsnewTracksBinding contentTracks;

  public final LinearLayout layoutContent;

  public final ItemNavigationBarBinding vheader;

  private FragTidalArtistDetailBinding(RelativeLayout rootView,
      FragTabWhatsnewAlbumsBinding contentAlbums,
      FragTabAppearsOnBinding contentAppearsOn,
      FragTabEpsSinglesBinding contentEpsSingles,
      ItemAlbumHeader001Binding contentHeader,
      FragTabWhatsnewTracksBinding contentTracks, LinearLayout layoutContent,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.contentAlbums = contentAlbums;
    this.contentAppearsOn = contentAppearsOn;
    this.contentEpsSingles = contentEpsSingles;
    this.contentHeader = contentHeader;
    this.contentTracks = contentTracks;
    this.layoutContent = layoutContent;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalArtistDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTidalArtistDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_tidal_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalArtistDetailBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_albums;
      View contentAlbums = rootView.findViewById(id);
      if (contentAlbums == null) {
        break missingId;
      }
      // Each nested bind is called as soon as its view is found, so work for earlier sections is
      // done before later ids are checked, and a later miss discards it.
      FragTabWhatsnewAlbumsBinding binding_contentAlbums = FragTabWhatsnewAlbumsBinding.bind(contentAlbums);

      id = R.id.content_appears_on;
      View contentAppearsOn = rootView.findViewById(id);
      if (contentAppearsOn == null) {
        break missingId;
      }
      FragTabAppearsOnBinding binding_contentAppearsOn = FragTabAppearsOnBinding.bind(contentAppearsOn);

      id = R.id.content_eps_singles;
      View contentEpsSingles = rootView.findViewById(id);
      if (contentEpsSingles == null) {
        break missingId;
      }
      FragTabEpsSinglesBinding binding_contentEpsSingles = FragTabEpsSinglesBinding.bind(contentEpsSingles);

      id = R.id.content_header;
      View contentHeader = rootView.findViewById(id);
      if (contentHeader == null) {
        break missingId;
      }
      ItemAlbumHeader001Binding binding_contentHeader = ItemAlbumHeader001Binding.bind(contentHeader);

      id = R.id.content_tracks;
      View contentTracks = rootView.findViewById(id);
      if (contentTracks == null) {
        break missingId;
      }
      FragTabWhatsnewTracksBinding binding_contentTracks = FragTabWhatsnewTracksBinding.bind(contentTracks);

      id = R.id.layout_content;
      // The only child kept as a plain view; every other field here is a binding.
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

      return new FragTidalArtistDetailBinding((RelativeLayout) rootView, binding_contentAlbums,
          binding_contentAppearsOn, binding_contentEpsSingles, binding_contentHeader,
          binding_contentTracks, layoutContent, binding_vheader);
    }
    // id still holds the lookup that failed. With content_header and vheader both missing, it is
    // R.id.content_header, which is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
