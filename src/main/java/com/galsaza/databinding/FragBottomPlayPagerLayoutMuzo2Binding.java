/*
 * Connects the frag_bottom_play_pager_layout_muzo2 layout to typed references. The inflate methods
 * build the view tree from that layout and pass its root to bind. bind finds each required child
 * by id, wraps the two included sub-layouts in their own binding objects and stores all results in
 * final fields. Callers may also call bind directly on a view already inflated from the same
 * layout; either way the object only holds references and looks nothing up again.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.views.view.slideuplayout.SlidingUpPanelLayout;
import com.galsaza.Stream.R;

public final class FragBottomPlayPagerLayoutMuzo2Binding implements ViewBinding {
  /**
   * Root handed to bind; the cast there means a root that is not a FrameLayout fails with
   * ClassCastException instead of producing a binding.
   */
  private final FrameLayout rootView;

  public final ItemCtHeaderBinding itemCtHeader;

  public final ImageView ivEmptyClick;

  public final RelativeLayout loadingLayout;

  public final FrameLayout lpmsPageContainer;

  public final SlidingUpPanelLayout slidingLayout;

  public final FrameLayout tuneinMainContent;

  public final DlgCustomLoadingBinding vloading;

  public final FrameLayout vplayctrl;

  public final ImageView vshadow;

  public final ImageView vshadowFrontbg;

  private FragBottomPlayPagerLayoutMuzo2Binding(FrameLayout rootView,
      ItemCtHeaderBinding itemCtHeader, ImageView ivEmptyClick, RelativeLayout loadingLayout,
      FrameLayout lpmsPageContainer, SlidingUpPanelLayout slidingLayout,
      FrameLayout tuneinMainContent, DlgCustomLoadingBinding vloading, FrameLayout vplayctrl,
      ImageView vshadow, ImageView vshadowFrontbg) {
    this.rootView = rootView;
    this.itemCtHeader = itemCtHeader;
    this.ivEmptyClick = ivEmptyClick;
    this.loadingLayout = loadingLayout;
    this.lpmsPageContainer = lpmsPageContainer;
    this.slidingLayout = slidingLayout;
    this.tuneinMainContent = tuneinMainContent;
    this.vloading = vloading;
    this.vplayctrl = vplayctrl;
    this.vshadow = vshadow;
    this.vshadowFrontbg = vshadowFrontbg;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragBottomPlayPagerLayoutMuzo2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, because addView is called on it. The
   * inflater is always told not to attach, so parent only supplies layout params for the root and
   * attaching happens afterwards.
   */
  public static FragBottomPlayPagerLayoutMuzo2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_bottom_play_pager_layout_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, and the first null result breaks out of the labeled
   * block, so no binding is returned and the exception names that view. Example: if item_ct_header
   * and iv_empty_click are found but loading_layout is not, id still holds R.id.loading_layout at
   * the break.
   */
  public static FragBottomPlayPagerLayoutMuzo2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_ct_header;
      View itemCtHeader = rootView.findViewById(id);
      if (itemCtHeader == null) {
        break missingId;
      }
      // The included header is wrapped right after its lookup, so its own bind runs before later
      // views are checked.
      ItemCtHeaderBinding binditemCtHeader = ItemCtHeaderBinding.bind(itemCtHeader);

      id = R.id.iv_empty_click;
      ImageView ivEmptyClick = rootView.findViewById(id);
      if (ivEmptyClick == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.lpms_page_container;
      FrameLayout lpmsPageContainer = rootView.findViewById(id);
      if (lpmsPageContainer == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.tunein_main_content;
      FrameLayout tuneinMainContent = rootView.findViewById(id);
      if (tuneinMainContent == null) {
        break missingId;
      }

      id = R.id.vloading;
      View vloading = rootView.findViewById(id);
      if (vloading == null) {
        break missingId;
      }
      DlgCustomLoadingBinding bindvloading = DlgCustomLoadingBinding.bind(vloading);

      id = R.id.vplayctrl;
      FrameLayout vplayctrl = rootView.findViewById(id);
      if (vplayctrl == null) {
        break missingId;
      }

      id = R.id.vshadow;
      ImageView vshadow = rootView.findViewById(id);
      if (vshadow == null) {
        break missingId;
      }

      id = R.id.vshadow_frontbg_;
      ImageView vshadowFrontbg = rootView.findViewById(id);
      if (vshadowFrontbg == null) {
        break missingId;
      }

      return new FragBottomPlayPagerLayoutMuzo2Binding((FrameLayout) rootView, binditemCtHeader,
          ivEmptyClick, loadingLayout, lpmsPageContainer, slidingLayout, tuneinMainContent,
          bindvloading, vplayctrl, vshadow, vshadowFrontbg);
    }
    // Reached only through a break; getResourceName gives the id in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
