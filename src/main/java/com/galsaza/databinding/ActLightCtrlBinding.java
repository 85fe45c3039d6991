/*
 * Binds the act_light_ctrl layout: a LinearLayout root holding an included header and a
 * FrameLayout. The header is found as a plain View and wrapped in its own
 * ItemNavigationBarBinding, so the nested binding's fields are reached through vheader. bind
 * checks the header first and the frame second, and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActLightCtrlBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the header's children are reached through this
   * object.
   */
  public final ItemNavigationBarBinding vheader;

  public final FrameLayout vlightctrlFrag;

  private ActLightCtrlBinding(LinearLayout rootView, ItemNavigationBarBinding vheader,
      FrameLayout vlightctrlFrag) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlightctrlFrag = vlightctrlFrag;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActLightCtrlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActLightCtrlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_light_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActLightCtrlBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.vheader;
      // Found as a plain View because it is handed to ItemNavigationBarBinding.bind, not used
      // directly.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method before
      // vlightctrl_frag is looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlightctrl_frag;
      FrameLayout vlightctrlFrag = rootView.findViewById(id);
      if (vlightctrlFrag == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups, so a wrong root class
      // surfaces as ClassCastException.
      return new ActLightCtrlBinding((LinearLayout) rootView, binding_vheader, vlightctrlFrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
