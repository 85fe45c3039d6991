/*
 * Binds the item_menu_content_setting layout, a RelativeLayout root with an ImageView, two
 * TextViews and a plain View. inflate creates the tree and forwards it to bind. bind finds
 * iv_more, tv_sub_title, tv_title and vline in order and throws at the first missing one, so a
 * returned binding has all four fields set.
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

public final class ItemMenuContentSettingBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final ImageView ivMore;

   public final TextView tvSubTitle;

   public final TextView tvTitle;

   public final View vline;

   private ItemMenuContentSettingBinding(RelativeLayout rootView, ImageView ivMore,
         TextView tvSubTitle, TextView tvTitle, View vline) {
      this.rootView = rootView;
      this.ivMore = ivMore;
      this.tvSubTitle = tvSubTitle;
      this.tvTitle = tvTitle;
      this.vline = vline;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   /**
    * No parent is passed, so the root is unattached and lacks container LayoutParams.
    */
   public static ItemMenuContentSettingBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemMenuContentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot is always false; the flag below only decides whether addView runs, and true
      // requires a non-null parent.
      View root = inflater.inflate(R.layout.item_menu_content_setting, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   public static ItemMenuContentSettingBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.iv_more;
        ImageView ivMore = rootView.findViewById(id);
        if (ivMore == null) {
          break missingId;
        }

        id = R.id.tv_sub_title;
        TextView tvSubTitle = rootView.findViewById(id);
        if (tvSubTitle == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
          break missingId;
        }

        id = R.id.vline;
        View vline = rootView.findViewById(id);
        if (vline == null) {
          break missingId;
        }

        // Reached only after all four lookups succeed; the cast throws ClassCastException if the
        // root is not a RelativeLayout.
        return new ItemMenuContentSettingBinding((RelativeLayout) rootView, ivMore, tvSubTitle,
            tvTitle, vline);
      }
      // id still names the failed lookup, e.g. R.id.tv_title if the first two were found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
