/*
 * Wraps the six views of one inflated layout rooted in a RelativeLayout: a back image, a login
 * button, two edit texts, a visibility image and a text view. Both inflate overloads end in bind,
 * and bind can also be called on a view that is already inflated. The children are looked up in a
 * fixed order, and the constructor runs only after all six are found, so a returned binding never
 * holds a null field. The binding keeps no state beyond these final references.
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

public final class FragNewPandoraLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView pandoraHeaderBack;

  public final Button pandoraLogin;

  public final EditText pandoraPwEt;

  public final ImageView pandoraPwVisibility;

  public final TextView pandoraRememberPw;

  public final EditText pandoraUserEt;

  private FragNewPandoraLoginBinding(RelativeLayout rootView, ImageView pandoraHeaderBack,
      Button pandoraLogin, EditText pandoraPwEt, ImageView pandoraPwVisibility,
      TextView pandoraRememberPw, EditText pandoraUserEt) {
    this.rootView = rootView;
    this.pandoraHeaderBack = pandoraHeaderBack;
    this.pandoraLogin = pandoraLogin;
    this.pandoraPwEt = pandoraPwEt;
    this.pandoraPwVisibility = pandoraPwVisibility;
    this.pandoraRememberPw = pandoraRememberPw;
    this.pandoraUserEt = pandoraUserEt;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNewPandoraLoginBinding inflate(LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root carries no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  public static FragNewPandoraLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here, and attachToParent decides separately whether
    // addView runs. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.frag_new_pandora_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written and stop at the first null. For example, if the first two
   * views are found but the third lookup returns null, id still holds the third id when the block
   * is left. The exception then names that view, not any later view that may also be missing.
   */
  public static FragNewPandoraLoginBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.pandora_header_back;
      ImageView pandoraHeaderBack = rootView.findViewById(id);
      if (pandoraHeaderBack == null) {
        break missingId;
      }

      id = R.id.pandora_login;
      Button pandoraLogin = rootView.findViewById(id);
      if (pandoraLogin == null) {
        break missingId;
      }

      id = R.id.pandora_pw_et;
      EditText pandoraPwEt = rootView.findViewById(id);
      if (pandoraPwEt == null) {
        break missingId;
      }

      id = R.id.pandora_pw_visibility;
      ImageView pandoraPwVisibility = rootView.findViewById(id);
      if (pandoraPwVisibility == null) {
        break missingId;
      }

      id = R.id.pandora_remember_pw;
      TextView pandoraRememberPw = rootView.findViewById(id);
      if (pandoraRememberPw == null) {
        break missingId;
      }

      id = R.id.pandora_user_et;
      EditText pandoraUserEt = rootView.findViewById(id);
      if (pandoraUserEt == null) {
        break missingId;
      }

      return new FragNewPandoraLoginBinding((RelativeLayout) rootView, pandoraHeaderBack,
          pandoraLogin, pandoraPwEt, pandoraPwVisibility, pandoraRememberPw, pandoraUserEt);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
