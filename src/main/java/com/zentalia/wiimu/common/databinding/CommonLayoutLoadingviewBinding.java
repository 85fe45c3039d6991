/*
 * View binding for the loading-view layout with a RelativeLayout root, exposing the
 * flLoadingContainer FrameLayout, the llForegroundContainer LinearLayout and the tvLabel and
 * tvDetailsLabel texts. inflate builds the tree and hands it to bind, which resolves the four
 * children by id and throws NullPointerException naming the first id it cannot find.
 */
package com.zentalia.wiimu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.wiimu.common.Dimens;
import com.zentalia.wiimu.common.ViewIds;

public final class CommonLayoutLoadingviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLoadingContainer;

  @NonNull
  public final LinearLayout llForegroundContainer;

  @NonNull
  public final TextView tvDetailsLabel;

  @NonNull
  public final TextView tvLabel;

  private CommonLayoutLoadingviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLoadingContainer, @NonNull LinearLayout llForegroundContainer,
      @NonNull TextView tvDetailsLabel, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.flLoadingContainer = flLoadingContainer;
    this.llForegroundContainer = llForegroundContainer;
    this.tvDetailsLabel = tvDetailsLabel;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutLoadingviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutLoadingviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params without
    // adding it; the addView below does that, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(Dimens.common_layout_loadingview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutLoadingviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go fl_loading_container, ll_foreground_container, tv_details_label, tv_label; id is
    // set before each, so a break reports that step, e.g. only tv_label missing yields a message
    // naming tv_label.
    missingId: {
      id = ViewIds.fl_loading_container;
      FrameLayout flLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLoadingContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_foreground_container;
      LinearLayout llForegroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (llForegroundContainer == null) {
        break missingId;
      }

      // tv_details_label is checked before tv_label; reordering these steps changes which id is
      // reported when both are missing.
      id = ViewIds.tv_details_label;
      TextView tvDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CommonLayoutLoadingviewBinding((RelativeLayout) rootView, flLoadingContainer,
          llForegroundContainer, tvDetailsLabel, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
