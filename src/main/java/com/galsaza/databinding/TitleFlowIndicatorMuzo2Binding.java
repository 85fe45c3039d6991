/*
 * Binds the title_flow_indicator_muzo2 layout, whose root is a RelativeLayout, to five typed child
 * fields. The inflate methods build the view tree and hand it to bind, which is also the entry
 * point for an already inflated tree. bind resolves the children one by one. Only when all five
 * are found does it build the instance; otherwise it reports the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class TitleFlowIndicatorMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView betaTips;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final ImageView tabTitleCircle;

  @NonNull
  public final ImageView tabTitleTips;

  /**
   * Looked up last in bind, so its id appears in the error only when the four earlier children
   * were all found.
   */
  @NonNull
  public final FrameLayout tabtitleTipsFl;

  private TitleFlowIndicatorMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView betaTips, @NonNull TextView tabTitle, @NonNull ImageView tabTitleCircle,
      @NonNull ImageView tabTitleTips, @NonNull FrameLayout tabtitleTipsFl) {
    this.rootView = rootView;
    this.betaTips = betaTips;
    this.tabTitle = tabTitle;
    this.tabTitleCircle = tabTitleCircle;
    this.tabTitleTips = tabTitleTips;
    this.tabtitleTipsFl = tabtitleTipsFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleFlowIndicatorMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleFlowIndicatorMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is always passed to the inflater, the root is added to the parent only through
    // the explicit addView below, never twice.
    View root = inflater.inflate(R.layout.title_flow_indicator_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFlowIndicatorMuzo2Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Trace: if beta_tips and tab_title are found but tab_title_circle is not, id equals the
    // tab_title_circle id at the break. The message then names that view, and the tips image and
    // frame are never looked up.
    missingId: {
      id = R.id.beta_tips;
      TextView betaTips = rootView.findViewById(id);
      if (betaTips == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_title_circle;
      ImageView tabTitleCircle = rootView.findViewById(id);
      if (tabTitleCircle == null) {
        break missingId;
      }

      id = R.id.tab_title_tips;
      ImageView tabTitleTips = rootView.findViewById(id);
      if (tabTitleTips == null) {
        break missingId;
      }

      id = R.id.tabtitle_tips_fl;
      FrameLayout tabtitleTipsFl = rootView.findViewById(id);
      if (tabtitleTipsFl == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException rather than with
      // the missing-view message.
      return new TitleFlowIndicatorMuzo2Binding((RelativeLayout) rootView, betaTips, tabTitle,
          tabTitleCircle, tabTitleTips, tabtitleTipsFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
