/*
 * Binds the featured screen: a FrameLayout container for content placed at run time and an
 * included navigation bar, under a FrameLayout root. inflate builds the views and hands the root
 * to bind. bind looks up container and then vheader, wrapping vheader in its own binding. A
 * missing id makes bind throw a NullPointerException naming that id.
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

public final class FragRhapsodyFeaturedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Has the same type as the root, but it is found by R.id.container and kept as a separate field
   * from rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragRhapsodyFeaturedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyFeaturedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root cast requires a FrameLayout root and throws ClassCastException for any other
      // type.
      return new FragRhapsodyFeaturedBinding((FrameLayout) rootView, container, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
