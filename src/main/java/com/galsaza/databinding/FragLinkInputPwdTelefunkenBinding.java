/*
 * Holds direct references to the views of the frag_link_input_pwd_telefunken layout, including an
 * EasyLinkStepBtmTelefunkenBinding for the easy_link_step_btm subtree. inflate builds the tree and
 * delegates to bind, and bind can also be called on a tree inflated elsewhere. bind resolves
 * twelve ids in sequence and throws with the resource name of the first absent one. Only when all
 * twelve are present does the private constructor store them, and the field references never
 * change afterwards.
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

public final class FragLinkInputPwdTelefunkenBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnGps;

  /**
   * Typed as EasyLinkStepBtmTelefunkenBinding, so the views inside the easy_link_step_btm subtree
   * are reached through this object rather than through fields of this class.
   */
  public final EasyLinkStepBtmTelefunkenBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final RelativeLayout editRouterPwdBox;

  public final ImageView logo;

  public final ToggleButton pwdShower;

  public final TextView pwdShowerLabel;

  public final RelativeLayout rlGps;

  public final TextView tvGpsHint;

  public final TextView tvLabel1;

  public final TextView txtHintCurrRouter;

  public final TextView txtRouterPwd;

  /**
   * Private, so instances come only from bind, where every view obtained from findViewById has
   * already been checked against null. The argument order must match the call in bind.
   */
  private FragLinkInputPwdTelefunkenBinding(RelativeLayout rootView,
      Button btnGps, EasyLinkStepBtmTelefunkenBinding easyLinkStepBtm,
      EditText editRouterPwd, RelativeLayout editRouterPwdBox,
      ImageView logo, ToggleButton pwdShower, TextView pwdShowerLabel,
      RelativeLayout rlGps, TextView tvGpsHint, TextView tvLabel1,
      TextView txtHintCurrRouter, TextView txtRouterPwd) {
    this.rootView = rootView;
    this.btnGps = btnGps;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.editRouterPwdBox = editRouterPwdBox;
    this.logo = logo;
    this.pwdShower = pwdShower;
    this.pwdShowerLabel = pwdShowerLabel;
    this.rlGps = rlGps;
    this.tvGpsHint = tvGpsHint;
    this.tvLabel1 = tvLabel1;
    this.txtHintCurrRouter = txtHintCurrRouter;
    this.txtRouterPwd = txtRouterPwd;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkInputPwdTelefunkenBinding inflate(LayoutInflater inflater) {
    // Never attaches and gives the root no parent for layout params; the caller places getRoot()
    // into a container.
    return inflate(inflater, null, false);
  }

  public static FragLinkInputPwdTelefunkenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build the root's layout params here. Attaching happens
    // explicitly below, so the method always returns the layout root and not the parent.
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.frag_link_input_pwd_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkInputPwdTelefunkenBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error
    int id;
    missingId: {
      // findViewById matches the root itself as well as its descendants. If an id appears twice in
      // the tree, only one of those views is bound.
      id = R.id.btn_gps;
      Button btnGps = rootView.findViewById(id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Reached only after the container lookup returned non-null, so the nested bind is never
      // handed null.
      EasyLinkStepBtmTelefunkenBinding binding_easyLinkStepBtm = EasyLinkStepBtmTelefunkenBinding.bind(easyLinkStepBtm);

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

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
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

      id = R.id.rl_gps;
      RelativeLayout rlGps = rootView.findViewById(id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = rootView.findViewById(id);
      if (tvGpsHint == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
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

      // The cast needs the layout's root element to be a RelativeLayout; otherwise this throws
      // ClassCastException even though every id was found.
      return new FragLinkInputPwdTelefunkenBinding((RelativeLayout) rootView, btnGps,
          binding_easyLinkStepBtm, editRouterPwd, editRouterPwdBox, logo, pwdShower,
          pwdShowerLabel, rlGps, tvGpsHint, tvLabel1, txtHintCurrRouter, txtRouterPwd);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry. For example, when logo is the first absent view, the text ends in id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
