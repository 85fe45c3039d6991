/*
 * Turns the item_menu_slide_creative layout into a holder with a RelativeLayout root and five
 * required children: three ImageViews, a RelativeLayout container and a TextView. Both inflate
 * overloads end in bind, which searches the view tree once per id and throws on the first id that
 * is absent. Otherwise it passes all five to the private constructor, so an instance exists only
 * when the whole set was found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMenuSlideCreativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView isSelected;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideCreativeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView isSelected, @NonNull ImageView itemMore, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.isSelected = isSelected;
    this.itemMore = itemMore;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideCreativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideCreativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets that parent's layout params apply, while
    // the caller keeps control of when the view joins the tree.
    View root = inflater.inflate(R.layout.item_menu_slide_creative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideCreativeBinding bind(@NonNull View rootView) {
    final ImageView isSelected;
    // findViewById searches rootView and all its descendants. If two children share the isSelected
    // id, only the first match in traversal order is bound.
    isSelected = rootView.findViewById(R.id.isSelected);
    if (isSelected == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.isSelected)));
    }

    final ImageView itemMore;
    itemMore = rootView.findViewById(R.id.item_more);
    if (itemMore == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.item_more)));
    }

    final ImageView vicon;
    vicon = rootView.findViewById(R.id.vicon);
    if (vicon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vicon)));
    }

    final RelativeLayout vlayout;
    vlayout = rootView.findViewById(R.id.vlayout);
    if (vlayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vlayout)));
    }

    final TextView vtitle;
    vtitle = rootView.findViewById(R.id.vtitle);
    if (vtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vtitle)));
    }

    // The argument order must match the private constructor exactly. isSelected, itemMore and
    // vicon are all ImageView, so swapping two of them would still compile but bind the wrong
    // views.
    return new ItemMenuSlideCreativeBinding((RelativeLayout) rootView, isSelected, itemMore, vicon,
        vlayout, vtitle);
  }
}
