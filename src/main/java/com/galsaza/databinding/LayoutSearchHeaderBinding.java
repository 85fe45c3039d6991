/*
 * Binds the layout_search_header layout, a RelativeLayout root holding a RelativeLayout with id
 * search_header and a TextView with id search_key. bind fetches both by id and returns a binding
 * if both exist. Otherwise it throws a NullPointerException with the missing id's resource name.
 * The inflate overloads only create the view tree and pass it to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found through findViewById, while rootView is whatever view bind received; the two are the
   * same object only if that root carries the search_header id.
   */
  @NonNull
  public final RelativeLayout searchHeader;

  @NonNull
  public final TextView searchKey;

  private LayoutSearchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchHeader, @NonNull TextView searchKey) {
    this.rootView = rootView;
    this.searchHeader = searchHeader;
    this.searchKey = searchKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.search_header;
      RelativeLayout searchHeader = rootView.findViewById(id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_key;
      TextView searchKey = rootView.findViewById(id);
      if (searchKey == null) {
        break missingId;
      }

      // Both lookups passed; the root cast still fails for any root that is not a RelativeLayout.
      return new LayoutSearchHeaderBinding((RelativeLayout) rootView, searchHeader, searchKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
