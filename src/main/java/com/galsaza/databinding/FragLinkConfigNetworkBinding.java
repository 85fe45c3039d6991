/*
 * Holds typed references to the views of the frag_link_config_network layout so callers can reach
 * them without repeated lookups. The inflate overloads build the layout and pass its root to bind,
 * which finds four views by ID, wraps the nested step-bottom view in its own
 * EasyLinkStepBtmBinding, and fills the final fields through the private constructor. Because
 * every lookup is checked before the constructor runs, a binding exists only when all four views
 * were found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkConfigNetworkBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView connectWating;

  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final TextView txtConfigNet;

  public final TextView txtWait;

  private FragLinkConfigNetworkBinding(RelativeLayout rootView, ImageView connectWating,
      EasyLinkStepBtmBinding easyLinkStepBtm, TextView txtConfigNet, TextView txtWait) {
    this.rootView = rootView;
    this.connectWating = connectWating;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.txtConfigNet = txtConfigNet;
    this.txtWait = txtWait;
  }

  /**
   * Looks the views up in a fixed order, and the first one not found stops the search. The root
   * must itself be a RelativeLayout, otherwise the cast in the return throws ClassCastException.
   */
  public static FragLinkConfigNetworkBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.connect_wating;
      ImageView connectWating = (ImageView) view.findViewById(id);
      if (connectWating == null) {
        break missingId;
      }
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = view.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested binding checks its own children, so a gap inside the included layout fails
      // there rather than here.
      EasyLinkStepBtmBinding binding = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);
      id = R.id.txt_config_net;
      TextView txtConfigNet = (TextView) view.findViewById(id);
      if (txtConfigNet == null) {
        break missingId;
      }
      id = R.id.txt_wait;
      TextView txtWait = (TextView) view.findViewById(id);
      if (txtWait == null) {
        break missingId;
      }
      return new FragLinkConfigNetworkBinding((RelativeLayout) view, connectWating, binding,
          txtConfigNet, txtWait);
    }
    // id still holds the ID that failed, so the message names the first missing view, not the last
    // one in the list.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragLinkConfigNetworkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkConfigNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false still gives the root layout params from parent.
    // With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.frag_link_config_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
