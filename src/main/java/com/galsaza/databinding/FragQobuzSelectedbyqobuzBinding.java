/*
 * Gives typed access to a small inflated list layout that has two required children, container and
 * vlist. Both inflate overloads inflate it and pass the root to bind. bind checks both children
 * and builds the instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragQobuzSelectedbyqobuzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRListView vlist;

  private FragQobuzSelectedbyqobuzBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params come from no container.
   */
  @NonNull
  public static FragQobuzSelectedbyqobuzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzSelectedbyqobuzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Stays unattached during inflation, because an attached inflate would return the parent and
    // bind expects the layout root. Attaching happens after that if it was asked for.
    View root = inflater.inflate(R.layout.frag_qobuz_selectedbyqobuz, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzSelectedbyqobuzBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If container is missing, the block ends with id equal to R.id.container and vlist is never
    // searched.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a RelativeLayout.
      return new FragQobuzSelectedbyqobuzBinding((RelativeLayout) rootView, container, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
