/*
 * Exposes the views of the frag_account_sign_in layout: the sign-in button, name and password
 * fields, password ToggleButton, logo, three text views and the header. inflate creates the
 * LinearLayout-rooted tree and delegates to bind, which resolves all nine ids before any object is
 * built. Because the constructor is private, bind is the only way to get an instance, so every
 * field is non-null once one exists. If a view is absent, bind throws a NullPointerException with
 * that view's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAccountSignInBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnSignIn;

  public final EditText editName;

  public final EditText editPwd;

  public final ToggleButton hidePwd;

  public final ImageView imageLogo;

  /**
   * The text views are bound only as widgets, and any click handling is left to the code that
   * holds this binding.
   */
  public final TextView txtForgotPassword;

  public final TextView txtSignUp;

  public final TextView txtWarning;

  public final ItemNavigationBarIotBinding vheader;

  private FragAccountSignInBinding(LinearLayout rootView, Button btnSignIn, EditText editName,
      EditText editPwd, ToggleButton hidePwd, ImageView imageLogo, TextView txtForgotPassword,
      TextView txtSignUp, TextView txtWarning, ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.editName = editName;
    this.editPwd = editPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.txtForgotPassword = txtForgotPassword;
    this.txtSignUp = txtSignUp;
    this.txtWarning = txtWarning;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragAccountSignInBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  public static FragAccountSignInBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view separately means one bind call
    // covers both the attached and the detached case.
    View root = inflater.inflate(R.layout.frag_account_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAccountSignInBinding bind(View rootView) {
    int id;
    // The block is left by break on the first null lookup or by the return at its end, so the code
    // after the block runs only on failure. With btn_sign_in, edit_name and edit_pwd found but
    // hide_pwd absent, the three found views are dropped and the message names hide_pwd.
    missingId: {
      id = R.id.btn_sign_in;
      Button btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = rootView.findViewById(id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.hide_pwd;
      // A view with this id that is not a ToggleButton fails with ClassCastException rather than
      // returning null.
      ToggleButton hidePwd = rootView.findViewById(id);
      if (hidePwd == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      TextView txtForgotPassword = rootView.findViewById(id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_sign_up;
      TextView txtSignUp = rootView.findViewById(id);
      if (txtSignUp == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      TextView txtWarning = rootView.findViewById(id);
      if (txtWarning == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The bind result is stored as is; any failure inside ItemNavigationBarIotBinding.bind
      // propagates out of this method.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // Requires a LinearLayout root, matching the rootView field type.
      return new FragAccountSignInBinding((LinearLayout) rootView, btnSignIn, editName, editPwd,
          hidePwd, imageLogo, txtForgotPassword, txtSignUp, txtWarning, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
