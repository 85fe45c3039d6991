/*
 * Binds layout frag_discovery_gridview_tracks, whose RelativeLayout root holds three included
 * sub-layouts, each exposed only as a nested binding: FragGridviewDownrefreshBaseBinding,
 * ItemTabRadiogroup3RadiobtnsBinding and ItemNavigationBarBinding. The inflate overloads end in
 * bind, which finds each included view by ID, wraps it at once in its binding type, and throws if
 * any of the three is absent.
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

public final class FragDiscoveryGridviewTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field in this class is a nested binding; views inside the includes are reached
   * through these objects.
   */
  @NonNull
  public final FragGridviewDownrefreshBaseBinding vgridviewLayout;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDiscoveryGridviewTracksBinding(@NonNull RelativeLayout rootView,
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
  public static FragDiscoveryGridviewTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDiscoveryGridviewTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so bind gets the inflated layout itself; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.frag_discovery_gridview_tracks, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this raises a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDiscoveryGridviewTracksBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Each include's ID is stored before its lookup, so if vgroupbox is missing, the grid include
    // is already found and wrapped, id equals R.id.vgroupbox, and vheader is skipped.
    missingId: {
      id = R.id.vgridview_layout;
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup, so each earlier include's binding is built before
      // a later missing view is detected.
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

      // The root is cast to RelativeLayout; a root of another class fails with ClassCastException.
      return new FragDiscoveryGridviewTracksBinding((RelativeLayout) rootView,
          binding_vgridviewLayout, binding_vgroupbox, binding_vheader);
    }
    // Reached only through a break; the message carries the full resource name of the missing
    // include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
