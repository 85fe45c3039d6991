/*
 * Collects typed references to the views of the frag_link_input_pwd_doss layout: one EditText, a
 * ToggleButton, an ImageView, a RelativeLayout, four TextViews and a nested binding for the
 * included easy_link_step_btm bar. The inflate overloads create the view tree and always finish in
 * bind, and callers holding an already inflated tree can call bind directly. bind looks up every
 * view once and passes them to the private constructor, so an instance exists only when all nine
 * references were found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkInputPwdDossBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  private final RelativeLayout rootView;

  public final ImageView easyLinkPwdWarnLabel;

  /**
   * Holds a binding object built by EasyLinkStepBtmBinding.bind from the found view, not the raw
   * view itself.
   */
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final RelativeLayout editRouterPwdBox;

  public final ToggleButton pwdShower;

  public final TextView pwdShowerLabel;

  public final TextView tvInputHint;

  public final TextView txtHintCurrRouter;

  public final TextView txtRouterPwd;

  /**
   * Private, so bind is the only way to create an instance; it just stores references that bind
   * has already checked.
   */
  private FragLinkInputPwdDossBinding(RelativeLayout rootView, ImageView easyLinkPwdWarnLabel,
      EasyLinkStepBtmBinding easyLinkStepBtm, EditText editRouterPwd,
      RelativeLayout editRouterPwdBox, ToggleButton pwdShower, TextView pwdShowerLabel,
      TextView tvInputHint, TextView txtHintCurrRouter, TextView txtRouterPwd) {
    this.rootView = rootView;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.editRouterPwdBox = editRouterPwdBox;
    this.pwdShower = pwdShower;
    this.pwdShowerLabel = pwdShowerLabel;
    this.tvInputHint = tvInputHint;
    this.txtHintCurrRouter = txtHintCurrRouter;
    this.txtRouterPwd = txtRouterPwd;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root comes back detached and is never added to a container here.
   */
  public static FragLinkInputPwdDossBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkInputPwdDossBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the root is added by
    // hand afterwards, so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_input_pwd_doss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in a fixed order, and the first null result ends the scan, so only one missing
   * id is reported even when several are absent. The generic findViewById result is cast to each
   * local's type, so a view with the right id but a different class throws ClassCastException.
   */
  public static FragLinkInputPwdDossBinding bind(View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.easy_link_pwd_warn_label;
      ImageView easyLinkPwdWarnLabel = rootView.findViewById(id);
      if (easyLinkPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = rootView.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.edit_router_pwd_box;
      RelativeLayout editRouterPwdBox = rootView.findViewById(id);
      if (editRouterPwdBox == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.pwd_shower_label;
      TextView pwdShowerLabel = rootView.findViewById(id);
      if (pwdShowerLabel == null) {
        break missingId;
      }

      id = R.id.tv_input_hint;
      TextView tvInputHint = rootView.findViewById(id);
      if (tvInputHint == null) {
        break missingId;
      }

      id = R.id.txt_hint_curr_router;
      TextView txtHintCurrRouter = rootView.findViewById(id);
      if (txtHintCurrRouter == null) {
        break missingId;
      }

      id = R.id.txt_router_pwd;
      TextView txtRouterPwd = rootView.findViewById(id);
      if (txtRouterPwd == null) {
        break missingId;
      }

      // Binding a tree whose root is not a RelativeLayout fails here with ClassCastException, even
      // when every child view was found.
      return new FragLinkInputPwdDossBinding((RelativeLayout) rootView, easyLinkPwdWarnLabel,
          binding_easyLinkStepBtm, editRouterPwd, editRouterPwdBox, pwdShower, pwdShowerLabel,
          tvInputHint, txtHintCurrRouter, txtRouterPwd);
    }
    // id still holds the constant from the failed lookup, so getResourceName turns it into a
    // readable name of the form package:id/pwd_shower for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
