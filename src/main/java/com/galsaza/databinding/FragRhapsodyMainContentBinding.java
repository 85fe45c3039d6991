/*
 * Binds the main content column, a LinearLayout root holding two stubs for genre sections. inflate
 * builds the hierarchy and calls bind. bind finds the browse-more stub, then the genres stub, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRhapsodyMainContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields are typed as ViewStub, so bind must run before either stub is inflated. An
   * inflated ViewStub removes itself from its parent.
   */
  @NonNull
  public final ViewStub viewstubBrowseGenresMore;

  @NonNull
  public final ViewStub viewstubGenres;

  private FragRhapsodyMainContentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub viewstubBrowseGenresMore, @NonNull ViewStub viewstubGenres) {
    this.rootView = rootView;
    this.viewstubBrowseGenresMore = viewstubBrowseGenresMore;
    this.viewstubGenres = viewstubGenres;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyMainContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewstub_browse_genres_more;
      ViewStub viewstubBrowseGenresMore = rootView.findViewById(id);
      if (viewstubBrowseGenresMore == null) {
        break missingId;
      }

      id = R.id.viewstub_genres;
      ViewStub viewstubGenres = rootView.findViewById(id);
      if (viewstubGenres == null) {
        break missingId;
      }

      // Reached only when both stubs were found. A root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new FragRhapsodyMainContentBinding((LinearLayout) rootView, viewstubBrowseGenresMore,
          viewstubGenres);
    }
    // id holds the last id that was searched, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
