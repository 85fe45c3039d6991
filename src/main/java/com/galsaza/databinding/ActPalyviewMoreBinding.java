/*
 * Wraps the act_palyview_more layout, whose single exposed view is its FrameLayout root; inflate
 * builds that view and bind casts it, so vfrag and getRoot() return the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActPalyviewMoreBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout vfrag;

  private ActPalyviewMoreBinding(FrameLayout rootView, FrameLayout vfrag) {
    this.rootView = rootView;
    this.vfrag = vfrag;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActPalyviewMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActPalyviewMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_palyview_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActPalyviewMoreBinding bind(View rootView) {
    // No child lookup happens here that would fail on null, so a null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    FrameLayout vfrag = (FrameLayout) rootView;

    return new ActPalyviewMoreBinding((FrameLayout) rootView, vfrag);
  }
}
