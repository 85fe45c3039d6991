/*
 * Binds the login form: password and username fields, their enclosing LinearLayout, a password
 * visibility icon, a confirm button, a sign-up label and an included navigation bar, under a
 * RelativeLayout root. The inflate overloads build the hierarchy and delegate to bind. bind checks
 * the seven ids in a fixed order and wraps only vheader in its own binding. The first id it cannot
 * find ends the search and is named in a NullPointerException.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRhapsodyLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * etPasswd and etUsername are exposed as EditText, so callers read the entered text directly
   * from these fields.
   */
  @NonNull
  public final EditText etPasswd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LinearLayout layoutInput;

  /**
   * Exposed as an ImageView. How it changes the password field's display is left to the code that
   * uses this binding.
   */
  @NonNull
  public final ImageView pwVisibility;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vsignup;

  private FragRhapsodyLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPasswd,
      @NonNull EditText etUsername, @NonNull LinearLayout layoutInput,
      @NonNull ImageView pwVisibility, @NonNull Button vconfirm,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vsignup) {
    this.rootView = rootView;
    this.etPasswd = etPasswd;
    this.etUsername = etUsername;
    this.layoutInput = layoutInput;
    this.pwVisibility = pwVisibility;
    this.vconfirm = vconfirm;
    this.vheader = vheader;
    this.vsignup = vsignup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the lookups matters only for the error message: the first absent id in this
      // sequence is the one reported. For example, if both et_passwd and vsignup are missing, only
      // et_passwd is named.
      id = R.id.et_passwd;
      EditText etPasswd = rootView.findViewById(id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.pw_visibility;
      ImageView pwVisibility = rootView.findViewById(id);
      if (pwVisibility == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // vheader is wrapped in its own binding as soon as it is found, before vsignup is checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsignup;
      TextView vsignup = rootView.findViewById(id);
      if (vsignup == null) {
        break missingId;
      }

      // All seven lookups succeeded. A root that is not a RelativeLayout still fails here with
      // ClassCastException.
      return new FragRhapsodyLoginBinding((RelativeLayout) rootView, etPasswd, etUsername,
          layoutInput, pwVisibility, vconfirm, binding_vheader, vsignup);
    }
    // getResourceName returns the "package:type/entry" form of the id, and it is appended to a
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
