/*
 * Connects the act_dev_setting layout, whose root is itself the only bound view. bind does no id
 * lookup and stores the same FrameLayout as both rootView and vframe. inflate builds the tree and
 * hands its root to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActDevSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either reference act on one view.
   */
  @NonNull
  public final FrameLayout vframe;

  private ActDevSettingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vframe) {
    this.rootView = rootView;
    this.vframe = vframe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDevSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDevSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_dev_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDevSettingBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a binding from holding null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout vframe = (FrameLayout) rootView;

    return new ActDevSettingBinding((FrameLayout) rootView, vframe);
  }
}
