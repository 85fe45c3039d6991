/*
 * Gives typed access to an inflated screen layout that holds a content area, two station sections
 * and a header. Both inflate overloads inflate the layout and pass its root to bind. bind finds
 * each child by id, wraps the two station views and the header in their own bindings, and returns
 * the instance only when all four are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRadiodeForYouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FragStationForYou1Binding station1;

  @NonNull
  public final FragStationForYou2Binding station2;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so instances are built only in bind, after every child has been found.
   */
  private FragRadiodeForYouBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull FragStationForYou1Binding station1,
      @NonNull FragStationForYou2Binding station2, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.station1 = station1;
    this.station2 = station2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRadiodeForYouBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRadiodeForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because attaching here would hand back the parent instead of the
    // root that bind reads.
    View root = inflater.inflate(R.layout.frag_radiode_for_you, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRadiodeForYouBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in order: layout_content, station1, station2, vheader. Without station2, the
    // third check breaks with id equal to R.id.station2, and vheader is never searched.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.station1;
      View station1 = rootView.findViewById(id);
      if (station1 == null) {
        break missingId;
      }
      // station1 is wrapped in its own binding before station2 is looked up.
      FragStationForYou1Binding binding_station1 = FragStationForYou1Binding.bind(station1);

      id = R.id.station2;
      View station2 = rootView.findViewById(id);
      if (station2 == null) {
        break missingId;
      }
      FragStationForYou2Binding binding_station2 = FragStationForYou2Binding.bind(station2);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new FragRadiodeForYouBinding((RelativeLayout) rootView, layoutContent,
          binding_station1, binding_station2, binding_vheader);
    }
    // Turns the recorded id into its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
