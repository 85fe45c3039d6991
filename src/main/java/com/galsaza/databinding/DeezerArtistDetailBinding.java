/*
 * Wraps an artist detail view: a header layout, a round artist image, a mix button and a track
 * image under a LinearLayout root. inflate builds deezer_artist_detail and passes it to bind,
 * which looks up the four ids in order and either returns the holder or throws naming the first
 * missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;

public final class DeezerArtistDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * It is found by id, so it is a RelativeLayout inside the tree, not the root.
   */
  @NonNull
  public final RelativeLayout artistHeaderLayout;

  @NonNull
  public final RoundImageView artistImage;

  @NonNull
  public final Button artistMix;

  @NonNull
  public final ImageView trackImage;

  private DeezerArtistDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout artistHeaderLayout, @NonNull RoundImageView artistImage,
      @NonNull Button artistMix, @NonNull ImageView trackImage) {
    this.rootView = rootView;
    this.artistHeaderLayout = artistHeaderLayout;
    this.artistImage = artistImage;
    this.artistMix = artistMix;
    this.trackImage = trackImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeezerArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeezerArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root unattached; addView attaches it when requested and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.deezer_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeezerArtistDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.artist_header_layout;
      RelativeLayout artistHeaderLayout = rootView.findViewById(id);
      if (artistHeaderLayout == null) {
        break missingId;
      }

      id = R.id.artist_image;
      // The generic findViewById casts at this assignment, so a view with this id that is of
      // another class throws a ClassCastException before the null check.
      RoundImageView artistImage = rootView.findViewById(id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.artist_mix;
      Button artistMix = rootView.findViewById(id);
      if (artistMix == null) {
        break missingId;
      }

      // This id is checked last: if only track_image is missing, the three earlier lookups still
      // run and the message names track_image.
      id = R.id.track_image;
      ImageView trackImage = rootView.findViewById(id);
      if (trackImage == null) {
        break missingId;
      }

      // This needs a LinearLayout root; any other root type throws a ClassCastException here.
      return new DeezerArtistDetailBinding((LinearLayout) rootView, artistHeaderLayout, artistImage,
          artistMix, trackImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
