/*
 * Collects the four child views of the item_favorite_head_layout layout under a RelativeLayout
 * root: a background image, an inner RelativeLayout and two image views. inflate creates the view
 * tree and hands it to bind. bind checks each child in a fixed order and fails on the first one
 * that is missing, so a returned holder always has all four fields non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemFavoriteHeadLayoutBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final ImageView vheadFavoriteBg;

   public final RelativeLayout vheaderFavoriteLayout;

   public final ImageView vplay;

   public final ImageView vpreset;

   private ItemFavoriteHeadLayoutBinding(RelativeLayout rootView, ImageView vheadFavoriteBg, RelativeLayout vheaderFavoriteLayout, ImageView vplay, ImageView vpreset) {
      this.rootView = rootView;
      this.vheadFavoriteBg = vheadFavoriteBg;
      this.vheaderFavoriteLayout = vheaderFavoriteLayout;
      this.vplay = vplay;
      this.vpreset = vpreset;
   }

   public static ItemFavoriteHeadLayoutBinding bind(View rootView) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.vhead_favorite_bg;
      ImageView vheadFavoriteBg = (ImageView)rootView.findViewById(R.id.vhead_favorite_bg);
      if(vheadFavoriteBg != null) {
         id = R.id.vheader_favorite_layout;
         // Lookups run in this order, and id is updated before each one. So an absent
         // vheader_favorite_layout is reported even when vplay and vpreset are missing as well.
         RelativeLayout vheaderFavoriteLayout = (RelativeLayout)rootView.findViewById(R.id.vheader_favorite_layout);
         if(vheaderFavoriteLayout != null) {
            id = R.id.vplay;
            ImageView vplay = (ImageView)rootView.findViewById(R.id.vplay);
            if(vplay != null) {
               id = R.id.vpreset;
               ImageView vpreset = (ImageView)rootView.findViewById(R.id.vpreset);
               if(vpreset != null) {
                  return new ItemFavoriteHeadLayoutBinding((RelativeLayout)rootView, vheadFavoriteBg, vheaderFavoriteLayout, vplay, vpreset);
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   public static ItemFavoriteHeadLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemFavoriteHeadLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      // Passing false to the inflater keeps it from attaching the view first, so the view is added
      // exactly once.
      View root = inflater.inflate(R.layout.item_favorite_head_layout, parent, false);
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
