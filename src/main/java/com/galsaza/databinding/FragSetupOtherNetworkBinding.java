/*
 * Binds the frag_setup_other_network layout: SSID, username and password inputs with their labels,
 * a toggle button, a next button, an image view, two ConstraintLayout groups and a nested
 * EasyLinkStepBtmNewBinding. The inflate overloads create the view tree and pass it to bind. bind
 * searches for the children in declaration order, stops at the first one that is absent and throws
 * with its resource name. Only a complete set reaches the private constructor. The root must be a
 * ConstraintLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragSetupOtherNetworkBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it from the root view cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button btnNext;

  /**
   * Nested binding made by EasyLinkStepBtmNewBinding.bind from the child whose ID is
   * easy_link_step_btm.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final EditText etPassword;

  public final EditText etSsid;

  public final EditText etUsername;

  public final ImageView ivMore;

  public final TextView passwordLabel;

  public final ConstraintLayout passwordLayout;

  public final ToggleButton pwdToggle;

  public final TextView securityLabel;

  public final TextView ssidLabel;

  public final TextView tvSecurity;

  public final TextView usernameLabel;

  public final ConstraintLayout usernameLayout;

  /**
   * Only bind calls this, with every argument non-null. Several parameters share the types
   * TextView, EditText and ConstraintLayout, so swapped arguments would compile and bind the wrong
   * views.
   */
  private FragSetupOtherNetworkBinding(ConstraintLayout rootView, Button btnNext,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, EditText etPassword, EditText etSsid,
      EditText etUsername, ImageView ivMore, TextView passwordLabel, ConstraintLayout passwordLayout,
      ToggleButton pwdToggle, TextView securityLabel, TextView ssidLabel, TextView tvSecurity,
      TextView usernameLabel, ConstraintLayout usernameLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.etUsername = etUsername;
    this.ivMore = ivMore;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.pwdToggle = pwdToggle;
    this.securityLabel = securityLabel;
    this.ssidLabel = ssidLabel;
    this.tvSecurity = tvSecurity;
    this.usernameLabel = usernameLabel;
    this.usernameLayout = usernameLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragSetupOtherNetworkBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with no attach, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragSetupOtherNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; a true attachToParent with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.frag_setup_other_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSetupOtherNetworkBinding bind(View rootView) {
    // Looks up every required child view; a missing one is reported by its resource name.
    int id;
    // A break with id set to the ID just tried leaves this block. For example, if btn_next is
    // found but easy_link_step_btm is not, that ID is reported and et_password is never searched
    // for.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // This is called before et_password is looked up, so anything the nested bind throws stops
      // the remaining lookups.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      EditText etSsid = rootView.findViewById(id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = rootView.findViewById(id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_layout;
      // findViewById takes its type from this assignment. A view with this ID that is not a
      // ConstraintLayout throws ClassCastException instead of being reported as missing.
      ConstraintLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.pwd_toggle;
      ToggleButton pwdToggle = rootView.findViewById(id);
      if (pwdToggle == null) {
        break missingId;
      }

      id = R.id.security_label;
      TextView securityLabel = rootView.findViewById(id);
      if (securityLabel == null) {
        break missingId;
      }

      id = R.id.ssid_label;
      TextView ssidLabel = rootView.findViewById(id);
      if (ssidLabel == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = rootView.findViewById(id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = rootView.findViewById(id);
      if (usernameLabel == null) {
        break missingId;
      }

      id = R.id.username_layout;
      ConstraintLayout usernameLayout = rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }

      // The root cast happens after all of the lookups, so a non-ConstraintLayout root fails with
      // ClassCastException only when every child was found.
      return new FragSetupOtherNetworkBinding((ConstraintLayout) rootView, btnNext,
          binding_easyLinkStepBtm, etPassword, etSsid, etUsername, ivMore, passwordLabel,
          passwordLayout, pwdToggle, securityLabel, ssidLabel, tvSecurity, usernameLabel,
          usernameLayout);
    }
    // Reached only through a break, so id is the first ID in lookup order whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
