/*
 * Binds the frag_iheartradio_main layout: a RelativeLayout root holding a header, wrapped in its
 * own ItemNavigationBarBinding, and a ListView. inflate builds the tree and hands the root to
 * bind, which requires both children and throws naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIheartradioMainBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final ItemNavigationBarBinding vheader;

   public final ListView vlist;

   private FragIheartradioMainBinding(RelativeLayout rootView, ItemNavigationBarBinding vheader, ListView vlist) {
      this.rootView = rootView;
      this.vheader = vheader;
      this.vlist = vlist;
   }

   /**
    * The header binding is created before vlist is looked up, so if vlist is missing that binding
    * is built and then dropped as the exception is thrown.
    */
   public static FragIheartradioMainBinding bind(View view) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.vheader;
      View headerView = view.findViewById(id);
      if(headerView != null) {
         ItemNavigationBarBinding vheader = ItemNavigationBarBinding.bind(headerView);
         id = R.id.vlist;
         ListView vlist = (ListView)view.findViewById(id);
         if(vlist != null) {
            return new FragIheartradioMainBinding((RelativeLayout)view, vheader, vlist);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragIheartradioMainBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragIheartradioMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot false keeps the returned view the layout root; attaching is manual and needs
      // a non-null parent when attachToParent is true.
      View view = inflater.inflate(R.layout.frag_iheartradio_main, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
