/*
 * Binds the rhapsody_album_item layout, a RelativeLayout row with two text views, an image and a
 * divider view, to typed fields. inflate builds the tree and optionally adds it to a parent. bind
 * then resolves the four child ids below the root and constructs the binding, or throws
 * NullPointerException naming the first id that has no view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class RhapsodyAlbumItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so bind accepts any kind of widget under foot_divider.
   */
  @NonNull
  public final View footDivider;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView vimg;

  private RhapsodyAlbumItemBinding(@NonNull RelativeLayout rootView, @NonNull View footDivider,
      @NonNull TextView tvArtistName, @NonNull TextView tvName, @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.footDivider = footDivider;
    this.tvArtistName = tvArtistName;
    this.tvName = tvName;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets layout params suited to parent be generated
    // for the row, while attaching stays under this method's control. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyAlbumItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.foot_divider;
      View footDivider = rootView.findViewById(id);
      if (footDivider == null) {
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

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      return new RhapsodyAlbumItemBinding((RelativeLayout) rootView, footDivider, tvArtistName,
          tvName, vimg);
    }
    // Reached only through a break, so id holds the lookup that returned null. getResourceName
    // turns that id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
