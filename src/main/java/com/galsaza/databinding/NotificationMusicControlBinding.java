/*
 * Binds the notification_music_control layout, whose root is a LinearLayout, to six typed views:
 * album image, next, play/pause and previous buttons, and singer and title text. inflate builds
 * the tree and passes the root to bind. bind looks up each child by id in order and returns a
 * binding only if all six are present; otherwise it throws naming the first missing id. Unlike the
 * other notification bindings, no field aliases the root, which is reachable only through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class NotificationMusicControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImgAlbum;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView tvSongSinger;

  @NonNull
  public final TextView tvSongTitle;

  /**
   * The constructor is private, so bind is the sole creator, and it supplies only non-null views.
   */
  private NotificationMusicControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImgAlbum, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious, @NonNull TextView tvSongSinger,
      @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.ivImgAlbum = ivImgAlbum;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.tvSongSinger = tvSongSinger;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the returned view is the LinearLayout root itself. The flag is
    // applied manually next, and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.notification_music_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMusicControlBinding bind(@NonNull View rootView) {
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
      // findViewById is generic. If this id is present but the view is not an ImageView, the
      // assignment throws ClassCastException instead of breaking out.
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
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

      // The root must be a LinearLayout, or this cast throws even though every child was found.
      return new NotificationMusicControlBinding((LinearLayout) rootView, ivImgAlbum, ivNext,
          ivPlayPause, ivPrevious, tvSongSinger, tvSongTitle);
    }
    // Reached only through a break, where id holds the failed lookup. For example, if iv_previous
    // is missing after the first three were found, its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
