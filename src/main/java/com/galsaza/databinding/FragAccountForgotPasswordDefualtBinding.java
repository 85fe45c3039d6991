/*
 * Gives typed access to the views of the frag_account_forgot_password_defualt layout. Both inflate
 * overloads build the view tree and pass it to bind, which looks up every required view once and
 * hands them to the private constructor. The finished object only holds final references, and
 * getRoot returns the top view for the host to display.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAccountForgotPasswordDefualtBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnNext;

  public final EditText editName;

  public final ImageView imageLogo;

  public final ImageView ivLine1;

  public final TextView txtEmailLabel;

  /**
   * Holds the ItemNavigationBarIotBinding built from the header view, not the header view itself.
   */
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountForgotPasswordDefualtBinding(RelativeLayout rootView, Button btnNext,
      EditText editName, ImageView imageLogo, ImageView ivLine1, TextView txtEmailLabel,
      ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editName = editName;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.txtEmailLabel = txtEmailLabel;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAccountForgotPasswordDefualtBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout's root receives no parent-derived layout parameters and cannot be
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FragAccountForgotPasswordDefualtBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout parameters, and attaching is always done by hand
    // below. Calling this with attachToParent true and a null parent therefore fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_account_forgot_password_defualt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAccountForgotPasswordDefualtBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was
    // missing. For example, if btn_next exists but edit_name does not, the message names edit_name
    // and no later id is checked.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.iv_line1;
      ImageView ivLine1 = rootView.findViewById(id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.txt_email_label;
      TextView txtEmailLabel = rootView.findViewById(id);
      if (txtEmailLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast requires the layout's outermost element to be a RelativeLayout, otherwise a
      // ClassCastException is thrown here.
      return new FragAccountForgotPasswordDefualtBinding((RelativeLayout) rootView, btnNext,
          editName, imageLogo, ivLine1, txtEmailLabel, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
