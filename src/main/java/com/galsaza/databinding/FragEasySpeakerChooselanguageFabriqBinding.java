/*
 * Gives typed access to the views of one inflated layout: three buttons, two text views and a
 * nested binding for an included layout. inflate creates the tree and passes it to bind, which
 * resolves six ids in a fixed order, casts the root to RelativeLayout and builds the immutable
 * object. A missing id makes bind throw a NullPointerException with its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragEasySpeakerChooselanguageFabriqBinding implements ViewBinding {
  /**
   * The root given to bind; the cast there throws ClassCastException if it is not a
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnLan1;

  public final Button btnLan2;

  public final Button btnLan3;

  /**
   * A nested binding for the included layout, built from the view found under its id rather than
   * stored as a raw View.
   */
  public final EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm;

  public final TextView vtxt2;

  public final TextView vtxt3;

  private FragEasySpeakerChooselanguageFabriqBinding(RelativeLayout rootView, Button btnLan1,
      Button btnLan2, Button btnLan3, EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm,
      TextView vtxt2, TextView vtxt3) {
    this.rootView = rootView;
    this.btnLan1 = btnLan1;
    this.btnLan2 = btnLan2;
    this.btnLan3 = btnLan3;
    this.easyLinkFabriqStepBtm = easyLinkFabriqStepBtm;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
  }

  /**
   * Returns the same RelativeLayout instance passed to bind.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root has no container layout params and is not attached.
   */
  public static FragEasySpeakerChooselanguageFabriqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragEasySpeakerChooselanguageFabriqBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done by addView, which throws a
    // NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_easy_speaker_chooselanguage_fabriq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragEasySpeakerChooselanguageFabriqBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out with id naming the missing view. Buttons are checked first, so if
    // btn_lan2 and vtxt3 are both absent, the message names btn_lan2.
    missingId: {
      id = R.id.btn_lan1;
      Button btnLan1 = rootView.findViewById(id);
      if (btnLan1 == null) {
        break missingId;
      }

      id = R.id.btn_lan2;
      Button btnLan2 = rootView.findViewById(id);
      if (btnLan2 == null) {
        break missingId;
      }

      id = R.id.btn_lan3;
      Button btnLan3 = rootView.findViewById(id);
      if (btnLan3 == null) {
        break missingId;
      }

      id = R.id.easy_link_fabriq_step_btm;
      View easyLinkFabriqStepBtm = rootView.findViewById(id);
      if (easyLinkFabriqStepBtm == null) {
        break missingId;
      }
      // The nested bind runs before vtxt2 is looked up, so any exception from it propagates ahead
      // of later lookups.
      EasyLinkFabriqStepBtmBinding binding_easyLinkFabriqStepBtm = EasyLinkFabriqStepBtmBinding.bind(easyLinkFabriqStepBtm);

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      return new FragEasySpeakerChooselanguageFabriqBinding((RelativeLayout) rootView, btnLan1,
          btnLan2, btnLan3, binding_easyLinkFabriqStepBtm, vtxt2, vtxt3);
    }
    // Converts the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
