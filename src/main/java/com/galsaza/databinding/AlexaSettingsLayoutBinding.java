/*
 * Ties the alexa_settings_layout layout to a holder with a RecyclerView and a nested header
 * binding. bind looks up the list and the header by id, then hands the header view to
 * ItemNavigationBarBinding.bind and returns the holder. The content field is simply the root
 * itself.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class AlexaSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view, exposed under a second name; no separate lookup fills it.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Holds a binding for the header rather than the header view itself, so the header's children
   * are reached through it.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private AlexaSettingsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull RecyclerView recycleView,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.content = content;
    this.recycleView = recycleView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlexaSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlexaSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alexa_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlexaSettingsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken straight from the root with no findViewById, so it can never trigger the
      // missing-view error, and id is not changed for it.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing header is reported by its own id before
      // ItemNavigationBarBinding.bind is called.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new AlexaSettingsLayoutBinding((RelativeLayout) rootView, content, recycleView,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
