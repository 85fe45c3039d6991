/*
 * Binds the item_favorite_mix layout: a RelativeLayout root holding a RecyclerView, a Button, a
 * source icon, a source name text and another RelativeLayout. bind checks all five children in
 * order, and inflate funnels into bind, so every field of a returned holder refers to a view in
 * the same tree. None of these views is configured here; the RecyclerView gets no adapter or
 * layout manager.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemFavoriteMixBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final RecyclerView itemFavoriteMixChildrenRv;

   public final Button itemFavoriteMixSeeAll;

   public final ImageView itemFavoriteMixSourceIcon;

   public final TextView itemFavoriteMixSourceName;

   public final RelativeLayout itemFavoriteSourceContainer;

   private ItemFavoriteMixBinding(RelativeLayout rootView, RecyclerView itemFavoriteMixChildrenRv, Button itemFavoriteMixSeeAll, ImageView itemFavoriteMixSourceIcon, TextView itemFavoriteMixSourceName, RelativeLayout itemFavoriteSourceContainer) {
      this.rootView = rootView;
      this.itemFavoriteMixChildrenRv = itemFavoriteMixChildrenRv;
      this.itemFavoriteMixSeeAll = itemFavoriteMixSeeAll;
      this.itemFavoriteMixSourceIcon = itemFavoriteMixSourceIcon;
      this.itemFavoriteMixSourceName = itemFavoriteMixSourceName;
      this.itemFavoriteSourceContainer = itemFavoriteSourceContainer;
   }

   public static ItemFavoriteMixBinding bind(View rootView) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.item_favorite_mix_children_rv;
      // The local names are shortened from the field names, but each is passed to the constructor
      // in the same position as the field it fills.
      RecyclerView childrenRv = (RecyclerView)rootView.findViewById(R.id.item_favorite_mix_children_rv);
      if(childrenRv != null) {
         id = R.id.item_favorite_mix_see_all;
         Button seeAll = (Button)rootView.findViewById(R.id.item_favorite_mix_see_all);
         if(seeAll != null) {
            id = R.id.item_favorite_mix_source_icon;
            ImageView sourceIcon = (ImageView)rootView.findViewById(R.id.item_favorite_mix_source_icon);
            if(sourceIcon != null) {
               id = R.id.item_favorite_mix_source_name;
               TextView sourceName = (TextView)rootView.findViewById(R.id.item_favorite_mix_source_name);
               if(sourceName != null) {
                  id = R.id.item_favorite_source_container;
                  RelativeLayout sourceContainer = (RelativeLayout)rootView.findViewById(R.id.item_favorite_source_container);
                  if(sourceContainer != null) {
                     return new ItemFavoriteMixBinding((RelativeLayout)rootView, childrenRv, seeAll, sourceIcon, sourceName, sourceContainer);
                  }
               }
            }
         }
      }

      // id holds the first lookup that failed. For example, a layout lacking only
      // item_favorite_source_container reports that id after the other four lookups succeeded.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   public static ItemFavoriteMixBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemFavoriteMixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Layout params come from parent when one is given. With the one-argument overload, parent
      // is null, so the root gets no parent-derived params and is not attached.
      View root = inflater.inflate(R.layout.item_favorite_mix, parent, false);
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
