/*
 * Wraps the act_feed_back layout, whose root FrameLayout is the only bound view and is exposed as
 * vfeedbackframe. inflate creates the layout, attaches it to the parent on request, and passes the
 * root to bind, which only checks for null and casts.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActFeedBackBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView; no id lookup is involved.
   */
  public final FrameLayout vfeedbackframe;

  private ActFeedBackBinding(FrameLayout rootView, FrameLayout vfeedbackframe) {
    this.rootView = rootView;
    this.vfeedbackframe = vfeedbackframe;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActFeedBackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActFeedBackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, and addView runs only when attachToParent is true, so a
    // null parent works only with false.
    View root = inflater.inflate(R.layout.act_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActFeedBackBinding bind(View rootView) {
    // Checked explicitly because nothing else in this bind would touch the root and fail on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout vfeedbackframe = (FrameLayout) rootView;

    return new ActFeedBackBinding((FrameLayout) rootView, vfeedbackframe);
  }
}
