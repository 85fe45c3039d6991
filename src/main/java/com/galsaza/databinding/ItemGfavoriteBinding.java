/*
 * Binds the item_gfavorite layout. The inflate overloads create the tree, and bind resolves seven
 * children by id and stores them, plus the root under two names, in a new instance. A missing
 * child makes bind throw rather than return a partial binding. Callers use the public fields to
 * set the title, icons and favorite marker of one item.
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

public final class ItemGfavoriteBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView favoriteIcon;

  public final TextView itemFavTitle;

  public final ImageView itemSourceIcon;

  public final ImageView vicon1;

  public final ImageView vicon2;

  public final ImageView vicon3;

  public final ImageView vicon4;

  /**
   * Same object as rootView and getRoot(); bind takes it from the root instead of looking it up by
   * id.
   */
  public final RelativeLayout vlayout;

  private ItemGfavoriteBinding(RelativeLayout rootView, ImageView favoriteIcon,
      TextView itemFavTitle, ImageView itemSourceIcon, ImageView vicon1, ImageView vicon2,
      ImageView vicon3, ImageView vicon4, RelativeLayout vlayout) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.itemFavTitle = itemFavTitle;
    this.itemSourceIcon = itemSourceIcon;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemGfavoriteBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ItemGfavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens through addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_gfavorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGfavoriteBinding bind(View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null: if vicon3 is missing, id holds R.id.vicon3 when the block
    // exits and vicon4 is never searched for.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.item_fav_title;
      TextView itemFavTitle = rootView.findViewById(id);
      if (itemFavTitle == null) {
        break missingId;
      }

      id = R.id.item_source_icon;
      ImageView itemSourceIcon = rootView.findViewById(id);
      if (itemSourceIcon == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = rootView.findViewById(id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = rootView.findViewById(id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = rootView.findViewById(id);
      if (vicon4 == null) {
        break missingId;
      }

      // No null check is needed because this is rootView itself; this cast and the one below both
      // throw ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemGfavoriteBinding((RelativeLayout) rootView, favoriteIcon, itemFavTitle,
          itemSourceIcon, vicon1, vicon2, vicon3, vicon4, vlayout);
    }
    // Turns the failed id into its resource name, for example one ending in id/vicon3, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
