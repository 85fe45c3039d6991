/*
 * Same binding shape as ItemLocalmenuSettingBinding, applied to the item_localmenu_setting_muzo2
 * layout: the same six ids, field types and RelativeLayout root. inflate inflates that layout and
 * forwards to bind. bind looks each id up in order, stops at the first missing one and otherwise
 * builds the immutable binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemLocalmenuSettingMuzo2Binding implements ViewBinding {
   /**
    * Returned by getRoot; the same object bind received, cast to RelativeLayout.
    */
   private final RelativeLayout rootView;

   public final RelativeLayout itemContent;

   public final View vdivider;

   public final ImageView vicon;

   public final RelativeLayout vitemLayout;

   public final TextView vname;

   public final Switch vonoff;

   private ItemLocalmenuSettingMuzo2Binding(RelativeLayout rootView, RelativeLayout itemContent,
         View vdivider, ImageView vicon, RelativeLayout vitemLayout, TextView vname, Switch vonoff) {
      this.rootView = rootView;
      this.itemContent = itemContent;
      this.vdivider = vdivider;
      this.vicon = vicon;
      this.vitemLayout = vitemLayout;
      this.vname = vname;
      this.vonoff = vonoff;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   /**
    * With a null parent the root gets no LayoutParams from a container, so the caller supplies
    * them when attaching it.
    */
   public static ItemLocalmenuSettingMuzo2Binding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemLocalmenuSettingMuzo2Binding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here; the flag only decides whether addView runs, and true
      // with a null parent throws NullPointerException there.
      View root = inflater.inflate(R.layout.item_localmenu_setting_muzo2, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   /**
    * Works on any view whose subtree holds all six ids with the expected types, not only a fresh
    * inflate result, provided the view itself is a RelativeLayout.
    */
   public static ItemLocalmenuSettingMuzo2Binding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.item_content;
        RelativeLayout itemContent = rootView.findViewById(id);
        if (itemContent == null) {
          break missingId;
        }

        id = R.id.vdivider;
        View vdivider = rootView.findViewById(id);
        if (vdivider == null) {
          break missingId;
        }

        id = R.id.vicon;
        ImageView vicon = rootView.findViewById(id);
        if (vicon == null) {
          break missingId;
        }

        id = R.id.vitem_layout;
        RelativeLayout vitemLayout = rootView.findViewById(id);
        if (vitemLayout == null) {
          break missingId;
        }

        id = R.id.vname;
        TextView vname = rootView.findViewById(id);
        if (vname == null) {
          break missingId;
        }

        id = R.id.vonoff;
        Switch vonoff = rootView.findViewById(id);
        if (vonoff == null) {
          break missingId;
        }

        return new ItemLocalmenuSettingMuzo2Binding((RelativeLayout) rootView, itemContent,
            vdivider, vicon, vitemLayout, vname, vonoff);
      }
      // Only a break reaches here, with id set to the first lookup that came back null, for
      // example R.id.vname when the first four views were found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
