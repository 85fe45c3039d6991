/*
 * Binds a RelativeLayout-rooted row with an ImageView and two MarqueeTextView children to final
 * fields. inflate creates the view tree from its layout and passes it to bind, and bind can also
 * be used on a tree inflated elsewhere. bind checks the children in a fixed order and fails on the
 * first one that is absent, so the error names only one missing view at a time.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class ItemPlayviewMoreTopItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivTopIcon;

  public final MarqueeTextView tvSubTitle;

  public final MarqueeTextView tvTitle;

  private ItemPlayviewMoreTopItemBinding(RelativeLayout rootView, ImageView ivTopIcon,
      MarqueeTextView tvSubTitle, MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.ivTopIcon = ivTopIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlayviewMoreTopItemBinding inflate(LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  public static ItemPlayviewMoreTopItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playview_more_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayviewMoreTopItemBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_top_icon;
      ImageView ivTopIcon = rootView.findViewById(id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      // findViewById casts to the declared MarqueeTextView type, so a view with this id that is a
      // plain TextView throws a ClassCastException rather than reaching the null check.
      MarqueeTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPlayviewMoreTopItemBinding((RelativeLayout) rootView, ivTopIcon, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
