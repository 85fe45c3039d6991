/*
 * Binds a LinearLayout-rooted layout holding a button, a title text view and a grid view, and also
 * exposes the root as a named layout field. Both inflate overloads inflate the layout and pass it
 * to bind. bind checks the three children in order and builds the holder only if none is missing;
 * otherwise it throws with the first missing id's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodyViewSimilarArtistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSimilarArtists;

  @NonNull
  public final LinearLayout layoutViewSimilarArtists;

  @NonNull
  public final TextView tvSimilarartist;

  @NonNull
  public final ExpendGridView vgridSimilarArtists;

  private RhapsodyViewSimilarArtistsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSimilarArtists, @NonNull LinearLayout layoutViewSimilarArtists,
      @NonNull TextView tvSimilarartist, @NonNull ExpendGridView vgridSimilarArtists) {
    this.rootView = rootView;
    this.btnSimilarArtists = btnSimilarArtists;
    this.layoutViewSimilarArtists = layoutViewSimilarArtists;
    this.tvSimilarartist = tvSimilarartist;
    this.vgridSimilarArtists = vgridSimilarArtists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewSimilarArtistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewSimilarArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only borrows the parent's layout params; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.rhapsody_view_similar_artists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewSimilarArtistsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_similar_artists;
      Button btnSimilarArtists = rootView.findViewById(id);
      if (btnSimilarArtists == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root itself, so it and getRoot() share one
      // object; the cast throws ClassCastException if the root is some other view type.
      LinearLayout layoutViewSimilarArtists = (LinearLayout) rootView;

      id = R.id.tv_similarartist;
      TextView tvSimilarartist = rootView.findViewById(id);
      if (tvSimilarartist == null) {
        break missingId;
      }

      id = R.id.vgrid_similar_artists;
      ExpendGridView vgridSimilarArtists = rootView.findViewById(id);
      if (vgridSimilarArtists == null) {
        break missingId;
      }

      // Runs only when every lookup above succeeded, so none of the constructor arguments is null.
      return new RhapsodyViewSimilarArtistsBinding((LinearLayout) rootView, btnSimilarArtists,
          layoutViewSimilarArtists, tvSimilarartist, vgridSimilarArtists);
    }
    // For example, a missing grid leaves id at R.id.vgrid_similar_artists, and its resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
