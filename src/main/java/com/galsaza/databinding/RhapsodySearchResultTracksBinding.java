/*
 * Wraps the track search-result layout in a binding that exposes its more-tracks button, title
 * text and list as final fields. A caller either inflates the layout through the two inflate
 * overloads or passes an existing root to bind directly. Either way, bind resolves the three views
 * by id with findViewById. It throws if any is absent, so a returned binding never holds a null
 * field.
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

public final class RhapsodySearchResultTracksBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnSearchMoreTracks;

  public final TextView tvTracksTitle;

  public final ExpendListView vlistSearchResultTracks;

  private RhapsodySearchResultTracksBinding(LinearLayout rootView, Button btnSearchMoreTracks,
      TextView tvTracksTitle, ExpendListView vlistSearchResultTracks) {
    this.rootView = rootView;
    this.btnSearchMoreTracks = btnSearchMoreTracks;
    this.tvTracksTitle = tvTracksTitle;
    this.vlistSearchResultTracks = vlistSearchResultTracks;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RhapsodySearchResultTracksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodySearchResultTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses the parent for layout parameters; the view is added
    // by hand below so that root stays the layout itself.
    View root = inflater.inflate(R.layout.rhapsody_search_result_tracks, parent, false);
    // A true flag with a null parent throws here, since addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodySearchResultTracksBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The checks run button first, then title, then list, and the first failure jumps straight to
    // the error path.
    missingId: {
      id = R.id.btn_search_more_tracks;
      Button btnSearchMoreTracks = rootView.findViewById(id);
      if (btnSearchMoreTracks == null) {
        break missingId;
      }

      id = R.id.tv_tracks_title;
      TextView tvTracksTitle = rootView.findViewById(id);
      if (tvTracksTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_tracks;
      ExpendListView vlistSearchResultTracks = rootView.findViewById(id);
      if (vlistSearchResultTracks == null) {
        break missingId;
      }

      // The cast can succeed only if the layout's root is a LinearLayout, the type getRoot
      // returns.
      return new RhapsodySearchResultTracksBinding((LinearLayout) rootView, btnSearchMoreTracks, tvTracksTitle, vlistSearchResultTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the failing id, such as an entry
    // under the id type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
