/*
 * Binds the header layout layout_fav_playlist_details_header, whose root is a RelativeLayout, to
 * nine typed fields: an icon, four text views and four further images. inflate builds the tree and
 * forwards it to bind, which looks up each id in turn and returns the holder once all nine are
 * present. The first absent id instead ends the lookups and is reported by name in a
 * NullPointerException. Callers read the public fields directly; nothing here sets text or
 * listeners.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutFavPlaylistDetailsHeaderBinding implements ViewBinding {
  /**
   * The root RelativeLayout, exposed through getRoot for adding to a list or a parent.
   */
  private final RelativeLayout rootView;

  public final ImageView playlistDetailsIcon;

  public final TextView playlistDetailsMore;

  public final TextView playlistDetailsShuffle;

  public final TextView playlistDetailsSubtitle;

  public final TextView playlistDetailsTitle;

  /**
   * vicon1 to vicon4 are four separate ImageViews; each one is required, so removing any of them
   * from the layout makes bind throw.
   */
  public final ImageView vicon1;

  public final ImageView vicon2;

  public final ImageView vicon3;

  public final ImageView vicon4;

  private LayoutFavPlaylistDetailsHeaderBinding(RelativeLayout rootView,
      ImageView playlistDetailsIcon, TextView playlistDetailsMore,
      TextView playlistDetailsShuffle, TextView playlistDetailsSubtitle,
      TextView playlistDetailsTitle, ImageView vicon1,
      ImageView vicon2, ImageView vicon3, ImageView vicon4) {
    this.rootView = rootView;
    this.playlistDetailsIcon = playlistDetailsIcon;
    this.playlistDetailsMore = playlistDetailsMore;
    this.playlistDetailsShuffle = playlistDetailsShuffle;
    this.playlistDetailsSubtitle = playlistDetailsSubtitle;
    this.playlistDetailsTitle = playlistDetailsTitle;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutFavPlaylistDetailsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; with true, addView is invoked on
   * parent.
   */
  public static LayoutFavPlaylistDetailsHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater never attaches the view itself; attaching is
    // done below, only when requested.
    View root = inflater.inflate(R.layout.layout_fav_playlist_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFavPlaylistDetailsHeaderBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Checks run in this order: icon, more, shuffle, subtitle, title, then vicon1 to vicon4. For
      // example, if title and vicon2 are both missing, the message names playlist_details_title.
      id = R.id.playlist_details_icon;
      ImageView playlistDetailsIcon = (ImageView) rootView.findViewById(id);
      if (playlistDetailsIcon == null) {
        break missingId;
      }

      id = R.id.playlist_details_more;
      TextView playlistDetailsMore = (TextView) rootView.findViewById(id);
      if (playlistDetailsMore == null) {
        break missingId;
      }

      id = R.id.playlist_details_shuffle;
      TextView playlistDetailsShuffle = (TextView) rootView.findViewById(id);
      if (playlistDetailsShuffle == null) {
        break missingId;
      }

      id = R.id.playlist_details_subtitle;
      TextView playlistDetailsSubtitle = (TextView) rootView.findViewById(id);
      if (playlistDetailsSubtitle == null) {
        break missingId;
      }

      id = R.id.playlist_details_title;
      TextView playlistDetailsTitle = (TextView) rootView.findViewById(id);
      if (playlistDetailsTitle == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = (ImageView) rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = (ImageView) rootView.findViewById(id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = (ImageView) rootView.findViewById(id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = (ImageView) rootView.findViewById(id);
      if (vicon4 == null) {
        break missingId;
      }

      // This root cast fails with ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new LayoutFavPlaylistDetailsHeaderBinding((RelativeLayout) rootView, playlistDetailsIcon,
          playlistDetailsMore, playlistDetailsShuffle, playlistDetailsSubtitle, playlistDetailsTitle,
          vicon1, vicon2, vicon3, vicon4);
    }
    // Turns the stored int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
