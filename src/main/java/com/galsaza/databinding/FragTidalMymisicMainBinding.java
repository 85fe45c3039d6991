/*
 * Binds a screen made of a container, a four-button tab group and a header, all under a
 * RelativeLayout root. Two of its three fields are nested bindings built from included layouts.
 * Both inflate overloads inflate the layout and pass it to bind. bind resolves vcontainer, then
 * vgroupbox, then vheader. It stops at the first absent id and throws with that id's resource
 * name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalMymisicMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vcontainer;

  /**
   * Nested binding for the included tab group; its buttons are reached through this object.
   */
  public final ItemTabRadiogroup4RadiobtnsBinding vgroupbox;

  public final ItemNavigationBarBinding vheader;

  private FragTidalMymisicMainBinding(RelativeLayout rootView, RelativeLayout vcontainer,
      ItemTabRadiogroup4RadiobtnsBinding vgroupbox, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vcontainer = vcontainer;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalMymisicMainBinding inflate(LayoutInflater inflater) {
    // With a null parent, nothing resolves the root's layout attributes; the caller supplies
    // parameters when adding.
    return inflate(inflater, null, false);
  }

  public static FragTidalMymisicMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false regardless of the flag; when it is true, the add happens explicitly next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_tidal_mymisic_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalMymisicMainBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.vcontainer;
      RelativeLayout vcontainer = rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vgroupbox;
      View vgroupbox = rootView.findViewById(id);
      if (vgroupbox == null) {
        break missingId;
      }
      // The included tab group gets its own binding here, before vheader is looked up, so a fault
      // inside that nested bind surfaces first.
      ItemTabRadiogroup4RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup4RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Requires the layout root to be a RelativeLayout, or ClassCastException results.
      return new FragTidalMymisicMainBinding((RelativeLayout) rootView, vcontainer, binding_vgroupbox, binding_vheader);
    }
    // Converts the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
