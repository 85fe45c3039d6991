/*
 * Binds the rhapsody_homepage_genres layout, a LinearLayout root containing an ExpendGridView.
 * inflate creates the tree and calls bind, which requires only all_genres_grid. If that view is
 * absent, bind throws NullPointerException naming its id; otherwise the root is passed as both
 * rootView and genres.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodyHomepageGenresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendGridView allGenresGrid;

  @NonNull
  public final LinearLayout genres;

  /**
   * Called with the same LinearLayout for rootView and genres, so the two fields always hold one
   * object.
   */
  private RhapsodyHomepageGenresBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView allGenresGrid, @NonNull LinearLayout genres) {
    this.rootView = rootView;
    this.allGenresGrid = allGenresGrid;
    this.genres = genres;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root through parent.addView, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.rhapsody_homepage_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageGenresBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // This is the only lookup, so any failure path reports all_genres_grid.
      id = R.id.all_genres_grid;
      ExpendGridView allGenresGrid = rootView.findViewById(id);
      if (allGenresGrid == null) {
        break missingId;
      }

      // The root layout itself is the genres container.
      LinearLayout genres = (LinearLayout) rootView;

      // The cast above throws ClassCastException if the root is not a LinearLayout.
      return new RhapsodyHomepageGenresBinding(genres, allGenresGrid, genres);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
