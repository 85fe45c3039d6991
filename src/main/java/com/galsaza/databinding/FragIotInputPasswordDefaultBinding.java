/*
 * Gives typed access to the default password-entry layout, which has the fields of the plain
 * password binding plus two line images and a RelativeLayout root. Both inflate overloads inflate
 * frag_iot_input_password_default without attaching, optionally add it to the parent, and call
 * bind. bind resolves ten required views one after another in a single labelled block; any miss
 * breaks to one shared error path, and only a full match reaches the private constructor. The
 * fields are final and public, so callers read them directly and cannot swap them.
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
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotInputPasswordDefaultBinding
    implements ViewBinding {

  /**
   * Always the same object that bind received, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnSignUp;

  public final EditText editConfirmPassword;

  public final EditText editPassword;

  public final ToggleButton hideConfirmPwd;

  public final ToggleButton hidePwd;

  public final ImageView imageLogo;

  /**
   * ivLine1 and ivLine2 are both required; a layout without either fails in bind.
   */
  public final ImageView ivLine1;

  public final ImageView ivLine2;

  public final TextView txtPasswordHint;

  public final ItemNavigationBarIotBinding vheader;

  private FragIotInputPasswordDefaultBinding(RelativeLayout rootView,
      Button btnSignUp, EditText editConfirmPassword,
      EditText editPassword, ToggleButton hideConfirmPwd,
      ToggleButton hidePwd, ImageView imageLogo,
      ImageView ivLine1, ImageView ivLine2,
      TextView txtPasswordHint, ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.editConfirmPassword = editConfirmPassword;
    this.editPassword = editPassword;
    this.hideConfirmPwd = hideConfirmPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.txtPasswordHint = txtPasswordHint;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotInputPasswordDefaultBinding inflate(LayoutInflater inflater) {
    // Parentless inflation: nothing is attached and no container layout params are built.
    return inflate(inflater, null, false);
  }

  public static FragIotInputPasswordDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot_input_password_default, parent, false);
    // Done after inflation instead of by the inflater, so a null parent here with attachToParent
    // true throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotInputPasswordDefaultBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // The two line images are looked up after imageLogo, so a missing logo is reported ahead of
      // them.
      id = R.id.iv_line1;
      ImageView ivLine1 = rootView.findViewById(id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.iv_line2;
      ImageView ivLine2 = rootView.findViewById(id);
      if (ivLine2 == null) {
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
      // Header binding from the view just found; vheader is the last required id.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // Eleven arguments in constructor order; several share ImageView or EditText types, so their
      // order matters and the compiler will not catch a swap.
      return new FragIotInputPasswordDefaultBinding((RelativeLayout) rootView, btnSignUp,
          editConfirmPassword, editPassword, hideConfirmPwd, hidePwd, imageLogo, ivLine1, ivLine2,
          txtPasswordHint, binding_vheader);
    }
    // The exception carries only the first missing name; fixing it may reveal the next one on the
    // following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
