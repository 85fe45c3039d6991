/*
 * Binds a list screen whose RelativeLayout root holds a container, a three-button tab group, a
 * header and a pull-to-refresh list from the com.pulltorefresh library. The inflate overloads
 * inflate the layout and feed it to bind. bind alone builds instances, checking container,
 * vgroupbox, vheader and vlist in that order. The first absent id ends the lookups and is reported
 * in a NullPointerException. The tab group and header are nested bindings from included layouts.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragTidalMymusicListviewTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  /**
   * Three-button tab group binding; its child views belong to that nested binding, not to this
   * class.
   */
  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  public final ItemNavigationBarBinding vheader;

  /**
   * Library list view; the screen code talks to it through this field.
   */
  public final PTRListView vlist;

  private FragTidalMymusicListviewTracksBinding(RelativeLayout rootView,
      RelativeLayout container, ItemTabRadiogroup3RadiobtnsBinding vgroupbox,
      ItemNavigationBarBinding vheader, PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalMymusicListviewTracksBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the root comes back without container layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragTidalMymusicListviewTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the attach step below is explicit; parent, if given, only shapes the
    // layout parameters.
    View root = inflater.inflate(R.layout.frag_tidal_mymusic_listview_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalMymusicListviewTracksBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vgroupbox;
      View vgroupbox = rootView.findViewById(id);
      if (vgroupbox == null) {
        break missingId;
      }
      // The tab group's own bind runs before vheader and vlist are checked, so its failures
      // surface ahead of theirs.
      ItemTabRadiogroup3RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup3RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      // The assignment casts to PTRListView, so a view with this id of another type throws
      // ClassCastException instead of returning null.
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; otherwise ClassCastException is thrown.
      return new FragTidalMymusicListviewTracksBinding((RelativeLayout) rootView, container,
          binding_vgroupbox, binding_vheader, vlist);
    }
    // id names the lookup that failed, so the message pinpoints the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
