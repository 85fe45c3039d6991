/*
 * Binds the playlists search result layout, exposing its button, title text and ExpendListView
 * list as typed fields. inflate creates the tree and calls bind. bind looks up each child by id in
 * the order the fields are listed. If a child is missing, it stops and throws with that id's
 * resource name; otherwise it returns the binding.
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

public final class DeezerSearchPlaylistsResultBinding implements ViewBinding {
  /**
   * This root is also stored in layoutPlaylists, so both fields refer to one LinearLayout.
   */
  private final LinearLayout rootView;

  public final Button btnPlaylists;

  public final LinearLayout layoutPlaylists;

  public final TextView txtPlaylists;

  public final ExpendListView vlistPlaylists;

  private DeezerSearchPlaylistsResultBinding(LinearLayout rootView, Button btnPlaylists,
      LinearLayout layoutPlaylists, TextView txtPlaylists, ExpendListView vlistPlaylists) {
    this.rootView = rootView;
    this.btnPlaylists = btnPlaylists;
    this.layoutPlaylists = layoutPlaylists;
    this.txtPlaylists = txtPlaylists;
    this.vlistPlaylists = vlistPlaylists;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerSearchPlaylistsResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent is used twice: once for layout params at inflation and once
   * for addView. A null parent then fails at addView.
   */
  public static DeezerSearchPlaylistsResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_search_playlists_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerSearchPlaylistsResultBinding bind(View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_playlists;
      Button btnPlaylists = rootView.findViewById(id);
      if (btnPlaylists == null) {
        break missingId;
      }

      // No id is searched for here, since the layout is the root view; a root of any other type
      // throws ClassCastException at this cast.
      LinearLayout layoutPlaylists = (LinearLayout) rootView;

      id = R.id.txt_playlists;
      TextView txtPlaylists = rootView.findViewById(id);
      if (txtPlaylists == null) {
        break missingId;
      }

      id = R.id.vlist_playlists;
      ExpendListView vlistPlaylists = rootView.findViewById(id);
      if (vlistPlaylists == null) {
        break missingId;
      }

      return new DeezerSearchPlaylistsResultBinding((LinearLayout) rootView, btnPlaylists,
          layoutPlaylists, txtPlaylists, vlistPlaylists);
    }
    // Only the first missing id is reported; checks after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
