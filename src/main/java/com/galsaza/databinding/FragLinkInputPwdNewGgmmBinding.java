/*
 * Exposes the views of the frag_link_input_pwd_new_ggmm layout as typed fields, so callers can
 * reach the password field, toggle, tips, Wi-Fi labels and images without their own lookups. Both
 * inflate methods end in bind, and callers can also hand an inflated root straight to bind. bind
 * finds each required child by id and wraps the easy_link_step_btm child in an
 * EasyLinkStepBtmNewBinding. It then passes everything to the private constructor. Every field is
 * final and set once, so a binding keeps pointing at the same views for its whole life.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Each public field holds one view whose id bind checks, named in camel case from that id, for
 * example edit_router_pwd becomes editRouterPwd.
 */
public final class FragLinkInputPwdNewGgmmBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose override narrows the return type to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView easyLinkPwdWarnLabel;

  /**
   * Holds a nested binding rather than a View, so the step-bottom children are reached through
   * this object.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final TextView ggmmTip;

  public final ImageView ivWifiLoadIcon;

  public final View line1;

  public final View line2;

  public final RelativeLayout lineWifiIcon;

  public final LinearLayout llGgmmTip;

  public final LinearLayout llinput1;

  public final LinearLayout llinput2;

  public final ToggleButton pwdShower;

  public final RelativeLayout rltip;

  public final TextView tip1;

  public final TextView tip2;

  public final TextView tvHeader;

  public final TextView tvHelp;

  public final ScrollView vezlinkConfigScrollbox;

  public final ImageView vimg;

  public final ImageView vimgLine;

  public final ImageView vimgLogo;

  public final ImageView vimgWifiIcon;

  public final RelativeLayout vpwdLayout;

  public final TextView vtxtConnect;

  public final TextView vtxtPass;

  public final TextView vtxtPasswordName;

  public final TextView vtxtWifi;

  public final TextView vtxtWifiName;

  public final TextView vwarningHint;

  /**
   * Private, so instances come only from bind, which has already rejected null for every argument;
   * the constructor itself copies references without checking.
   */
  private FragLinkInputPwdNewGgmmBinding(RelativeLayout rootView,
      ImageView easyLinkPwdWarnLabel, EasyLinkStepBtmNewBinding easyLinkStepBtm,
      EditText editRouterPwd, TextView ggmmTip, ImageView ivWifiLoadIcon,
      View line1, View line2, RelativeLayout lineWifiIcon,
      LinearLayout llGgmmTip, LinearLayout llinput1,
      LinearLayout llinput2, ToggleButton pwdShower,
      RelativeLayout rltip, TextView tip1, TextView tip2,
      TextView tvHeader, TextView tvHelp, ScrollView vezlinkConfigScrollbox,
      ImageView vimg, ImageView vimgLine, ImageView vimgLogo,
      ImageView vimgWifiIcon, RelativeLayout vpwdLayout,
      TextView vtxtConnect, TextView vtxtPass, TextView vtxtPasswordName,
      TextView vtxtWifi, TextView vtxtWifiName, TextView vwarningHint) {
    this.rootView = rootView;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ggmmTip = ggmmTip;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.lineWifiIcon = lineWifiIcon;
    this.llGgmmTip = llGgmmTip;
    this.llinput1 = llinput1;
    this.llinput2 = llinput2;
    this.pwdShower = pwdShower;
    this.rltip = rltip;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvHeader = tvHeader;
    this.tvHelp = tvHelp;
    this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
    this.vimg = vimg;
    this.vimgLine = vimgLine;
    this.vimgLogo = vimgLogo;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtPass = vtxtPass;
    this.vtxtPasswordName = vtxtPasswordName;
    this.vtxtWifi = vtxtWifi;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params for the root, and nothing is
   * attached.
   */
  public static FragLinkInputPwdNewGgmmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent still supplies layout params
   * while the root View itself is returned. The explicit addView then does the attaching. When
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  public static FragLinkInputPwdNewGgmmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_input_pwd_new_ggmm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required id fails only after its root is
    // already in parent.
    return bind(root);
  }

  /**
   * Each step stores the id it is about to look up before calling findViewById. A null result then
   * breaks out of the missingId block with id still naming that child. The block returns only when
   * all 29 lookups succeed. Falling out of it always ends in the throw below.
   */
  public static FragLinkInputPwdNewGgmmBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.easy_link_pwd_warn_label;
      // The casts assume the layout declares matching widget classes. A view with this id but
      // another class throws ClassCastException instead of taking the missing-id path.
      ImageView easyLinkPwdWarnLabel = (ImageView) rootView.findViewById(id);
      if (easyLinkPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Converted only after its null check, so the nested bind never receives null from this
      // method.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = (EditText) rootView.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.ggmm_tip;
      TextView ggmmTip = (TextView) rootView.findViewById(id);
      if (ggmmTip == null) {
        break missingId;
      }

      id = R.id.iv_wifi_load_icon;
      ImageView ivWifiLoadIcon = (ImageView) rootView.findViewById(id);
      if (ivWifiLoadIcon == null) {
        break missingId;
      }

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
      RelativeLayout lineWifiIcon = (RelativeLayout) rootView.findViewById(id);
      if (lineWifiIcon == null) {
        break missingId;
      }

      id = R.id.ll_ggmm_tip;
      LinearLayout llGgmmTip = (LinearLayout) rootView.findViewById(id);
      if (llGgmmTip == null) {
        break missingId;
      }

      id = R.id.llinput1;
      LinearLayout llinput1 = (LinearLayout) rootView.findViewById(id);
      if (llinput1 == null) {
        break missingId;
      }

      id = R.id.llinput2;
      LinearLayout llinput2 = (LinearLayout) rootView.findViewById(id);
      if (llinput2 == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = (ToggleButton) rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.rltip;
      RelativeLayout rltip = (RelativeLayout) rootView.findViewById(id);
      if (rltip == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = (TextView) rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = (TextView) rootView.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = (TextView) rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.vezlink_config_scrollbox;
      ScrollView vezlinkConfigScrollbox = (ScrollView) rootView.findViewById(id);
      if (vezlinkConfigScrollbox == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = (ImageView) rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vimg_line;
      ImageView vimgLine = (ImageView) rootView.findViewById(id);
      if (vimgLine == null) {
        break missingId;
      }

      id = R.id.vimg_logo;
      ImageView vimgLogo = (ImageView) rootView.findViewById(id);
      if (vimgLogo == null) {
        break missingId;
      }

      id = R.id.vimg_wifi_icon;
      ImageView vimgWifiIcon = (ImageView) rootView.findViewById(id);
      if (vimgWifiIcon == null) {
        break missingId;
      }

      id = R.id.vpwd_layout;
      RelativeLayout vpwdLayout = (RelativeLayout) rootView.findViewById(id);
      if (vpwdLayout == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = (TextView) rootView.findViewById(id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = R.id.vtxt_pass;
      TextView vtxtPass = (TextView) rootView.findViewById(id);
      if (vtxtPass == null) {
        break missingId;
      }

      id = R.id.vtxt_password_name;
      TextView vtxtPasswordName = (TextView) rootView.findViewById(id);
      if (vtxtPasswordName == null) {
        break missingId;
      }

      id = R.id.vtxt_wifi;
      TextView vtxtWifi = (TextView) rootView.findViewById(id);
      if (vtxtWifi == null) {
        break missingId;
      }

      id = R.id.vtxt_wifi_name;
      TextView vtxtWifiName = (TextView) rootView.findViewById(id);
      if (vtxtWifiName == null) {
        break missingId;
      }

      id = R.id.vwarningHint;
      TextView vwarningHint = (TextView) rootView.findViewById(id);
      if (vwarningHint == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException even when every child was found.
      return new FragLinkInputPwdNewGgmmBinding((RelativeLayout) rootView, easyLinkPwdWarnLabel,
          binding_easyLinkStepBtm, editRouterPwd, ggmmTip, ivWifiLoadIcon, line1, line2,
          lineWifiIcon, llGgmmTip, llinput1, llinput2, pwdShower, rltip, tip1, tip2, tvHeader,
          tvHelp, vezlinkConfigScrollbox, vimg, vimgLine, vimgLogo, vimgWifiIcon, vpwdLayout,
          vtxtConnect, vtxtPass, vtxtPasswordName, vtxtWifi, vtxtWifiName, vwarningHint);
    }
    // Reached only through a break. Example: if the first three lookups succeed and ggmm_tip is
    // absent, id holds R.id.ggmm_tip, and getResourceName yields a package:id/ggmm_tip style name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing child is named, because the lookups stop at the first null and the
    // children after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
