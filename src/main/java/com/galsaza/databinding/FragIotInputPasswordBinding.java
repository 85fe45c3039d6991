/*
 * Gives typed access to the password-entry layout: two password fields, a toggle for each, a
 * sign-up button, a logo, a hint text and an included header. inflate creates the tree and passes
 * it to bind, which looks up each view in a fixed order, stops at the first one absent with a
 * NullPointerException naming it, and otherwise hands them all to the private constructor. The
 * binding stores references only; it does not set listeners or read text from the fields.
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

public final class FragIotInputPasswordBinding
    implements ViewBinding {

  /**
   * bind casts the inflated root to LinearLayout, so the layout must start with one.
   */
  private final LinearLayout rootView;

  public final Button btnSignUp;

  public final EditText editConfirmPassword;

  public final EditText editPassword;

  /**
   * ToggleButton fields; a view with the same id but another type in the layout makes bind fail
   * with ClassCastException.
   */
  public final ToggleButton hideConfirmPwd;

  public final ToggleButton hidePwd;

  public final ImageView imageLogo;

  public final TextView txtPasswordHint;

  public final ItemNavigationBarIotBinding vheader;

  private FragIotInputPasswordBinding(LinearLayout rootView,
      Button btnSignUp, EditText editConfirmPassword,
      EditText editPassword, ToggleButton hideConfirmPwd,
      ToggleButton hidePwd, ImageView imageLogo,
      TextView txtPasswordHint, ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.editConfirmPassword = editConfirmPassword;
    this.editPassword = editPassword;
    this.hideConfirmPwd = hideConfirmPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.txtPasswordHint = txtPasswordHint;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragIotInputPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotInputPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root even though it is not
    // attached yet.
    View root = inflater.inflate(R.layout.frag_iot_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotInputPasswordBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight views are checked in field order, btn_sign_up first and vheader last.
    missingId: {
      id = R.id.btn_sign_up;
      Button btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edit_confirm_password;
      EditText editConfirmPassword = rootView.findViewById(id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.hide_confirm_pwd;
      ToggleButton hideConfirmPwd = rootView.findViewById(id);
      if (hideConfirmPwd == null) {
        break missingId;
      }

      id = R.id.hide_pwd;
      ToggleButton hidePwd = rootView.findViewById(id);
      if (hidePwd == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.txt_password_hint;
      TextView txtPasswordHint = rootView.findViewById(id);
      if (txtPasswordHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only after the vheader view was found; the nested binding is created from that
      // view.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The LinearLayout cast happens only now, after every lookup passed.
      return new FragIotInputPasswordBinding((LinearLayout) rootView, btnSignUp,
          editConfirmPassword, editPassword, hideConfirmPwd, hidePwd, imageLogo, txtPasswordHint,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on the first absent id: with edit_password and hide_pwd both missing, only
    // edit_password is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
