/*
 * Binds layout frag_fabriq_link_conn_wifi to sixteen required views plus one nested binding; among
 * the views are a ToggleButton, an EditText and a ListView. inflate builds the tree and adds it to
 * the parent only when asked, then bind resolves every id in a fixed sequence. The first view not
 * found stops binding with a NullPointerException naming its id; otherwise the private constructor
 * stores every result along with the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqLinkConnWifiBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose RelativeLayout return type rests on the cast in bind.
   */
  private final RelativeLayout rootView;

  /**
   * Bound from the view under easy_link_fabriq_step_btm right after that view is found, before the
   * other sixteen lookups; if a later lookup fails, this nested binding is discarded with the
   * rest.
   */
  public final EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm;

  /**
   * The view under pwd_shower must be a ToggleButton or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  public final ToggleButton pwdShower;

  public final Button vbtn1;

  public final RelativeLayout vchildLayout11;

  public final RelativeLayout vchildLayout12;

  public final RelativeLayout vchildLayout21;

  public final EditText vedit21;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final ImageView vimg3;

  public final RelativeLayout vlayout1;

  public final RelativeLayout vlayout2;

  /**
   * This binding attaches no adapter, so filling the list is left to the code that uses the
   * binding.
   */
  public final ListView vlist;

  public final TextView vtxt11;

  public final TextView vtxt12;

  public final TextView vtxt21;

  public final TextView vtxt22;

  private FragFabriqLinkConnWifiBinding(RelativeLayout rootView,
      EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm, ToggleButton pwdShower, Button vbtn1,
      RelativeLayout vchildLayout11, RelativeLayout vchildLayout12,
      RelativeLayout vchildLayout21, EditText vedit21, ImageView vimg1, ImageView vimg2,
      ImageView vimg3, RelativeLayout vlayout1, RelativeLayout vlayout2, ListView vlist,
      TextView vtxt11, TextView vtxt12, TextView vtxt21, TextView vtxt22) {
    this.rootView = rootView;
    this.easyLinkFabriqStepBtm = easyLinkFabriqStepBtm;
    this.pwdShower = pwdShower;
    this.vbtn1 = vbtn1;
    this.vchildLayout11 = vchildLayout11;
    this.vchildLayout12 = vchildLayout12;
    this.vchildLayout21 = vchildLayout21;
    this.vedit21 = vedit21;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlist = vlist;
    this.vtxt11 = vtxt11;
    this.vtxt12 = vtxt12;
    this.vtxt21 = vtxt21;
    this.vtxt22 = vtxt22;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragFabriqLinkConnWifiBinding inflate(LayoutInflater inflater) {
    // With a null parent nothing can be attached, so the result is a detached root that the caller
    // must add to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static FragFabriqLinkConnWifiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is kept false so that inflate returns the layout root rather than the parent; a given
    // parent only supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.frag_fabriq_link_conn_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFabriqLinkConnWifiBinding bind(View rootView) {
    int id;
    // Lookups run in the order the fields are declared. For example, with vedit21 and vlist both
    // absent, the break at vedit21 fires first, so the message names vedit21 and the ListView is
    // never searched.
    missingId: {
      id = R.id.easy_link_fabriq_step_btm;
      View easyLinkFabriqStepBtm = rootView.findViewById(id);
      if (easyLinkFabriqStepBtm == null) {
        break missingId;
      }
      EasyLinkFabriqStepBtmBinding binding_easyLinkFabriqStepBtm = EasyLinkFabriqStepBtmBinding.bind(easyLinkFabriqStepBtm);

      id = R.id.pwd_shower;
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vchild_layout11;
      RelativeLayout vchildLayout11 = rootView.findViewById(id);
      if (vchildLayout11 == null) {
        break missingId;
      }

      id = R.id.vchild_layout12;
      RelativeLayout vchildLayout12 = rootView.findViewById(id);
      if (vchildLayout12 == null) {
        break missingId;
      }

      id = R.id.vchild_layout21;
      RelativeLayout vchildLayout21 = rootView.findViewById(id);
      if (vchildLayout21 == null) {
        break missingId;
      }

      id = R.id.vedit21;
      EditText vedit21 = rootView.findViewById(id);
      if (vedit21 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = rootView.findViewById(id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vimg3;
      ImageView vimg3 = rootView.findViewById(id);
      if (vimg3 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtxt11;
      TextView vtxt11 = rootView.findViewById(id);
      if (vtxt11 == null) {
        break missingId;
      }

      id = R.id.vtxt12;
      TextView vtxt12 = rootView.findViewById(id);
      if (vtxt12 == null) {
        break missingId;
      }

      id = R.id.vtxt21;
      TextView vtxt21 = rootView.findViewById(id);
      if (vtxt21 == null) {
        break missingId;
      }

      id = R.id.vtxt22;
      TextView vtxt22 = rootView.findViewById(id);
      if (vtxt22 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's exact parameter order. Five RelativeLayouts
      // besides the root and four TextViews share types, so a swap would still compile but put
      // views in the wrong fields.
      return new FragFabriqLinkConnWifiBinding((RelativeLayout) rootView, binding_easyLinkFabriqStepBtm, pwdShower, vbtn1,
          vchildLayout11, vchildLayout12, vchildLayout21, vedit21, vimg1, vimg2, vimg3, vlayout1,
          vlayout2, vlist, vtxt11, vtxt12, vtxt21, vtxt22);
    }
    // Reached only by a break, with id naming the null view; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
