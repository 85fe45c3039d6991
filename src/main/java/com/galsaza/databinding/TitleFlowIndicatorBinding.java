/*
 * Binds the title_flow_indicator layout, a RelativeLayout with two text views and an image view,
 * to final fields. Both inflate methods inflate without attaching and then call bind. bind looks
 * up each child by id in a fixed order and throws on the first one that is missing, naming it. The
 * fields never change after construction, so one instance serves the view tree for its whole life.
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

public final class TitleFlowIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final TextView tabTitleSum;

  @NonNull
  public final ImageView tabTitleTips;

  private TitleFlowIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabTitle,
      @NonNull TextView tabTitleSum, @NonNull ImageView tabTitleTips) {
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
  public static TitleFlowIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and the caller
    // must add it to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleFlowIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_flow_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFlowIndicatorBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Checks run in the order title, sum, tips. If tab_title_sum and tab_title_tips are both
    // absent, id still holds tab_title_sum when the break fires, so only that one is named.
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

      return new TitleFlowIndicatorBinding((RelativeLayout) rootView, tabTitle, tabTitleSum,
          tabTitleTips);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
