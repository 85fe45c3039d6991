/*
 * Binds a password-entry RelativeLayout: fifteen child views of six widget types plus the included
 * bottom step row, held as an EasyLinkStepBtmBinding. inflate builds the tree and passes its root
 * to bind. bind finds each child by id in field order, binds the included row as soon as it is
 * found, and passes the sixteen results to the private constructor. The first id that cannot be
 * found ends bind with an exception, so either every field is set or none is.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkInputPwdBinding implements ViewBinding {
  /**
   * getRoot hands out this same instance. bind obtained it by casting its argument, so it is the
   * view the caller passed in or the one inflate created.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView easyLinkPwdWarnLabel;

  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final ImageView ivWifiLoadIcon;

  @NonNull
  public final RelativeLayout lineWifiIcon;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final TextView tvHelp;

  /**
   * A ScrollView found inside the root by a separate lookup, so it is not rootView, whose type is
   * RelativeLayout.
   */
  @NonNull
  public final ScrollView vezlinkConfigScrollbox;

  @NonNull
  public final ImageView vimgLine;

  @NonNull
  public final ImageView vimgLogo;

  @NonNull
  public final ImageView vimgWifiIcon;

  @NonNull
  public final RelativeLayout vpwdLayout;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtPasswordName;

  @NonNull
  public final TextView vtxtWifiName;

  @NonNull
  public final TextView vwarningHint;

  /**
   * Takes the sixteen views in the order bind finds them and performs no checks of its own.
   */
  private FragLinkInputPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView easyLinkPwdWarnLabel, @NonNull EasyLinkStepBtmBinding easyLinkStepBtm,
      @NonNull EditText editRouterPwd, @NonNull ImageView ivWifiLoadIcon,
      @NonNull RelativeLayout lineWifiIcon, @NonNull ToggleButton pwdShower, @NonNull TextView tvHelp,
      @NonNull ScrollView vezlinkConfigScrollbox, @NonNull ImageView vimgLine,
      @NonNull ImageView vimgLogo, @NonNull ImageView vimgWifiIcon,
      @NonNull RelativeLayout vpwdLayout, @NonNull TextView vtxtConnect,
      @NonNull TextView vtxtPasswordName, @NonNull TextView vtxtWifiName,
      @NonNull TextView vwarningHint) {
    this.rootView = rootView;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.lineWifiIcon = lineWifiIcon;
    this.pwdShower = pwdShower;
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
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so the parent only supplies layout params.
    // The flag below decides attachment and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.frag_link_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkInputPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // easy_link_pwd_warn_label is the first id tried, so it is the one reported when several
      // views are missing together.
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
      // EasyLinkStepBtmBinding.bind checks the included layout's own children and may throw with
      // one of their ids before edit_router_pwd here is tried.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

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

      id = R.id.line_wifi_icon;
      RelativeLayout lineWifiIcon = rootView.findViewById(id);
      if (lineWifiIcon == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.vezlink_config_scrollbox;
      // The result is cast to ScrollView, so a view of another type under this id throws
      // ClassCastException rather than the missing-view error.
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

      // This id keeps its camel-case name, unlike the snake-case ids before it, so the layout must
      // declare it exactly as vwarningHint.
      id = R.id.vwarningHint;
      TextView vwarningHint = rootView.findViewById(id);
      if (vwarningHint == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The RelativeLayout cast of rootView is the
      // last step that can fail.
      return new FragLinkInputPwdBinding((RelativeLayout) rootView, easyLinkPwdWarnLabel,
          binding_easyLinkStepBtm, editRouterPwd, ivWifiLoadIcon, lineWifiIcon, pwdShower, tvHelp,
          vezlinkConfigScrollbox, vimgLine, vimgLogo, vimgWifiIcon, vpwdLayout, vtxtConnect,
          vtxtPasswordName, vtxtWifiName, vwarningHint);
    }
    // For example, if every id before vimg_logo is found but vimg_logo is not, id holds
    // R.id.vimg_logo when the block exits. The message then reads Missing required view with ID:
    // followed by its package:id/vimg_logo name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
