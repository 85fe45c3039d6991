/*
 * Gives typed access to the radionet_view_podcasts layout: a LinearLayout root with a title row, a
 * list of podcasts and two text views. Either inflate overload builds the tree and hands it to
 * bind. bind finds the four children by id in a fixed order and returns a holder with final
 * fields, or throws a NullPointerException naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class RadionetViewPodcastsBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Holds an ExpendListView, not a grid view. findViewById's result is cast to that type, so the
   * view with grid_podcasts must be one.
   */
  public final ExpendListView gridPodcasts;

  public final TextView grounpTracks3;

  public final TextView seeAllPodcast;

  public final RelativeLayout vtitleTracks;

  private RadionetViewPodcastsBinding(LinearLayout rootView, ExpendListView gridPodcasts,
      TextView grounpTracks3, TextView seeAllPodcast, RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.gridPodcasts = gridPodcasts;
    this.grounpTracks3 = grounpTracks3;
    this.seeAllPodcast = seeAllPodcast;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadionetViewPodcastsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadionetViewPodcastsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done by addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.radionet_view_podcasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadionetViewPodcastsBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run grid_podcasts, grounp_tracks3, see_all_podcast, vtitle_tracks. For example, if
    // see_all_podcast is absent, id holds that constant at the break and the message names it,
    // while vtitle_tracks goes unchecked.
    missingId: {
      id = R.id.grid_podcasts;
      ExpendListView gridPodcasts = rootView.findViewById(id);
      if (gridPodcasts == null) {
        break missingId;
      }

      id = R.id.grounp_tracks3;
      TextView grounpTracks3 = rootView.findViewById(id);
      if (grounpTracks3 == null) {
        break missingId;
      }

      id = R.id.see_all_podcast;
      TextView seeAllPodcast = rootView.findViewById(id);
      if (seeAllPodcast == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = rootView.findViewById(id);
      if (vtitleTracks == null) {
        break missingId;
      }

      // Only the root is cast, and it must be a LinearLayout; every child was checked for null
      // before this point.
      return new RadionetViewPodcastsBinding((LinearLayout) rootView, gridPodcasts, grounpTracks3,
          seeAllPodcast, vtitleTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
