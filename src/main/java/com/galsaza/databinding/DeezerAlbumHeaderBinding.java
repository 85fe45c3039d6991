/*
 * Wraps an album header made of album and artist images, album info, the artist name, a play image
 * and a preset button. inflate builds deezer_album_header and hands the root to bind. bind
 * searches seven ids in a fixed order and either builds the holder or throws naming the first id
 * not found. The artist image is typed as RoundImageView, so the view with that id must be of that
 * class.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;

public final class DeezerAlbumHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final TextView albumInfo;

  @NonNull
  public final RoundImageView artistImage;

  /**
   * It is found by its own id, so it is a RelativeLayout nested in the header, separate from the
   * LinearLayout root.
   */
  @NonNull
  public final RelativeLayout artistLayout;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ImageView vplay;

  @NonNull
  public final Button vpreset;

  private DeezerAlbumHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumImage,
      @NonNull TextView albumInfo, @NonNull RoundImageView artistImage,
      @NonNull RelativeLayout artistLayout, @NonNull TextView artistName, @NonNull ImageView vplay,
      @NonNull Button vpreset) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.albumInfo = albumInfo;
    this.artistImage = artistImage;
    this.artistLayout = artistLayout;
    this.artistName = artistName;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeezerAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeezerAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView attaches the root when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.deezer_album_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeezerAlbumHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.album_image;
      ImageView albumImage = rootView.findViewById(id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.album_info;
      TextView albumInfo = rootView.findViewById(id);
      if (albumInfo == null) {
        break missingId;
      }

      id = R.id.artist_image;
      // findViewById returns a generic type, so if the view with this id is not a RoundImageView,
      // the assignment throws a ClassCastException before the null check is reached.
      RoundImageView artistImage = rootView.findViewById(id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.artist_layout;
      RelativeLayout artistLayout = rootView.findViewById(id);
      if (artistLayout == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      // Lookups run in declaration order. For example, if vplay and vpreset are both absent, id
      // holds vplay at the break and the message names vplay.
      id = R.id.vplay;
      ImageView vplay = rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException after all
      // seven lookups have succeeded.
      return new DeezerAlbumHeaderBinding((LinearLayout) rootView, albumImage, albumInfo,
          artistImage, artistLayout, artistName, vplay, vpreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
