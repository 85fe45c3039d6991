/*
 * Binds the frag_tidal_genres_main layout, which bind requires to have a RelativeLayout root, an
 * included header with id vheader and a ListView with id vlist. inflate creates the tree and
 * passes the root to bind, and calling bind directly is the only other way to get an instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalGenresMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragTidalGenresMainBinding(RelativeLayout rootView,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalGenresMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTidalGenresMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens through addView when
    // requested.
    View root = inflater.inflate(R.layout.frag_tidal_genres_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalGenresMainBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The header is checked and wrapped first, so a layout missing both views reports vheader
      // and never reaches the vlist lookup.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragTidalGenresMainBinding((RelativeLayout) rootView, binding_vheader, vlist);
    }
    // Runs only after a break, when id names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
