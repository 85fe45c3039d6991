/*
 * Binds the main screen: a slide menu container and its ListView, a PTRScrollView, a slide content
 * area and an included navigation bar, all under a RelativeLayout root. inflate creates the views
 * and passes the root to bind. bind resolves the five ids in order and wraps vheader in its own
 * binding. Any id that is not found makes bind throw a NullPointerException naming that id, so an
 * object is returned only when all five views exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;

public final class FragRhapsodyMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * layoutSlideMenu and slideMenuList are found separately by id. The code here does not require
   * the list to sit inside the container.
   */
  @NonNull
  public final LinearLayout layoutSlideMenu;

  @NonNull
  public final PTRScrollView mainView;

  @NonNull
  public final ListView slideMenuList;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vslidecontent;

  private FragRhapsodyMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSlideMenu, @NonNull PTRScrollView mainView,
      @NonNull ListView slideMenuList, @NonNull ItemNavigationBarBinding vheader,
      @NonNull RelativeLayout vslidecontent) {
    this.rootView = rootView;
    this.layoutSlideMenu = layoutSlideMenu;
    this.mainView = mainView;
    this.slideMenuList = slideMenuList;
    this.vheader = vheader;
    this.vslidecontent = vslidecontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_slide_menu;
      LinearLayout layoutSlideMenu = rootView.findViewById(id);
      if (layoutSlideMenu == null) {
        break missingId;
      }

      // R.id.main_view is also used by the biography screen, so this lookup relies on being given
      // this layout's own root.
      id = R.id.main_view;
      PTRScrollView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.slide_menu_list;
      ListView slideMenuList = rootView.findViewById(id);
      if (slideMenuList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vslidecontent;
      RelativeLayout vslidecontent = rootView.findViewById(id);
      if (vslidecontent == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. vslidecontent, also a RelativeLayout, is a
      // separate view found by its own id.
      return new FragRhapsodyMainBinding((RelativeLayout) rootView, layoutSlideMenu, mainView,
          slideMenuList, binding_vheader, vslidecontent);
    }
    // Runs only after a break. For example, if slide_menu_list is missing, the message names
    // slide_menu_list, and main_view and the earlier ids must already have been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
