/*
 * Holds typed references to the views of a LinearLayout-rooted screen: a divider, a content
 * FrameLayout, a RelativeLayout row with title, description and an image, and an included
 * navigation header. bind resolves the seven required ids in a fixed order, wrapping the header in
 * its own binding, and throws naming the first id it cannot find. The inflate overloads build the
 * tree and route it through bind, so both entry points give the same checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDuerosExtensionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so no widget-specific type is required of the element with this id.
   */
  public final View divide;

  public final FrameLayout flContentContainer;

  public final RelativeLayout vcontainerDueros;

  public final TextView vdescDueros;

  public final ItemNavigationBarBinding vheader;

  public final ImageView vmoreDueros;

  public final TextView vtitleDueros;

  private FragDuerosExtensionBinding(LinearLayout rootView, View divide,
      FrameLayout flContentContainer, RelativeLayout vcontainerDueros, TextView vdescDueros,
      ItemNavigationBarBinding vheader, ImageView vmoreDueros, TextView vtitleDueros) {
    this.rootView = rootView;
    this.divide = divide;
    this.flContentContainer = flContentContainer;
    this.vcontainerDueros = vcontainerDueros;
    this.vdescDueros = vdescDueros;
    this.vheader = vheader;
    this.vmoreDueros = vmoreDueros;
    this.vtitleDueros = vtitleDueros;
  }

  public static FragDuerosExtensionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.fl_content_container;
      // findViewById infers its return type from the variable, so a view of another class under
      // this id throws ClassCastException rather than returning null.
      FrameLayout flContentContainer = rootView.findViewById(id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = R.id.vcontainer_dueros;
      RelativeLayout vcontainerDueros = rootView.findViewById(id);
      if (vcontainerDueros == null) {
        break missingId;
      }

      id = R.id.vdesc_dueros;
      TextView vdescDueros = rootView.findViewById(id);
      if (vdescDueros == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Bound as soon as the header is found, before the remaining lookups, so an error inside the
      // header binding surfaces before later missing ids are checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vmore_dueros;
      ImageView vmoreDueros = rootView.findViewById(id);
      if (vmoreDueros == null) {
        break missingId;
      }

      id = R.id.vtitle_dueros;
      TextView vtitleDueros = rootView.findViewById(id);
      if (vtitleDueros == null) {
        break missingId;
      }

      return new FragDuerosExtensionBinding((LinearLayout) rootView, divide, flContentContainer,
          vcontainerDueros, vdescDueros, binding_vheader, vmoreDueros, vtitleDueros);
    }
    // Only reached through a break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragDuerosExtensionBinding inflate(LayoutInflater inflater) {
    // Null parent and no attaching: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  public static FragDuerosExtensionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_dueros_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
