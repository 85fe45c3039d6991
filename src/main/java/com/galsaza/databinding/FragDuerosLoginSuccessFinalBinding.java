/*
 * Holds typed references to a LinearLayout-rooted screen that combines two included layouts, bound
 * as LayoutDuerosDeviceNameBinding and DuerosCommunicationSampleBinding, with a RelativeLayout, a
 * text view, a button, an image, a plain view and a label. bind resolves all eight ids, turning
 * each included layout into its own nested binding, and throws naming the first id it cannot find.
 * The inflate overloads inflate the layout and route its root through bind, so instances exist
 * only when every view is present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDuerosLoginSuccessFinalBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding for an included layout; its views are reached through its own fields, not
   * looked up again here.
   */
  public final LayoutDuerosDeviceNameBinding deviceNameHeader;

  public final DuerosCommunicationSampleBinding dialogue;

  public final RelativeLayout rlNext;

  public final TextView tvLearnMore;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final View vline;

  public final TextView vtxtLabel;

  private FragDuerosLoginSuccessFinalBinding(LinearLayout rootView,
      LayoutDuerosDeviceNameBinding deviceNameHeader, DuerosCommunicationSampleBinding dialogue,
      RelativeLayout rlNext, TextView tvLearnMore, Button vbtn1, ImageView vimg1, View vline,
      TextView vtxtLabel) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rlNext = rlNext;
    this.tvLearnMore = tvLearnMore;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vline = vline;
    this.vtxtLabel = vtxtLabel;
  }

  public static FragDuerosLoginSuccessFinalBinding bind(View rootView) {
    int id;
    missingId: {
      // The first two lookups are includes: each is found as a plain View and bound at once, so an
      // error inside either nested bind surfaces before the views below are checked.
      id = R.id.device_name_header;
      View deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      LayoutDuerosDeviceNameBinding binding_deviceNameHeader = LayoutDuerosDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.dialogue;
      View dialogue = rootView.findViewById(id);
      if (dialogue == null) {
        break missingId;
      }
      DuerosCommunicationSampleBinding binding_dialogue = DuerosCommunicationSampleBinding.bind(dialogue);

      id = R.id.rl_next;
      RelativeLayout rlNext = rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tv_learnMore;
      TextView tvLearnMore = rootView.findViewById(id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vline;
      // Typed as plain View, so any view class under this id passes.
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt_label;
      TextView vtxtLabel = rootView.findViewById(id);
      if (vtxtLabel == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException after
      // all eight lookups succeed.
      return new FragDuerosLoginSuccessFinalBinding((LinearLayout) rootView,
          binding_deviceNameHeader, binding_dialogue, rlNext, tvLearnMore, vbtn1, vimg1, vline,
          vtxtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragDuerosLoginSuccessFinalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDuerosLoginSuccessFinalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it must be non-null when attachToParent is true, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.frag_dueros_login_success_final, parent, false);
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
