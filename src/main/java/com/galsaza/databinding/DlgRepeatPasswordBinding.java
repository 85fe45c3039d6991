/*
 * Exposes the views of dlg_repeat_password: a title TextView, an EditText, a CheckBox and two
 * Buttons, all children of a LinearLayout root. inflate builds the layout and calls bind. bind
 * finds each child by ID and fails at the first absent one. Otherwise it returns an object whose
 * final fields keep those exact view instances. Reading the EditText or reacting to the CheckBox
 * is left to the code that holds this object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgRepeatPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button upnpCancel;

  @NonNull
  public final Button upnpConfirm;

  @NonNull
  public final EditText upnpPsdInputer;

  @NonNull
  public final CheckBox upnpPwdHide;

  @NonNull
  public final TextView vtitle;

  private DlgRepeatPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button upnpCancel,
      @NonNull Button upnpConfirm, @NonNull EditText upnpPsdInputer, @NonNull CheckBox upnpPwdHide,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.upnpCancel = upnpCancel;
    this.upnpConfirm = upnpConfirm;
    this.upnpPsdInputer = upnpPsdInputer;
    this.upnpPwdHide = upnpPwdHide;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgRepeatPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root receives no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRepeatPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout root rather than the parent.
    // The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.dlg_repeat_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRepeatPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still set to the ID that failed.
    missingId: {
      id = R.id.upnp_cancel;
      Button upnpCancel = rootView.findViewById(id);
      if (upnpCancel == null) {
        break missingId;
      }

      id = R.id.upnp_confirm;
      Button upnpConfirm = rootView.findViewById(id);
      if (upnpConfirm == null) {
        break missingId;
      }

      id = R.id.upnp_psd_inputer;
      EditText upnpPsdInputer = rootView.findViewById(id);
      if (upnpPsdInputer == null) {
        break missingId;
      }

      id = R.id.upnp_pwd_hide;
      CheckBox upnpPwdHide = rootView.findViewById(id);
      if (upnpPwdHide == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // All five children were found. The cast requires a LinearLayout root, or it throws
      // ClassCastException.
      return new DlgRepeatPasswordBinding((LinearLayout) rootView, upnpCancel, upnpConfirm,
          upnpPsdInputer, upnpPwdHide, vtitle);
    }
    // getResourceName resolves the ID against the root's Resources. For example, a missing
    // upnp_pwd_hide yields a name ending in id/upnp_pwd_hide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
