/*
 * Binds the frag_tidal_genres_listview_tracks layout: a RelativeLayout root with a container view
 * and three included sections, each wrapped in its own binding. inflate creates the tree and
 * passes its root to bind, which checks the ids in a fixed order and throws on the first one that
 * is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalGenresListviewTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Stored as a plain RelativeLayout, unlike the three included sections held alongside it.
   */
  public final RelativeLayout container;

  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  public final ItemNavigationBarBinding vheader;

  private FragTidalGenresListviewTracksBinding(RelativeLayout rootView,
      RelativeLayout container, FragXmlyPagesearchBaseBinding vgridviewLayout,
      ItemTabRadiogroup3RadiobtnsBinding vgroupbox,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.vgridviewLayout = vgridviewLayout;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalGenresListviewTracksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTidalGenresListviewTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always detached at inflation; parent, if given, only shapes layout params unless
    // attachToParent asks for addView afterwards.
    View root = inflater.inflate(R.layout.frag_tidal_genres_listview_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalGenresListviewTracksBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is container, vgridview_layout, vgroupbox, vheader, so a layout missing both
      // vgroupbox and vheader reports vgroupbox.
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vgridview_layout;
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives the found view; its
      // result replaces the raw view in the constructor call.
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vgroupbox;
      View vgroupbox = rootView.findViewById(id);
      if (vgroupbox == null) {
        break missingId;
      }
      ItemTabRadiogroup3RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup3RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragTidalGenresListviewTracksBinding((RelativeLayout) rootView, container,
          binding_vgridviewLayout, binding_vgroupbox, binding_vheader);
    }
    // Maps the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
