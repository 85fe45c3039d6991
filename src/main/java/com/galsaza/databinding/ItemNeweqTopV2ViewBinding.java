/*
 * Binds the switch header layout, whose LinearLayout root holds a Switch, a RelativeLayout, a
 * RecyclerView and a TextView. The inflate overloads create the tree and pass it to bind, which
 * locates the four children in order. bind builds the binding only when every child exists;
 * otherwise it throws, naming the first missing one. The RecyclerView reference lets callers
 * attach an adapter directly to the list inside this header.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemNeweqTopV2ViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Switch onOff;

  public final RelativeLayout rlSwitch;

  public final RecyclerView rvCustomEq;

  public final TextView vtvswitch;

  private ItemNeweqTopV2ViewBinding(LinearLayout rootView, Switch onOff, RelativeLayout rlSwitch,
      RecyclerView rvCustomEq, TextView vtvswitch) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.rlSwitch = rlSwitch;
    this.rvCustomEq = rvCustomEq;
    this.vtvswitch = vtvswitch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root carries default layout params and stays detached.
   */
  public static ItemNeweqTopV2ViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNeweqTopV2ViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent=false is always passed to the inflater so that attachment is decided only by
    // the check below.
    View root = inflater.inflate(R.layout.item_neweq_top_v2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNeweqTopV2ViewBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it pointing at the
    // view that could not be found.
    missingId: {
      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      RelativeLayout rlSwitch = rootView.findViewById(id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.rv_custom_eq;
      // Resolved like the other children; if the layout lacks this list, binding fails here before
      // vtvswitch is checked.
      RecyclerView rvCustomEq = rootView.findViewById(id);
      if (rvCustomEq == null) {
        break missingId;
      }

      id = R.id.vtvswitch;
      TextView vtvswitch = rootView.findViewById(id);
      if (vtvswitch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails with
      // ClassCastException.
      return new ItemNeweqTopV2ViewBinding((LinearLayout) rootView, onOff, rlSwitch, rvCustomEq,
          vtvswitch);
    }
    // The raw id is turned into a resource name so the exception says which child is missing
    // instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
