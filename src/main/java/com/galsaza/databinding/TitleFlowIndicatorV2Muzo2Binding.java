/*
 * Binds the title_flow_indicator_v2_muzo2 layout, a RelativeLayout root with tab title, sum and
 * tips views, to final fields. The static inflate methods create the tree and route it through
 * bind. bind checks the children in order and stops at the first missing one with an exception
 * naming its id. A binding therefore only exists when every required view is present.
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

public final class TitleFlowIndicatorV2Muzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final TextView tabTitleSum;

  @NonNull
  public final ImageView tabTitleTips;

  private TitleFlowIndicatorV2Muzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView tabTitle, @NonNull TextView tabTitleSum,
      @NonNull ImageView tabTitleTips) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.tabTitleSum = tabTitleSum;
    this.tabTitleTips = tabTitleTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleFlowIndicatorV2Muzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form is the detached case: a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleFlowIndicatorV2Muzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_flow_indicator_v2_muzo2, parent, false);
    if (attachToParent) {
      // This addView runs only when attachToParent is true; with a null parent it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFlowIndicatorV2Muzo2Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Trace: if tab_title is missing, the block breaks right away with id set to tab_title, and
    // the sum and tips views are never searched.
    missingId: {
      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_title_sum;
      TextView tabTitleSum = rootView.findViewById(id);
      if (tabTitleSum == null) {
        break missingId;
      }

      id = R.id.tab_title_tips;
      ImageView tabTitleTips = rootView.findViewById(id);
      if (tabTitleTips == null) {
        break missingId;
      }

      return new TitleFlowIndicatorV2Muzo2Binding((RelativeLayout) rootView, tabTitle,
          tabTitleSum, tabTitleTips);
    }
    // The exception thrown is NullPointerException, not a resource or state exception, whichever
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
