/*
 * Binds the item_header_album_tracks_01 layout. inflate builds the tree and bind takes the root as
 * vcontent, then finds five children by id and stores them all in a new instance. A missing child
 * makes bind throw, naming the first one absent in lookup order.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemHeaderAlbumTracks01Binding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView and getRoot(); it is taken from the root, not looked up by id.
   */
  public final RelativeLayout vcontent;

  public final ImageView vheadBg;

  public final RelativeLayout vheaderFavoriteLayout;

  public final ImageView vicon;

  public final RelativeLayout vlayout2;

  public final TextView vtxt1;

  private ItemHeaderAlbumTracks01Binding(RelativeLayout rootView, RelativeLayout vcontent,
      ImageView vheadBg, RelativeLayout vheaderFavoriteLayout, ImageView vicon,
      RelativeLayout vlayout2, TextView vtxt1) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheadBg = vheadBg;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vicon = vicon;
    this.vlayout2 = vlayout2;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemHeaderAlbumTracks01Binding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemHeaderAlbumTracks01Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; attaching is done by addView below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_header_album_tracks_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderAlbumTracks01Binding bind(View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    RelativeLayout vcontent = (RelativeLayout) rootView;

    // The root cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException before any missing id can be reported.
    int id;
    missingId: {
      // Lookups stop at the first null: if vicon is absent, vhead_bg and vheader_favorite_layout
      // are found, id is left at R.id.vicon, and vlayout2 and vtxt1 are never searched for.
      id = R.id.vhead_bg;
      ImageView vheadBg = rootView.findViewById(id);
      if (vheadBg == null) {
        break missingId;
      }

      id = R.id.vheader_favorite_layout;
      RelativeLayout vheaderFavoriteLayout = rootView.findViewById(id);
      if (vheaderFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as vcontent, so both fields refer to one view.
      return new ItemHeaderAlbumTracks01Binding((RelativeLayout) rootView, vcontent, vheadBg,
          vheaderFavoriteLayout, vicon, vlayout2, vtxt1);
    }
    // Reached only through a break, so id names a view that really was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
