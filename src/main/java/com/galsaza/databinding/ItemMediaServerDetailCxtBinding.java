/*
 * Binds the item_media_server_detail_cxt layout, a RelativeLayout root holding two ImageViews and
 * two TextViews. Both inflate overloads end in bind. bind resolves the four ids in field order and
 * throws at the first missing one, so any returned binding has no null field.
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

public final class ItemMediaServerDetailCxtBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final ImageView vmore;

   public final ImageView vsongImg;

   public final TextView vsongName;

   public final TextView vsongSingername;

   private ItemMediaServerDetailCxtBinding(RelativeLayout rootView, ImageView vmore,
         ImageView vsongImg, TextView vsongName, TextView vsongSingername) {
      this.rootView = rootView;
      this.vmore = vmore;
      this.vsongImg = vsongImg;
      this.vsongName = vsongName;
      this.vsongSingername = vsongSingername;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   /**
    * With a null parent the root is left detached and gets no LayoutParams from a container.
    */
   public static ItemMediaServerDetailCxtBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemMediaServerDetailCxtBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // Passing the parent with attachToRoot false gives it a say in LayoutParams only; the
      // addView below is the sole attach step and fails on a null parent.
      View root = inflater.inflate(R.layout.item_media_server_detail_cxt, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   /**
    * Each lookup overwrites id first, so when vsong_img is missing after vmore was found, the
    * break leaves id at R.id.vsong_img for the message.
    */
   public static ItemMediaServerDetailCxtBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.vmore;
        ImageView vmore = rootView.findViewById(id);
        if (vmore == null) {
          break missingId;
        }

        id = R.id.vsong_img;
        ImageView vsongImg = rootView.findViewById(id);
        if (vsongImg == null) {
          break missingId;
        }

        id = R.id.vsong_name;
        TextView vsongName = rootView.findViewById(id);
        if (vsongName == null) {
          break missingId;
        }

        id = R.id.vsong_singername;
        TextView vsongSingername = rootView.findViewById(id);
        if (vsongSingername == null) {
          break missingId;
        }

        return new ItemMediaServerDetailCxtBinding((RelativeLayout) rootView, vmore, vsongImg,
            vsongName, vsongSingername);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
