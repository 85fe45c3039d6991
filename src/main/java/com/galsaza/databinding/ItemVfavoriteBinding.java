/*
 * Holds the views of a favorites item: two icon images (one of them a CircleImageView), a title
 * and a source icon, plus the root under a second name. bind looks up the four children in order.
 * Once all are found, it reuses the root as vlayout instead of searching for it. Instances come
 * only from bind, called directly or through inflate.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

public final class ItemVfavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final CircleImageView favoriteIconCircle;

  @NonNull
  public final TextView itemFavTitle;

  @NonNull
  public final ImageView itemSourceIcon;

  /**
   * The same object as getRoot(), because bind assigns the root itself. Changes made through
   * either reference affect one view.
   */
  @NonNull
  public final RelativeLayout vlayout;

  private ItemVfavoriteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView favoriteIcon,
      @NonNull CircleImageView favoriteIconCircle, @NonNull TextView itemFavTitle,
      @NonNull ImageView itemSourceIcon, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteIconCircle = favoriteIconCircle;
    this.itemFavTitle = itemFavTitle;
    this.itemSourceIcon = itemSourceIcon;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVfavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVfavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vfavorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVfavoriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon_circle;
      // The generic findViewById casts to CircleImageView, so the view under this id must be that
      // class or a subclass.
      CircleImageView favoriteIconCircle = rootView.findViewById(id);
      if (favoriteIconCircle == null) {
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

      // No id is looked up for the root, so this step cannot fail and never sends control to the
      // error path. The cast has the same requirement as the rootView cast on the next line.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemVfavoriteBinding((RelativeLayout) rootView, favoriteIcon, favoriteIconCircle,
          itemFavTitle, itemSourceIcon, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
