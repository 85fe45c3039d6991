/*
 * Binds the item_hfavorite layout, whose root must be a RelativeLayout, to typed view fields.
 * inflate creates the tree and hands its root to bind. bind looks up six children by id, stops at
 * the first one that is absent, and otherwise builds the binding from them. The view under
 * favorite_icon_circle must be a CircleImageView from com.views.view, or its cast throws
 * ClassCastException. The root is stored twice, as rootView and as vlayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

public final class ItemHfavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final CircleImageView favoriteIconCircle;

  @NonNull
  public final TextView itemFavSubtitle;

  @NonNull
  public final TextView itemFavTitle;

  @NonNull
  public final ImageView itemSourceIcon;

  @NonNull
  public final LinearLayout subLl;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root rather than finding
   * it by id.
   */
  @NonNull
  public final RelativeLayout vlayout;

  private ItemHfavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView favoriteIcon, @NonNull CircleImageView favoriteIconCircle,
      @NonNull TextView itemFavSubtitle, @NonNull TextView itemFavTitle,
      @NonNull ImageView itemSourceIcon, @NonNull LinearLayout subLl,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteIconCircle = favoriteIconCircle;
    this.itemFavSubtitle = itemFavSubtitle;
    this.itemFavTitle = itemFavTitle;
    this.itemSourceIcon = itemSourceIcon;
    this.subLl = subLl;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHfavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHfavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets bind work on the inflated root itself; with true, the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_hfavorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHfavoriteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = (ImageView) rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon_circle;
      // A view of the wrong type here fails with ClassCastException, not with the missing-view
      // error below, because findViewById returns the view whatever its type.
      CircleImageView favoriteIconCircle = (CircleImageView) rootView.findViewById(id);
      if (favoriteIconCircle == null) {
        break missingId;
      }

      id = R.id.item_fav_subtitle;
      TextView itemFavSubtitle = (TextView) rootView.findViewById(id);
      if (itemFavSubtitle == null) {
        break missingId;
      }

      id = R.id.item_fav_title;
      TextView itemFavTitle = (TextView) rootView.findViewById(id);
      if (itemFavTitle == null) {
        break missingId;
      }

      id = R.id.item_source_icon;
      ImageView itemSourceIcon = (ImageView) rootView.findViewById(id);
      if (itemSourceIcon == null) {
        break missingId;
      }

      id = R.id.sub_ll;
      LinearLayout subLl = (LinearLayout) rootView.findViewById(id);
      if (subLl == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it needs no null check and never triggers
      // the error.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemHfavoriteBinding((RelativeLayout) rootView, favoriteIcon, favoriteIconCircle,
          itemFavSubtitle, itemFavTitle, itemSourceIcon, subLl, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
