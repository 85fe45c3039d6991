/*
 * Gives typed access to the views of the artist detail layout, a scroll view and an included
 * navigation header, so callers skip repeated findViewById calls. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child once, wraps the header in its
 * own binding, and throws if any child is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDeezerArtistDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView mainView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDeezerArtistDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView mainView, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeezerArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeezerArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent is passed only so the root can take
    // layout params from it, and attaching is done by hand below. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.frag_deezer_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeezerArtistDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id here, so a break leaves id naming the first view that was
    // missing. For example, if main_view is found but vheader is not, the exception reports
    // vheader.
    missingId: {
      id = R.id.main_view;
      ScrollView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new FragDeezerArtistDetailBinding((RelativeLayout) rootView, mainView,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
