/*
 * Binds a what's-new track list layout through three nested bindings, with no direct child views
 * exposed. inflate produces the layout root and passes it to bind. bind looks up each container in
 * a fixed order and constructs its nested binding as soon as it is found. If any required id is
 * absent, bind throws a NullPointerException naming the first one missed.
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

public final class FragTidalWhatsnewListviewTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite the list layout, this field has the same binding type the search screen uses for its
   * vgridview_layout container, and it is built in bind from the view with that id.
   */
  @NonNull
  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTidalWhatsnewListviewTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull FragXmlyPagesearchBaseBinding vgridviewLayout,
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
  public static FragTidalWhatsnewListviewTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTidalWhatsnewListviewTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; the optional attach is done by hand
    // below.
    View root = inflater.inflate(R.layout.frag_tidal_whatsnew_listview_tracks, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTidalWhatsnewListviewTracksBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The id is assigned before each findViewById. If vgridview_layout resolves but vheader does
    // not, the break leaves id at R.id.vheader, which is the name reported.
    missingId: {
      id = R.id.vgridview_layout;
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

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

      // The cast demands a RelativeLayout root; a different root type throws ClassCastException.
      return new FragTidalWhatsnewListviewTracksBinding((RelativeLayout) rootView,
          binding_vgridviewLayout, binding_vgroupbox, binding_vheader);
    }
    // Reached only when a lookup failed; it turns the id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
