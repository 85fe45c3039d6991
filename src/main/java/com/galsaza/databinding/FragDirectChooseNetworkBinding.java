/*
 * Gives typed, final references to twelve required child views of a layout whose root is a
 * FrameLayout, plus a nested EasyLinkStepBtmNewBinding. The children include an EditText, a
 * ToggleButton, a ListView and a custom RefreshLayout. Both inflate overloads create the tree and
 * pass it to bind. bind looks up each id in declaration order and builds the binding only when all
 * are found; the first missing id ends the lookups and is reported by resource name in a
 * NullPointerException. Once built, every field is final and points into that single tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragDirectChooseNetworkBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the FrameLayout type, so callers need no cast.
   */
  private final FrameLayout rootView;

  public final Button cancelSetup;

  /**
   * Nested binding built from the easy_link_step_btm view; the view itself is not stored
   * separately.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final EditText inputPassword;

  public final TextView passwordHint;

  public final ToggleButton pwdShower;

  public final RelativeLayout relayoutBg;

  public final RelativeLayout relayoutInput1;

  public final Button settingPwd;

  public final RefreshLayout swipeLayout;

  public final TextView tvLabel0;

  public final TextView tvRefresh;

  /**
   * Stored only as a View, so callers get just the View API on it.
   */
  public final View vline1;

  public final ListView vlist;

  private FragDirectChooseNetworkBinding(FrameLayout rootView, Button cancelSetup,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, EditText inputPassword, TextView passwordHint,
      ToggleButton pwdShower, RelativeLayout relayoutBg, RelativeLayout relayoutInput1,
      Button settingPwd, RefreshLayout swipeLayout, TextView tvLabel0, TextView tvRefresh,
      View vline1, ListView vlist) {
    this.rootView = rootView;
    this.cancelSetup = cancelSetup;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.inputPassword = inputPassword;
    this.passwordHint = passwordHint;
    this.pwdShower = pwdShower;
    this.relayoutBg = relayoutBg;
    this.relayoutInput1 = relayoutInput1;
    this.settingPwd = settingPwd;
    this.swipeLayout = swipeLayout;
    this.tvLabel0 = tvLabel0;
    this.tvRefresh = tvRefresh;
    this.vline1 = vline1;
    this.vlist = vlist;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragDirectChooseNetworkBinding inflate(LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragDirectChooseNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false stops the
    // inflater from attaching; addView below attaches only on request.
    View root = inflater.inflate(R.layout.frag_direct_choose_network, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectChooseNetworkBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_setup;
      Button cancelSetup = rootView.findViewById(id);
      if (cancelSetup == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Created before the later lookups run, so the nested bind call happens even when a later id
      // such as vlist is missing and the method throws.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.input_password;
      EditText inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.password_hint;
      TextView passwordHint = rootView.findViewById(id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.relayout_bg;
      RelativeLayout relayoutBg = rootView.findViewById(id);
      if (relayoutBg == null) {
        break missingId;
      }

      id = R.id.relayout_input1;
      RelativeLayout relayoutInput1 = rootView.findViewById(id);
      if (relayoutInput1 == null) {
        break missingId;
      }

      id = R.id.setting_pwd;
      Button settingPwd = rootView.findViewById(id);
      if (settingPwd == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // The generic findViewById result is cast to RefreshLayout on assignment; a swipe_layout of
      // an unrelated class throws ClassCastException here instead of the missing-view error.
      RefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = rootView.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.vline1;
      // Any View subclass satisfies this lookup, so only the presence of vline1 is checked, not
      // its type.
      View vline1 = rootView.findViewById(id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // Needs the view passed to bind to be a FrameLayout, or the cast throws ClassCastException.
      return new FragDirectChooseNetworkBinding((FrameLayout) rootView, cancelSetup,
          binding_easyLinkStepBtm, inputPassword, passwordHint, pwdShower, relayoutBg,
          relayoutInput1, settingPwd, swipeLayout, tvLabel0, tvRefresh, vline1, vlist);
    }
    // For example, with input_password absent, id was last set to R.id.input_password, so that
    // name is reported and relayout_bg through vlist are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
