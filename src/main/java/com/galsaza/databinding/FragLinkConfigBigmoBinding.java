/*
 * Binds the 16 child views of the frag_link_config_bigmo layout to public final fields. Both
 * inflate overloads end in bind, and bind can also be called on a root inflated elsewhere. bind
 * checks each id in the order the fields are declared and wraps the easy_link_step_btm view in an
 * EasyLinkStepBtmBinding. It throws NullPointerException naming the first missing id, so a partly
 * filled binding is never returned.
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

public final class FragLinkConfigBigmoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; held apart from the child fields and exposed only through
   * getRoot.
   */
  private final RelativeLayout rootView;

  public final ImageView easyLinkPwdWarnLabel;

  /**
   * A nested binding rather than a View: the included step area's children are reached through
   * this object's own fields.
   */
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final ImageView ivWifiLoadIcon;

  public final RelativeLayout lineWifiIcon;

  /**
   * Typed as ToggleButton, so if the layout declares another widget class under pwd_shower, the
   * assignment in bind fails with ClassCastException.
   */
  public final ToggleButton pwdShower;

  public final ScrollView vezlinkConfigScrollbox;

  public final ImageView vimgLine;

  public final ImageView vimgLogo;

  public final ImageView vimgWifiIcon;

  public final RelativeLayout vpwdLayout;

  public final TextView vtxtAlternate;

  public final TextView vtxtConnect;

  public final TextView vtxtTryAgain;

  public final TextView vtxtWifiName;

  public final TextView vwarningHint;

  /**
   * Parameter order mirrors the field order and the lookup order in bind; adding a view means
   * adding a matching parameter, assignment and call argument in step.
   */
  private FragLinkConfigBigmoBinding(RelativeLayout rootView,
      ImageView easyLinkPwdWarnLabel, EasyLinkStepBtmBinding easyLinkStepBtm,
      EditText editRouterPwd, ImageView ivWifiLoadIcon,
      RelativeLayout lineWifiIcon, ToggleButton pwdShower,
      ScrollView vezlinkConfigScrollbox, ImageView vimgLine,
      ImageView vimgLogo, ImageView vimgWifiIcon,
      RelativeLayout vpwdLayout, TextView vtxtAlternate,
      TextView vtxtConnect, TextView vtxtTryAgain, TextView vtxtWifiName,
      TextView vwarningHint) {
    this.rootView = rootView;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.lineWifiIcon = lineWifiIcon;
    this.pwdShower = pwdShower;
    this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
    this.vimgLine = vimgLine;
    this.vimgLogo = vimgLogo;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtAlternate = vtxtAlternate;
    this.vtxtConnect = vtxtConnect;
    this.vtxtTryAgain = vtxtTryAgain;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkConfigBigmoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkConfigBigmoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the returned root
    // as the layout's own top view; letting the inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.frag_link_config_bigmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkConfigBigmoBinding bind(View rootView) {
    int id;
    // Every lookup below either succeeds or jumps past the return to the exception code after this
    // block.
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
      // Binding the nested layout here means any exception raised inside
      // EasyLinkStepBtmBinding.bind surfaces before the remaining ids of this layout are checked.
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

      id = R.id.vtxt_alternate;
      TextView vtxtAlternate = rootView.findViewById(id);
      if (vtxtAlternate == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = rootView.findViewById(id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = R.id.vtxt_try_again;
      TextView vtxtTryAgain = rootView.findViewById(id);
      if (vtxtTryAgain == null) {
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

      // The root is cast, not looked up, so the layout's top element must itself be a
      // RelativeLayout.
      return new FragLinkConfigBigmoBinding((RelativeLayout) rootView, easyLinkPwdWarnLabel,
          binding_easyLinkStepBtm, editRouterPwd, ivWifiLoadIcon, lineWifiIcon, pwdShower,
          vezlinkConfigScrollbox, vimgLine, vimgLogo, vimgWifiIcon, vpwdLayout, vtxtAlternate,
          vtxtConnect, vtxtTryAgain, vtxtWifiName, vwarningHint);
    }
    // Example: a layout lacking vtxt_try_again passes thirteen checks, breaks at the fourteenth
    // with id still set to R.id.vtxt_try_again, and the exception message carries that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
