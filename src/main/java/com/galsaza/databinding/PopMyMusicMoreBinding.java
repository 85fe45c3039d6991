/*
 * Exposes the eleven child views of the pop_my_music_more layout, whose root is a RelativeLayout,
 * as typed final fields. Both inflate overloads finish in bind, which looks each ID up in a fixed
 * order from lpms_my_music_wrapper through view_split and builds the binding through the private
 * constructor only when none is missing. A missing ID ends binding with a NullPointerException
 * naming that ID, so no partially filled binding is ever returned.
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

public final class PopMyMusicMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout missing this wrapper fails immediately without checking
   * any other ID.
   */
  @NonNull
  public final LinearLayout lpmsMyMusicWrapper;

  @NonNull
  public final TextView myMusicMoreAddPreset;

  @NonNull
  public final TextView myMusicMoreAddQueue;

  @NonNull
  public final TextView myMusicMoreAddToProjectFavorite;

  @NonNull
  public final TextView myMusicMoreClose;

  @NonNull
  public final ImageView myMusicMoreCover;

  @NonNull
  public final TextView myMusicMoreServiceName;

  @NonNull
  public final TextView myMusicMoreSubtitle;

  @NonNull
  public final TextView myMusicMoreTitle;

  /**
   * Plain View field: the lookup succeeds for any view type carrying this ID.
   */
  @NonNull
  public final View myMusicSplitService;

  @NonNull
  public final View viewSplit;

  private PopMyMusicMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lpmsMyMusicWrapper, @NonNull TextView myMusicMoreAddPreset,
      @NonNull TextView myMusicMoreAddQueue, @NonNull TextView myMusicMoreAddToProjectFavorite,
      @NonNull TextView myMusicMoreClose, @NonNull ImageView myMusicMoreCover,
      @NonNull TextView myMusicMoreServiceName, @NonNull TextView myMusicMoreSubtitle,
      @NonNull TextView myMusicMoreTitle, @NonNull View myMusicSplitService,
      @NonNull View viewSplit) {
    // The constructor is private, so bind is the only place an instance is created, and it passes
    // only views it has checked for null.
    this.rootView = rootView;
    this.lpmsMyMusicWrapper = lpmsMyMusicWrapper;
    this.myMusicMoreAddPreset = myMusicMoreAddPreset;
    this.myMusicMoreAddQueue = myMusicMoreAddQueue;
    this.myMusicMoreAddToProjectFavorite = myMusicMoreAddToProjectFavorite;
    this.myMusicMoreClose = myMusicMoreClose;
    this.myMusicMoreCover = myMusicMoreCover;
    this.myMusicMoreServiceName = myMusicMoreServiceName;
    this.myMusicMoreSubtitle = myMusicMoreSubtitle;
    this.myMusicMoreTitle = myMusicMoreTitle;
    this.myMusicSplitService = myMusicSplitService;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMyMusicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMyMusicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_my_music_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMyMusicMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search id takes the next ID, so after a break it holds the one that failed; a
    // layout missing my_music_more_subtitle, the eighth ID, reports that name and leaves
    // my_music_more_title, my_music_split_service and view_split unchecked.
    missingId: {
      id = R.id.lpms_my_music_wrapper;
      LinearLayout lpmsMyMusicWrapper = rootView.findViewById(id);
      if (lpmsMyMusicWrapper == null) {
        break missingId;
      }

      id = R.id.my_music_more_add_preset;
      TextView myMusicMoreAddPreset = rootView.findViewById(id);
      if (myMusicMoreAddPreset == null) {
        break missingId;
      }

      id = R.id.my_music_more_add_queue;
      TextView myMusicMoreAddQueue = rootView.findViewById(id);
      if (myMusicMoreAddQueue == null) {
        break missingId;
      }

      id = R.id.my_music_more_add_to_project_favorite;
      TextView myMusicMoreAddToProjectFavorite = rootView.findViewById(id);
      if (myMusicMoreAddToProjectFavorite == null) {
        break missingId;
      }

      id = R.id.my_music_more_close;
      TextView myMusicMoreClose = rootView.findViewById(id);
      if (myMusicMoreClose == null) {
        break missingId;
      }

      id = R.id.my_music_more_cover;
      ImageView myMusicMoreCover = rootView.findViewById(id);
      if (myMusicMoreCover == null) {
        break missingId;
      }

      id = R.id.my_music_more_service_name;
      TextView myMusicMoreServiceName = rootView.findViewById(id);
      if (myMusicMoreServiceName == null) {
        break missingId;
      }

      id = R.id.my_music_more_subtitle;
      TextView myMusicMoreSubtitle = rootView.findViewById(id);
      if (myMusicMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.my_music_more_title;
      TextView myMusicMoreTitle = rootView.findViewById(id);
      if (myMusicMoreTitle == null) {
        break missingId;
      }

      id = R.id.my_music_split_service;
      View myMusicSplitService = rootView.findViewById(id);
      if (myMusicSplitService == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // All eleven lookups succeeded here; the root is cast to RelativeLayout, which throws
      // ClassCastException if bind was given a different root type.
      return new PopMyMusicMoreBinding((RelativeLayout) rootView, lpmsMyMusicWrapper,
          myMusicMoreAddPreset, myMusicMoreAddQueue, myMusicMoreAddToProjectFavorite,
          myMusicMoreClose, myMusicMoreCover, myMusicMoreServiceName, myMusicMoreSubtitle,
          myMusicMoreTitle, myMusicSplitService, viewSplit);
    }
    // getResourceName gives the <package>:id/entry form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
