/*
 * Binds the 13 child views of the frag_link_config layout to public final fields. An inflate
 * overload creates the layout and passes its root to bind. bind fetches each view by id in field
 * order, turning easy_link_step_btm into an EasyLinkStepBtmBinding. A null lookup stops the
 * sequence and turns into a NullPointerException that names the missing id.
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

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkConfigBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; this is the view a host attaches or returns as its content.
   */
  private final RelativeLayout rootView;

  public final ImageView easyLinkPwdWarnLabel;

  /**
   * Nested binding for the included step area, built by EasyLinkStepBtmBinding.bind from the view
   * found under that id.
   */
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final ToggleButton pwdShower;

  public final RelativeLayout rlHint;

  public final TextView tvForaudair;

  public final ScrollView vezlinkConfigScrollbox;

  public final ImageView vimgWifiIcon;

  public final RelativeLayout vpwdLayout;

  public final TextView vtxtConnect;

  public final TextView vtxtConnectForIdeahome;

  public final TextView vtxtWifiName;

  public final TextView vwarningHint;

  /**
   * Private; bind is the only caller, and it passes the views in the same order they are declared
   * and looked up.
   */
  private FragLinkConfigBinding(RelativeLayout rootView,
      ImageView easyLinkPwdWarnLabel, EasyLinkStepBtmBinding easyLinkStepBtm,
      EditText editRouterPwd, ToggleButton pwdShower,
      RelativeLayout rlHint, TextView tvForaudair,
      ScrollView vezlinkConfigScrollbox, ImageView vimgWifiIcon,
      RelativeLayout vpwdLayout, TextView vtxtConnect,
      TextView vtxtConnectForIdeahome, TextView vtxtWifiName,
      TextView vwarningHint) {
    this.rootView = rootView;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.pwdShower = pwdShower;
    this.rlHint = rlHint;
    this.tvForaudair = tvForaudair;
    this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtConnectForIdeahome = vtxtConnectForIdeahome;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkConfigBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the result carries no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  public static FragLinkConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so the
    // method always binds the inflated layout root.
    View root = inflater.inflate(R.layout.frag_link_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkConfigBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup exit with a single break, leaving id set to the id
    // that was not found.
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
      // Reached only when the raw view exists; the nested binding is created before the later ids
      // are checked.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = rootView.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.rl_hint;
      RelativeLayout rlHint = rootView.findViewById(id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.tv_foraudair;
      TextView tvForaudair = rootView.findViewById(id);
      if (tvForaudair == null) {
        break missingId;
      }

      id = R.id.vezlink_config_scrollbox;
      ScrollView vezlinkConfigScrollbox = rootView.findViewById(id);
      if (vezlinkConfigScrollbox == null) {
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

      // Looked up like the rest; its absence fails the whole bind, even though it sits near the
      // end of the list.
      id = R.id.vtxt_connect_for_ideahome;
      TextView vtxtConnectForIdeahome = rootView.findViewById(id);
      if (vtxtConnectForIdeahome == null) {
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

      // Casting rootView assumes the layout's top element is a RelativeLayout; otherwise a
      // ClassCastException occurs here.
      return new FragLinkConfigBinding((RelativeLayout) rootView, easyLinkPwdWarnLabel,
          binding_easyLinkStepBtm, editRouterPwd, pwdShower, rlHint, tvForaudair,
          vezlinkConfigScrollbox, vimgWifiIcon, vpwdLayout, vtxtConnect, vtxtConnectForIdeahome,
          vtxtWifiName, vwarningHint);
    }
    // Example: if rl_hint is missing, the fifth lookup breaks with id equal to R.id.rl_hint, and
    // the message ends with that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
