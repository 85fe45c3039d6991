/*
 * Binds the search layout, with its loading image and text, three RelativeLayout sections, a
 * pull-to-refresh scroll view, two text views and two included layouts. The inflate overloads
 * create the tree and pass it to bind. bind resolves each of the nine children in id order and
 * wraps the search head and navigation header in their own binding classes. It returns only when
 * every child is found; otherwise it throws naming the first one missing. How the three sections
 * are shown or hidden is left to callers.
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

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;

public final class FragDeezerSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout layoutSearchHint;

  @NonNull
  public final RelativeLayout layoutSearchResult;

  @NonNull
  public final RelativeLayout layoutSearching;

  @NonNull
  public final PTRScrollView mainView;

  /**
   * The field holds the search head's nested binding, whose fields give its inner views.
   */
  @NonNull
  public final LayoutDeezerSearchHeadBinding searchHead;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDeezerSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoading,
      @NonNull RelativeLayout layoutSearchHint, @NonNull RelativeLayout layoutSearchResult,
      @NonNull RelativeLayout layoutSearching, @NonNull PTRScrollView mainView,
      @NonNull LayoutDeezerSearchHeadBinding searchHead, @NonNull TextView tvLoading,
      @NonNull TextView tvSearchHint, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.layoutSearchHint = layoutSearchHint;
    this.layoutSearchResult = layoutSearchResult;
    this.layoutSearching = layoutSearching;
    this.mainView = mainView;
    this.searchHead = searchHead;
    this.tvLoading = tvLoading;
    this.tvSearchHint = tvSearchHint;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeezerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeezerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached below if requested, and a null
    // parent with a true flag fails at addView.
    View root = inflater.inflate(R.layout.frag_deezer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeezerSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are nine lookups, starting with iv_loading and ending with vheader, and id tracks the
    // one being tried. If iv_loading is absent, none of the others run and the message names
    // iv_loading.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      // The three RelativeLayout sections are looked up by their own ids; none of them may be
      // missing.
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
      // The lookup's declared type fixes the cast, so a view with this id that is not a
      // PTRScrollView throws ClassCastException instead of breaking.
      PTRScrollView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.search_head;
      View searchHead = rootView.findViewById(id);
      if (searchHead == null) {
        break missingId;
      }
      // The nested binding is built as soon as the head is found, so it is discarded if a later
      // lookup such as tv_loading fails.
      LayoutDeezerSearchHeadBinding binding_searchHead = LayoutDeezerSearchHeadBinding.bind(searchHead);

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Both nested bindings are stored in place of their raw views, and the root must be a
      // RelativeLayout for the cast.
      return new FragDeezerSearchBinding((RelativeLayout) rootView, ivLoading, layoutSearchHint,
          layoutSearchResult, layoutSearching, mainView, binding_searchHead, tvLoading,
          tvSearchHint, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
