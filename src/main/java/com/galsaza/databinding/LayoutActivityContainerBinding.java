/*
 * Binds the activity-container layout, a lone FrameLayout root exposed as activityContainer; the
 * one-argument inflate delegates with a null parent and no attachment, and every inflate path ends
 * in bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutActivityContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout activityContainer;

  private LayoutActivityContainerBinding(FrameLayout rootView, FrameLayout activityContainer) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
  }

  /**
   * A null root is rejected up front with a NullPointerException naming the parameter, and a root
   * that is not a FrameLayout then throws a ClassCastException at the cast.
   */
  public static LayoutActivityContainerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout activityContainer = (FrameLayout) rootView;

    return new LayoutActivityContainerBinding((FrameLayout) rootView, activityContainer);
  }

  /**
   * With a null parent the inflated root gets no layout params from a container, and
   * attachToParent is false, so no addView is attempted.
   */
  public static LayoutActivityContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutActivityContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
