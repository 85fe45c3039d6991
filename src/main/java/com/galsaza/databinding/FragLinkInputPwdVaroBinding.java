/*
 * Collects the fifteen views of the frag_link_input_pwd_varo layout into final fields, with the
 * easy_link_step_btm subtree wrapped in an EasyLinkVaroBtnBinding. inflate creates the tree and
 * forwards its root to bind, and bind may also be used directly on an inflated tree. bind checks
 * each id in turn, and at the first null it jumps out of the labelled block and throws with that
 * id's resource name. The constructor runs only after all fifteen checks pass.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkInputPwdVaroBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The id easy_link_step_btm resolves to a subtree whose views are reached through an
   * EasyLinkVaroBtnBinding, not through fields of this class.
   */
  public final EasyLinkVaroBtnBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final ImageView ivWifiLoadIcon;

  public final RelativeLayout lineWifiIcon;

  public final ToggleButton pwdShower;

  public final TextView tip1;

  public final TextView tip2;

  public final TextView tvLabel1;

  public final ImageView vimgLine;

  public final ImageView vimgLogo;

  public final ImageView vimgWifiIcon;

  public final RelativeLayout vpwdLayout;

  public final TextView vtxtConnect;

  public final TextView vtxtPasswordName;

  public final TextView vtxtWifiName;

  /**
   * Sixteen parameters, the root followed by the fifteen views. The call at the end of bind must
   * pass them in exactly this order, since several share a type and a swap would not be caught by
   * type checking.
   */
  private FragLinkInputPwdVaroBinding(RelativeLayout rootView,
      EasyLinkVaroBtnBinding easyLinkStepBtm, EditText editRouterPwd,
      ImageView ivWifiLoadIcon, RelativeLayout lineWifiIcon,
      ToggleButton pwdShower, TextView tip1, TextView tip2,
      TextView tvLabel1, ImageView vimgLine, ImageView vimgLogo,
      ImageView vimgWifiIcon, RelativeLayout vpwdLayout,
      TextView vtxtConnect, TextView vtxtPasswordName,
      TextView vtxtWifiName) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.lineWifiIcon = lineWifiIcon;
    this.pwdShower = pwdShower;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvLabel1 = tvLabel1;
    this.vimgLine = vimgLine;
    this.vimgLogo = vimgLogo;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtPasswordName = vtxtPasswordName;
    this.vtxtWifiName = vtxtWifiName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkInputPwdVaroBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  public static FragLinkInputPwdVaroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout root while still
    // letting parent supply layout params. addView then attaches it only on request. A true flag
    // with a null parent throws.
    View root = inflater.inflate(R.layout.frag_link_input_pwd_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkInputPwdVaroBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error
    int id;
    missingId: {
      // The first id checked is easy_link_step_btm, so if the container is missing, no other
      // lookup runs and that id is the one reported.
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Reached only when the container lookup succeeded, so the nested bind receives a non-null
      // View.
      EasyLinkVaroBtnBinding binding_easyLinkStepBtm = EasyLinkVaroBtnBinding.bind(easyLinkStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = rootView.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }

      // Worked case: if vimg_line were absent, the eight lookups from easy_link_step_btm through
      // tv_label1 succeed, id is set to R.id.vimg_line, the null breaks out, and the error names a
      // resource ending in id/vimg_line. Later ids such as vimg_logo are never checked.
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

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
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

      // Constructing happens only after all fifteen lookups are non-null. The RelativeLayout cast
      // then requires the layout's root to be that type, or ClassCastException is thrown instead.
      return new FragLinkInputPwdVaroBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          editRouterPwd, ivWifiLoadIcon, lineWifiIcon, pwdShower, tip1, tip2, tvLabel1, vimgLine,
          vimgLogo, vimgWifiIcon, vpwdLayout, vtxtConnect, vtxtPasswordName, vtxtWifiName);
    }
    // Only a break from the labelled block reaches here, with id still holding the id that
    // returned null. Its resource name, of the form package:id/entry, is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
