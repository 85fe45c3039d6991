/*
 * Binds the item_fabriq_connect_ap layout into one holder whose fields never change after
 * construction: a RelativeLayout root with a lock image, a level image and a name text. Callers
 * either inflate the layout through inflate, which then calls bind, or pass an already inflated
 * root to bind. Both paths check that every looked-up child exists before building the holder.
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

public final class ItemFabriqConnectApBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final ImageView ivLock;

   public final RelativeLayout netsoundAddbtn;

   public final ImageView wifiLevel;

   public final TextView wifiName;

   private ItemFabriqConnectApBinding(RelativeLayout rootView, ImageView ivLock, RelativeLayout netsoundAddbtn, ImageView wifiLevel, TextView wifiName) {
      this.rootView = rootView;
      this.ivLock = ivLock;
      this.netsoundAddbtn = netsoundAddbtn;
      this.wifiLevel = wifiLevel;
      this.wifiName = wifiName;
   }

   public static ItemFabriqConnectApBinding bind(View rootView) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.iv_lock;
      ImageView ivLock = (ImageView)rootView.findViewById(R.id.iv_lock);
      if(ivLock != null) {
         // netsoundAddbtn is not looked up by id. The root itself is cast and stored in both
         // rootView and netsoundAddbtn, so the two fields refer to the same RelativeLayout.
         RelativeLayout netsoundAddbtn = (RelativeLayout)rootView;
         id = R.id.wifi_level;
         ImageView wifiLevel = (ImageView)rootView.findViewById(R.id.wifi_level);
         if(wifiLevel != null) {
            id = R.id.wifi_name;
            TextView wifiName = (TextView)rootView.findViewById(R.id.wifi_name);
            if(wifiName != null) {
               return new ItemFabriqConnectApBinding(netsoundAddbtn, ivLock, netsoundAddbtn, wifiLevel, wifiName);
            }
         }
      }

      // Reached only when one lookup returned null. For example, if wifi_level is absent, id still
      // holds R.id.wifi_level and the message names that resource.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   public static ItemFabriqConnectApBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemFabriqConnectApBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_fabriq_connect_ap, parent, false);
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
