/*
 * Binds the item_menu_slide_box_top_title layout, exposing its RelativeLayout root, two TextViews
 * and the vlayout container as final fields. The one-argument inflate delegates with no parent,
 * while the three-argument form inflates, optionally attaches, then hands the root to bind. bind
 * resolves the three children in field order and throws on the first one it cannot find, so a
 * layout lacking several ids reports only the earliest.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMenuSlideBoxTopTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView browseBoxTopTitleRTv;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideBoxTopTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView browseBoxTopTitleRTv, @NonNull RelativeLayout vlayout,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.browseBoxTopTitleRTv = browseBoxTopTitleRTv;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container. The caller must
    // supply them, or accept the container's defaults when it adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_slide_box_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleBinding bind(@NonNull View rootView) {
    final TextView browseBoxTopTitleRTv;
    browseBoxTopTitleRTv = rootView.findViewById(R.id.browse_box_top_title_r_tv);
    if (browseBoxTopTitleRTv == null) {
      // The message carries the full resource name from getResourceName, ending in
      // id/browse_box_top_title_r_tv, which names the missing view in the crash log.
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

    return new ItemMenuSlideBoxTopTitleBinding((RelativeLayout) rootView, browseBoxTopTitleRTv,
        vlayout, vtitle);
  }
}
