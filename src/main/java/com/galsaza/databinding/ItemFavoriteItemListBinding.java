/*
 * Holds the nine views of the item_favorite_item_list layout, whose root is a LinearLayout. They
 * are an ImageView and a CircleImageView for the icon, title and subtitle texts, three more image
 * views, a nested LinearLayout and a RelativeLayout. bind walks the ids one after another and
 * builds the holder only when every lookup succeeds; otherwise it throws, naming the first id that
 * came back null. inflate ends in bind, and bind alone serves views inflated elsewhere.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

public final class ItemFavoriteItemListBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageView favoriteIcon;

   public final CircleImageView favoriteIconCircle;

   public final TextView itemFavSubtitle;

   public final TextView itemFavTitle;

   public final ImageView itemFavoriteMore;

   public final ImageView itemRemoveIcon;

   public final ImageView itemSourceIcon;

   public final LinearLayout subLl;

   public final RelativeLayout vlayout;

   private ItemFavoriteItemListBinding(LinearLayout rootView, ImageView favoriteIcon, CircleImageView favoriteIconCircle, TextView itemFavSubtitle, TextView itemFavTitle, ImageView itemFavoriteMore, ImageView itemRemoveIcon, ImageView itemSourceIcon, LinearLayout subLl, RelativeLayout vlayout) {
      this.rootView = rootView;
      this.favoriteIcon = favoriteIcon;
      this.favoriteIconCircle = favoriteIconCircle;
      this.itemFavSubtitle = itemFavSubtitle;
      this.itemFavTitle = itemFavTitle;
      this.itemFavoriteMore = itemFavoriteMore;
      this.itemRemoveIcon = itemRemoveIcon;
      this.itemSourceIcon = itemSourceIcon;
      this.subLl = subLl;
      this.vlayout = vlayout;
   }

   public static ItemFavoriteItemListBinding bind(View rootView) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.favorite_icon;
      // Each cast assumes the layout declares that widget type under the id. A view of another
      // type makes the cast throw ClassCastException, not the NullPointerException used for absent
      // views.
      ImageView favoriteIcon = (ImageView)rootView.findViewById(R.id.favorite_icon);
      if(favoriteIcon != null) {
         id = R.id.favorite_icon_circle;
         // Both favorite_icon and favorite_icon_circle are required, so a layout holding only one
         // of them fails at one of these two checks.
         CircleImageView favoriteIconCircle = (CircleImageView)rootView.findViewById(R.id.favorite_icon_circle);
         if(favoriteIconCircle != null) {
            id = R.id.item_fav_subtitle;
            TextView itemFavSubtitle = (TextView)rootView.findViewById(R.id.item_fav_subtitle);
            if(itemFavSubtitle != null) {
               id = R.id.item_fav_title;
               TextView itemFavTitle = (TextView)rootView.findViewById(R.id.item_fav_title);
               if(itemFavTitle != null) {
                  id = R.id.item_favorite_more;
                  ImageView itemFavoriteMore = (ImageView)rootView.findViewById(R.id.item_favorite_more);
                  if(itemFavoriteMore != null) {
                     id = R.id.item_remove_icon;
                     ImageView itemRemoveIcon = (ImageView)rootView.findViewById(R.id.item_remove_icon);
                     if(itemRemoveIcon != null) {
                        id = R.id.item_source_icon;
                        ImageView itemSourceIcon = (ImageView)rootView.findViewById(R.id.item_source_icon);
                        if(itemSourceIcon != null) {
                           id = R.id.sub_ll;
                           LinearLayout subLl = (LinearLayout)rootView.findViewById(R.id.sub_ll);
                           if(subLl != null) {
                              id = R.id.vlayout;
                              RelativeLayout vlayout = (RelativeLayout)rootView.findViewById(R.id.vlayout);
                              if(vlayout != null) {
                                 // The root is cast to LinearLayout, matching the return type of
                                 // getRoot. The lookups above do not depend on this cast, so a
                                 // root of another type fails only at this last step.
                                 return new ItemFavoriteItemListBinding((LinearLayout)rootView, favoriteIcon, favoriteIconCircle, itemFavSubtitle, itemFavTitle, itemFavoriteMore, itemRemoveIcon, itemSourceIcon, subLl, vlayout);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // With nine nested checks, the view reported is the earliest missing one in the order
      // favorite_icon through vlayout. For example, if sub_ll and vlayout are both absent, id is
      // R.id.sub_ll when control falls out of the nesting.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   public static ItemFavoriteItemListBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemFavoriteItemListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_favorite_item_list, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
