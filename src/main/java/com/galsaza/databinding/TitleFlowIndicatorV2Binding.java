/*
 * Binds the title_flow_indicator_v2 layout to a RelativeLayout root, two text views and one image
 * view. Inflation and binding share one path: each inflate method ends in bind. bind either
 * returns a fully populated instance or throws. No field of a returned binding is ever null.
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

public final class TitleFlowIndicatorV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final TextView tabTitleSum;

  @NonNull
  public final ImageView tabTitleTips;

  private TitleFlowIndicatorV2Binding(@NonNull RelativeLayout rootView,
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
  public static TitleFlowIndicatorV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleFlowIndicatorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the parent produce layout parameters for the
    // root before the optional addView.
    View root = inflater.inflate(R.layout.title_flow_indicator_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFlowIndicatorV2Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so at the break it names exactly the view that was not
    // found.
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

      // Reached only after all three lookups succeed; the root must be a RelativeLayout or the
      // cast throws.
      return new TitleFlowIndicatorV2Binding((RelativeLayout) rootView, tabTitle, tabTitleSum,
          tabTitleTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
