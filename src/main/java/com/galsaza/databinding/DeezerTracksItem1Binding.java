/*
 * Wraps a track row layout with a RelativeLayout root, giving typed access to its duration, number
 * and title texts, a "more" image, and two inner layouts. inflate builds the row and hands it to
 * bind. bind fetches the six children by id in a fixed order and builds the binding only when all
 * six are found. Otherwise it throws, naming the first id that was absent.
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

public final class DeezerTracksItem1Binding implements ViewBinding {
  /**
   * This is the row's root; getRoot returns it.
   */
  private final RelativeLayout rootView;

  public final TextView duration;

  public final ImageView itemMore;

  public final RelativeLayout rlMore;

  public final TextView title;

  public final RelativeLayout txtContent;

  public final TextView vnum;

  private DeezerTracksItem1Binding(RelativeLayout rootView, TextView duration, ImageView itemMore,
      RelativeLayout rlMore, TextView title, RelativeLayout txtContent, TextView vnum) {
    this.rootView = rootView;
    this.duration = duration;
    this.itemMore = itemMore;
    this.rlMore = rlMore;
    this.title = title;
    this.txtContent = txtContent;
    this.vnum = vnum;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DeezerTracksItem1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation; the row is attached by addView, and
   * only when attachToParent is true, so parent must be non-null then.
   */
  public static DeezerTracksItem1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_tracks_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerTracksItem1Binding bind(View rootView) {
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

      // This id constant comes from com.youth.banner.R rather than the app's own R, so the title
      // view is matched by that integer value.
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

      id = R.id.vnum;
      TextView vnum = rootView.findViewById(id);
      if (vnum == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DeezerTracksItem1Binding((RelativeLayout) rootView, duration, itemMore, rlMore,
          title, txtContent, vnum);
    }
    // If item_more is the first one missing, the message names "<package>:id/item_more" and the
    // later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
