/*
 * Binds the item_playview_more_normal layout: a RelativeLayout root with an ImageView, two
 * TextViews and a nested RelativeLayout. inflate builds the tree and passes it to bind. bind
 * returns a binding when all four ids resolve, and otherwise throws NullPointerException naming
 * the first missing id.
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

public final class ItemPlayviewMoreNormalBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  public final TextView tvRight;

  public final TextView tvTitle;

  public final RelativeLayout vlayout;

  /**
   * Private, so the four view fields are non-null for every instance bind creates.
   */
  private ItemPlayviewMoreNormalBinding(RelativeLayout rootView, ImageView ivIcon, TextView tvRight,
      TextView tvTitle, RelativeLayout vlayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlayviewMoreNormalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlayviewMoreNormalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_playview_more_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayviewMoreNormalBinding bind(View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      // bind checks only these four ids and the root type, so any RelativeLayout-rooted tree
      // holding iv_icon, tv_right, tv_title and vlayout binds here, not only one inflated from
      // item_playview_more_normal.
      return new ItemPlayviewMoreNormalBinding((RelativeLayout) rootView, ivIcon, tvRight, tvTitle,
          vlayout);
    }
    // For example, a tree lacking tv_title but having iv_icon and tv_right leaves id as
    // R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
