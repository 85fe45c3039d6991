/*
 * Binds the item_favorite_normal layout, whose RelativeLayout root contains an ImageView and a
 * CircleImageView for the icon, a more image, and title and subtitle texts. bind checks the five
 * ids in a fixed order, recording each in id before its lookup so a failure can name it. It
 * returns the holder only after all five succeed. Both inflate overloads end in bind, so a holder
 * exists only for a complete view tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

public final class ItemFavoriteNormalBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final ImageView itemFavoriteNormalIcon;

   public final CircleImageView itemFavoriteNormalIconCircle;

   public final ImageView itemFavoriteNormalMore;

   public final TextView itemFavoriteNormalSubtitle;

   public final TextView itemFavoriteNormalTitle;

   private ItemFavoriteNormalBinding(RelativeLayout rootView, ImageView itemFavoriteNormalIcon, CircleImageView itemFavoriteNormalIconCircle, ImageView itemFavoriteNormalMore, TextView itemFavoriteNormalSubtitle, TextView itemFavoriteNormalTitle) {
      this.rootView = rootView;
      this.itemFavoriteNormalIcon = itemFavoriteNormalIcon;
      this.itemFavoriteNormalIconCircle = itemFavoriteNormalIconCircle;
      this.itemFavoriteNormalMore = itemFavoriteNormalMore;
      this.itemFavoriteNormalSubtitle = itemFavoriteNormalSubtitle;
      this.itemFavoriteNormalTitle = itemFavoriteNormalTitle;
   }

   public static ItemFavoriteNormalBinding bind(View rootView) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.item_favorite_normal_icon;
      ImageView icon = (ImageView)rootView.findViewById(R.id.item_favorite_normal_icon);
      if(icon != null) {
         id = R.id.item_favorite_normal_icon_circle;
         // This cast requires a CircleImageView, or a subclass of it, at this id; a plain
         // ImageView there throws ClassCastException.
         CircleImageView iconCircle = (CircleImageView)rootView.findViewById(R.id.item_favorite_normal_icon_circle);
         if(iconCircle != null) {
            id = R.id.item_favorite_normal_more;
            ImageView more = (ImageView)rootView.findViewById(R.id.item_favorite_normal_more);
            if(more != null) {
               id = R.id.item_favorite_normal_subtitle;
               TextView subtitle = (TextView)rootView.findViewById(R.id.item_favorite_normal_subtitle);
               if(subtitle != null) {
                  id = R.id.item_favorite_normal_title;
                  TextView title = (TextView)rootView.findViewById(R.id.item_favorite_normal_title);
                  if(title != null) {
                     // The constructor is private, so this is the only place a holder is built,
                     // and no holder with null fields can exist.
                     return new ItemFavoriteNormalBinding((RelativeLayout)rootView, icon, iconCircle, more, subtitle, title);
                  }
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   public static ItemFavoriteNormalBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemFavoriteNormalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Setting attachToParent to true with a null parent throws when addView is called. The
      // overload without a parent always passes false and never reaches that call.
      View root = inflater.inflate(R.layout.item_favorite_normal, parent, false);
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
