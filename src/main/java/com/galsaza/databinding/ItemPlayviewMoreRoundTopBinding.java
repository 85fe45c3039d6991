/*
 * Binds a RelativeLayout-rooted row layout to typed fields for its icon, two text views and inner
 * layout. Callers either inflate the layout resource through inflate, which then hands the
 * inflated tree to bind, or pass an existing tree to bind directly. bind looks up each required
 * child by id and returns a binding only when all of them are found. The fields are final and set
 * once in the private constructor, so a binding always reflects the view tree it was built from.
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

public final class ItemPlayviewMoreRoundTopBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  public final TextView tvRight;

  public final TextView tvTitle;

  public final RelativeLayout vlayout;

  private ItemPlayviewMoreRoundTopBinding(RelativeLayout rootView, ImageView ivIcon,
      TextView tvRight, TextView tvTitle, RelativeLayout vlayout) {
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

  public static ItemPlayviewMoreRoundTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlayviewMoreRoundTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching the
    // view; attachment is done by hand below, so a true flag with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_playview_more_round_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayviewMoreRoundTopBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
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

      return new ItemPlayviewMoreRoundTopBinding((RelativeLayout) rootView, ivIcon, tvRight,
          tvTitle, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
