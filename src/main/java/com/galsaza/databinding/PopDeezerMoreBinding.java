/*
 * Binds the pop_deezer_more layout's RelativeLayout root to fifteen child views: text rows, a
 * cover image, three plain View fields and one LinearLayout. inflate builds the tree and passes
 * the root to bind, which searches the root for each required ID in declaration order and calls
 * the private constructor only after every search succeeds. A single absent ID aborts binding with
 * an exception naming it, so a layout edit that drops or renames any of these IDs breaks every
 * caller of this class at bind time.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class PopDeezerMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deezerMoreAddPlaylist;

  @NonNull
  public final TextView deezerMoreAddQueue;

  @NonNull
  public final TextView deezerMoreAddToProjectFavorite;

  @NonNull
  public final TextView deezerMoreClose;

  @NonNull
  public final ImageView deezerMoreCover;

  @NonNull
  public final TextView deezerMoreGoToAlbum;

  @NonNull
  public final TextView deezerMoreGoToArtist;

  @NonNull
  public final TextView deezerMoreLike;

  @NonNull
  public final TextView deezerMoreServiceName;

  @NonNull
  public final TextView deezerMoreSubtitle;

  @NonNull
  public final TextView deezerMoreTitle;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup; callers get only View
   * methods on it without a cast.
   */
  @NonNull
  public final View deezerSplitDevice;

  @NonNull
  public final View deezerSplitService;

  @NonNull
  public final LinearLayout lpmsDeezerWrapper;

  /**
   * The view_split ID is also looked up by other bindings in this package; each search stays
   * within its own root, so the shared name does not cross layouts.
   */
  @NonNull
  public final View viewSplit;

  private PopDeezerMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deezerMoreAddPlaylist, @NonNull TextView deezerMoreAddQueue,
      @NonNull TextView deezerMoreAddToProjectFavorite, @NonNull TextView deezerMoreClose,
      @NonNull ImageView deezerMoreCover, @NonNull TextView deezerMoreGoToAlbum,
      @NonNull TextView deezerMoreGoToArtist, @NonNull TextView deezerMoreLike,
      @NonNull TextView deezerMoreServiceName, @NonNull TextView deezerMoreSubtitle,
      @NonNull TextView deezerMoreTitle, @NonNull View deezerSplitDevice,
      @NonNull View deezerSplitService, @NonNull LinearLayout lpmsDeezerWrapper,
      @NonNull View viewSplit) {
    // All fields are final and set once here; the binding holds references to the live views, so
    // changes made through these fields show on screen.
    this.rootView = rootView;
    this.deezerMoreAddPlaylist = deezerMoreAddPlaylist;
    this.deezerMoreAddQueue = deezerMoreAddQueue;
    this.deezerMoreAddToProjectFavorite = deezerMoreAddToProjectFavorite;
    this.deezerMoreClose = deezerMoreClose;
    this.deezerMoreCover = deezerMoreCover;
    this.deezerMoreGoToAlbum = deezerMoreGoToAlbum;
    this.deezerMoreGoToArtist = deezerMoreGoToArtist;
    this.deezerMoreLike = deezerMoreLike;
    this.deezerMoreServiceName = deezerMoreServiceName;
    this.deezerMoreSubtitle = deezerMoreSubtitle;
    this.deezerMoreTitle = deezerMoreTitle;
    this.deezerSplitDevice = deezerSplitDevice;
    this.deezerSplitService = deezerSplitService;
    this.lpmsDeezerWrapper = lpmsDeezerWrapper;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeezerMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeezerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; when attachToParent is true the root is added
    // with addView afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.pop_deezer_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeezerMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the ID about to be searched; a null result breaks out of this block before the
    // return, so control reaches the throw with id naming the failing view. With fifteen checks, a
    // missing deezer_more_like after seven successes reports deezer_more_like and skips the
    // remaining seven.
    missingId: {
      id = R.id.deezer_more_add_playlist;
      TextView deezerMoreAddPlaylist = rootView.findViewById(id);
      if (deezerMoreAddPlaylist == null) {
        break missingId;
      }

      id = R.id.deezer_more_add_queue;
      TextView deezerMoreAddQueue = rootView.findViewById(id);
      if (deezerMoreAddQueue == null) {
        break missingId;
      }

      id = R.id.deezer_more_add_to_project_favorite;
      TextView deezerMoreAddToProjectFavorite = rootView.findViewById(id);
      if (deezerMoreAddToProjectFavorite == null) {
        break missingId;
      }

      id = R.id.deezer_more_close;
      TextView deezerMoreClose = rootView.findViewById(id);
      if (deezerMoreClose == null) {
        break missingId;
      }

      id = R.id.deezer_more_cover;
      ImageView deezerMoreCover = rootView.findViewById(id);
      if (deezerMoreCover == null) {
        break missingId;
      }

      id = R.id.deezer_more_go_to_album;
      TextView deezerMoreGoToAlbum = rootView.findViewById(id);
      if (deezerMoreGoToAlbum == null) {
        break missingId;
      }

      id = R.id.deezer_more_go_to_artist;
      TextView deezerMoreGoToArtist = rootView.findViewById(id);
      if (deezerMoreGoToArtist == null) {
        break missingId;
      }

      id = R.id.deezer_more_like;
      TextView deezerMoreLike = rootView.findViewById(id);
      if (deezerMoreLike == null) {
        break missingId;
      }

      id = R.id.deezer_more_service_name;
      TextView deezerMoreServiceName = rootView.findViewById(id);
      if (deezerMoreServiceName == null) {
        break missingId;
      }

      id = R.id.deezer_more_subtitle;
      TextView deezerMoreSubtitle = rootView.findViewById(id);
      if (deezerMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.deezer_more_title;
      TextView deezerMoreTitle = rootView.findViewById(id);
      if (deezerMoreTitle == null) {
        break missingId;
      }

      id = R.id.deezer_split_device;
      // findViewById matches the root and its descendants; if the ID appears more than once,
      // whichever match the traversal meets first is bound.
      View deezerSplitDevice = rootView.findViewById(id);
      if (deezerSplitDevice == null) {
        break missingId;
      }

      id = R.id.deezer_split_service;
      View deezerSplitService = rootView.findViewById(id);
      if (deezerSplitService == null) {
        break missingId;
      }

      id = R.id.lpms_deezer_wrapper;
      LinearLayout lpmsDeezerWrapper = rootView.findViewById(id);
      if (lpmsDeezerWrapper == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException otherwise,
      // after all fifteen lookups have passed.
      return new PopDeezerMoreBinding((RelativeLayout) rootView, deezerMoreAddPlaylist,
          deezerMoreAddQueue, deezerMoreAddToProjectFavorite, deezerMoreClose, deezerMoreCover,
          deezerMoreGoToAlbum, deezerMoreGoToArtist, deezerMoreLike, deezerMoreServiceName,
          deezerMoreSubtitle, deezerMoreTitle, deezerSplitDevice, deezerSplitService,
          lpmsDeezerWrapper, viewSplit);
    }
    // Resolving the name needs the ID to exist in the resources reachable from rootView; the
    // result looks like <package>:id/deezer_more_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
