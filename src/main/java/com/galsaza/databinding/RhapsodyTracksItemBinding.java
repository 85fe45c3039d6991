/*
 * Binds the full track row layout, with a RelativeLayout root, to typed fields for its overflow
 * image, four text views, an inner RelativeLayout and a cover image. inflate creates the row and
 * bind resolves the seven children by id, in declaration order. bind throws as soon as one is
 * missing, so callers never receive a binding with a null view. The same pattern as the other
 * bindings means a layout change that drops or renames one of these ids makes bind fail at runtime
 * with that id's resource name.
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

public final class RhapsodyTracksItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView itemMore;

  public final TextView tvAlbumName;

  public final TextView tvArtistName;

  public final TextView tvName;

  public final TextView tvNum;

  public final RelativeLayout txtContent;

  public final ImageView vimg;

  private RhapsodyTracksItemBinding(RelativeLayout rootView, ImageView itemMore,
      TextView tvAlbumName, TextView tvArtistName, TextView tvName, TextView tvNum,
      RelativeLayout txtContent, ImageView vimg) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvAlbumName = tvAlbumName;
    this.tvArtistName = tvArtistName;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.txtContent = txtContent;
    this.vimg = vimg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodyTracksItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyTracksItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done separately below so
    // that root stays the row itself.
    View root = inflater.inflate(R.layout.rhapsody_tracks_item, parent, false);
    // When attachToParent is true, a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodyTracksItemBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Seven lookups follow, and each one breaks to the error path on null, so at most one missing
    // id is reported per call.
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = rootView.findViewById(id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The value found for txt_content is assigned to a RelativeLayout, so a view of a different
      // type with that id throws ClassCastException.
      id = R.id.txt_content;
      RelativeLayout txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups; the root cast needs a
      // RelativeLayout.
      return new RhapsodyTracksItemBinding((RelativeLayout) rootView, itemMore, tvAlbumName,
          tvArtistName, tvName, tvNum, txtContent, vimg);
    }
    // Example: with all views present except tv_num, the first four checks pass, id is R.id.tv_num
    // at the break, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
