/*
 * Wraps the item_sortview_unknown_scroller_muzo2 layout and exposes ten child views that cover a
 * close control, labels, an album image and title boxes. Callers reach it through inflate or bind,
 * and bind searches the root for each id in a fixed order before it calls the private constructor.
 * The first id it cannot find stops the search and raises an exception, so a returned object never
 * holds a null reference. getRoot returns the bound RelativeLayout.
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

public final class ItemSortviewUnknownScrollerMuzo2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, not a copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlSongTitle;

  @NonNull
  public final RelativeLayout songInfoLayout;

  @NonNull
  public final TextView tvFixIt;

  @NonNull
  public final TextView tvNetworkLabel;

  @NonNull
  public final TextView vdevAlias;

  @NonNull
  public final ImageView vsongAlbum;

  @NonNull
  public final RelativeLayout vsongInfoTopbox;

  @NonNull
  public final TextView vsongSinger;

  @NonNull
  public final TextView vsongTitle;

  /**
   * Only reachable from bind, which supplies references that all passed their null checks.
   */
  private ItemSortviewUnknownScrollerMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlSongTitle,
      @NonNull RelativeLayout songInfoLayout, @NonNull TextView tvFixIt,
      @NonNull TextView tvNetworkLabel, @NonNull TextView vdevAlias, @NonNull ImageView vsongAlbum,
      @NonNull RelativeLayout vsongInfoTopbox, @NonNull TextView vsongSinger,
      @NonNull TextView vsongTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlSongTitle = rlSongTitle;
    this.songInfoLayout = songInfoLayout;
    this.tvFixIt = tvFixIt;
    this.tvNetworkLabel = tvNetworkLabel;
    this.vdevAlias = vdevAlias;
    this.vsongAlbum = vsongAlbum;
    this.vsongInfoTopbox = vsongInfoTopbox;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, leaving the root detached.
   */
  @NonNull
  public static ItemSortviewUnknownScrollerMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewUnknownScrollerMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root even when a parent is passed; the parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_sortview_unknown_scroller_muzo2, parent, false);
    // Needs a non-null parent; with null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout and must contain all ten ids, each with the view class
   * declared for its field.
   */
  @NonNull
  public static ItemSortviewUnknownScrollerMuzo2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break carries the failing id out of the block; for example, with vsong_album missing,
    // the first six lookups have succeeded, id holds R.id.vsong_album, and the three later ids are
    // skipped.
    missingId: {
      id = R.id.iv_close;
      // findViewById searches the whole subtree under rootView; the assignment casts the result,
      // so a wrong view class fails here as ClassCastException.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_song_title;
      RelativeLayout rlSongTitle = rootView.findViewById(id);
      if (rlSongTitle == null) {
        break missingId;
      }

      id = R.id.song_info_layout;
      RelativeLayout songInfoLayout = rootView.findViewById(id);
      if (songInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_fix_it;
      TextView tvFixIt = rootView.findViewById(id);
      if (tvFixIt == null) {
        break missingId;
      }

      id = R.id.tv_network_label;
      TextView tvNetworkLabel = rootView.findViewById(id);
      if (tvNetworkLabel == null) {
        break missingId;
      }

      id = R.id.vdev_alias;
      TextView vdevAlias = rootView.findViewById(id);
      if (vdevAlias == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      ImageView vsongAlbum = rootView.findViewById(id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_info_topbox;
      RelativeLayout vsongInfoTopbox = rootView.findViewById(id);
      if (vsongInfoTopbox == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      TextView vsongSinger = rootView.findViewById(id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      TextView vsongTitle = rootView.findViewById(id);
      if (vsongTitle == null) {
        break missingId;
      }

      // Runs only when all ten lookups found views; the remaining failure point is the cast of
      // rootView.
      return new ItemSortviewUnknownScrollerMuzo2Binding((RelativeLayout) rootView, ivClose,
          rlSongTitle, songInfoLayout, tvFixIt, tvNetworkLabel, vdevAlias, vsongAlbum,
          vsongInfoTopbox, vsongSinger, vsongTitle);
    }
    // Replaces the raw integer with its package:id/entry name so the error identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
