/*
 * Binds the frag_baidu_direct_choose_network layout, rooted in a LinearLayout, to typed fields:
 * buttons, an EditText, a ToggleButton, a RefreshLayout, a ListView, text views, containers, a
 * bare View and a nested EasyLinkStepBtmNewBinding. inflate passes the inflated root to bind,
 * which looks up thirteen ids in declaration order. bind throws a NullPointerException naming the
 * first absent id. Only when all thirteen are found does it cast the root and call the private
 * constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragBaiduDirectChooseNetworkBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button cancelSetup;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final EditText inputPassword;

  public final TextView passwordHint;

  public final ToggleButton pwdShower;

  public final RelativeLayout relayoutBg;

  public final RelativeLayout relayoutInput1;

  public final Button settingPwd;

  /**
   * Typed as the app's RefreshLayout, so the view with id swipe_layout must be that class or a
   * subclass.
   */
  public final RefreshLayout swipeLayout;

  public final TextView tvLabel0;

  public final TextView tvRefresh;

  /**
   * Declared as a plain View, so a view of any type under id vline1 satisfies the lookup.
   */
  public final View vline1;

  public final ListView vlist;

  /**
   * Private and assignment-only; bind is the sole caller and has already rejected every null
   * argument.
   */
  private FragBaiduDirectChooseNetworkBinding(LinearLayout rootView, Button cancelSetup,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragBaiduDirectChooseNetworkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBaiduDirectChooseNetworkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind receives the layout root rather than the parent.
    // Attaching is done by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_baidu_direct_choose_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBaiduDirectChooseNetworkBinding bind(View rootView) {
    // Set just before each lookup so the exception after the block can name the failing view.
    int id;
    // A break from any null check skips straight to the exception, so later ids are never looked
    // up once one is missing.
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
      // Created right after the step view is found, before the password fields and list are
      // checked. A later missing view discards it along with everything else.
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
      // findViewById's generic return is cast to RefreshLayout here, so a view of another type
      // under this id fails with a ClassCastException rather than the missing-view message.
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
      View vline1 = rootView.findViewById(id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // Casting the root is the last step, after all lookups have passed.
      return new FragBaiduDirectChooseNetworkBinding((LinearLayout) rootView, cancelSetup,
          binding_easyLinkStepBtm, inputPassword, passwordHint, pwdShower, relayoutBg,
          relayoutInput1, settingPwd, swipeLayout, tvLabel0, tvRefresh, vline1, vlist);
    }
    // Example: if vlist is absent, the twelve earlier lookups succeed, id still holds R.id.vlist,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
