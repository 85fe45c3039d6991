/*
 * Binds a simple list screen: a header binding and a plain ListView under a RelativeLayout root.
 * Both inflate overloads inflate the layout and call bind. bind finds vheader and wraps it in its
 * own binding before looking up vlist. It throws with the resource name of whichever id is absent
 * first.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalMymusicViewgroupTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding, so header children are read through it.
   */
  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragTidalMymusicViewgroupTracksBinding(RelativeLayout rootView,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalMymusicViewgroupTracksBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unapplied until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static FragTidalMymusicViewgroupTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; if attachToParent is true, the view is added below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.frag_tidal_mymusic_viewgroup_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalMymusicViewgroupTracksBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header's bind runs before the list lookup, so its failures surface first.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragTidalMymusicViewgroupTracksBinding((RelativeLayout) rootView,
          binding_vheader, vlist);
    }
    // Builds the message from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
