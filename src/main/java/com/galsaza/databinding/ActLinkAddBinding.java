/*
 * Wraps the act_link_add layout, whose root FrameLayout is the only bound view and is exposed as
 * vlinkAddFrame. inflate creates and optionally attaches the layout, then bind checks the root for
 * null and casts it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActLinkAddBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root.
   */
  public final FrameLayout vlinkAddFrame;

  private ActLinkAddBinding(FrameLayout rootView, FrameLayout vlinkAddFrame) {
    this.rootView = rootView;
    this.vlinkAddFrame = vlinkAddFrame;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActLinkAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActLinkAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent only for layout params; addView below attaches it, so a null
    // parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.act_link_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActLinkAddBinding bind(View rootView) {
    // Explicit check, because this bind makes no lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout vlinkAddFrame = (FrameLayout) rootView;

    return new ActLinkAddBinding((FrameLayout) rootView, vlinkAddFrame);
  }
}
