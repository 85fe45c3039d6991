/*
 * Binds the item_listview layout, a RelativeLayout root holding two nested RelativeLayouts, an
 * ImageView, an ExpendListView and two TextViews, to one holder. Both inflate overloads build the
 * tree and pass it to bind, which checks the six ids in order and throws on the first absent one;
 * otherwise every field is set once and never reassigned.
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
import com.galsaza.view.custom_view.ExpendListView;

public final class ItemListviewBinding implements ViewBinding {
  public final RelativeLayout idLayout;

  public final ImageView ivMore;

  public final RelativeLayout vlayout;

  public final ExpendListView vlist;

  /**
   * This holder binds R.id.vmore as a TextView, while ItemIotAccountSettingBinding and
   * ItemIotLinkSkillHomeBinding bind the same id as an ImageView, so code shared between these
   * holders cannot assume one type for vmore.
   */
  public final TextView vmore;

  public final TextView vtxtGroupname;

  private final RelativeLayout rootView;

  private ItemListviewBinding(RelativeLayout rootView, RelativeLayout idLayout, ImageView ivMore,
      RelativeLayout vlayout, ExpendListView vlist, TextView vmore, TextView vtxtGroupname) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.ivMore = ivMore;
    this.vlayout = vlayout;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtxtGroupname = vtxtGroupname;
  }

  public static ItemListviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.id_layout;
      RelativeLayout idLayout = rootView.findViewById(id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      // The lookup result is cast to ExpendListView; if the view with this id is a different type,
      // bind throws ClassCastException rather than the missing-view error.
      ExpendListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmore;
      TextView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtxt_groupname;
      TextView vtxtGroupname = rootView.findViewById(id);
      if (vtxtGroupname == null) {
        break missingId;
      }

      return new ItemListviewBinding((RelativeLayout) rootView, idLayout, ivMore, vlayout, vlist,
          vmore, vtxtGroupname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemListviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added by addView after inflation, so parent must not be
   * null in that case.
   */
  public static ItemListviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
