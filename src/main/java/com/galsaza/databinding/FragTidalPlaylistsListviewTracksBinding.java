/*
 * Binds a screen that nests a complete FragXmlyPagesearchBaseBinding layout plus a header under a
 * RelativeLayout root. Both of its fields are therefore bindings, not views. The inflate overloads
 * inflate the layout and hand it to bind. bind looks up vgridview_layout and then vheader, binding
 * each one as soon as it is found. It throws with the first absent id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalPlaylistsListviewTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds another screen's binding reused as an included block; its views are reached through it.
   */
  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  public final ItemNavigationBarBinding vheader;

  private FragTidalPlaylistsListviewTracksBinding(RelativeLayout rootView,
      FragXmlyPagesearchBaseBinding vgridviewLayout, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgridviewLayout = vgridviewLayout;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalPlaylistsListviewTracksBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes stay unresolved until the view is
    // added by the caller.
    return inflate(inflater, null, false);
  }

  public static FragTidalPlaylistsListviewTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the manual add below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_tidal_playlists_listview_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalPlaylistsListviewTracksBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.vgridview_layout;
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      // The included block's bind runs before vheader is looked up, so errors from inside it take
      // precedence.
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root must be a RelativeLayout, or ClassCastException is thrown.
      return new FragTidalPlaylistsListviewTracksBinding((RelativeLayout) rootView,
          binding_vgridviewLayout, binding_vheader);
    }
    // Reports the id whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
