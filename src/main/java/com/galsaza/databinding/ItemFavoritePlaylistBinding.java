/*
 * Binds the item_favorite_playlist layout: a RelativeLayout root with one favorite image, a
 * RelativeLayout named favorite_icons, four further images, and title and subtitle texts. bind
 * looks up eight children in order and fails on the first absent one. The ninth field, vlayout, is
 * not searched for but taken from the root. inflate builds the tree and delegates to bind, and
 * getRoot returns the same root that was passed in.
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

public final class ItemFavoritePlaylistBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final ImageView favoriteIcon;

   public final RelativeLayout favoriteIcons;

   public final TextView itemFavSubtitle;

   public final TextView itemFavTitle;

   public final ImageView vicon1;

   public final ImageView vicon2;

   public final ImageView vicon3;

   public final ImageView vicon4;

   public final RelativeLayout vlayout;

   private ItemFavoritePlaylistBinding(RelativeLayout rootView, ImageView favoriteIcon, RelativeLayout favoriteIcons, TextView itemFavSubtitle, TextView itemFavTitle, ImageView vicon1, ImageView vicon2, ImageView vicon3, ImageView vicon4, RelativeLayout vlayout) {
      this.rootView = rootView;
      this.favoriteIcon = favoriteIcon;
      this.favoriteIcons = favoriteIcons;
      this.itemFavSubtitle = itemFavSubtitle;
      this.itemFavTitle = itemFavTitle;
      this.vicon1 = vicon1;
      this.vicon2 = vicon2;
      this.vicon3 = vicon3;
      this.vicon4 = vicon4;
      this.vlayout = vlayout;
   }

   public static ItemFavoritePlaylistBinding bind(View rootView) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.favorite_icon;
      ImageView favoriteIcon = (ImageView)rootView.findViewById(R.id.favorite_icon);
      if(favoriteIcon != null) {
         id = R.id.favorite_icons;
         // favoriteIcons is looked up separately from vicon1 to vicon4, and bind does not check
         // that the four images sit inside it.
         RelativeLayout favoriteIcons = (RelativeLayout)rootView.findViewById(R.id.favorite_icons);
         if(favoriteIcons != null) {
            id = R.id.item_fav_subtitle;
            TextView itemFavSubtitle = (TextView)rootView.findViewById(R.id.item_fav_subtitle);
            if(itemFavSubtitle != null) {
               id = R.id.item_fav_title;
               TextView itemFavTitle = (TextView)rootView.findViewById(R.id.item_fav_title);
               if(itemFavTitle != null) {
                  id = R.id.vicon1;
                  // The four vicon lookups run in numeric order, so with vicon2 and vicon4 both
                  // absent the message names vicon2.
                  ImageView vicon1 = (ImageView)rootView.findViewById(R.id.vicon1);
                  if(vicon1 != null) {
                     id = R.id.vicon2;
                     ImageView vicon2 = (ImageView)rootView.findViewById(R.id.vicon2);
                     if(vicon2 != null) {
                        id = R.id.vicon3;
                        ImageView vicon3 = (ImageView)rootView.findViewById(R.id.vicon3);
                        if(vicon3 != null) {
                           id = R.id.vicon4;
                           ImageView vicon4 = (ImageView)rootView.findViewById(R.id.vicon4);
                           if(vicon4 != null) {
                              // vlayout is the root cast again, so vlayout and rootView point at
                              // one object. No id is set for it because it cannot be missing once
                              // the root exists.
                              RelativeLayout vlayout = (RelativeLayout)rootView;
                              return new ItemFavoritePlaylistBinding((RelativeLayout)rootView, favoriteIcon, favoriteIcons, itemFavSubtitle, itemFavTitle, vicon1, vicon2, vicon3, vicon4, vlayout);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Control reaches here only when a lookup returned null. id then holds that lookup's
      // resource id, which getResourceName turns into the readable name used in the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   public static ItemFavoritePlaylistBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemFavoritePlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_favorite_playlist, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
