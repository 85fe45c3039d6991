/*
 * Binds a layout whose root is a LinearLayout and exposes one button and three text views from it
 * as final fields. The inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id in a fixed order and builds the holder only when all four are found; otherwise
 * it throws with the name of the first absent id.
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

public final class RhapsodyViewPlaylistsOrAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlaylistsOrAlbums;

  @NonNull
  public final TextView postContent;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView txtPlaylistOrAlbums;

  /**
   * Private, so every instance comes from bind, which has already rejected null lookups.
   */
  private RhapsodyViewPlaylistsOrAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPlaylistsOrAlbums, @NonNull TextView postContent,
      @NonNull TextView postDate, @NonNull TextView txtPlaylistOrAlbums) {
    this.rootView = rootView;
    this.btnPlaylistsOrAlbums = btnPlaylistsOrAlbums;
    this.postContent = postContent;
    this.postDate = postDate;
    this.txtPlaylistOrAlbums = txtPlaylistOrAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewPlaylistsOrAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewPlaylistsOrAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent while
    // the attach happens below; parent must be non-null whenever attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.rhapsody_view_playlists_or_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewPlaylistsOrAlbumsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_playlists_or_albums;
      Button btnPlaylistsOrAlbums = rootView.findViewById(id);
      if (btnPlaylistsOrAlbums == null) {
        break missingId;
      }

      id = R.id.post_content;
      TextView postContent = rootView.findViewById(id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.post_date;
      TextView postDate = rootView.findViewById(id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.txt_playlist_or_albums;
      TextView txtPlaylistOrAlbums = rootView.findViewById(id);
      if (txtPlaylistOrAlbums == null) {
        break missingId;
      }

      return new RhapsodyViewPlaylistsOrAlbumsBinding((LinearLayout) rootView,
          btnPlaylistsOrAlbums, postContent, postDate, txtPlaylistOrAlbums);
    }
    // Turns the id left by the failed lookup into its resource name: if the button is found but
    // post_content is not, id still holds R.id.post_content and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
