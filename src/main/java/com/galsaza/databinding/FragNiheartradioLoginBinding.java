/*
 * Binds the login form layout: inflate builds the tree from R.layout.frag_niheartradio_login and
 * passes its root to bind, which finds eight child views by id and keeps them in public final
 * fields so callers need no further lookups. bind checks the ids in a fixed order and stops at the
 * first one that yields no view. FragNiheartradioLoginRequestPageBinding also calls bind on one of
 * its own views, so this form can stand alone or sit inside that page.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNiheartradioLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the incoming view to RelativeLayout, so a layout whose root
   * is another type fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout body;

  public final Button btnIheartLogin;

  public final EditText iheartAccontEdit;

  public final RelativeLayout iheartAccountRelative;

  public final EditText iheartPasswordEdit;

  public final RelativeLayout iheartPawwordRelative;

  public final View iheartXiahua;

  public final ImageView pwVisibility;

  private FragNiheartradioLoginBinding(RelativeLayout rootView, RelativeLayout body,
      Button btnIheartLogin, EditText iheartAccontEdit, RelativeLayout iheartAccountRelative,
      EditText iheartPasswordEdit, RelativeLayout iheartPawwordRelative, View iheartXiahua,
      ImageView pwVisibility) {
    this.rootView = rootView;
    this.body = body;
    this.btnIheartLogin = btnIheartLogin;
    this.iheartAccontEdit = iheartAccontEdit;
    this.iheartAccountRelative = iheartAccountRelative;
    this.iheartPasswordEdit = iheartPasswordEdit;
    this.iheartPawwordRelative = iheartPawwordRelative;
    this.iheartXiahua = iheartXiahua;
    this.pwVisibility = pwVisibility;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioLoginBinding inflate(LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root element's
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; passing parent only lets the inflater create layout params
    // that match it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.frag_niheartradio_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload always
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioLoginBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.body;
      // findViewById infers RelativeLayout here; a view found under this id but of another class
      // throws ClassCastException at this assignment, not the missing-view exception.
      RelativeLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_iheart_login;
      Button btnIheartLogin = rootView.findViewById(id);
      if (btnIheartLogin == null) {
        break missingId;
      }

      id = R.id.iheart_accont_edit;
      EditText iheartAccontEdit = rootView.findViewById(id);
      if (iheartAccontEdit == null) {
        break missingId;
      }

      id = R.id.iheart_account_relative;
      RelativeLayout iheartAccountRelative = rootView.findViewById(id);
      if (iheartAccountRelative == null) {
        break missingId;
      }

      id = R.id.iheart_password_edit;
      EditText iheartPasswordEdit = rootView.findViewById(id);
      if (iheartPasswordEdit == null) {
        break missingId;
      }

      id = R.id.iheart_pawword_relative;
      RelativeLayout iheartPawwordRelative = rootView.findViewById(id);
      if (iheartPawwordRelative == null) {
        break missingId;
      }

      id = R.id.iheart_xiahua;
      View iheartXiahua = rootView.findViewById(id);
      if (iheartXiahua == null) {
        break missingId;
      }

      id = R.id.pw_visibility;
      ImageView pwVisibility = rootView.findViewById(id);
      if (pwVisibility == null) {
        break missingId;
      }

      return new FragNiheartradioLoginBinding((RelativeLayout) rootView, body, btnIheartLogin,
          iheartAccontEdit, iheartAccountRelative, iheartPasswordEdit, iheartPawwordRelative,
          iheartXiahua, pwVisibility);
    }
    // Example: if btn_iheart_login is absent, body is found first, id still holds
    // R.id.btn_iheart_login when the block is left, and the message ends with that entry's name in
    // package:id/btn_iheart_login form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
