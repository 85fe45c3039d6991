/*
 * Binds the frag_menu_content_settings layout, a FrameLayout root that is exposed both through
 * getRoot and as rlContainer, plus one required child, vfrag_setting. inflate builds the view tree
 * and passes its root to bind. bind throws a NullPointerException naming the id when that child is
 * absent.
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

public final class FragMenuContentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final FrameLayout vfragSetting;

  private FragMenuContentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rlContainer, @NonNull FrameLayout vfragSetting) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.vfragSetting = vfragSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root even when attaching; the
    // parent only supplies layout params, and the view is added manually below.
    View root = inflater.inflate(R.layout.frag_menu_content_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast, not looked up, so this step cannot break out; a root of another type
      // throws ClassCastException.
      FrameLayout rlContainer = (FrameLayout) rootView;

      id = R.id.vfrag_setting;
      FrameLayout vfragSetting = rootView.findViewById(id);
      if (vfragSetting == null) {
        break missingId;
      }

      return new FragMenuContentSettingsBinding((FrameLayout) rootView, rlContainer, vfragSetting);
    }
    // Reached only when the vfrag_setting lookup returned null, so id always equals
    // R.id.vfrag_setting here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
