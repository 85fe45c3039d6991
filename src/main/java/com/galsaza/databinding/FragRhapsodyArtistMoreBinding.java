/*
 * Binds the artist "more" screen, whose FrameLayout root holds a name label and an included tab
 * layout. inflate builds the hierarchy and calls bind. bind first finds the label, then finds the
 * tab container and wraps it in that layout's own binding. A missing id makes bind throw a
 * NullPointerException that names the id, and the constructor runs only after both lookups
 * succeed.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRhapsodyArtistMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final Rhapsody3tabLayoutBinding rhapsodyArtistMoreTab;

  private FragRhapsodyArtistMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView artistName, @NonNull Rhapsody3tabLayoutBinding rhapsodyArtistMoreTab) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.rhapsodyArtistMoreTab = rhapsodyArtistMoreTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyArtistMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyArtistMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. Attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rhapsody_artist_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyArtistMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      // The tab container is fetched as a plain View because callers receive its nested binding,
      // not the view itself.
      id = R.id.rhapsody_artist_more_tab;
      View rhapsodyArtistMoreTab = rootView.findViewById(id);
      if (rhapsodyArtistMoreTab == null) {
        break missingId;
      }
      Rhapsody3tabLayoutBinding binding_rhapsodyArtistMoreTab = Rhapsody3tabLayoutBinding.bind(rhapsodyArtistMoreTab);

      // The cast means bind accepts only a FrameLayout root; any other root type throws
      // ClassCastException after both ids resolve.
      return new FragRhapsodyArtistMoreBinding((FrameLayout) rootView, artistName,
          binding_rhapsodyArtistMoreTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
