/*
 * Binds the item_xmly_searchpage_zhubo layout to typed final fields: TextViews for details and
 * title, ImageViews under vicon and vmore, and a plain View under vpos_tag inside a RelativeLayout
 * root. The inflate overloads create the tree and defer to bind, which resolves the five ids in a
 * fixed order and throws with the name of the first one it cannot find.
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

public final class ItemXmlySearchpageZhuboBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vdetails;

  public final ImageView vicon;

  public final ImageView vmore;

  public final View vposTag;

  public final TextView vtitle;

  /**
   * Only bind calls this, so the fields are set once and none is null.
   */
  private ItemXmlySearchpageZhuboBinding(RelativeLayout rootView, TextView vdetails,
      ImageView vicon, ImageView vmore, View vposTag, TextView vtitle) {
    this.rootView = rootView;
    this.vdetails = vdetails;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vposTag = vposTag;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemXmlySearchpageZhuboBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent only supplies the layout context for the root's
   * attributes and may be null.
   */
  public static ItemXmlySearchpageZhuboBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_xmly_searchpage_zhubo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if vicon and vpos_tag are both missing, the block is left at vicon, so the message
   * names vicon and vpos_tag is never looked up.
   */
  public static ItemXmlySearchpageZhuboBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vdetails;
      TextView vdetails = rootView.findViewById(id);
      if (vdetails == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vmore;
      // Bound as an ImageView, so the layout must declare an ImageView or subclass under vmore or
      // this step throws ClassCastException.
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vpos_tag;
      View vposTag = rootView.findViewById(id);
      if (vposTag == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top-level view must be one.
      return new ItemXmlySearchpageZhuboBinding((RelativeLayout) rootView, vdetails, vicon, vmore,
          vposTag, vtitle);
    }
    // getResourceName resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
