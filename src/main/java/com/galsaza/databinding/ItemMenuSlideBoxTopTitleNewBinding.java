/*
 * Binds item_menu_slide_box_top_title_new to a holder with a LinearLayout root, the TextViews
 * browseBoxTopTitleRTv and vtitle, and the vlayout container. Callers either inflate through one
 * of the two overloads or pass an existing view to bind. Every path resolves the children once and
 * stores them in final fields, so repeated access costs no further tree searches.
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

public final class ItemMenuSlideBoxTopTitleNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView browseBoxTopTitleRTv;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideBoxTopTitleNewBinding(@NonNull LinearLayout rootView,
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
  public static ItemMenuSlideBoxTopTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_slide_box_top_title_new, parent, false);
    if (attachToParent) {
      // This runs only after inflation with attachToRoot false, so the view is added exactly once.
      // Passing true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleNewBinding bind(@NonNull View rootView) {
    // Each lookup is checked before the next one. For a root missing both
    // browse_box_top_title_r_tv and vtitle, the exception names browse_box_top_title_r_tv.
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

    // The children found above become the holder's public fields, while rootView stays private and
    // is reached through getRoot.
    return new ItemMenuSlideBoxTopTitleNewBinding((LinearLayout) rootView, browseBoxTopTitleRTv,
        vlayout, vtitle);
  }
}
