/*
 * Binds the frag_account_sign_in_default layout, the RelativeLayout-rooted variant of the sign-in
 * screen with two divider images, an extra hint label and a nested LinearLayout. Control runs from
 * inflate into bind, which must find all thirteen ids before the private constructor can run.
 * Callers reach every view through the final fields, and getRoot returns the RelativeLayout.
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
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAccountSignInDefaultBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnSignIn;

  public final EditText editName;

  public final EditText editPwd;

  public final ToggleButton hidePwd;

  public final ImageView imageLogo;

  public final ImageView ivLine1;

  public final ImageView ivLine2;

  /**
   * Found by its id layout_1 inside the tree and distinct from the root, which is a
   * RelativeLayout.
   */
  public final LinearLayout layout1;

  public final TextView tvLabelHint;

  public final TextView txtForgotPassword;

  public final TextView txtSignUp;

  public final TextView txtWarning;

  public final ItemNavigationBarIotBinding vheader;

  private FragAccountSignInDefaultBinding(RelativeLayout rootView, Button btnSignIn,
      EditText editName, EditText editPwd, ToggleButton hidePwd, ImageView imageLogo,
      ImageView ivLine1, ImageView ivLine2, LinearLayout layout1, TextView tvLabelHint,
      TextView txtForgotPassword, TextView txtSignUp, TextView txtWarning,
      ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.editName = editName;
    this.editPwd = editPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.layout1 = layout1;
    this.tvLabelHint = tvLabelHint;
    this.txtForgotPassword = txtForgotPassword;
    this.txtSignUp = txtSignUp;
    this.txtWarning = txtWarning;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAccountSignInDefaultBinding inflate(LayoutInflater inflater) {
    // Produces a detached tree, and the inflater gets no parent to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  public static FragAccountSignInDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout name passed here and the class's own name are the only tie between this binding
    // and its XML.
    View root = inflater.inflate(R.layout.frag_account_sign_in_default, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAccountSignInDefaultBinding bind(View rootView) {
    int id;
    // Thirteen lookups run in order, and each success only moves on to the next. For example, if
    // iv_line2 is absent after the first six lookups succeed, control breaks with id equal to
    // R.id.iv_line2 and layout_1 through vheader are never searched.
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
      ToggleButton hidePwd = rootView.findViewById(id);
      if (hidePwd == null) {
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

      id = R.id.iv_line2;
      ImageView ivLine2 = rootView.findViewById(id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      // The declared type must match the element. A view with id layout_1 that is not a
      // LinearLayout throws ClassCastException rather than breaking to the missing-id path.
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.tv_label_hint;
      TextView tvLabelHint = rootView.findViewById(id);
      if (tvLabelHint == null) {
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
      // Built last, once every other required view is known to exist.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The RelativeLayout cast ties this binding to a layout whose outermost element is a
      // RelativeLayout.
      return new FragAccountSignInDefaultBinding((RelativeLayout) rootView, btnSignIn, editName,
          editPwd, hidePwd, imageLogo, ivLine1, ivLine2, layout1, tvLabelHint, txtForgotPassword,
          txtSignUp, txtWarning, binding_vheader);
    }
    // getResourceName returns the full package:type/name form of the id found in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
