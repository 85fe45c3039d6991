/*
 * Wraps the frag_baidu_ble_login layout, rooted in a RelativeLayout, exposing three buttons and a
 * nested EasyLinkStepBtmNewBinding for the easy_link_step_btm view. inflate builds the views and
 * calls bind, which checks each id in turn. If a view is missing, bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBaiduBleLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnDirect;

  public final Button btnLogin;

  public final Button btnLogout;

  /**
   * Built in bind from the easy_link_step_btm view. It is the last lookup, so all three buttons
   * are checked before it.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  private FragBaiduBleLoginBinding(RelativeLayout rootView, Button btnDirect, Button btnLogin,
      Button btnLogout, EasyLinkStepBtmNewBinding easyLinkStepBtm) {
    this.rootView = rootView;
    this.btnDirect = btnDirect;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.easyLinkStepBtm = easyLinkStepBtm;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBaiduBleLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBaiduBleLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed in, but attachToRoot is false, so the inflater returns the layout root.
    // If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.frag_baidu_ble_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBaiduBleLoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_direct;
      Button btnDirect = rootView.findViewById(id);
      if (btnDirect == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Reached only when the step view exists. The raw view is not stored; only the binding built
      // from it is kept.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      return new FragBaiduBleLoginBinding((RelativeLayout) rootView, btnDirect, btnLogin, btnLogout,
          binding_easyLinkStepBtm);
    }
    // id still holds the lookup that broke out, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
