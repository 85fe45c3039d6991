/*
 * Binds the item_locmenu_group_setting layout to five typed fields under a RelativeLayout root.
 * The inflate overloads produce the tree and call bind, which walks the ids from empty_view to
 * vlist. It breaks out at the first null so the exception can name it, and a successful pass
 * yields a binding whose fields are all non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class ItemLocmenuGroupSettingBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final View emptyView;

   public final TextView vgroup;

   public final RelativeLayout vlayout;

   public final View vline;

   public final ExpendListView vlist;

   private ItemLocmenuGroupSettingBinding(RelativeLayout rootView, View emptyView, TextView vgroup,
         RelativeLayout vlayout, View vline, ExpendListView vlist) {
      this.rootView = rootView;
      this.emptyView = emptyView;
      this.vgroup = vgroup;
      this.vlayout = vlayout;
      this.vline = vline;
      this.vlist = vlist;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   public static ItemLocmenuGroupSettingBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemLocmenuGroupSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot stays false so attaching is done only by addView when asked, while the parent
      // still supplies LayoutParams.
      View root = inflater.inflate(R.layout.item_locmenu_group_setting, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   /**
    * id is reassigned before every lookup, so after a break it identifies exactly the child that
    * was not found.
    */
   public static ItemLocmenuGroupSettingBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.empty_view;
        View emptyView = rootView.findViewById(id);
        if (emptyView == null) {
          break missingId;
        }

        id = R.id.vgroup;
        TextView vgroup = rootView.findViewById(id);
        if (vgroup == null) {
          break missingId;
        }

        id = R.id.vlayout;
        RelativeLayout vlayout = rootView.findViewById(id);
        if (vlayout == null) {
          break missingId;
        }

        id = R.id.vline;
        View vline = rootView.findViewById(id);
        if (vline == null) {
          break missingId;
        }

        id = R.id.vlist;
        // vlist is declared as ExpendListView, so the view with this id must be that class or a
        // subclass, else the assignment throws ClassCastException.
        ExpendListView vlist = rootView.findViewById(id);
        if (vlist == null) {
          break missingId;
        }

        return new ItemLocmenuGroupSettingBinding((RelativeLayout) rootView, emptyView, vgroup,
            vlayout, vline, vlist);
      }
      // getResourceName resolves the id against the root's resources to build a readable message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
