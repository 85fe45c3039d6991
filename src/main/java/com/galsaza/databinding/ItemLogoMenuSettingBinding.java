/*
 * Binds the item_logo_menu_setting layout, a RelativeLayout root with four required children.
 * inflate delegates to bind, which finds vitem, vlayout, vline1 and vline2 in that order and
 * throws on the first absent one, so a returned binding has all four set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemLogoMenuSettingBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final TextView vitem;

   public final RelativeLayout vlayout;

   public final View vline1;

   public final View vline2;

   private ItemLogoMenuSettingBinding(RelativeLayout rootView, TextView vitem,
         RelativeLayout vlayout, View vline1, View vline2) {
      this.rootView = rootView;
      this.vitem = vitem;
      this.vlayout = vlayout;
      this.vline1 = vline1;
      this.vline2 = vline2;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   /**
    * No parent: the root is returned detached and without container LayoutParams.
    */
   public static ItemLogoMenuSettingBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemLogoMenuSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // The parent, when given, only shapes LayoutParams here; addView below does the attaching
      // and needs that parent to be non-null.
      View root = inflater.inflate(R.layout.item_logo_menu_setting, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   /**
    * A break out of the labeled block carries the failing id to the exception below, e.g.
    * R.id.vline1 when vitem and vlayout were found.
    */
   public static ItemLogoMenuSettingBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.vitem;
        TextView vitem = rootView.findViewById(id);
        if (vitem == null) {
          break missingId;
        }

        id = R.id.vlayout;
        RelativeLayout vlayout = rootView.findViewById(id);
        if (vlayout == null) {
          break missingId;
        }

        id = R.id.vline1;
        View vline1 = rootView.findViewById(id);
        if (vline1 == null) {
          break missingId;
        }

        id = R.id.vline2;
        View vline2 = rootView.findViewById(id);
        if (vline2 == null) {
          break missingId;
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new ItemLogoMenuSettingBinding((RelativeLayout) rootView, vitem, vlayout, vline1,
            vline2);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
