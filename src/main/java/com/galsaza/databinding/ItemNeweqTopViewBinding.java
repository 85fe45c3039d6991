/*
 * Binds the header layout variant that holds both switch and custom-item controls under a
 * LinearLayout root. It keeps six final child references: a Switch, two RelativeLayouts, an
 * ImageView and two TextViews. Both inflate overloads end in bind, and bind can also be used alone
 * on an existing view. bind checks each child in a fixed order and stops at the first gap,
 * throwing with that child's resource name. Callers therefore get either a complete binding or an
 * exception, never a partly filled one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemNeweqTopViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Switch onOff;

  public final RelativeLayout rlCustom;

  public final RelativeLayout rlSwitch;

  public final ImageView vcustomCheck;

  public final TextView vtvcustom;

  public final TextView vtvswitch;

  private ItemNeweqTopViewBinding(LinearLayout rootView, Switch onOff, RelativeLayout rlCustom,
      RelativeLayout rlSwitch, ImageView vcustomCheck, TextView vtvcustom, TextView vtvswitch) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.rlCustom = rlCustom;
    this.rlSwitch = rlSwitch;
    this.vcustomCheck = vcustomCheck;
    this.vtvcustom = vtvcustom;
    this.vtvswitch = vtvswitch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent, so the result is neither attached nor sized by a
   * container.
   */
  public static ItemNeweqTopViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNeweqTopViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the view joins the parent only through the
    // addView call, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_neweq_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNeweqTopViewBinding bind(View rootView) {
    int id;
    // Each child's id is written to id before its lookup; when a lookup returns null the block
    // exits, and the code after it reports exactly that id.
    missingId: {
      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.rl_custom;
      RelativeLayout rlCustom = rootView.findViewById(id);
      if (rlCustom == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      RelativeLayout rlSwitch = rootView.findViewById(id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.vcustom_check;
      ImageView vcustomCheck = rootView.findViewById(id);
      if (vcustomCheck == null) {
        break missingId;
      }

      id = R.id.vtvcustom;
      TextView vtvcustom = rootView.findViewById(id);
      if (vtvcustom == null) {
        break missingId;
      }

      id = R.id.vtvswitch;
      TextView vtvswitch = rootView.findViewById(id);
      if (vtvswitch == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout for the cast
      // to pass.
      return new ItemNeweqTopViewBinding((LinearLayout) rootView, onOff, rlCustom, rlSwitch,
          vcustomCheck, vtvcustom, vtvswitch);
    }
    // Maps the int id to its resource name so the failure message names the child, for example one
    // ending in vcustom_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
