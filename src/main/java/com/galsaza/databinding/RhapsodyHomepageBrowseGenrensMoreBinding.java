/*
 * Binds the rhapsody_homepage_browse_genrens_more layout, whose LinearLayout root holds an
 * ExpendGridView and a TextView. The root doubles as the browseGenresMore field, so that field and
 * getRoot return the same object. inflate builds the tree and calls bind. bind checks the two
 * child ids and throws NullPointerException naming the first that is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodyHomepageBrowseGenrensMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final LinearLayout browseGenresMore;

  @NonNull
  public final ExpendGridView browseGenresMoreGrid;

  @NonNull
  public final TextView tvTitle;

  private RhapsodyHomepageBrowseGenrensMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout browseGenresMore, @NonNull ExpendGridView browseGenresMoreGrid,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.browseGenresMore = browseGenresMore;
    this.browseGenresMoreGrid = browseGenresMoreGrid;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageBrowseGenrensMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageBrowseGenrensMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, so parent must be non-null whenever it is true.
    View root = inflater.inflate(R.layout.rhapsody_homepage_browse_genrens_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageBrowseGenrensMoreBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast needs no lookup, so it cannot trigger the missing-view path. A root that is not
      // a LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout browseGenresMore = (LinearLayout) rootView;
      id = R.id.browse_genres_more_grid;
      ExpendGridView browseGenresMoreGrid = rootView.findViewById(id);
      if (browseGenresMoreGrid == null) {
        break missingId;
      }

      // Checked after the grid, so a layout missing both views reports browse_genres_more_grid.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RhapsodyHomepageBrowseGenrensMoreBinding((LinearLayout) rootView, browseGenresMore,
          browseGenresMoreGrid, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
