/*
 * Binds an inflated layout whose only required child is the header, wrapped in its own navigation
 * bar binding. Both inflate overloads inflate the layout and pass the root to bind. bind returns
 * the instance once the header is found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRadiodeEditorspicksAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragRadiodeEditorspicksAllBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRadiodeEditorspicksAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRadiodeEditorspicksAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation, because attaching would return the parent and bind needs
    // the root itself.
    View root = inflater.inflate(R.layout.frag_radiode_editorspicks_all, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRadiodeEditorspicksAllBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // With a single lookup, the only failure reported is a missing vheader.
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new FragRadiodeEditorspicksAllBinding((RelativeLayout) rootView, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
