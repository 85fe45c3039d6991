/*
 * Binds a ConstraintLayout-rooted layout and exposes one text view from it. The inflate overloads
 * build the view tree and pass it to bind. bind returns the holder when the text view is found,
 * and otherwise throws with that id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class SearchAdapterHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchHistoryRecentSearches;

  private SearchAdapterHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchHistoryRecentSearches) {
    this.rootView = rootView;
    this.searchHistoryRecentSearches = searchHistoryRecentSearches;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAdapterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attach, so the root is returned detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAdapterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater only uses the parent for layout params; the explicit
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_adapter_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAdapterHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.search_history_recent_searches;
      TextView searchHistoryRecentSearches = rootView.findViewById(id);
      if (searchHistoryRecentSearches == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SearchAdapterHeadBinding((ConstraintLayout) rootView,
          searchHistoryRecentSearches);
    }
    // Since search_history_recent_searches is the only lookup, it is the only id this path can
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
