/*
 * Binds the frag_account_sign_up layout, which holds an email field, a username field inside its
 * own RelativeLayout, a sign-up button, a logo, a warning text and the header. inflate builds the
 * LinearLayout-rooted tree and bind gathers the seven required children in a fixed order. Nothing
 * is constructed unless all seven are found, so every public field of a returned binding refers to
 * a live view in that tree.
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

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAccountSignUpBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnSignUp;

  public final EditText editEmail;

  public final EditText editUsername;

  public final ImageView imageLogo;

  public final TextView txtWarning;

  /**
   * A container inside the root, exposed so its whole group can be handled at once, separate from
   * editUsername.
   */
  public final RelativeLayout usernameLayout;

  public final ItemNavigationBarIotBinding vheader;

  private FragAccountSignUpBinding(LinearLayout rootView, Button btnSignUp, EditText editEmail,
      EditText editUsername, ImageView imageLogo, TextView txtWarning,
      RelativeLayout usernameLayout, ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.editEmail = editEmail;
    this.editUsername = editUsername;
    this.imageLogo = imageLogo;
    this.txtWarning = txtWarning;
    this.usernameLayout = usernameLayout;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragAccountSignUpBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent, so attachToParent must stay false on this path.
    return inflate(inflater, null, false);
  }

  public static FragAccountSignUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the view is added at most once, by addView
    // below.
    View root = inflater.inflate(R.layout.frag_account_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAccountSignUpBinding bind(View rootView) {
    int id;
    // The order is btn_sign_up, edit_email, edit_username, image_logo, txt_warning,
    // username_layout, vheader. If edit_username is both absent and the first gap, the exception
    // names it even when later ids are absent too.
    missingId: {
      id = R.id.btn_sign_up;
      Button btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = rootView.findViewById(id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      TextView txtWarning = rootView.findViewById(id);
      if (txtWarning == null) {
        break missingId;
      }

      id = R.id.username_layout;
      RelativeLayout usernameLayout = rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the header so callers use its own binding type.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // Casts to LinearLayout, while usernameLayout above is a RelativeLayout found deeper in the
      // same tree.
      return new FragAccountSignUpBinding((LinearLayout) rootView, btnSignUp, editEmail,
          editUsername, imageLogo, txtWarning, usernameLayout, binding_vheader);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
