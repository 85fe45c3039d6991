/*
 * Binds the frag_account_reset_password layout, whose root is a LinearLayout, to final fields for
 * its button, password field, ToggleButton, logo, two text views and header. Inflation and binding
 * run in one direction: inflate creates the tree, bind resolves each id in a fixed order, and the
 * constructor only stores what bind found. A missing view stops binding at the first gap with a
 * NullPointerException naming that id.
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

public final class FragAccountResetPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnNext;

  public final EditText editPwd;

  public final ToggleButton hidePwd;

  public final ImageView imageLogo;

  public final TextView txtHint;

  public final TextView txtPasswordHint;

  public final ItemNavigationBarIotBinding vheader;

  private FragAccountResetPasswordBinding(LinearLayout rootView, Button btnNext, EditText editPwd,
      ToggleButton hidePwd, ImageView imageLogo, TextView txtHint, TextView txtPasswordHint,
      ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editPwd = editPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.txtHint = txtHint;
    this.txtPasswordHint = txtPasswordHint;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragAccountResetPasswordBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static FragAccountResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view, so addView below is the only
    // place that can attach it, and it only runs when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_account_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAccountResetPasswordBinding bind(View rootView) {
    int id;
    // The checks run in field order: btn_next, edit_pwd, hide_pwd, image_logo, txt_hint,
    // txt_password_hint, then vheader. The first null reported is the first in that list, even
    // when several views are absent.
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
      // The header is looked up as a plain View and then wrapped, so the header layout's own type
      // does not matter here.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast succeeds only if the outermost element of this layout is a LinearLayout.
      return new FragAccountResetPasswordBinding((LinearLayout) rootView, btnNext, editPwd, hidePwd,
          imageLogo, txtHint, txtPasswordHint, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
