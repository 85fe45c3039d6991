/*
 * Gives typed access to three views of one inflated layout: a button, a list and a nested binding
 * for an included layout. inflate builds the tree and passes it to bind, which resolves the three
 * ids in order and casts the root to RelativeLayout. The first missing id makes bind throw a
 * NullPointerException carrying its name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragEasyLinkZoloSelectBinding implements ViewBinding {
  /**
   * Set from the view given to bind; a root that is not a RelativeLayout throws ClassCastException
   * at the cast.
   */
  private final RelativeLayout rootView;

  public final Button btnReady;

  public final ListView devList;

  /**
   * Built by the included layout's own bind from the view with id easy_link_step_btm.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  private FragEasyLinkZoloSelectBinding(RelativeLayout rootView, Button btnReady, ListView devList,
      EasyLinkStepBtmNewBinding easyLinkStepBtm) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.devList = devList;
    this.easyLinkStepBtm = easyLinkStepBtm;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragEasyLinkZoloSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params while attachToRoot stays false. With attachToParent true,
   * addView attaches the root and throws a NullPointerException if parent is null.
   */
  public static FragEasyLinkZoloSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_easy_link_zolo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragEasyLinkZoloSelectBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the error path. If btn_ready and dev_list are both absent, the
    // message names btn_ready because it is checked first.
    missingId: {
      id = R.id.btn_ready;
      Button btnReady = rootView.findViewById(id);
      if (btnReady == null) {
        break missingId;
      }

      id = R.id.dev_list;
      ListView devList = rootView.findViewById(id);
      if (devList == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      return new FragEasyLinkZoloSelectBinding((RelativeLayout) rootView, btnReady, devList,
          binding_easyLinkStepBtm);
    }
    // Converts the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
