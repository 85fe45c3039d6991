/*
 * Binds the item_localmenu_setting layout, whose root is a RelativeLayout, to six final fields.
 * inflate builds the tree and delegates to bind, which resolves each child by id in field order
 * and throws on the first one absent, so a returned binding always has every view set.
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

public final class ItemLocalmenuSettingBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final RelativeLayout itemContent;

   public final View vdivider;

   public final ImageView vicon;

   public final RelativeLayout vitemLayout;

   public final TextView vname;

   public final Switch vonoff;

   private ItemLocalmenuSettingBinding(RelativeLayout rootView, RelativeLayout itemContent,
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
    * No parent is given, so the root comes back detached and without container LayoutParams.
    */
   public static ItemLocalmenuSettingBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemLocalmenuSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // The parent is passed only so the inflater can make fitting LayoutParams; attachment
      // happens through addView, which requires a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.item_localmenu_setting, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   /**
    * A null lookup exits the labeled block early with id still naming the view that failed, so the
    * lookups after it are skipped.
    */
   public static ItemLocalmenuSettingBinding bind(View rootView) {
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
        // vonoff is typed as Switch, so a view with this id of any other class throws
        // ClassCastException at this assignment.
        Switch vonoff = rootView.findViewById(id);
        if (vonoff == null) {
          break missingId;
        }

        // Casting requires the given root to be a RelativeLayout.
        return new ItemLocalmenuSettingBinding((RelativeLayout) rootView, itemContent, vdivider,
            vicon, vitemLayout, vname, vonoff);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
