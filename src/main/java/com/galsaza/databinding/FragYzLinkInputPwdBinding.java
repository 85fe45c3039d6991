/*
 * Wraps the view tree of the frag_yz_link_input_pwd layout, giving callers typed handles to its
 * password field, show/hide toggle, hint texts and an embedded step-bottom section without
 * repeated lookups. Callers either build the tree from the layout resource with inflate or wrap an
 * existing tree with bind, and inflate itself ends in bind. bind finds each required view by id
 * and passes them all to the private constructor. The root must be a RelativeLayout, and any
 * required id that finds nothing stops binding with an exception naming it, so a constructed
 * instance holds no null handle.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragYzLinkInputPwdBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out by getRoot so the caller can attach or display the whole
   * layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the step-bottom section, built by passing the view found under
   * easy_link_step_btm to EasyLinkStepBtmBinding.bind instead of keeping the raw view.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final RelativeLayout editRouterPwdBox;

  /**
   * This class wires no listener to the toggle, so any show/hide behavior on it is set up by the
   * caller through this field.
   */
  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final TextView pwdShowerLabel;

  @NonNull
  public final TextView txtDevLogo;

  @NonNull
  public final TextView txtHintCurrRouter;

  @NonNull
  public final TextView txtRouterPwd;

  @NonNull
  public final TextView vhint3;

  @NonNull
  public final TextView vhint4;

  @NonNull
  public final TextView vhint5;

  private FragYzLinkInputPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull EditText editRouterPwd,
      @NonNull RelativeLayout editRouterPwdBox, @NonNull ToggleButton pwdShower,
      @NonNull TextView pwdShowerLabel, @NonNull TextView txtDevLogo,
      @NonNull TextView txtHintCurrRouter, @NonNull TextView txtRouterPwd, @NonNull TextView vhint3,
      @NonNull TextView vhint4, @NonNull TextView vhint5) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.editRouterPwdBox = editRouterPwdBox;
    this.pwdShower = pwdShower;
    this.pwdShowerLabel = pwdShowerLabel;
    this.txtDevLogo = txtDevLogo;
    this.txtHintCurrRouter = txtHintCurrRouter;
    this.txtRouterPwd = txtRouterPwd;
    this.vhint3 = vhint3;
    this.vhint4 = vhint4;
    this.vhint5 = vhint5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false for attach lets the parent supply layout params during
    // inflation, while the addView below does the attaching.
    View root = inflater.inflate(R.layout.frag_yz_link_input_pwd, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkInputPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id of the first
    // view not found; if pwd_shower is absent, the lookups stop there and the later ids are never
    // tried.
    missingId: {
      View easy_link_step_btm;
      id = R.id.easy_link_step_btm;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth inside the layout.
      easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so EasyLinkStepBtmBinding.bind
      // never receives a null view.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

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

      id = R.id.txt_dev_logo;
      TextView txtDevLogo = rootView.findViewById(id);
      if (txtDevLogo == null) {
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

      id = R.id.vhint3;
      TextView vhint3 = rootView.findViewById(id);
      if (vhint3 == null) {
        break missingId;
      }

      id = R.id.vhint4;
      TextView vhint4 = rootView.findViewById(id);
      if (vhint4 == null) {
        break missingId;
      }

      id = R.id.vhint5;
      TextView vhint5 = rootView.findViewById(id);
      if (vhint5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new FragYzLinkInputPwdBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          editRouterPwd, editRouterPwdBox, pwdShower, pwdShowerLabel, txtDevLogo, txtHintCurrRouter,
          txtRouterPwd, vhint3, vhint4, vhint5);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so a missing
    // pwd_shower yields a message ending in "id/pwd_shower".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
