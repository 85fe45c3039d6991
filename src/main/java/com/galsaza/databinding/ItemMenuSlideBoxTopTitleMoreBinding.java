/*
 * Gives typed access to item_menu_slide_box_top_title_more, whose root is a LinearLayout and which
 * holds the same three child ids as the top-title binding above. Inflation leads to bind, which
 * must find every child before it constructs the holder, so a returned instance never holds a null
 * field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMenuSlideBoxTopTitleMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView browseBoxTopTitleRTv;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideBoxTopTitleMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView browseBoxTopTitleRTv, @NonNull RelativeLayout vlayout,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.browseBoxTopTitleRTv = browseBoxTopTitleRTv;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent. The explicit addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.item_menu_slide_box_top_title_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleMoreBinding bind(@NonNull View rootView) {
    final TextView browseBoxTopTitleRTv;
    browseBoxTopTitleRTv = rootView.findViewById(R.id.browse_box_top_title_r_tv);
    if (browseBoxTopTitleRTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.browse_box_top_title_r_tv)));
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

    // Casting to LinearLayout ties this holder to the layout's root type. If the root were another
    // ViewGroup, bind would throw ClassCastException, but only after all three lookups succeed.
    return new ItemMenuSlideBoxTopTitleMoreBinding((LinearLayout) rootView, browseBoxTopTitleRTv,
        vlayout, vtitle);
  }
}
