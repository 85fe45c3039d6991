/*
 * Binds the cover image, title text and more image of the item_tune_browse layout to final fields.
 * inflate builds the tree and passes its root to bind, which checks the three ids in that order.
 * It throws a NullPointerException naming the first one missing, so a returned binding never holds
 * a null view.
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

public final class ItemTuneBrowseBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView barCover;

  public final TextView barTitle;

  /**
   * Typed as ImageView, matching the assignment in bind; a view of another class under this id
   * fails at that assignment with ClassCastException.
   */
  public final ImageView vmore;

  private ItemTuneBrowseBinding(RelativeLayout rootView, ImageView barCover, TextView barTitle,
      ImageView vmore) {
    this.rootView = rootView;
    this.barCover = barCover;
    this.barTitle = barTitle;
    this.vmore = vmore;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTuneBrowseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTuneBrowseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; attaching is left to the check below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tune_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTuneBrowseBinding bind(View rootView) {
    int id;
    missingId: {
      ImageView barCover = rootView.findViewById(R.id.bar_cover);
      if (barCover == null) {
        id = R.id.bar_cover;
        break missingId;
      }
      TextView barTitle = rootView.findViewById(R.id.bar_title);
      if (barTitle == null) {
        id = R.id.bar_title;
        break missingId;
      }
      ImageView vmore = rootView.findViewById(R.id.vmore);
      if (vmore == null) {
        // id is set only when a lookup fails, so it always names the missing view when the message
        // is built.
        id = R.id.vmore;
        break missingId;
      }
      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new ItemTuneBrowseBinding((RelativeLayout) rootView, barCover, barTitle, vmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
