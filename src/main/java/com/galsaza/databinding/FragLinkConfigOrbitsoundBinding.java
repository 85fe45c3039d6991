/*
 * Binds the frag_link_config_orbitsound layout, a smaller set of twelve required views than the
 * other link-config bindings: the cancel button, password field and toggle, tip texts, the
 * RaceLamp tip4, the Wi-Fi icon and name, and the warning hint. inflate creates the tree and calls
 * bind, which looks up each view by ID in order, wraps the included step-bottom view in an
 * EasyLinkStepBtmNewBinding, and stores everything in public final fields. A missing view makes
 * bind throw instead of returning a partial binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class FragLinkConfigOrbitsoundBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button cancel;

  /**
   * Shares the nested EasyLinkStepBtmNewBinding type with the new and ggmm bindings, so the
   * included layout here must contain the same required children.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final ToggleButton pwdShower;

  public final TextView tip2;

  public final TextView tip3;

  /**
   * Cast to the custom RaceLamp class in bind, so the element with ID tip4 must be that class.
   */
  public final RaceLamp tip4;

  public final ImageView vimgWifiIcon;

  public final RelativeLayout vpwdLayout;

  public final TextView vtxtConnect;

  public final TextView vtxtWifiName;

  public final TextView vwarningHint;

  /**
   * Private, with parameters in the same order as the fields; bind is its only caller and passes
   * only non-null views.
   */
  private FragLinkConfigOrbitsoundBinding(RelativeLayout rootView, Button cancel,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, EditText editRouterPwd, ToggleButton pwdShower,
      TextView tip2, TextView tip3, RaceLamp tip4, ImageView vimgWifiIcon,
      RelativeLayout vpwdLayout, TextView vtxtConnect, TextView vtxtWifiName, TextView vwarningHint) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.pwdShower = pwdShower;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip4 = tip4;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  /**
   * Each step stores the ID in id before the lookup, and a null result breaks out of the labeled
   * block; only a complete run reaches the return inside it.
   */
  public static FragLinkConfigOrbitsoundBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) view.findViewById(id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = view.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Bound right after its container is found and before the remaining lookups, so a problem
      // inside the include surfaces first.
      EasyLinkStepBtmNewBinding binding = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
      id = R.id.edit_router_pwd;
      EditText editRouterPwd = (EditText) view.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }
      id = R.id.pwd_shower;
      ToggleButton pwdShower = (ToggleButton) view.findViewById(id);
      if (pwdShower == null) {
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
      id = R.id.vtxt_wifi_name;
      TextView vtxtWifiName = (TextView) view.findViewById(id);
      if (vtxtWifiName == null) {
        break missingId;
      }
      id = R.id.vwarningHint;
      TextView vwarningHint = (TextView) view.findViewById(id);
      if (vwarningHint == null) {
        break missingId;
      }
      // The view argument is cast to RelativeLayout here, which throws ClassCastException if the
      // layout's top element is some other type.
      return new FragLinkConfigOrbitsoundBinding((RelativeLayout) view, cancel, binding,
          editRouterPwd, pwdShower, tip2, tip3, tip4, vimgWifiIcon, vpwdLayout, vtxtConnect,
          vtxtWifiName, vwarningHint);
    }
    // Names the first ID that was not found, using the value left in id when the block was exited.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragLinkConfigOrbitsoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkConfigOrbitsoundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives the inflated root itself;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.frag_link_config_orbitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
