/*
 * Binds the item_riss_tips layout, a RelativeLayout root with a LinearLayout, an ImageView and
 * three TextViews under it, to an object with a final field per view. inflate creates the tree and
 * passes it to bind. bind looks up the five children in a fixed order and throws
 * NullPointerException naming the first absent id, so a binding is built only when all of them
 * exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemRissTipsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout llClose;

  /**
   * Same object as getRoot(), taken from the root without a lookup.
   */
  public final RelativeLayout rissTipsRl;

  public final TextView tvFixIt;

  public final ImageView vtipsClose;

  public final TextView vtipsSubTitle;

  public final TextView vtipsTitle;

  private ItemRissTipsBinding(RelativeLayout rootView, LinearLayout llClose,
      RelativeLayout rissTipsRl, TextView tvFixIt,
      ImageView vtipsClose, TextView vtipsSubTitle,
      TextView vtipsTitle) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.rissTipsRl = rissTipsRl;
    this.tvFixIt = tvFixIt;
    this.vtipsClose = vtipsClose;
    this.vtipsSubTitle = vtipsSubTitle;
    this.vtipsTitle = vtipsTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemRissTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the inflater uses parent only for layout
   * parameters, and the view is attached by addView afterwards.
   */
  public static ItemRissTipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_riss_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRissTipsBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      // Needs no check since it is the root itself; a root of another type fails here with
      // ClassCastException before the later lookups run.
      RelativeLayout rissTipsRl = (RelativeLayout) rootView;

      id = R.id.tv_fix_it;
      TextView tvFixIt = rootView.findViewById(id);
      if (tvFixIt == null) {
        break missingId;
      }

      id = R.id.vtipsClose;
      ImageView vtipsClose = rootView.findViewById(id);
      if (vtipsClose == null) {
        break missingId;
      }

      id = R.id.vtipsSubTitle;
      TextView vtipsSubTitle = rootView.findViewById(id);
      if (vtipsSubTitle == null) {
        break missingId;
      }

      id = R.id.vtipsTitle;
      TextView vtipsTitle = rootView.findViewById(id);
      if (vtipsTitle == null) {
        break missingId;
      }

      return new ItemRissTipsBinding((RelativeLayout) rootView, llClose, rissTipsRl, tvFixIt,
          vtipsClose, vtipsSubTitle, vtipsTitle);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
