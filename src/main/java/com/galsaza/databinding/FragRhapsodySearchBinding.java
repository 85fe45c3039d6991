/*
 * Binds the frag_rhapsody_search layout: a RelativeLayout root with loading indicators, three
 * RelativeLayout panels for the hint, searching and result states, an ObserveScrollView, an
 * included search head wrapped as a LayoutSearchHeadBinding, and several TextViews. inflate
 * produces the view tree and hands it to bind, which checks nine IDs one after another and throws
 * on the first absent one, so every public field of a returned instance is set. The binding only
 * holds references; showing or hiding the panels is left to its callers.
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
import com.galsaza.view.custom_view.ObserveScrollView;

public final class FragRhapsodySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Each panel field is a separate ID lookup; nothing in this class ties their visibility
   * together.
   */
  @NonNull
  public final RelativeLayout layoutSearchHint;

  @NonNull
  public final RelativeLayout layoutSearchResult;

  @NonNull
  public final RelativeLayout layoutSearching;

  @NonNull
  public final ObserveScrollView mainView;

  /**
   * Nested binding for the included search head; its child views are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutSearchHeadBinding searchHead;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvSearchIcon;

  @NonNull
  public final TextView vtxt1;

  private FragRhapsodySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoading, @NonNull RelativeLayout layoutSearchHint,
      @NonNull RelativeLayout layoutSearchResult, @NonNull RelativeLayout layoutSearching,
      @NonNull ObserveScrollView mainView, @NonNull LayoutSearchHeadBinding searchHead,
      @NonNull TextView tvLoading, @NonNull TextView tvSearchIcon, @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.layoutSearchHint = layoutSearchHint;
    this.layoutSearchResult = layoutSearchResult;
    this.layoutSearching = layoutSearching;
    this.mainView = mainView;
    this.searchHead = searchHead;
    this.tvLoading = tvLoading;
    this.tvSearchIcon = tvSearchIcon;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, keeping bind's argument the layout root; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_rhapsody_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodySearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each one, so a break carries exactly
    // the ID that failed to the error path.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_search_hint;
      RelativeLayout layoutSearchHint = rootView.findViewById(id);
      if (layoutSearchHint == null) {
        break missingId;
      }

      id = R.id.layout_search_result;
      RelativeLayout layoutSearchResult = rootView.findViewById(id);
      if (layoutSearchResult == null) {
        break missingId;
      }

      id = R.id.layout_searching;
      RelativeLayout layoutSearching = rootView.findViewById(id);
      if (layoutSearching == null) {
        break missingId;
      }

      id = R.id.main_view;
      ObserveScrollView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.search_head;
      View searchHead = rootView.findViewById(id);
      if (searchHead == null) {
        break missingId;
      }
      // Bound only after the null check above; an exception from the nested bind escapes here
      // before tv_loading and the later IDs are checked.
      LayoutSearchHeadBinding binding_searchHead = LayoutSearchHeadBinding.bind(searchHead);

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_search_icon;
      TextView tvSearchIcon = rootView.findViewById(id);
      if (tvSearchIcon == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a RelativeLayout; any other type throws
      // ClassCastException rather than the missing-view error.
      return new FragRhapsodySearchBinding((RelativeLayout) rootView, ivLoading, layoutSearchHint,
          layoutSearchResult, layoutSearching, mainView, binding_searchHead, tvLoading,
          tvSearchIcon, vtxt1);
    }
    // Example: if every view but tv_search_icon is present, id equals R.id.tv_search_icon here and
    // the message names that entry.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
