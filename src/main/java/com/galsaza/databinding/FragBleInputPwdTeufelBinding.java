/*
 * Binds the views of the frag_ble_input_pwd_teufel layout to typed final fields; its set of ids
 * and field types is the same as the frag_ble_input_pwd binding, but it inflates its own layout.
 * The inflate overloads create the tree and hand its root to bind. bind checks each of the 22 ids
 * in a fixed order, wraps the bottom-step section in a nested binding, and only then builds the
 * instance. Callers get either a fully populated object or a NullPointerException naming the first
 * id the layout lacks.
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

public final class FragBleInputPwdTeufelBinding implements ViewBinding {
  /**
   * Private root reference returned by getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView easyLinkPwdWarnLabel;

  /**
   * Nested binding for the bottom-step section; its child views are reached through it, not
   * through fields here.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final ImageView ivWifiLoadIcon;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout lineWifiIcon;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout rltip;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHelp;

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
   * Reachable only from bind, which has already null-checked every view it passes in, so the
   * constructor just stores references.
   */
  private FragBleInputPwdTeufelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView easyLinkPwdWarnLabel, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull EditText editRouterPwd, @NonNull ImageView ivWifiLoadIcon, @NonNull View line1,
      @NonNull View line2, @NonNull RelativeLayout lineWifiIcon, @NonNull ToggleButton pwdShower,
      @NonNull RelativeLayout rltip, @NonNull TextView tip1, @NonNull TextView tip2,
      @NonNull TextView tvHeader, @NonNull TextView tvHelp, @NonNull ScrollView vezlinkConfigScrollbox,
      @NonNull ImageView vimgLine, @NonNull ImageView vimgLogo, @NonNull ImageView vimgWifiIcon,
      @NonNull RelativeLayout vpwdLayout, @NonNull TextView vtxtConnect,
      @NonNull TextView vtxtPasswordName, @NonNull TextView vtxtWifiName,
      @NonNull TextView vwarningHint) {
    this.rootView = rootView;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.lineWifiIcon = lineWifiIcon;
    this.pwdShower = pwdShower;
    this.rltip = rltip;
    this.tip1 = tip1;
    this.tip2 = tip2;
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

  /**
   * Always the same RelativeLayout instance; callers add it to a container or return it as their
   * content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent nothing is attached and the root receives no container layout params.
   */
  @NonNull
  public static FragBleInputPwdTeufelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static FragBleInputPwdTeufelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself; with true, the
    // inflater would return parent and bind would search the wrong root.
    View root = inflater.inflate(R.layout.frag_ble_input_pwd_teufel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes first, so if a lookup then fails the root stays attached to parent while the
    // exception propagates.
    return bind(root);
  }

  /**
   * The argument may be a root inflated elsewhere, as long as its subtree contains these ids.
   * Example: if tip2 were missing, lookups would succeed through tip1 and then stop at tip2, and
   * the exception would name tip2.
   */
  @NonNull
  public static FragBleInputPwdTeufelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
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
      // The bottom-step section's own lookups run here, before any of the views listed below it
      // are checked.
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

      // The id for line1 comes from com.youth.banner.R, not the app's R; the view must still be
      // found in this layout's subtree under that value.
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

      id = R.id.pwd_shower;
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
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

      // The cast to RelativeLayout runs only after all lookups succeed; a different root element
      // type throws ClassCastException at this point.
      return new FragBleInputPwdTeufelBinding((RelativeLayout) rootView, easyLinkPwdWarnLabel,
          binding_easyLinkStepBtm, editRouterPwd, ivWifiLoadIcon, line1, line2, lineWifiIcon,
          pwdShower, rltip, tip1, tip2, tvHeader, tvHelp, vezlinkConfigScrollbox, vimgLine,
          vimgLogo, vimgWifiIcon, vpwdLayout, vtxtConnect, vtxtPasswordName, vtxtWifiName,
          vwarningHint);
    }
    // getResourceName converts the integer id into package:type/entry form for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
