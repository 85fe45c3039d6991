/*
 * Binds the frag_link_config_new layout: the inflate overloads create the view tree and hand its
 * root to bind, which resolves twenty-one views by ID and wraps the included step-bottom view in
 * an EasyLinkStepBtmNewBinding. The results go into public final fields through the private
 * constructor, so after bind succeeds every field is non-null and later changes to the layout
 * cannot swap a field's view. The pattern matches the other bindings in this package, differing
 * only in which views are looked up and in which classes they are cast to.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class FragLinkConfigNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to this type, so the layout's top element
   * has to be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button cancel;

  public final ImageView easyLinkPwdWarnLabel;

  /**
   * A binding, not a view: it exposes the children of the included step-bottom layout, and its own
   * bind ran before this one finished.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final ProgressBar pbProgress;

  public final ToggleButton pwdShower;

  public final RelativeLayout rlHint;

  public final ImageView tip1;

  public final TextView tip2;

  public final TextView tip3;

  /**
   * Typed as the custom RaceLamp view, so the tip4 element in the layout must be that class or the
   * cast in bind fails.
   */
  public final RaceLamp tip4;

  public final TextView tip5;

  public final TextView tvForaudair;

  public final TextView tvProgress;

  public final ScrollView vezlinkConfigScrollbox;

  public final ImageView vimgWifiIcon;

  public final RelativeLayout vpwdLayout;

  public final TextView vtxtConnect;

  public final TextView vtxtConnectForIdeahome;

  public final TextView vtxtWifiName;

  public final TextView vwarningHint;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private FragLinkConfigNewBinding(RelativeLayout rootView, Button cancel,
      ImageView easyLinkPwdWarnLabel, EasyLinkStepBtmNewBinding easyLinkStepBtm,
      EditText editRouterPwd, ProgressBar pbProgress, ToggleButton pwdShower,
      RelativeLayout rlHint, ImageView tip1, TextView tip2, TextView tip3, RaceLamp tip4,
      TextView tip5, TextView tvForaudair, TextView tvProgress, ScrollView vezlinkConfigScrollbox,
      ImageView vimgWifiIcon, RelativeLayout vpwdLayout, TextView vtxtConnect,
      TextView vtxtConnectForIdeahome, TextView vtxtWifiName, TextView vwarningHint) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.pbProgress = pbProgress;
    this.pwdShower = pwdShower;
    this.rlHint = rlHint;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip4 = tip4;
    this.tip5 = tip5;
    this.tvForaudair = tvForaudair;
    this.tvProgress = tvProgress;
    this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtConnectForIdeahome = vtxtConnectForIdeahome;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  /**
   * Each lookup assigns id first and then breaks out of the labeled block on null, so control
   * reaches the code after the block only when some view is missing. A view that exists but has
   * the wrong class fails differently, with ClassCastException at its cast.
   */
  public static FragLinkConfigNewBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) view.findViewById(id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.easy_link_pwd_warn_label;
      ImageView easyLinkPwdWarnLabel = (ImageView) view.findViewById(id);
      if (easyLinkPwdWarnLabel == null) {
        break missingId;
      }
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = view.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a missing child inside the included layout throws
      // from EasyLinkStepBtmNewBinding.bind even when a later view here is also missing.
      EasyLinkStepBtmNewBinding binding = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
      id = R.id.edit_router_pwd;
      EditText editRouterPwd = (EditText) view.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }
      id = R.id.pb_progress;
      ProgressBar pbProgress = (ProgressBar) view.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }
      id = R.id.pwd_shower;
      ToggleButton pwdShower = (ToggleButton) view.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }
      id = R.id.rl_hint;
      RelativeLayout rlHint = (RelativeLayout) view.findViewById(id);
      if (rlHint == null) {
        break missingId;
      }
      id = R.id.tip1;
      ImageView tip1 = (ImageView) view.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }
      id = R.id.tip2;
      TextView tip2 = (TextView) view.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }
      id = R.id.tip3;
      TextView tip3 = (TextView) view.findViewById(id);
      if (tip3 == null) {
        break missingId;
      }
      id = R.id.tip4;
      RaceLamp tip4 = (RaceLamp) view.findViewById(id);
      if (tip4 == null) {
        break missingId;
      }
      id = R.id.tip5;
      TextView tip5 = (TextView) view.findViewById(id);
      if (tip5 == null) {
        break missingId;
      }
      id = R.id.tv_foraudair;
      TextView tvForaudair = (TextView) view.findViewById(id);
      if (tvForaudair == null) {
        break missingId;
      }
      id = R.id.tv_progress;
      TextView tvProgress = (TextView) view.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }
      id = R.id.vezlink_config_scrollbox;
      ScrollView vezlinkConfigScrollbox = (ScrollView) view.findViewById(id);
      if (vezlinkConfigScrollbox == null) {
        break missingId;
      }
      id = R.id.vimg_wifi_icon;
      ImageView vimgWifiIcon = (ImageView) view.findViewById(id);
      if (vimgWifiIcon == null) {
        break missingId;
      }
      id = R.id.vpwd_layout;
      RelativeLayout vpwdLayout = (RelativeLayout) view.findViewById(id);
      if (vpwdLayout == null) {
        break missingId;
      }
      id = R.id.vtxt_connect;
      TextView vtxtConnect = (TextView) view.findViewById(id);
      if (vtxtConnect == null) {
        break missingId;
      }
      id = R.id.vtxt_connect_for_ideahome;
      TextView vtxtConnectForIdeahome = (TextView) view.findViewById(id);
      if (vtxtConnectForIdeahome == null) {
        break missingId;
      }
      id = R.id.vtxt_wifi_name;
      TextView vtxtWifiName = (TextView) view.findViewById(id);
      if (vtxtWifiName == null) {
        break missingId;
      }
      // The ID is named vwarningHint in mixed case, unlike the snake_case IDs above, and the field
      // keeps the same name.
      id = R.id.vwarningHint;
      TextView vwarningHint = (TextView) view.findViewById(id);
      if (vwarningHint == null) {
        break missingId;
      }
      // Reached only after all twenty checks pass; the argument order must match the constructor's
      // parameter list, since several neighbouring parameters share the TextView type and a swap
      // would still compile.
      return new FragLinkConfigNewBinding((RelativeLayout) view, cancel, easyLinkPwdWarnLabel,
          binding, editRouterPwd, pbProgress, pwdShower, rlHint, tip1, tip2, tip3, tip4, tip5,
          tvForaudair, tvProgress, vezlinkConfigScrollbox, vimgWifiIcon, vpwdLayout, vtxtConnect,
          vtxtConnectForIdeahome, vtxtWifiName, vwarningHint);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; the
    // exception is a NullPointerException even though nothing was dereferenced.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragLinkConfigNewBinding inflate(LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  public static FragLinkConfigNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets the root be bound the
    // same way in both cases; when parent is given it still supplies layout params.
    View root = inflater.inflate(R.layout.frag_link_config_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use it without a cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
