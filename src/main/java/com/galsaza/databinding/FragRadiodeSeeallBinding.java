/*
 * Wraps the frag_radiode_seeall layout: a title row with a catalog text, a create-new-playlist
 * text, a ListView and a header bound through ItemNavigationBarBinding. Inflation goes through
 * bind. bind checks the five required views in order and either returns the holder or throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRadiodeSeeallBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView createNewPlaylist;

  public final LinearLayout titleLayout;

  public final TextView titleLayoutCatalog;

  /**
   * Nested header binding; its buttons and texts live inside ItemNavigationBarBinding.
   */
  public final ItemNavigationBarBinding vheader;

  /**
   * The binding stores only the list view; any adapter or items are set elsewhere.
   */
  public final ListView vlist;

  private FragRadiodeSeeallBinding(RelativeLayout rootView, TextView createNewPlaylist,
      LinearLayout titleLayout, TextView titleLayoutCatalog, ItemNavigationBarBinding vheader,
      ListView vlist) {
    this.rootView = rootView;
    this.createNewPlaylist = createNewPlaylist;
    this.titleLayout = titleLayout;
    this.titleLayoutCatalog = titleLayoutCatalog;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): nothing is attached and the root has no parent
   * for layout params.
   */
  public static FragRadiodeSeeallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRadiodeSeeallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; attaching is done by addView below so the returned root is
    // always the layout's own root.
    View root = inflater.inflate(R.layout.frag_radiode_seeall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRadiodeSeeallBinding bind(View rootView) {
    int id;
    // Lookups run create_new_playlist, title_layout, title_layout_catalog, vheader, vlist; the
    // first null breaks out with id unchanged.
    missingId: {
      id = R.id.create_new_playlist;
      TextView createNewPlaylist = (TextView) rootView.findViewById(id);
      if (createNewPlaylist == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout_catalog;
      TextView titleLayoutCatalog = (TextView) rootView.findViewById(id);
      if (titleLayoutCatalog == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound before vlist is checked, so a missing vlist is only reported after the
      // header binding succeeds.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = (ListView) rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root, the same type getRoot returns.
      return new FragRadiodeSeeallBinding((RelativeLayout) rootView, createNewPlaylist, titleLayout,
          titleLayoutCatalog, binding_vheader, vlist);
    }
    // Turns the failing int id into its resource name so the message names the view, e.g. ending
    // in id/vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
