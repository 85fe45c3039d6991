/*
 * Binds the item_gridview layout. inflate builds the tree and bind resolves seven children by id,
 * including a custom ExpendGridView and an untyped View, then stores them in public final fields
 * beside the root. Lookups run in a fixed order and the first one that finds nothing makes bind
 * throw with that view's name.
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
import com.galsaza.view.custom_view.ExpendGridView;

public final class ItemGridviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout idLayout;

  public final ImageView ivMore;

  /**
   * findViewById is generic, so the cast to ExpendGridView happens at assignment in bind; a
   * different class under that id throws ClassCastException rather than the missing-view report.
   */
  public final ExpendGridView vgrid;

  public final RelativeLayout vlayout;

  /**
   * Typed as plain View, so any widget kind under the vline id is accepted.
   */
  public final View vline;

  public final TextView vmore;

  public final TextView vtxtGroupname;

  private ItemGridviewBinding(RelativeLayout rootView, RelativeLayout idLayout, ImageView ivMore,
      ExpendGridView vgrid, RelativeLayout vlayout, View vline, TextView vmore,
      TextView vtxtGroupname) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.ivMore = ivMore;
    this.vgrid = vgrid;
    this.vlayout = vlayout;
    this.vline = vline;
    this.vmore = vmore;
    this.vtxtGroupname = vtxtGroupname;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemGridviewBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemGridviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, and a true flag with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.item_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGridviewBinding bind(View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // For example, if vmore is absent, idLayout through vline are found, id is left at R.id.vmore,
    // and vtxt_groupname is never looked up.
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

      id = R.id.vgrid;
      ExpendGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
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

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException even
      // though all lookups passed.
      return new ItemGridviewBinding((RelativeLayout) rootView, idLayout, ivMore, vgrid, vlayout,
          vline, vmore, vtxtGroupname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
