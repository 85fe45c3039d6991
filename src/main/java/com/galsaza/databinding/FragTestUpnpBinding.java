/*
 * Binds the frag_test_upnp layout, whose root must be a LinearLayout holding three buttons, five
 * check boxes, a scroll view, a text view and an included header. inflate creates the tree and
 * hands it to bind. bind resolves every id in declaration order and returns an instance only when
 * all eleven are present; otherwise it throws. The fields are final and public, so callers read
 * the views directly but cannot replace them.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTestUpnpBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnClear;

  public final Button btnStart;

  public final Button btnStop;

  public final CheckBox cbCurrentqueue;

  public final CheckBox cbDeviceinfo;

  public final CheckBox cbInfoex;

  public final CheckBox cbStatusex;

  public final CheckBox cbUserinfo;

  public final ScrollView scMsg;

  public final TextView tvMsg;

  /**
   * Typed as ItemNavigationBarMuzo2Binding rather than the ItemNavigationBarBinding used for
   * vheader in other layouts here, so code expecting the latter type cannot take this header.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragTestUpnpBinding(LinearLayout rootView, Button btnClear,
      Button btnStart, Button btnStop, CheckBox cbCurrentqueue,
      CheckBox cbDeviceinfo, CheckBox cbInfoex, CheckBox cbStatusex,
      CheckBox cbUserinfo, ScrollView scMsg, TextView tvMsg,
      ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.cbCurrentqueue = cbCurrentqueue;
    this.cbDeviceinfo = cbDeviceinfo;
    this.cbInfoex = cbInfoex;
    this.cbStatusex = cbStatusex;
    this.cbUserinfo = cbUserinfo;
    this.scMsg = scMsg;
    this.tvMsg = tvMsg;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragTestUpnpBinding inflate(LayoutInflater inflater) {
    // The one-argument form inflates without a parent and never attaches, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  public static FragTestUpnpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation rather than by the inflater, and
    // parent must be non-null whenever it is true.
    View root = inflater.inflate(R.layout.frag_test_upnp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTestUpnpBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break id holds exactly the failing
      // lookup. With btn_start and tv_msg both missing, the message names only btn_start.
      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = rootView.findViewById(id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.cb_currentqueue;
      CheckBox cbCurrentqueue = rootView.findViewById(id);
      if (cbCurrentqueue == null) {
        break missingId;
      }

      id = R.id.cb_deviceinfo;
      CheckBox cbDeviceinfo = rootView.findViewById(id);
      if (cbDeviceinfo == null) {
        break missingId;
      }

      id = R.id.cb_infoex;
      CheckBox cbInfoex = rootView.findViewById(id);
      if (cbInfoex == null) {
        break missingId;
      }

      id = R.id.cb_statusex;
      CheckBox cbStatusex = rootView.findViewById(id);
      if (cbStatusex == null) {
        break missingId;
      }

      id = R.id.cb_userinfo;
      CheckBox cbUserinfo = rootView.findViewById(id);
      if (cbUserinfo == null) {
        break missingId;
      }

      id = R.id.sc_msg;
      ScrollView scMsg = rootView.findViewById(id);
      if (scMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only once vheader is known to be non-null. It is the last lookup, so every other view
      // has already been found when it is called.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragTestUpnpBinding((LinearLayout) rootView, btnClear, btnStart, btnStop,
          cbCurrentqueue, cbDeviceinfo, cbInfoex, cbStatusex, cbUserinfo, scMsg, tvMsg,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
