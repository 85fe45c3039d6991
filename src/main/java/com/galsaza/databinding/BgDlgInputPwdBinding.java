/*
 * Ties the bg_dlg_input_pwd layout to a holder for a password dialog: an edit field, a toggle
 * button, a title and two buttons, grouped in layouts. bind checks seven ids in order; the title
 * id comes from the banner library's R class and the rest from the app's. It either builds the
 * holder or throws, naming the first id not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class BgDlgInputPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPasswd;

  @NonNull
  public final LinearLayout layoutTwoBtn;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout relayoutPwd;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  /**
   * Reached only from bind once every lookup has returned non-null, so all fields are set.
   */
  private BgDlgInputPwdBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPasswd,
      @NonNull LinearLayout layoutTwoBtn, @NonNull ToggleButton pwdShower,
      @NonNull RelativeLayout relayoutPwd, @NonNull TextView title, @NonNull Button vcancel,
      @NonNull Button vconfirm) {
    this.rootView = rootView;
    this.etPasswd = etPasswd;
    this.layoutTwoBtn = layoutTwoBtn;
    this.pwdShower = pwdShower;
    this.relayoutPwd = relayoutPwd;
    this.title = title;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgDlgInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgDlgInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the returned view for bind. Attaching is done below and
    // requires a non-null parent when asked.
    View root = inflater.inflate(R.layout.bg_dlg_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgDlgInputPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_passwd;
      EditText etPasswd = (EditText) rootView.findViewById(id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = (LinearLayout) rootView.findViewById(id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      // If the view with this id is not a ToggleButton, this cast fails with ClassCastException
      // rather than the missing-view error.
      ToggleButton pwdShower = (ToggleButton) rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.relayout_pwd;
      RelativeLayout relayoutPwd = (RelativeLayout) rootView.findViewById(id);
      if (relayoutPwd == null) {
        break missingId;
      }

      // The same banner-library title id that BgDlgInputBinding's title lookup uses.
      id = com.youth.banner.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = (Button) rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = (Button) rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      // If both relayout_pwd and title were missing, id would still hold R.id.relayout_pwd at the
      // break, so only that one is named in the message.
      return new BgDlgInputPwdBinding((RelativeLayout) rootView, etPasswd, layoutTwoBtn, pwdShower,
          relayoutPwd, title, vcancel, vconfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
