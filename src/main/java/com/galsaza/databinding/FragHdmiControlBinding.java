/*
 * Holds final references to the views of the frag_hdmi_control layout: a Switch, two TextViews and
 * a header wrapped in an ItemNavigationBarMuzo2Binding. The inflate methods create the tree and
 * call bind. bind looks up onOff, tv1, tv2 and vheader in that order and binds the header's own
 * view last. It returns the object only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragHdmiControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * A nested binding for the header view. It is built by ItemNavigationBarMuzo2Binding.bind from
   * the vheader view.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragHdmiControlBinding(@NonNull RelativeLayout rootView, @NonNull Switch onOff,
      @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent-derived layout parameters.
   */
  @NonNull
  public static FragHdmiControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHdmiControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_hdmi_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHdmiControlBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // id records the lookup in progress. If onOff and tv2 are both absent, the message names
    // onOff.
    missingId: {
      id = R.id.onOff;
      // The view with id onOff must be a Switch, or the assignment's cast throws
      // ClassCastException.
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after vheader was found. Any exception from the nested bind propagates
      // unchanged.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragHdmiControlBinding((RelativeLayout) rootView, onOff, tv1, tv2,
          binding_vheader);
    }
    // The integer id is resolved to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
