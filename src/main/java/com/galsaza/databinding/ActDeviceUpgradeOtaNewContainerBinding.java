/*
 * Wraps the act_device_upgrade_ota_new_container layout, whose root is itself the FrameLayout
 * exposed as flContainer. inflate builds the layout and hands the root to bind, which checks it
 * for null and casts it; no child lookups are made.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActDeviceUpgradeOtaNewContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for a child.
   */
  public final FrameLayout flContainer;

  private ActDeviceUpgradeOtaNewContainerBinding(FrameLayout rootView, FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActDeviceUpgradeOtaNewContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActDeviceUpgradeOtaNewContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.act_device_upgrade_ota_new_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActDeviceUpgradeOtaNewContainerBinding bind(View rootView) {
    // Explicit check, since no findViewById call here would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new ActDeviceUpgradeOtaNewContainerBinding((FrameLayout) rootView, flContainer);
  }
}
