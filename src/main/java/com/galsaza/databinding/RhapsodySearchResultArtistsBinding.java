/*
 * Binds the views of the artist search-result layout so callers get typed fields instead of
 * repeating lookups. inflate builds the layout from its resource and passes the root to bind. bind
 * finds each required child by id and either returns a binding holding all of them or throws,
 * naming the first one it could not find. The fields are final and set in the constructor, so each
 * binding stays tied to the one view tree it was built from.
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
import com.galsaza.view.custom_view.ExpendListView;

public final class RhapsodySearchResultArtistsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnSearchMoreArtists;

  public final TextView tvArtistTitle;

  public final ExpendListView vlistSearchResultArtists;

  private RhapsodySearchResultArtistsBinding(LinearLayout rootView, Button btnSearchMoreArtists,
      TextView tvArtistTitle, ExpendListView vlistSearchResultArtists) {
    this.rootView = rootView;
    this.btnSearchMoreArtists = btnSearchMoreArtists;
    this.tvArtistTitle = tvArtistTitle;
    this.vlistSearchResultArtists = vlistSearchResultArtists;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RhapsodySearchResultArtistsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodySearchResultArtistsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent supply layout parameters while still
    // returning the layout's own root, which bind needs. When attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.rhapsody_search_result_artists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodySearchResultArtistsBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path, so a binding is returned only
    // when every view is present.
    missingId: {
      id = R.id.btn_search_more_artists;
      Button btnSearchMoreArtists = rootView.findViewById(id);
      if (btnSearchMoreArtists == null) {
        break missingId;
      }

      id = R.id.tv_artist_title;
      TextView tvArtistTitle = rootView.findViewById(id);
      if (tvArtistTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_artists;
      ExpendListView vlistSearchResultArtists = rootView.findViewById(id);
      if (vlistSearchResultArtists == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new RhapsodySearchResultArtistsBinding((LinearLayout) rootView, btnSearchMoreArtists,
          tvArtistTitle, vlistSearchResultArtists);
    }
    // Example: if the button is found but tv_artist_title is not, id still holds
    // R.id.tv_artist_title when the block is left, so the message names that entry in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
