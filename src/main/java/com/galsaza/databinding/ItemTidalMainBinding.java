/*
 * Holds the RelativeLayout root of one item layout and its three required children, one ImageView
 * and two TextViews. The inflate overloads inflate the layout and call bind, which finds each
 * child by id. Bind maps the underscored ids vimg_icon and vtxt_title onto the fields vimgIcon and
 * vtxtTitle. Any missing child makes bind throw instead of returning a partly filled holder.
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

public final class ItemTidalMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vimgIcon;

  public final TextView vlogout;

  public final TextView vtxtTitle;

  private ItemTidalMainBinding(RelativeLayout rootView, ImageView vimgIcon, TextView vlogout,
      TextView vtxtTitle) {
    this.rootView = rootView;
    this.vimgIcon = vimgIcon;
    this.vlogout = vlogout;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTidalMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTidalMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the item root, so bind searches the right tree;
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.item_tidal_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTidalMainBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vimg_icon;
      ImageView vimgIcon = rootView.findViewById(id);
      if (vimgIcon == null) {
        break missingId;
      }

      id = R.id.vlogout;
      TextView vlogout = rootView.findViewById(id);
      if (vlogout == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      return new ItemTidalMainBinding((RelativeLayout) rootView, vimgIcon, vlogout, vtxtTitle);
    }
    // With vimg_icon and vlogout found but vtxt_title absent, id is R.id.vtxt_title, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
