/*
 * Collects typed references to the 26 views of the frag_link_input_pwd_new layout, among them a
 * Button, an EditText, a ToggleButton, a ScrollView, five RelativeLayouts, several ImageViews and
 * TextViews, two plain Views and a nested EasyLinkStepBtmNewBinding for the easy_link_step_btm
 * bar. Both inflate overloads build the tree and pass it to bind, and callers holding an already
 * inflated tree can call bind directly. bind looks up every id once in a fixed order and
 * constructs the object only after all of them succeed, so a returned binding never has a null
 * field. Any single missing view makes bind throw instead of returning a partial binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkInputPwdNewBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  private final RelativeLayout rootView;

  public final Button btnGps;

  public final ImageView easyLinkPwdWarnLabel;

  /**
   * Unlike the other input-password bindings, this field uses EasyLinkStepBtmNewBinding, so the
   * included bar must match that binding class.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final ImageView ivWifiLoadIcon;

  /**
   * line1 and line2 are plain View fields, so any view class with those ids is accepted.
   */
  public final View line1;

  public final View line2;

  public final RelativeLayout lineWifiIcon;

  public final RelativeLayout llSelect;

  public final ToggleButton pwdShower;

  public final RelativeLayout rlGps;

  public final RelativeLayout rltip;

  public final TextView tip1;

  public final TextView tip2;

  public final TextView tvGpsHint;

  public final TextView tvHeader;

  public final TextView tvHelp;

  public final ScrollView vezlinkConfigScrollbox;

  public final ImageView vimgLine;

  public final ImageView vimgLogo;

  public final ImageView vimgWifiIcon;

  /**
   * Declared as RelativeLayout here, so the layout's vpwd_layout must be a RelativeLayout or bind
   * throws ClassCastException at that lookup.
   */
  public final RelativeLayout vpwdLayout;

  public final TextView vtxtConnect;

  public final TextView vtxtPasswordName;

  public final TextView vtxtWifiName;

  public final TextView vwarningHint;

  /**
   * Private, so bind is the only way to create an instance; it only copies references that bind
   * has already checked.
   */
  private FragLinkInputPwdNewBinding(RelativeLayout rootView, Button btnGps,
      ImageView easyLinkPwdWarnLabel, EasyLinkStepBtmNewBinding easyLinkStepBtm,
      EditText editRouterPwd, ImageView ivWifiLoadIcon, View line1, View line2,
      RelativeLayout lineWifiIcon, RelativeLayout llSelect, ToggleButton pwdShower,
      RelativeLayout rlGps, RelativeLayout rltip, TextView tip1, TextView tip2, TextView tvGpsHint,
      TextView tvHeader, TextView tvHelp, ScrollView vezlinkConfigScrollbox, ImageView vimgLine,
      ImageView vimgLogo, ImageView vimgWifiIcon, RelativeLayout vpwdLayout, TextView vtxtConnect,
      TextView vtxtPasswordName, TextView vtxtWifiName, TextView vwarningHint) {
    this.rootView = rootView;
    this.btnGps = btnGps;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.lineWifiIcon = lineWifiIcon;
    this.llSelect = llSelect;
    this.pwdShower = pwdShower;
    this.rlGps = rlGps;
    this.rltip = rltip;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvGpsHint = tvGpsHint;
    this.tvHeader = tvHeader;
    this.tvHelp = tvHelp;
    this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
    this.vimgLine = vimgLine;
    this.vimgLogo = vimgLogo;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtPasswordName = vtxtPasswordName;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is returned detached and never added to a container by this
   * call.
   */
  public static FragLinkInputPwdNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkInputPwdNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always called with false, and the root is added to parent by hand only when
    // attachToParent is true; parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_input_pwd_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in field order, starting with btn_gps, and stops at the first null result, so
   * when several ids are absent only the earliest in this sequence appears in the message. The
   * generic findViewById result is cast to each local's declared type, so a view with the right id
   * but a different class throws ClassCastException, not the NullPointerException at the end.
   */
  public static FragLinkInputPwdNewBinding bind(View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.btn_gps;
      Button btnGps = rootView.findViewById(id);
      if (btnGps == null) {
        break missingId;
      }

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
      // Built only after the view is known to exist; the lookups of the bar's own children happen
      // inside EasyLinkStepBtmNewBinding.bind.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = rootView.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.iv_wifi_load_icon;
      ImageView ivWifiLoadIcon = rootView.findViewById(id);
      if (ivWifiLoadIcon == null) {
        break missingId;
      }

      // This id constant is read from com.youth.banner.R, not from the app's R class, so the
      // lookup matches whichever view in this tree carries that integer id.
      id = com.youth.banner.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_wifi_icon;
      RelativeLayout lineWifiIcon = rootView.findViewById(id);
      if (lineWifiIcon == null) {
        break missingId;
      }

      id = R.id.ll_select;
      RelativeLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      RelativeLayout rlGps = rootView.findViewById(id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.rltip;
      RelativeLayout rltip = rootView.findViewById(id);
      if (rltip == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = rootView.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = rootView.findViewById(id);
      if (tvGpsHint == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.vezlink_config_scrollbox;
      ScrollView vezlinkConfigScrollbox = rootView.findViewById(id);
      if (vezlinkConfigScrollbox == null) {
        break missingId;
      }

      id = R.id.vimg_line;
      ImageView vimgLine = rootView.findViewById(id);
      if (vimgLine == null) {
        break missingId;
      }

      id = R.id.vimg_logo;
      ImageView vimgLogo = rootView.findViewById(id);
      if (vimgLogo == null) {
        break missingId;
      }

      id = R.id.vimg_wifi_icon;
      ImageView vimgWifiIcon = rootView.findViewById(id);
      if (vimgWifiIcon == null) {
        break missingId;
      }

      id = R.id.vpwd_layout;
      RelativeLayout vpwdLayout = rootView.findViewById(id);
      if (vpwdLayout == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = rootView.findViewById(id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = R.id.vtxt_password_name;
      TextView vtxtPasswordName = rootView.findViewById(id);
      if (vtxtPasswordName == null) {
        break missingId;
      }

      id = R.id.vtxt_wifi_name;
      TextView vtxtWifiName = rootView.findViewById(id);
      if (vtxtWifiName == null) {
        break missingId;
      }

      id = R.id.vwarningHint;
      TextView vwarningHint = rootView.findViewById(id);
      if (vwarningHint == null) {
        break missingId;
      }

      // Binding a tree whose root is not a RelativeLayout fails at this cast, even when all 26
      // views were found.
      return new FragLinkInputPwdNewBinding((RelativeLayout) rootView, btnGps, easyLinkPwdWarnLabel,
          binding_easyLinkStepBtm, editRouterPwd, ivWifiLoadIcon, line1, line2, lineWifiIcon,
          llSelect, pwdShower, rlGps, rltip, tip1, tip2, tvGpsHint, tvHeader, tvHelp,
          vezlinkConfigScrollbox, vimgLine, vimgLogo, vimgWifiIcon, vpwdLayout, vtxtConnect,
          vtxtPasswordName, vtxtWifiName, vwarningHint);
    }
    // id still holds the constant from the failed lookup, so getResourceName yields a name of the
    // form package:id/rl_gps for the message; a resource that cannot be resolved makes
    // getResourceName throw its own exception first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
