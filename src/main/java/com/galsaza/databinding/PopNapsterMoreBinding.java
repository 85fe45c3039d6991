/*
 * Holds typed references to the views of the pop_napster_more layout, so callers need no repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which both
 * end in bind, or calls bind directly on a view tree it already has. bind looks up sixteen views
 * by id in a fixed order. Only when all sixteen are found does it build the instance, with the
 * root cast to RelativeLayout. The first missing id aborts with a NullPointerException that names
 * that resource, and once built the fields never change.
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

/**
 * Implementing ViewBinding lets generic code reach this layout's top view through getRoot without
 * knowing the concrete binding class.
 */
public final class PopNapsterMoreBinding implements ViewBinding {
  /**
   * Holds the view that bind received, which bind has already cast to RelativeLayout; it is
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, and bind rejects any null
   * lookup before construction, so none of them is ever null.
   */
  @NonNull
  public final LinearLayout lpmsNapsterWrapper;

  @NonNull
  public final TextView napsterMoreAddPlaylist;

  @NonNull
  public final TextView napsterMoreAddQueue;

  @NonNull
  public final TextView napsterMoreAddToMyMusic;

  @NonNull
  public final TextView napsterMoreAddToProjectFavorite;

  @NonNull
  public final TextView napsterMoreClose;

  @NonNull
  public final ImageView napsterMoreCover;

  @NonNull
  public final TextView napsterMoreGoToAlbum;

  @NonNull
  public final TextView napsterMoreLike;

  @NonNull
  public final TextView napsterMorePlay;

  @NonNull
  public final TextView napsterMoreServiceName;

  @NonNull
  public final TextView napsterMoreSubtitle;

  @NonNull
  public final TextView napsterMoreTitle;

  /**
   * napsterSplitDevice, napsterSplitService and viewSplit are typed only as View, so without a
   * cast callers can use just the View methods on them.
   */
  @NonNull
  public final View napsterSplitDevice;

  @NonNull
  public final View napsterSplitService;

  @NonNull
  public final View viewSplit;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found in
   * the same view tree.
   */
  private PopNapsterMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lpmsNapsterWrapper, @NonNull TextView napsterMoreAddPlaylist,
      @NonNull TextView napsterMoreAddQueue, @NonNull TextView napsterMoreAddToMyMusic,
      @NonNull TextView napsterMoreAddToProjectFavorite, @NonNull TextView napsterMoreClose,
      @NonNull ImageView napsterMoreCover, @NonNull TextView napsterMoreGoToAlbum,
      @NonNull TextView napsterMoreLike, @NonNull TextView napsterMorePlay,
      @NonNull TextView napsterMoreServiceName, @NonNull TextView napsterMoreSubtitle,
      @NonNull TextView napsterMoreTitle, @NonNull View napsterSplitDevice,
      @NonNull View napsterSplitService, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.lpmsNapsterWrapper = lpmsNapsterWrapper;
    this.napsterMoreAddPlaylist = napsterMoreAddPlaylist;
    this.napsterMoreAddQueue = napsterMoreAddQueue;
    this.napsterMoreAddToMyMusic = napsterMoreAddToMyMusic;
    this.napsterMoreAddToProjectFavorite = napsterMoreAddToProjectFavorite;
    this.napsterMoreClose = napsterMoreClose;
    this.napsterMoreCover = napsterMoreCover;
    this.napsterMoreGoToAlbum = napsterMoreGoToAlbum;
    this.napsterMoreLike = napsterMoreLike;
    this.napsterMorePlay = napsterMorePlay;
    this.napsterMoreServiceName = napsterMoreServiceName;
    this.napsterMoreSubtitle = napsterMoreSubtitle;
    this.napsterMoreTitle = napsterMoreTitle;
    this.napsterSplitDevice = napsterSplitDevice;
    this.napsterSplitService = napsterSplitService;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are generated for the root, so the caller must add it to a
   * container and size it.
   */
  @NonNull
  public static PopNapsterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNapsterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but never letting it attach lets it build layout params that
    // match the parent's type. Attaching is done by hand below, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.pop_napster_more, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNapsterMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that failed; the return inside is reached only when every lookup succeeds.
    missingId: {
      id = R.id.lpms_napster_wrapper;
      // findViewById is generic, so assigning its result casts it. A view with this id but of
      // another type fails here with ClassCastException, before the null check, and the search
      // covers rootView itself and all its descendants.
      LinearLayout lpmsNapsterWrapper = rootView.findViewById(id);
      if (lpmsNapsterWrapper == null) {
        break missingId;
      }

      id = R.id.napster_more_add_playlist;
      TextView napsterMoreAddPlaylist = rootView.findViewById(id);
      if (napsterMoreAddPlaylist == null) {
        break missingId;
      }

      id = R.id.napster_more_add_queue;
      TextView napsterMoreAddQueue = rootView.findViewById(id);
      if (napsterMoreAddQueue == null) {
        break missingId;
      }

      id = R.id.napster_more_add_to_my_music;
      TextView napsterMoreAddToMyMusic = rootView.findViewById(id);
      if (napsterMoreAddToMyMusic == null) {
        break missingId;
      }

      id = R.id.napster_more_add_to_project_favorite;
      TextView napsterMoreAddToProjectFavorite = rootView.findViewById(id);
      if (napsterMoreAddToProjectFavorite == null) {
        break missingId;
      }

      id = R.id.napster_more_close;
      TextView napsterMoreClose = rootView.findViewById(id);
      if (napsterMoreClose == null) {
        break missingId;
      }

      id = R.id.napster_more_cover;
      ImageView napsterMoreCover = rootView.findViewById(id);
      if (napsterMoreCover == null) {
        break missingId;
      }

      id = R.id.napster_more_go_to_album;
      TextView napsterMoreGoToAlbum = rootView.findViewById(id);
      if (napsterMoreGoToAlbum == null) {
        break missingId;
      }

      id = R.id.napster_more_like;
      TextView napsterMoreLike = rootView.findViewById(id);
      if (napsterMoreLike == null) {
        break missingId;
      }

      id = R.id.napster_more_play;
      TextView napsterMorePlay = rootView.findViewById(id);
      if (napsterMorePlay == null) {
        break missingId;
      }

      id = R.id.napster_more_service_name;
      TextView napsterMoreServiceName = rootView.findViewById(id);
      if (napsterMoreServiceName == null) {
        break missingId;
      }

      id = R.id.napster_more_subtitle;
      TextView napsterMoreSubtitle = rootView.findViewById(id);
      if (napsterMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.napster_more_title;
      TextView napsterMoreTitle = rootView.findViewById(id);
      if (napsterMoreTitle == null) {
        break missingId;
      }

      id = R.id.napster_split_device;
      View napsterSplitDevice = rootView.findViewById(id);
      if (napsterSplitDevice == null) {
        break missingId;
      }

      id = R.id.napster_split_service;
      View napsterSplitService = rootView.findViewById(id);
      if (napsterSplitService == null) {
        break missingId;
      }

      // view_split is also looked up in other pop bindings. Because the search is limited to this
      // rootView, the shared id still resolves to this layout's own view.
      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // The cast runs only after all lookups have succeeded, so a root of the wrong type shows up
      // as a ClassCastException, not as the missing-view message.
      return new PopNapsterMoreBinding((RelativeLayout) rootView, lpmsNapsterWrapper,
          napsterMoreAddPlaylist, napsterMoreAddQueue, napsterMoreAddToMyMusic,
          napsterMoreAddToProjectFavorite, napsterMoreClose, napsterMoreCover, napsterMoreGoToAlbum,
          napsterMoreLike, napsterMorePlay, napsterMoreServiceName, napsterMoreSubtitle,
          napsterMoreTitle, napsterSplitDevice, napsterSplitService, viewSplit);
    }
    // Reached only through a break. For example, if napster_more_cover is absent, id still holds
    // R.id.napster_more_cover, and getResourceName turns it into its full package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first null, so when several views are missing, only the earliest in the
    // order above is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
