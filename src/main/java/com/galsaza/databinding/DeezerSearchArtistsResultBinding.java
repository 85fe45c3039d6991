/*
 * Gives typed access to the views of the artists search result layout: a header layout, a button,
 * a text view and an ExpendListView list, so callers need no id lookups of their own. Both inflate
 * overloads build the view tree and pass it to bind. bind checks the children in a fixed order and
 * either returns a filled binding or throws an exception that names the first id it could not
 * find. The object only holds references; the views belong to whatever hierarchy the root ends up
 * in.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class DeezerSearchArtistsResultBinding implements ViewBinding {
  /**
   * This is the same view that layoutArtists points to, because bind takes that field from the
   * root rather than from a child id.
   */
  private final LinearLayout rootView;

  public final RelativeLayout artistHeaderLayout;

  public final Button btnArtists;

  public final LinearLayout layoutArtists;

  public final TextView txtArtists;

  public final ExpendListView vlistArtists;

  private DeezerSearchArtistsResultBinding(LinearLayout rootView,
      RelativeLayout artistHeaderLayout, Button btnArtists, LinearLayout layoutArtists,
      TextView txtArtists, ExpendListView vlistArtists) {
    this.rootView = rootView;
    this.artistHeaderLayout = artistHeaderLayout;
    this.btnArtists = btnArtists;
    this.layoutArtists = layoutArtists;
    this.txtArtists = txtArtists;
    this.vlistArtists = vlistArtists;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * detached.
   */
  public static DeezerSearchArtistsResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can size the root's layout params; attaching is
   * done here by addView, so parent must be non-null whenever attachToParent is true.
   */
  public static DeezerSearchArtistsResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_search_artists_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerSearchArtistsResultBinding bind(View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.artist_header_layout;
      RelativeLayout artistHeaderLayout = rootView.findViewById(id);
      if (artistHeaderLayout == null) {
        break missingId;
      }

      id = R.id.btn_artists;
      Button btnArtists = rootView.findViewById(id);
      if (btnArtists == null) {
        break missingId;
      }

      // This layout is the root itself, so no lookup is made; a root that is not a LinearLayout
      // fails here with a ClassCastException.
      LinearLayout layoutArtists = (LinearLayout) rootView;

      id = R.id.txt_artists;
      TextView txtArtists = rootView.findViewById(id);
      if (txtArtists == null) {
        break missingId;
      }

      id = R.id.vlist_artists;
      ExpendListView vlistArtists = rootView.findViewById(id);
      if (vlistArtists == null) {
        break missingId;
      }

      return new DeezerSearchArtistsResultBinding((LinearLayout) rootView, artistHeaderLayout,
          btnArtists, layoutArtists, txtArtists, vlistArtists);
    }
    // getResourceName yields the full name, for example "<package>:id/txt_artists" when
    // txt_artists is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
