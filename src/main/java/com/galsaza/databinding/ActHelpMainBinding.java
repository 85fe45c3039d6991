/*
 * Wraps the act_help_main layout, whose root FrameLayout is the only bound view and is exposed as
 * vHelpFrame. bind checks the root for null and casts it, and inflate feeds it freshly inflated
 * roots.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActHelpMainBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken by cast, not by id.
   */
  public final FrameLayout vHelpFrame;

  private ActHelpMainBinding(FrameLayout rootView, FrameLayout vHelpFrame) {
    this.rootView = rootView;
    this.vHelpFrame = vHelpFrame;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActHelpMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActHelpMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent for layout params; attaching happens only through addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_help_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActHelpMainBinding bind(View rootView) {
    // Explicit null check, since no lookup would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout vHelpFrame = (FrameLayout) rootView;

    return new ActHelpMainBinding((FrameLayout) rootView, vHelpFrame);
  }
}
