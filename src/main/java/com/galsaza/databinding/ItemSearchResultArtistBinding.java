/*
 * Binds the item_search_result_artist layout to an object holding its ConstraintLayout root and
 * five children, with the icon typed as CircleImageView. inflate builds the tree and passes it to
 * bind. bind looks up each child in order, stops at the first null and throws with that id's
 * resource name, so any binding it returns has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

public final class ItemSearchResultArtistBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found under the id iv_icon, so the view with that id in this layout must be a CircleImageView,
   * or the lookup fails with ClassCastException.
   */
  public final CircleImageView ivIcon;

  public final ImageView ivMore;

  public final ImageView ivMoreOpts;

  public final TextView tvDesc;

  public final TextView tvTitle;

  private ItemSearchResultArtistBinding(ConstraintLayout rootView,
      CircleImageView ivIcon, ImageView ivMore, ImageView ivMoreOpts,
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

  public static ItemSearchResultArtistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null; the view is inflated unattached and added
   * to parent just before bind runs.
   */
  public static ItemSearchResultArtistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_result_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchResultArtistBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      CircleImageView ivIcon = rootView.findViewById(id);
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

      return new ItemSearchResultArtistBinding((ConstraintLayout) rootView, ivIcon, ivMore,
          ivMoreOpts, tvDesc, tvTitle);
    }
    // Reached only through a break, with id still holding the failed lookup; the resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
