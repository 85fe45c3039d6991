/*
 * Wraps the inflated account-login layout, whose root is a single FrameLayout, so callers get
 * typed access to it; inflate builds the view tree from the layout resource and hands it to bind,
 * which wraps the root without looking up any child.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutActivityAccountLoginBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout activityContent;

  private LayoutActivityAccountLoginBinding(FrameLayout rootView, FrameLayout activityContent) {
    this.rootView = rootView;
    this.activityContent = activityContent;
  }

  public static LayoutActivityAccountLoginBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only bound view, so activityContent and getRoot() return the same object; a
    // root that is not a FrameLayout fails here with a ClassCastException.
    FrameLayout activityContent = (FrameLayout) rootView;

    return new LayoutActivityAccountLoginBinding((FrameLayout) rootView, activityContent);
  }

  public static LayoutActivityAccountLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutActivityAccountLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_account_login, parent, false);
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
