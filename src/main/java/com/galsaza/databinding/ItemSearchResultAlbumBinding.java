/*
 * Binds the item_search_result_album layout, a ConstraintLayout root with three ImageViews and two
 * TextViews, to an object that exposes each view as a final field. inflate creates the tree and
 * calls bind. bind finds the five children in order and throws NullPointerException naming the
 * first one that is absent, so the constructor runs only when all are found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSearchResultAlbumBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivIcon;

  public final ImageView ivMore;

  public final ImageView ivMoreOpts;

  public final TextView tvDesc;

  public final TextView tvTitle;

  private ItemSearchResultAlbumBinding(ConstraintLayout rootView,
      ImageView ivIcon, ImageView ivMore, ImageView ivMoreOpts,
      TextView tvDesc, TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivMoreOpts = ivMoreOpts;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the view comes back unattached and the root's layout_ attributes
   * are not applied as layout parameters.
   */
  public static ItemSearchResultAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchResultAlbumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_result_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchResultAlbumBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so the throw below reports the view that failed; for
      // example, with iv_icon and iv_more present but iv_more_opts absent, the message names
      // iv_more_opts.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_opts;
      ImageView ivMoreOpts = rootView.findViewById(id);
      if (ivMoreOpts == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSearchResultAlbumBinding((ConstraintLayout) rootView, ivIcon, ivMore,
          ivMoreOpts, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
