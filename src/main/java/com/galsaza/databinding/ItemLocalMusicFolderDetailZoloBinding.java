/*
 * Gives typed access to the views of the item_local_music_folder_detail_zolo layout, whose root is
 * a LinearLayout. Both inflate overloads build the tree and pass its root to bind. bind finds
 * eight required children by id and hands them to the private constructor, so every public field
 * is set once and never null.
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

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;

public final class ItemLocalMusicFolderDetailZoloBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final TextView divide;

   public final RelativeLayout relayout1;

   public final TextView tvCatalog;

   public final ImageView vicon;

   public final RoundImageView vicon1;

   public final ImageView vmore;

   public final TextView vsongs;

   public final TextView vtitle;

   private ItemLocalMusicFolderDetailZoloBinding(LinearLayout rootView, TextView divide,
         RelativeLayout relayout1, TextView tvCatalog, ImageView vicon, RoundImageView vicon1,
         ImageView vmore, TextView vsongs, TextView vtitle) {
      this.rootView = rootView;
      this.divide = divide;
      this.relayout1 = relayout1;
      this.tvCatalog = tvCatalog;
      this.vicon = vicon;
      this.vicon1 = vicon1;
      this.vmore = vmore;
      this.vsongs = vsongs;
      this.vtitle = vtitle;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Passes a null parent, so the root is left unattached and gets no LayoutParams from a
    * container.
    */
   public static ItemLocalMusicFolderDetailZoloBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemLocalMusicFolderDetailZoloBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false the inflater still builds LayoutParams for this parent, and the
      // addView below does the attaching; a true flag needs a non-null parent or addView throws
      // NullPointerException.
      View root = inflater.inflate(R.layout.item_local_music_folder_detail_zolo, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   /**
    * id holds the id being tried, so a null result breaks out with it kept; if divide and
    * relayout1 are found but tv_catalog is not, the exception names tv_catalog and no later ids
    * are searched.
    */
   public static ItemLocalMusicFolderDetailZoloBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.divide;
        TextView divide = rootView.findViewById(id);
        if (divide == null) {
          break missingId;
        }

        id = R.id.relayout1;
        RelativeLayout relayout1 = rootView.findViewById(id);
        if (relayout1 == null) {
          break missingId;
        }

        id = R.id.tv_catalog;
        TextView tvCatalog = rootView.findViewById(id);
        if (tvCatalog == null) {
          break missingId;
        }

        id = R.id.vicon;
        ImageView vicon = rootView.findViewById(id);
        if (vicon == null) {
          break missingId;
        }

        id = R.id.vicon1;
        RoundImageView vicon1 = rootView.findViewById(id);
        if (vicon1 == null) {
          break missingId;
        }

        id = R.id.vmore;
        ImageView vmore = rootView.findViewById(id);
        if (vmore == null) {
          break missingId;
        }

        id = R.id.vsongs;
        TextView vsongs = rootView.findViewById(id);
        if (vsongs == null) {
          break missingId;
        }

        id = R.id.vtitle;
        TextView vtitle = rootView.findViewById(id);
        if (vtitle == null) {
          break missingId;
        }

        // The root must itself be a LinearLayout or this cast throws ClassCastException.
        return new ItemLocalMusicFolderDetailZoloBinding((LinearLayout) rootView, divide,
            relayout1, tvCatalog, vicon, vicon1, vmore, vsongs, vtitle);
      }
      // getResourceName turns the numeric id into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
