/*
 * Gives typed access to the single ExpendListView of the iheartradio_search_result layout, whose
 * root is a LinearLayout. Either inflate overload builds the layout and delegates to bind. bind
 * finds vlist by id and wraps it together with the root, or throws a NullPointerException naming
 * the id when the view is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

/**
 * The `iheartradio_search_result.xml` data access class.
 */
public final class IheartradioSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendListView vlist;

  private IheartradioSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendListView vlist) {
    this.rootView = rootView;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root rather than parent. Attaching
    // happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.iheartradio_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioSearchResultBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.vlist;
      ExpendListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout for this cast; a different root type throws
      // ClassCastException.
      return new IheartradioSearchResultBinding((LinearLayout) rootView, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
