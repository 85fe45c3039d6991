/*
 * Binds the tracks search result layout to typed fields for its button, title text and
 * ExpendListView list. Callers either inflate a fresh tree or pass an existing one to bind. Each
 * required child is then looked up in field order, and the first one absent aborts with an
 * exception naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class DeezerSearchTracksResultBinding implements ViewBinding {
  /**
   * This root is shared with layoutTracks; the two fields hold the same object.
   */
  private final LinearLayout rootView;

  public final Button btnTracks;

  public final LinearLayout layoutTracks;

  public final TextView txtTracks;

  public final ExpendListView vlistTracks;

  private DeezerSearchTracksResultBinding(LinearLayout rootView, Button btnTracks,
      LinearLayout layoutTracks, TextView txtTracks, ExpendListView vlistTracks) {
    this.rootView = rootView;
    this.btnTracks = btnTracks;
    this.layoutTracks = layoutTracks;
    this.txtTracks = txtTracks;
    this.vlistTracks = vlistTracks;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerSearchTracksResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView runs only when asked, which makes a non-null
   * parent a precondition in that case.
   */
  public static DeezerSearchTracksResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_search_tracks_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerSearchTracksResultBinding bind(View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_tracks;
      Button btnTracks = rootView.findViewById(id);
      if (btnTracks == null) {
        break missingId;
      }

      // The layout field is the root itself, cast without a lookup, so a root that is not a
      // LinearLayout fails here.
      LinearLayout layoutTracks = (LinearLayout) rootView;

      id = R.id.txt_tracks;
      TextView txtTracks = rootView.findViewById(id);
      if (txtTracks == null) {
        break missingId;
      }

      id = R.id.vlist_tracks;
      ExpendListView vlistTracks = rootView.findViewById(id);
      if (vlistTracks == null) {
        break missingId;
      }

      return new DeezerSearchTracksResultBinding((LinearLayout) rootView, btnTracks, layoutTracks,
          txtTracks, vlistTracks);
    }
    // For example, a tree lacking txt_tracks reaches this point with id set to R.id.txt_tracks,
    // and the message ends in "<package>:id/txt_tracks".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
