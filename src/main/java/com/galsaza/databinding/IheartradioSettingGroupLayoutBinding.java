/*
 * Wraps the iheartradio_setting_group_layout layout, a RelativeLayout root with one title
 * TextView, so callers can use a field instead of findViewById. The inflate overloads create the
 * view and call bind. bind either returns a binding holding the root and title, or throws a
 * NullPointerException carrying the resource name of the title id when that view is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * The `iheartradio_setting_group_layout.xml` data access class.
 */
public final class IheartradioSettingGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtitle;

  private IheartradioSettingGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioSettingGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the result is a detached root with no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioSettingGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater hand back the layout root, while parent still shapes
    // its layout params. The addView below does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.iheartradio_setting_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioSettingGroupLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new IheartradioSettingGroupLayoutBinding((RelativeLayout) rootView, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
