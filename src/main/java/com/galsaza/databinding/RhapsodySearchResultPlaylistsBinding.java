/*
 * Gives typed access to the button, title and list of the playlist search-result layout. Both
 * inflate overloads end in bind, which checks that every required view exists under the root
 * before it builds the binding. Lookups run in a fixed order: button, title, then list. When one
 * fails, only the first missing view is reported, even if several are absent. getRoot hands back
 * the same root that bind received, so callers can add it to a hierarchy or return it as a content
 * view.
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

public final class RhapsodySearchResultPlaylistsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnSearchMorePlaylists;

  public final TextView tvPlaylistsTitle;

  public final ExpendListView vlistSearchResultPlaylists;

  private RhapsodySearchResultPlaylistsBinding(LinearLayout rootView, Button btnSearchMorePlaylists,
      TextView tvPlaylistsTitle, ExpendListView vlistSearchResultPlaylists) {
    this.rootView = rootView;
    this.btnSearchMorePlaylists = btnSearchMorePlaylists;
    this.tvPlaylistsTitle = tvPlaylistsTitle;
    this.vlistSearchResultPlaylists = vlistSearchResultPlaylists;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RhapsodySearchResultPlaylistsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodySearchResultPlaylistsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The last argument is false even when attaching is requested, because inflating into the
    // parent would make inflate return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.rhapsody_search_result_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodySearchResultPlaylistsBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Leaving this labelled block early skips the constructor call, which is how a missing view
    // reaches the exception below.
    missingId: {
      id = R.id.btn_search_more_playlists;
      Button btnSearchMorePlaylists = rootView.findViewById(id);
      if (btnSearchMorePlaylists == null) {
        break missingId;
      }

      id = R.id.tv_playlists_title;
      TextView tvPlaylistsTitle = rootView.findViewById(id);
      if (tvPlaylistsTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_playlists;
      ExpendListView vlistSearchResultPlaylists = rootView.findViewById(id);
      if (vlistSearchResultPlaylists == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's top element is that type; any other root
      // throws a ClassCastException at this point.
      return new RhapsodySearchResultPlaylistsBinding((LinearLayout) rootView, btnSearchMorePlaylists, tvPlaylistsTitle, vlistSearchResultPlaylists);
    }
    // Example: if only vlist_search_result_playlists is absent, the first two checks pass and id
    // ends on that id, so the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
