/*
 * Binds the notification_music_control_large layout, with a RelativeLayout root, to eight typed
 * views: the same album image, navigation and song text views as the compact control, plus tv_hide
 * and tv_volume. inflate creates the tree and forwards the root to bind. bind resolves each id in
 * a fixed order and builds the binding only when all eight are found; a null lookup ends the
 * search and throws with that id's resource name. getRoot returns the private root, which no
 * public field repeats.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class NotificationMusicControlLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImgAlbum;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvSongSinger;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvVolume;

  /**
   * The constructor is private, so instances come only from bind, after each view has been
   * null-checked.
   */
  private NotificationMusicControlLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImgAlbum, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious, @NonNull TextView tvHide, @NonNull TextView tvSongSinger,
      @NonNull TextView tvSongTitle, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.ivImgAlbum = ivImgAlbum;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.tvHide = tvHide;
    this.tvSongSinger = tvSongSinger;
    this.tvSongTitle = tvSongTitle;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMusicControlLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMusicControlLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root, which is what bind
    // needs. Attachment is done by hand instead.
    View root = inflater.inflate(R.layout.notification_music_control_large, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent has to be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMusicControlLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_img_album;
      ImageView ivImgAlbum = rootView.findViewById(id);
      if (ivImgAlbum == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      // tv_hide and tv_volume are checked after the four image views. If a layout lacks both, only
      // tv_hide is reported, because the first failing lookup ends the search.
      id = R.id.tv_hide;
      TextView tvHide = rootView.findViewById(id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_song_singer;
      TextView tvSongSinger = rootView.findViewById(id);
      if (tvSongSinger == null) {
        break missingId;
      }

      id = R.id.tv_song_title;
      TextView tvSongTitle = rootView.findViewById(id);
      if (tvSongTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      // A view with this id that is not a TextView fails the generic findViewById assignment with
      // ClassCastException, not the missing-view exception.
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws after all eight lookups have passed.
      return new NotificationMusicControlLargeBinding((RelativeLayout) rootView, ivImgAlbum, ivNext,
          ivPlayPause, ivPrevious, tvHide, tvSongSinger, tvSongTitle, tvVolume);
    }
    // Only a break reaches this line, with id holding the last lookup attempted, which is the one
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
