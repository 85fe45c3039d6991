/*
 * Binds the frag_link_device_mode layout: a list, a text view and the included bottom step layout,
 * held alongside the RelativeLayout root. Both inflate overloads inflate the layout and hand the
 * result to bind. bind checks the three ids in order and either builds the binding or throws,
 * naming the first absent one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkDeviceModeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ListView vlist;

  public final TextView vtxt1;

  private FragLinkDeviceModeBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ListView vlist,
      TextView vtxt1) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.vlist = vlist;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkDeviceModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkDeviceModeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, not the parent. Attaching
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_link_device_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkDeviceModeBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Wraps the included layout in its own binding, so callers reach its children through
      // easyLinkStepBtm.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      return new FragLinkDeviceModeBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          vlist, vtxt1);
    }
    // Only reached after a break. If vlist is missing, for instance, id still holds R.id.vlist and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
