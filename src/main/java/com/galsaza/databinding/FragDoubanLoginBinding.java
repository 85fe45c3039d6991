/*
 * Gives typed access to a view tree of two text inputs, a confirm button, a text view and an
 * included navigation header. Callers either inflate the layout through one of the inflate
 * overloads, which pass the new root to bind, or call bind on a tree they already hold. bind fails
 * fast with an exception when any required view is absent, so every field is non-null once an
 * instance exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDoubanLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button vdoubanLoginConfirm;

  public final EditText vdoubanLoginEditName;

  public final EditText vdoubanLoginEditPwd;

  public final TextView vdoubanLoginRegister;

  public final ItemNavigationBarBinding vheader;

  private FragDoubanLoginBinding(RelativeLayout rootView, Button vdoubanLoginConfirm,
      EditText vdoubanLoginEditName, EditText vdoubanLoginEditPwd, TextView vdoubanLoginRegister,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vdoubanLoginConfirm = vdoubanLoginConfirm;
    this.vdoubanLoginEditName = vdoubanLoginEditName;
    this.vdoubanLoginEditPwd = vdoubanLoginEditPwd;
    this.vdoubanLoginRegister = vdoubanLoginRegister;
    this.vheader = vheader;
  }

  public static FragDoubanLoginBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; e.g. with
    // the password field absent, the confirm and name lookups succeed and id ends as
    // R.id.vdouban_login_edit_pwd.
    missingId: {
      id = R.id.vdouban_login_confirm;
      Button vdoubanLoginConfirm = rootView.findViewById(id);
      if (vdoubanLoginConfirm == null) {
        break missingId;
      }

      id = R.id.vdouban_login_edit_name;
      EditText vdoubanLoginEditName = rootView.findViewById(id);
      if (vdoubanLoginEditName == null) {
        break missingId;
      }

      id = R.id.vdouban_login_edit_pwd;
      EditText vdoubanLoginEditPwd = rootView.findViewById(id);
      if (vdoubanLoginEditPwd == null) {
        break missingId;
      }

      id = R.id.vdouban_login_register;
      TextView vdoubanLoginRegister = rootView.findViewById(id);
      if (vdoubanLoginRegister == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is an included layout bound through its own bind, which checks its own children
      // and may throw for them.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Casting assumes the layout root is a RelativeLayout; another root type throws
      // ClassCastException here.
      return new FragDoubanLoginBinding((RelativeLayout) rootView, vdoubanLoginConfirm,
          vdoubanLoginEditName, vdoubanLoginEditPwd, vdoubanLoginRegister, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragDoubanLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDoubanLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the root's layout params come from parent
    // without attaching it; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_douban_login, parent, false);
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
