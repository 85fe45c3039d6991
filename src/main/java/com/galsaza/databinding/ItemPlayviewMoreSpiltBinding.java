/*
 * Wraps a RelativeLayout-rooted layout that holds one required child view, more_spilt, found by
 * id. inflate builds the tree and delegates to bind, which either returns a binding holding the
 * root and that child or throws naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemPlayviewMoreSpiltBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View moreSpilt;

  private ItemPlayviewMoreSpiltBinding(RelativeLayout rootView, View moreSpilt) {
    this.rootView = rootView;
    this.moreSpilt = moreSpilt;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlayviewMoreSpiltBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlayviewMoreSpiltBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playview_more_spilt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayviewMoreSpiltBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.more_spilt;
      View moreSpilt = rootView.findViewById(id);
      if (moreSpilt == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a RelativeLayout; any other root type throws a
      // ClassCastException here even though more_spilt was found.
      return new ItemPlayviewMoreSpiltBinding((RelativeLayout) rootView, moreSpilt);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
