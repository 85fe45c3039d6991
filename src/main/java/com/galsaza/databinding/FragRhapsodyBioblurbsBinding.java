/*
 * Binds the artist biography screen: a text block, an image, a name label, a PTRScrollView and an
 * included navigation bar, all under a RelativeLayout root. The inflate overloads create the
 * hierarchy and delegate to bind. bind resolves the five ids in a fixed order and turns the
 * navigation bar's view into its own binding. When an id is not found, bind stops at once and
 * throws a NullPointerException carrying that id's resource name.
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

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;

public final class FragRhapsodyBioblurbsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistBio;

  @NonNull
  public final ImageView artistImage;

  @NonNull
  public final TextView artistName;

  /**
   * Looked up under R.id.main_view. The main screen binding uses the same id, so each binding must
   * be given its own layout's root.
   */
  @NonNull
  public final PTRScrollView mainView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragRhapsodyBioblurbsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artistBio, @NonNull ImageView artistImage, @NonNull TextView artistName,
      @NonNull PTRScrollView mainView, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.artistBio = artistBio;
    this.artistImage = artistImage;
    this.artistName = artistName;
    this.mainView = mainView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyBioblurbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyBioblurbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_bioblurbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyBioblurbsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.artist_bio;
      TextView artistBio = rootView.findViewById(id);
      if (artistBio == null) {
        break missingId;
      }

      id = R.id.artist_image;
      ImageView artistImage = rootView.findViewById(id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.main_view;
      PTRScrollView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // vheader is resolved last here, so a missing bar is reported only after the four plain
      // views have all been found.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Reached only if all five lookups succeeded. The root cast still throws ClassCastException
      // for a root that is not a RelativeLayout.
      return new FragRhapsodyBioblurbsBinding((RelativeLayout) rootView, artistBio, artistImage,
          artistName, mainView, binding_vheader);
    }
    // Runs only after a break. For example, a layout without artist_image produces a message
    // naming artist_image, because id was set to it just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
