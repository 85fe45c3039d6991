/*
 * Binds a small RelativeLayout-rooted layout with two required children, vgridviewLayout and
 * vheader. Both are included sub-layouts exposed through their own bindings. inflate builds the
 * tree, and bind resolves both ids before the private constructor runs.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNormalLocalMusicSongListBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  public final ItemNavigationBarBinding vheader;

  private FragNormalLocalMusicSongListBinding(RelativeLayout rootView,
      FragXmlyPagesearchBaseBinding vgridviewLayout, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgridviewLayout = vgridviewLayout;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * vgridview_layout is checked before vheader, so when both are absent the message names
   * vgridview_layout. The field uses the same nested binding class that the folder-detail bindings
   * use for vlistview_layout.
   */
  public static FragNormalLocalMusicSongListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vgridview_layout;
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragNormalLocalMusicSongListBinding((RelativeLayout) rootView,
          binding_vgridviewLayout, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragNormalLocalMusicSongListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNormalLocalMusicSongListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand only when attachToParent is true. The
    // one-argument inflate passes a null parent and false, so its root gets no parent and no
    // parent-derived layout params.
    View root = inflater.inflate(R.layout.frag_normal_local_music_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
