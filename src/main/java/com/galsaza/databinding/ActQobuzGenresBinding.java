/*
 * Wraps a layout whose only exposed view is its FrameLayout root, stored both as rootView and as
 * vfragGenreFrame; inflate creates the tree and bind performs the single cast.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActQobuzGenresBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout vfragGenreFrame;

  private ActQobuzGenresBinding(FrameLayout rootView, FrameLayout vfragGenreFrame) {
    this.rootView = rootView;
    this.vfragGenreFrame = vfragGenreFrame;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActQobuzGenresBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActQobuzGenresBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is created detached and added manually, so a null parent is acceptable only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.act_qobuz_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActQobuzGenresBinding bind(View rootView) {
    // The explicit check gives a named NullPointerException, since no findViewById call would
    // otherwise dereference the root and the cast accepts null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout vfragGenreFrame = (FrameLayout) rootView;

    return new ActQobuzGenresBinding((FrameLayout) rootView, vfragGenreFrame);
  }
}
