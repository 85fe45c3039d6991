/*
 * Binds a LinearLayout-rooted layout and exposes its button, heading text, list view and the root
 * itself as a named layout field. bind looks up the three children in order, stops at the first
 * absent one and throws naming it. When none is absent it returns a holder whose fields never
 * change. Both inflate overloads route through bind.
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
import com.galsaza.view.custom_view.ExpendListView;

public final class RhapsodyViewTopTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTopTracks;

  @NonNull
  public final LinearLayout layoutTopTracks;

  @NonNull
  public final TextView tvToptracks;

  @NonNull
  public final ExpendListView vlistTopTracks;

  private RhapsodyViewTopTracksBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTopTracks, @NonNull LinearLayout layoutTopTracks,
      @NonNull TextView tvToptracks, @NonNull ExpendListView vlistTopTracks) {
    this.rootView = rootView;
    this.btnTopTracks = btnTopTracks;
    this.layoutTopTracks = layoutTopTracks;
    this.tvToptracks = tvToptracks;
    this.vlistTopTracks = vlistTopTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewTopTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewTopTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, possibly null, gives layout params only; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.rhapsody_view_top_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewTopTracksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_top_tracks;
      Button btnTopTracks = rootView.findViewById(id);
      if (btnTopTracks == null) {
        break missingId;
      }

      // The root doubles as layoutTopTracks, so this and getRoot() give the same view; no id
      // lookup or null check applies to it.
      LinearLayout layoutTopTracks = (LinearLayout) rootView;

      id = R.id.tv_toptracks;
      TextView tvToptracks = rootView.findViewById(id);
      if (tvToptracks == null) {
        break missingId;
      }

      id = R.id.vlist_top_tracks;
      ExpendListView vlistTopTracks = rootView.findViewById(id);
      if (vlistTopTracks == null) {
        break missingId;
      }

      // All three looked-up views are non-null here, so the @NonNull fields hold.
      return new RhapsodyViewTopTracksBinding((LinearLayout) rootView, btnTopTracks,
          layoutTopTracks, tvToptracks, vlistTopTracks);
    }
    // If tv_toptracks is the first absent view, id holds R.id.tv_toptracks at the break, and its
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
