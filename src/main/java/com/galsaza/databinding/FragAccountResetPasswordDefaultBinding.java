/*
 * Binds the frag_account_reset_password_default layout, a RelativeLayout-rooted variant that also
 * carries the ivLine1 image. A caller either inflates through one of the inflate overloads or
 * passes an existing tree to bind, and both paths end in the same lookups. bind checks all eight
 * child ids in order and reports the first one that is absent. The header is exposed as an
 * ItemNavigationBarIotBinding made from the view with id vheader.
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

public final class FragAccountResetPasswordDefaultBinding implements ViewBinding {
  /**
   * Returned by getRoot, and its type must match the cast at the end of bind.
   */
  private final RelativeLayout rootView;

  public final Button btnNext;

  public final EditText editPwd;

  public final ToggleButton hidePwd;

  public final ImageView imageLogo;

  public final ImageView ivLine1;

  public final TextView txtHint;

  public final TextView txtPasswordHint;

  public final ItemNavigationBarIotBinding vheader;

  private FragAccountResetPasswordDefaultBinding(RelativeLayout rootView, Button btnNext,
      EditText editPwd, ToggleButton hidePwd, ImageView imageLogo, ImageView ivLine1,
      TextView txtHint, TextView txtPasswordHint, ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editPwd = editPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.txtHint = txtHint;
    this.txtPasswordHint = txtPasswordHint;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAccountResetPasswordDefaultBinding inflate(LayoutInflater inflater) {
    // Convenience form for callers that attach the root themselves, for example by returning it
    // from a fragment's view-creation callback.
    return inflate(inflater, null, false);
  }

  public static FragAccountResetPasswordDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent may be null only when attachToParent is false, because a true value reaches
    // parent.addView.
    View root = inflater.inflate(R.layout.frag_account_reset_password_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAccountResetPasswordDefaultBinding bind(View rootView) {
    int id;
    // findViewById searches rootView and its descendants, so an id placed anywhere in the tree
    // counts as found. If btn_next, edit_pwd and hide_pwd are present but image_logo is not, id
    // still holds R.id.image_logo when control leaves the block.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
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

      id = R.id.txt_hint;
      TextView txtHint = rootView.findViewById(id);
      if (txtHint == null) {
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
      // Only reached after every earlier check passed, so the nested binding is never built for a
      // tree that is failing.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragAccountResetPasswordDefaultBinding((RelativeLayout) rootView, btnNext, editPwd,
          hidePwd, imageLogo, ivLine1, txtHint, txtPasswordHint, binding_vheader);
    }
    // Turns the numeric id into its resource name, so the exception text names the missing view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
