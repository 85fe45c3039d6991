/*
 * Binds the frag_rising_gridview_tracks layout, whose RelativeLayout root holds three included
 * sections: a grid view area, a three-button radio group bar and a navigation bar, each exposed as
 * its own nested binding rather than a raw view. inflate builds the tree and calls bind. bind
 * looks up each include by ID and binds it before moving to the next, so a returned instance
 * carries all three nested bindings.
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

public final class FragRisingGridviewTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the grid area; its inner views are reached through that object, not through
   * this one.
   */
  @NonNull
  public final FragGridviewDownrefreshBaseBinding vgridviewLayout;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragRisingGridviewTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull FragGridviewDownrefreshBaseBinding vgridviewLayout,
      @NonNull ItemTabRadiogroup3RadiobtnsBinding vgroupbox,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgridviewLayout = vgridviewLayout;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRisingGridviewTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRisingGridviewTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rising_gridview_tracks, parent, false);
    // Attaching after inflation lets bind receive the layout root; parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRisingGridviewTracksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vgridview_layout;
      // Each include is found as a plain View and then handed to the bind method of its own
      // binding class.
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      FragGridviewDownrefreshBaseBinding binding_vgridviewLayout = FragGridviewDownrefreshBaseBinding.bind(vgridviewLayout);

      id = R.id.vgroupbox;
      View vgroupbox = rootView.findViewById(id);
      if (vgroupbox == null) {
        break missingId;
      }
      ItemTabRadiogroup3RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup3RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragRisingGridviewTracksBinding((RelativeLayout) rootView, binding_vgridviewLayout,
          binding_vgroupbox, binding_vheader);
    }
    // Only a failed lookup gets here; with vgroupbox absent, for example, id still holds
    // R.id.vgroupbox and the exception names it.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
