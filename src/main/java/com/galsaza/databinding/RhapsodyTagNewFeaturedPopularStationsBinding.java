/*
 * Binds the featured and popular stations layout, exposing one grid found under a LinearLayout
 * root. inflate builds the layout from its resource and passes the root to bind, which requires
 * genre_4_option to be present. When it is present, the binding holds the root and the grid. When
 * it is not, bind throws a NullPointerException whose message names the id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodyTagNewFeaturedPopularStationsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ExpendGridView genre4Option;

  private RhapsodyTagNewFeaturedPopularStationsBinding(LinearLayout rootView,
      ExpendGridView genre4Option) {
    this.rootView = rootView;
    this.genre4Option = genre4Option;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RhapsodyTagNewFeaturedPopularStationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyTagNewFeaturedPopularStationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters without the view being attached, which keeps the
    // layout root as the value handed to bind.
    View root = inflater.inflate(R.layout.rhapsody_tag_new_featured_popular_stations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodyTagNewFeaturedPopularStationsBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The single check below either breaks to the error path or falls through to the constructor.
    missingId: {
      id = R.id.genre_4_option;
      ExpendGridView genre4Option = rootView.findViewById(id);
      if (genre4Option == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout and throws otherwise.
      return new RhapsodyTagNewFeaturedPopularStationsBinding((LinearLayout) rootView, genre4Option);
    }
    // id can only be R.id.genre_4_option here, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
