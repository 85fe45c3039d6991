/*
 * Collects the nine views of a login-style form, including two EditText fields and a Button, into
 * final fields behind a RelativeLayout root. Callers either inflate the layout resource through
 * one of the two inflate overloads or pass an existing view tree to bind. bind is the only path
 * that constructs an instance. It checks each id in a fixed order, and its labelled block ends in
 * either a completed holder or one NullPointerException naming the id that was missing. The
 * vheader field is a nested ItemNavigationBarBinding, so header children are read through it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivTidalIcon;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  public final View vLine1;

  public final View vLine2;

  public final Button vconfirm;

  public final RelativeLayout vcontainer;

  public final EditText veditname;

  public final EditText veditpwd;

  /**
   * Nested binding, not a View; call getRoot on it to reach the header view itself.
   */
  public final ItemNavigationBarBinding vheader;

  public final LinearLayout vsecondcontainer;

  private FragTidalLoginBinding(RelativeLayout rootView, ImageView ivTidalIcon, View vLine1,
      View vLine2, Button vconfirm, RelativeLayout vcontainer, EditText veditname,
      EditText veditpwd, ItemNavigationBarBinding vheader, LinearLayout vsecondcontainer) {
    this.rootView = rootView;
    this.ivTidalIcon = ivTidalIcon;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vconfirm = vconfirm;
    this.vcontainer = vcontainer;
    this.veditname = veditname;
    this.veditpwd = veditpwd;
    this.vheader = vheader;
    this.vsecondcontainer = vsecondcontainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root's layout attributes unresolved
   * until a caller adds it somewhere.
   */
  public static FragTidalLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTidalLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attaching false lets the inflater derive layout parameters from it;
    // attaching is then done explicitly just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_tidal_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalLoginBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absence. For example, if both veditpwd and
      // vsecondcontainer were missing, only veditpwd would be reported.
      id = R.id.iv_tidal_icon;
      ImageView ivTidalIcon = rootView.findViewById(id);
      if (ivTidalIcon == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.veditname;
      // findViewById infers its return type from the variable, so a view with this id that is not
      // an EditText throws ClassCastException rather than yielding null.
      EditText veditname = rootView.findViewById(id);
      if (veditname == null) {
        break missingId;
      }

      id = R.id.veditpwd;
      EditText veditpwd = rootView.findViewById(id);
      if (veditpwd == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header's own binding is created here, before vsecondcontainer is checked, so errors
      // from that nested bind take precedence over a missing vsecondcontainer.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsecondcontainer;
      LinearLayout vsecondcontainer = rootView.findViewById(id);
      if (vsecondcontainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a RelativeLayout.
      return new FragTidalLoginBinding((RelativeLayout) rootView, ivTidalIcon, vLine1, vLine2, vconfirm, vcontainer, veditname, veditpwd, binding_vheader, vsecondcontainer);
    }
    // Reached only by a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
