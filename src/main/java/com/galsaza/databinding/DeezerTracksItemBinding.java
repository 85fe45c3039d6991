/*
 * Wraps a track row layout that adds a subtitle, an image and a line image to the duration, title,
 * "more" image and inner layouts of the simpler row. inflate produces the tree and passes it to
 * bind. bind finds the eight children one by one in field order and returns a binding only when
 * all are present. It throws at the first absent id, reporting that id's resource name.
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

public final class DeezerTracksItemBinding implements ViewBinding {
  /**
   * This RelativeLayout is the row's root; it is not one of the eight looked-up children.
   */
  private final RelativeLayout rootView;

  public final TextView duration;

  public final ImageView itemMore;

  public final RelativeLayout rlMore;

  public final TextView subtitle;

  public final TextView title;

  public final RelativeLayout txtContent;

  public final ImageView vimg;

  public final ImageView vline;

  private DeezerTracksItemBinding(RelativeLayout rootView, TextView duration, ImageView itemMore,
      RelativeLayout rlMore, TextView subtitle, TextView title, RelativeLayout txtContent,
      ImageView vimg, ImageView vline) {
    this.rootView = rootView;
    this.duration = duration;
    this.itemMore = itemMore;
    this.rlMore = rlMore;
    this.subtitle = subtitle;
    this.title = title;
    this.txtContent = txtContent;
    this.vimg = vimg;
    this.vline = vline;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DeezerTracksItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflation, so a true flag with a null parent fails at
   * addView rather than at inflation.
   */
  public static DeezerTracksItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_tracks_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerTracksItemBinding bind(View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.item_more;
      ImageView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = rootView.findViewById(id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The title id is taken from com.youth.banner.R, so the row must carry a view with that
      // integer id.
      id = com.youth.banner.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_content;
      RelativeLayout txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vline;
      ImageView vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is always reported before any root type
      // mismatch.
      return new DeezerTracksItemBinding((RelativeLayout) rootView, duration, itemMore, rlMore,
          subtitle, title, txtContent, vimg, vline);
    }
    // For example, a row without vimg fails after six successful lookups, and the message ends in
    // "<package>:id/vimg"; vline is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
