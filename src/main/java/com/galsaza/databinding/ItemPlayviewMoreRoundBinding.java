/*
 * Binds the item_playview_more_round layout: a RelativeLayout root with an ImageView, two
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

public final class ItemPlayviewMoreRoundBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  public final TextView tvRight;

  public final TextView tvTitle;

  public final RelativeLayout vlayout;

  /**
   * Private; instances exist only after bind has found all four views, so none of the fields is
   * null.
   */
  private ItemPlayviewMoreRoundBinding(RelativeLayout rootView, ImageView ivIcon, TextView tvRight,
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

  public static ItemPlayviewMoreRoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlayviewMoreRoundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false with a real parent yields parent-derived layout params; the addView below
    // attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_playview_more_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayviewMoreRoundBinding bind(View rootView) {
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

      // Only ids and the root type are checked, so a RelativeLayout-rooted tree from another
      // layout with the same four ids also binds successfully.
      return new ItemPlayviewMoreRoundBinding((RelativeLayout) rootView, ivIcon, tvRight, tvTitle,
          vlayout);
    }
    // The lookups run in a fixed order, so the first absent id, e.g. R.id.vlayout after the other
    // three succeed, is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
