/*
 * Exposes the views of the frag_link_input_pwd_new_memo layout as typed fields. It follows the
 * same pattern as the Ggmm binding above, with four more required views: btn_gps, ll_select,
 * rl_gps and tv_gps_hint. Both inflate methods end in bind, which checks every required child in a
 * fixed order. bind also turns easy_link_step_btm into its own EasyLinkStepBtmNewBinding and hands
 * all references to the private constructor. The fields are final, so one binding stays tied to
 * the views it was built from, and getRoot returns the same RelativeLayout that bind received.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Field names follow the layout ids in camel case, and the field types match the casts bind makes,
 * so retyping a view in the layout means changing both.
 */
public final class FragLinkInputPwdNewMemoBinding implements ViewBinding {
  /**
   * The root given to bind, kept private so callers reach it through getRoot with its
   * RelativeLayout type.
   */
  private final RelativeLayout rootView;

  public final Button btnGps;

  public final ImageView easyLinkPwdWarnLabel;

  /**
   * A nested binding built from the easy_link_step_btm view, not the raw view, so its inner
   * children are read through it.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final TextView ggmmTip;

  public final ImageView ivWifiLoadIcon;

  public final View line1;

  public final View line2;

  public final RelativeLayout lineWifiIcon;

  public final LinearLayout llGgmmTip;

  public final RelativeLayout llSelect;

  public final LinearLayout llinput1;

  public final LinearLayout llinput2;

  public final ToggleButton pwdShower;

  public final RelativeLayout rlGps;

  public final RelativeLayout rltip;

  public final TextView tip1;

  public final TextView tip2;

  public final TextView tvGpsHint;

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
   * Only bind calls this, after null-checking all 33 children. The constructor copies references
   * in parameter order, so the argument list in bind must keep the same order as this signature.
   */
  private FragLinkInputPwdNewMemoBinding(RelativeLayout rootView, Button btnGps,
      ImageView easyLinkPwdWarnLabel, EasyLinkStepBtmNewBinding easyLinkStepBtm,
      EditText editRouterPwd, TextView ggmmTip, ImageView ivWifiLoadIcon,
      View line1, View line2, RelativeLayout lineWifiIcon,
      LinearLayout llGgmmTip, RelativeLayout llSelect,
      LinearLayout llinput1, LinearLayout llinput2, ToggleButton pwdShower,
      RelativeLayout rlGps, RelativeLayout rltip, TextView tip1,
      TextView tip2, TextView tvGpsHint, TextView tvHeader,
      TextView tvHelp, ScrollView vezlinkConfigScrollbox, ImageView vimg,
      ImageView vimgLine, ImageView vimgLogo, ImageView vimgWifiIcon,
      RelativeLayout vpwdLayout, TextView vtxtConnect,
      TextView vtxtPass, TextView vtxtPasswordName, TextView vtxtWifi,
      TextView vtxtWifiName, TextView vwarningHint) {
    this.rootView = rootView;
    this.btnGps = btnGps;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ggmmTip = ggmmTip;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.lineWifiIcon = lineWifiIcon;
    this.llGgmmTip = llGgmmTip;
    this.llSelect = llSelect;
    this.llinput1 = llinput1;
    this.llinput2 = llinput2;
    this.pwdShower = pwdShower;
    this.rlGps = rlGps;
    this.rltip = rltip;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvGpsHint = tvGpsHint;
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

  /**
   * Returns the view bind was given; bind's cast ensures it is a RelativeLayout, which this
   * override exposes as its return type.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no parent-based layout params until
   * the caller adds it somewhere.
   */
  public static FragLinkInputPwdNewMemoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, so the root view is what comes back, while a non-null
   * parent can still supply its layout params. Attaching is done by hand with addView. A true
   * attachToParent with a null parent throws NullPointerException at addView.
   */
  public static FragLinkInputPwdNewMemoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_input_pwd_new_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a missing id throws after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Runs up to 33 lookups inside the missingId block, assigning id before each one so a null
   * result leaves id naming the failed child. For example, a layout without btn_gps fails at the
   * very first lookup, with nothing else checked. Success exits only through the return at the end
   * of the block.
   */
  public static FragLinkInputPwdNewMemoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_gps;
      // If a view exists under this id but is not a Button, the cast throws ClassCastException
      // rather than the missing-id NullPointerException.
      Button btnGps = (Button) rootView.findViewById(id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.easy_link_pwd_warn_label;
      ImageView easyLinkPwdWarnLabel = (ImageView) rootView.findViewById(id);
      if (easyLinkPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Built right after the null check, so the nested binding always receives a real view from
      // this method.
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

      id = R.id.ll_select;
      RelativeLayout llSelect = (RelativeLayout) rootView.findViewById(id);
      if (llSelect == null) {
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

      id = R.id.rl_gps;
      RelativeLayout rlGps = (RelativeLayout) rootView.findViewById(id);
      if (rlGps == null) {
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

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = (TextView) rootView.findViewById(id);
      if (tvGpsHint == null) {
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

      // rootView is cast to RelativeLayout only here, after all children are found, so a root of
      // another type fails at this point with ClassCastException.
      return new FragLinkInputPwdNewMemoBinding((RelativeLayout) rootView, btnGps,
          easyLinkPwdWarnLabel, binding_easyLinkStepBtm, editRouterPwd, ggmmTip, ivWifiLoadIcon,
          line1, line2, lineWifiIcon, llGgmmTip, llSelect, llinput1, llinput2, pwdShower, rlGps,
          rltip, tip1, tip2, tvGpsHint, tvHeader, tvHelp, vezlinkConfigScrollbox, vimg, vimgLine,
          vimgLogo, vimgWifiIcon, vpwdLayout, vtxtConnect, vtxtPass, vtxtPasswordName, vtxtWifi,
          vtxtWifiName, vwarningHint);
    }
    // id still holds the child whose lookup returned null. getResourceName turns it into a
    // readable package:id/entry string, for example ending in id/rl_gps when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id in lookup order; any later missing views surface
    // only after this one is added to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
