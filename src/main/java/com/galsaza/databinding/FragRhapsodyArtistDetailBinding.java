/*
 * Holds direct references to the views of the artist detail layout, so callers do not repeat id
 * lookups. Both inflate overloads build the hierarchy and pass its root to bind. bind checks each
 * required id in a fixed order, wraps the three included headers in their own binding objects and
 * keeps the three stubs and the scroller as plain views. If any id is absent, bind throws a
 * NullPointerException that names the first missing id. The constructor is reached only when every
 * lookup returned a non-null view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;

public final class FragRhapsodyArtistDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the view found under R.id.artist_info. Callers get that view's own binding object
   * rather than the raw view, so they reach its children through it. imageHeader and vheader work
   * the same way.
   */
  @NonNull
  public final RhapsodyHeader2LayoutBinding artistInfo;

  @NonNull
  public final RhapsodyHeaderLayoutBinding imageHeader;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Kept as ViewStub references, so bind expects stubs that have not yet been inflated. A ViewStub
   * removes itself from its parent when it inflates.
   */
  @NonNull
  public final ViewStub viewstubTopTracks;

  @NonNull
  public final ViewStub viewstubViewAllAlbums;

  @NonNull
  public final ViewStub viewstubViewSimilarArtists;

  @NonNull
  public final PTRScrollView vscroller;

  private FragRhapsodyArtistDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RhapsodyHeader2LayoutBinding artistInfo,
      @NonNull RhapsodyHeaderLayoutBinding imageHeader, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ViewStub viewstubTopTracks, @NonNull ViewStub viewstubViewAllAlbums,
      @NonNull ViewStub viewstubViewSimilarArtists, @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.artistInfo = artistInfo;
    this.imageHeader = imageHeader;
    this.vheader = vheader;
    this.viewstubTopTracks = viewstubTopTracks;
    this.viewstubViewAllAlbums = viewstubViewAllAlbums;
    this.viewstubViewSimilarArtists = viewstubViewSimilarArtists;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters.
    // addView then attaches the root separately. This means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_rhapsody_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyArtistDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed. For
    // example, if artist_info and image_header exist but vheader does not, the block exits with id
    // equal to R.id.vheader, and the later ids are never searched.
    missingId: {
      id = R.id.artist_info;
      View artistInfo = rootView.findViewById(id);
      if (artistInfo == null) {
        break missingId;
      }
      RhapsodyHeader2LayoutBinding binding_artistInfo = RhapsodyHeader2LayoutBinding.bind(artistInfo);

      id = R.id.image_header;
      View imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }
      RhapsodyHeaderLayoutBinding binding_imageHeader = RhapsodyHeaderLayoutBinding.bind(imageHeader);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.viewstub_top_tracks;
      ViewStub viewstubTopTracks = rootView.findViewById(id);
      if (viewstubTopTracks == null) {
        break missingId;
      }

      id = R.id.viewstub_view_all_albums;
      ViewStub viewstubViewAllAlbums = rootView.findViewById(id);
      if (viewstubViewAllAlbums == null) {
        break missingId;
      }

      id = R.id.viewstub_view_similar_artists;
      ViewStub viewstubViewSimilarArtists = rootView.findViewById(id);
      if (viewstubViewSimilarArtists == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = rootView.findViewById(id);
      if (vscroller == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type fails here with a
      // ClassCastException even when every id is found.
      return new FragRhapsodyArtistDetailBinding((RelativeLayout) rootView, binding_artistInfo,
          binding_imageHeader, binding_vheader, viewstubTopTracks, viewstubViewAllAlbums,
          viewstubViewSimilarArtists, vscroller);
    }
    // getResourceName returns the full "package:type/entry" form, so the message names the id as
    // declared in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
