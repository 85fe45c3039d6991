/*
 * Mirrors ItemLocmenuGroupSettingBinding for the item_locmenu_group_setting_muzo2 layout: the same
 * five ids and types under a RelativeLayout root. inflate creates the tree and passes it to bind.
 * bind checks each id in turn and either throws naming the first missing one or constructs the
 * binding with all fields filled.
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

public final class ItemLocmenuGroupSettingMuzo2Binding implements ViewBinding {
   private final RelativeLayout rootView;

   public final View emptyView;

   public final TextView vgroup;

   public final RelativeLayout vlayout;

   public final View vline;

   public final ExpendListView vlist;

   private ItemLocmenuGroupSettingMuzo2Binding(RelativeLayout rootView, View emptyView,
         TextView vgroup, RelativeLayout vlayout, View vline, ExpendListView vlist) {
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

   /**
    * Uses a null parent, so the returned root is unattached and has no LayoutParams from a
    * container.
    */
   public static ItemLocmenuGroupSettingMuzo2Binding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemLocmenuGroupSettingMuzo2Binding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false and then calling addView separately means attachToParent
      // true demands a non-null parent.
      View root = inflater.inflate(R.layout.item_locmenu_group_setting_muzo2, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   /**
    * If, say, empty_view and vgroup are found but vlayout is not, the break leaves id as
    * R.id.vlayout and vline and vlist are never looked up.
    */
   public static ItemLocmenuGroupSettingMuzo2Binding bind(View rootView) {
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
        ExpendListView vlist = rootView.findViewById(id);
        if (vlist == null) {
          break missingId;
        }

        // The given root must be a RelativeLayout for this cast to succeed.
        return new ItemLocmenuGroupSettingMuzo2Binding((RelativeLayout) rootView, emptyView,
            vgroup, vlayout, vline, vlist);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
