/*
 * Binds a header and a plain ListView under a RelativeLayout root. Both inflate overloads inflate
 * the layout and call bind. bind finds and wraps the header before looking up the list, and throws
 * with the first missing id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalPlaylistsMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding; header children are reached through it.
   */
  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragTidalPlaylistsMainBinding(RelativeLayout rootView, ItemNavigationBarBinding vheader,
      ListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalPlaylistsMainBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved until a caller adds it.
    return inflate(inflater, null, false);
  }

  public static FragTidalPlaylistsMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false; with attachToParent true, parent must be non-null for the add
    // below.
    View root = inflater.inflate(R.layout.frag_tidal_playlists_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalPlaylistsMainBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header's own bind runs before the list lookup, so its errors surface first.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragTidalPlaylistsMainBinding((RelativeLayout) rootView, binding_vheader, vlist);
    }
    // id holds the failed lookup, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
