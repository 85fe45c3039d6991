/*
 * Gives typed access to the views of the ptr_list_view layout: a FrameLayout root that holds a
 * pull-to-refresh container and a pullable list. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child by id, casts the root and returns a holder
 * whose fields never change. bind can also wrap a tree inflated elsewhere, and it throws a
 * NullPointerException that names the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.Stream.R;

public final class PtrListViewBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final PullableListViewWithControl contentView;

  public final PullToRefreshLayout refreshView;

  public final FrameLayout vprtListBox;

  private PtrListViewBinding(FrameLayout rootView, PullableListViewWithControl contentView,
      PullToRefreshLayout refreshView, FrameLayout vprtListBox) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.refreshView = refreshView;
    this.vprtListBox = vprtListBox;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PtrListViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PtrListViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is fixed at false here, yet a non-null parent still supplies the root's
    // layout params. Attaching happens in addView below, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ptr_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PtrListViewBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content_view;
      PullableListViewWithControl contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      PullToRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // The root itself serves as vprtListBox, so this field and getRoot return one object. A root
      // that is not a FrameLayout throws ClassCastException here, not the missing-view error.
      FrameLayout vprtListBox = (FrameLayout) rootView;

      return new PtrListViewBinding((FrameLayout) rootView, contentView, refreshView, vprtListBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
