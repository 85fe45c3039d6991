/*
 * Binds the item_media_server_detail_container layout: a RelativeLayout root with a Button and a
 * TextView. inflate builds the tree and calls bind, which looks up both children and either throws
 * naming the one missing or returns the filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMediaServerDetailContainerBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final Button vmore;

   public final TextView vsongName;

   private ItemMediaServerDetailContainerBinding(RelativeLayout rootView, Button vmore,
         TextView vsongName) {
      this.rootView = rootView;
      this.vmore = vmore;
      this.vsongName = vsongName;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   public static ItemMediaServerDetailContainerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemMediaServerDetailContainerBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false; addView attaches only when asked, and then parent must not be null.
      View root = inflater.inflate(R.layout.item_media_server_detail_container, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   public static ItemMediaServerDetailContainerBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.vmore;
        // vmore is a Button in this layout, so a view with this id of another class fails the
        // assignment with ClassCastException.
        Button vmore = rootView.findViewById(id);
        if (vmore == null) {
          break missingId;
        }

        id = R.id.vsong_name;
        TextView vsongName = rootView.findViewById(id);
        if (vsongName == null) {
          break missingId;
        }

        return new ItemMediaServerDetailContainerBinding((RelativeLayout) rootView, vmore, vsongName);
      }
      // id holds whichever lookup returned null, vmore's or vsong_name's.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
