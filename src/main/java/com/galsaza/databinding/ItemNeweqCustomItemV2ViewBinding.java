/*
 * Binds one custom-item row layout and keeps final references to its six required children (two
 * RelativeLayouts, two ImageViews, a plain View and a TextView). The inflate overloads create the
 * tree and delegate to bind, which can also be called on a view that is already inflated. bind
 * resolves the children strictly in declaration order. A missing child stops the sequence and
 * raises an exception naming it, so a successfully built binding never holds a null field.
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

public final class ItemNeweqCustomItemV2ViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout rlCustom;

  public final RelativeLayout rlCustomMore;

  public final ImageView vcustomCheck;

  public final ImageView vcustomMore;

  public final View vsplit;

  public final TextView vtvcustom;

  private ItemNeweqCustomItemV2ViewBinding(RelativeLayout rootView, RelativeLayout rlCustom,
      RelativeLayout rlCustomMore, ImageView vcustomCheck, ImageView vcustomMore, View vsplit,
      TextView vtvcustom) {
    this.rootView = rootView;
    this.rlCustom = rlCustom;
    this.rlCustomMore = rlCustomMore;
    this.vcustomCheck = vcustomCheck;
    this.vcustomMore = vcustomMore;
    this.vsplit = vsplit;
    this.vtvcustom = vtvcustom;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no container, so the row has no parent-derived layout params until
   * someone adds it.
   */
  public static ItemNeweqCustomItemV2ViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNeweqCustomItemV2ViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; the explicit addView below does it only when asked, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_neweq_custom_item_v2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNeweqCustomItemV2ViewBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order, and id is overwritten before each one, so the reported id is
    // always the first absent child rather than a later one.
    missingId: {
      id = R.id.rl_custom;
      RelativeLayout rlCustom = rootView.findViewById(id);
      if (rlCustom == null) {
        break missingId;
      }

      id = R.id.rl_custom_more;
      RelativeLayout rlCustomMore = rootView.findViewById(id);
      if (rlCustomMore == null) {
        break missingId;
      }

      id = R.id.vcustom_check;
      ImageView vcustomCheck = rootView.findViewById(id);
      if (vcustomCheck == null) {
        break missingId;
      }

      id = R.id.vcustom_more;
      ImageView vcustomMore = rootView.findViewById(id);
      if (vcustomMore == null) {
        break missingId;
      }

      // Typed only as View, so this lookup accepts any view class carrying that id.
      id = R.id.vsplit;
      View vsplit = rootView.findViewById(id);
      if (vsplit == null) {
        break missingId;
      }

      id = R.id.vtvcustom;
      TextView vtvcustom = rootView.findViewById(id);
      if (vtvcustom == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout or this cast throws before the object is built.
      return new ItemNeweqCustomItemV2ViewBinding((RelativeLayout) rootView, rlCustom,
          rlCustomMore, vcustomCheck, vcustomMore, vsplit, vtvcustom);
    }
    // Converts the failing numeric id to its resource name so the message identifies the view, for
    // example one ending in rl_custom_more when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
