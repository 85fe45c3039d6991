/*
 * Maps the rhapsody_header2_layout resource to typed fields: a RelativeLayout root holding three
 * TextViews and an ImageButton. inflate builds the views and optionally attaches them. bind then
 * checks each required id in turn and either returns the binding or throws NullPointerException
 * with the resource name of the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class RhapsodyHeader2LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView bio;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final TextView genreName;

  private RhapsodyHeader2LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artistName, @NonNull TextView bio, @NonNull ImageButton btnPlay,
      @NonNull TextView genreName) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.bio = bio;
    this.btnPlay = btnPlay;
    this.genreName = genreName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHeader2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHeader2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only informs layout params; the explicit addView below does the attaching. A
    // null parent is therefore fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.rhapsody_header2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHeader2LayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Every break leaves this block with id set to the failed lookup; only the return at the end
    // of the block exits normally.
    missingId: {
      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = rootView.findViewById(id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.genre_name;
      TextView genreName = rootView.findViewById(id);
      if (genreName == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties this binding to a tree whose root is that type; any other
      // root throws ClassCastException.
      return new RhapsodyHeader2LayoutBinding((RelativeLayout) rootView, artistName, bio, btnPlay,
          genreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
