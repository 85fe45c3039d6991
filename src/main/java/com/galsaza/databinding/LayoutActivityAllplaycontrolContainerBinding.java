/*
 * Gives typed access to the play-control container layout, whose root FrameLayout is also its only
 * named view; either inflate overload inflates the resource detached and routes the result through
 * bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutActivityAllplaycontrolContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout playcontrolContainer;

  private LayoutActivityAllplaycontrolContainerBinding(FrameLayout rootView,
      FrameLayout playcontrolContainer) {
    this.rootView = rootView;
    this.playcontrolContainer = playcontrolContainer;
  }

  public static LayoutActivityAllplaycontrolContainerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is done: playcontrolContainer is the root itself, so it is the same object
    // getRoot() returns.
    FrameLayout playcontrolContainer = (FrameLayout) rootView;

    return new LayoutActivityAllplaycontrolContainerBinding((FrameLayout) rootView, playcontrolContainer);
  }

  public static LayoutActivityAllplaycontrolContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutActivityAllplaycontrolContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the root is added by addView
    // only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_allplaycontrol_container, parent, false);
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
