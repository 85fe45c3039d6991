/*
 * Binds the local music artist details screen from two included views, one bound through
 * FragXmlyPagesearchBaseBinding and a header bound through ItemNavigationBarBinding. bind looks up
 * vgridview_layout first and vheader second, binding each as soon as it is found, and throws a
 * NullPointerException naming the first id with no view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNormalLocalMusicArtistDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  public final ItemNavigationBarBinding vheader;

  private FragNormalLocalMusicArtistDetailsBinding(RelativeLayout rootView,
      FragXmlyPagesearchBaseBinding vgridviewLayout, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgridviewLayout = vgridviewLayout;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNormalLocalMusicArtistDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNormalLocalMusicArtistDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_normal_local_music_artist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNormalLocalMusicArtistDetailsBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.vgridview_layout;
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      // Any exception from this nested bind escapes before vheader is looked up, so when both
      // includes are faulty only the first problem is reported.
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragNormalLocalMusicArtistDetailsBinding((RelativeLayout) rootView,
          binding_vgridviewLayout, binding_vheader);
    }
    // Only the two ids above can reach this line; the message carries the id's package:type/entry
    // name, ending in id/vheader when the header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
