/*
 * Wraps the root RelativeLayout of the layout inflated in inflate; this layout has no required
 * child views. The inflate overloads create the view and pass it to bind, which checks and casts
 * the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemQobuzSearchArticlesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemQobuzSearchArticlesBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzSearchArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSearchArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qobuz_search_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSearchArticlesBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, so without this check a null root would reach
    // the constructor silently instead of failing at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new ItemQobuzSearchArticlesBinding((RelativeLayout) rootView);
  }
}
