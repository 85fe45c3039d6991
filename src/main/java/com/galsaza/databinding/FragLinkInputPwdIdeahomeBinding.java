/*
 * Collects typed references to the 18 views of the frag_link_input_pwd_ideahome layout, among them
 * an EditText, a ToggleButton, a ScrollView, a LinearLayout, several ImageViews and TextViews, a
 * plain View and a nested binding for the included easy_link_step_btm bar. Both inflate overloads
 * build the tree and hand it to bind, and callers holding an already inflated tree can call bind
 * directly. bind resolves each id once, in field order, and only then calls the private
 * constructor, so every public field of a returned instance is non-null. The fields are final, so
 * the references stay fixed for as long as the binding is kept.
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

public final class FragLinkInputPwdIdeahomeBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  private final RelativeLayout rootView;

  public final ImageView easyLinkPwdWarnLabel;

  /**
   * A binding object made by EasyLinkStepBtmBinding.bind from the found view, so the bar's
   * children are reached through it, not through this class.
   */
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final ImageView ivWifiLoadIcon;

  public final RelativeLayout lineWifiIcon;

  public final ToggleButton pwdShower;

  public final TextView tvHelp;

  public final TextView tvPwdLabel;

  /**
   * Typed only as View, so its lookup accepts any view class carrying the v_line id.
   */
  public final View vLine;

  public final ScrollView vezlinkConfigScrollbox;

  public final ImageView vimgLine;

  public final ImageView vimgLogo;

  public final ImageView vimgWifiIcon;

  /**
   * Declared as LinearLayout, so the layout must use that class for vpwd_layout or bind throws
   * ClassCastException at that lookup.
   */
  public final LinearLayout vpwdLayout;

  public final TextView vtxtConnect;

  public final TextView vtxtPasswordName;

  public final TextView vtxtWifiName;

  public final TextView vwarningHint;

  /**
   * Private, so bind is the only way to create an instance; it only stores references that bind
   * has already checked.
   */
  private FragLinkInputPwdIdeahomeBinding(RelativeLayout rootView, ImageView easyLinkPwdWarnLabel,
      EasyLinkStepBtmBinding easyLinkStepBtm, EditText editRouterPwd, ImageView ivWifiLoadIcon,
      RelativeLayout lineWifiIcon, ToggleButton pwdShower, TextView tvHelp, TextView tvPwdLabel,
      View vLine, ScrollView vezlinkConfigScrollbox, ImageView vimgLine, ImageView vimgLogo,
      ImageView vimgWifiIcon, LinearLayout vpwdLayout, TextView vtxtConnect,
      TextView vtxtPasswordName, TextView vtxtWifiName, TextView vwarningHint) {
    this.rootView = rootView;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.lineWifiIcon = lineWifiIcon;
    this.pwdShower = pwdShower;
    this.tvHelp = tvHelp;
    this.tvPwdLabel = tvPwdLabel;
    this.vLine = vLine;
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
   * Passes a null parent, so the root is returned detached and never added to any container by
   * this call.
   */
  public static FragLinkInputPwdIdeahomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkInputPwdIdeahomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done by hand when attachToParent is
    // true; in that case parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_input_pwd_ideahome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the subtree under rootView, in the same order as the fields. For example,
   * if both tv_help and vtxt_connect are absent, the scan stops at tv_help, and that is the only
   * name in the message. A view found under the right id but of another class than the local's
   * type throws ClassCastException, not the NullPointerException below.
   */
  public static FragLinkInputPwdIdeahomeBinding bind(View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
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
      // Runs only after the view is known to be non-null, and defers the bar's own child lookups
      // to EasyLinkStepBtmBinding.bind.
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

      id = R.id.tv_pwd_label;
      TextView tvPwdLabel = rootView.findViewById(id);
      if (tvPwdLabel == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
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
      LinearLayout vpwdLayout = rootView.findViewById(id);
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

      // Binding a tree whose root is not a RelativeLayout fails at this cast, even if all 18 views
      // were found.
      return new FragLinkInputPwdIdeahomeBinding((RelativeLayout) rootView, easyLinkPwdWarnLabel,
          binding_easyLinkStepBtm, editRouterPwd, ivWifiLoadIcon, lineWifiIcon, pwdShower, tvHelp,
          tvPwdLabel, vLine, vezlinkConfigScrollbox, vimgLine, vimgLogo, vimgWifiIcon, vpwdLayout,
          vtxtConnect, vtxtPasswordName, vtxtWifiName, vwarningHint);
    }
    // id is left at the constant of the lookup that returned null, and getResourceName turns it
    // into a readable name such as package:id/tv_help for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
