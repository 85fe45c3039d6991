/*
 * Binds the views of the frag_link_input_pwd_orbitsound layout to typed final fields, so callers
 * can reach them without repeated lookups. Callers either use inflate, which builds the view tree
 * and passes its root to bind, or call bind on a tree that is already inflated. bind resolves
 * twelve ids in a fixed order and wraps the easy_link_step_btm subtree in its own binding. It
 * builds the object only when every lookup succeeds; otherwise it throws, naming the first id that
 * is absent.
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
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkInputPwdOrbitsoundBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, and it is typed
   * RelativeLayout because bind casts the root to that type.
   */
  private final RelativeLayout rootView;

  public final Button btnGps;

  /**
   * Holds a nested binding rather than a raw View: the View found under easy_link_step_btm is
   * passed to EasyLinkStepBtmNewBinding.bind, and the result is stored here.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  public final LinearLayout llSelect;

  public final ToggleButton pwdShower;

  public final RelativeLayout rlGps;

  public final TextView tip2;

  public final TextView tvGpsHint;

  public final ImageView vimg1;

  public final TextView vtxtConnect;

  public final TextView vtxtWifiName;

  public final TextView vwarningHint;

  private FragLinkInputPwdOrbitsoundBinding(RelativeLayout rootView, Button btnGps,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, EditText editRouterPwd,
      LinearLayout llSelect, ToggleButton pwdShower,
      RelativeLayout rlGps, TextView tip2, TextView tvGpsHint,
      ImageView vimg1, TextView vtxtConnect, TextView vtxtWifiName,
      TextView vwarningHint) {
    this.rootView = rootView;
    this.btnGps = btnGps;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.llSelect = llSelect;
    this.pwdShower = pwdShower;
    this.rlGps = rlGps;
    this.tip2 = tip2;
    this.tvGpsHint = tvGpsHint;
    this.vimg1 = vimg1;
    this.vtxtConnect = vtxtConnect;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is never attached and the root takes no layout
   * params from a container. The caller must add getRoot() to a container itself.
   */
  public static FragLinkInputPwdOrbitsoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkInputPwdOrbitsoundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. The returned View stays the layout's own root rather than the parent, so the attach is
    // done by hand. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.frag_link_input_pwd_orbitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkInputPwdOrbitsoundBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. Example: if the layout lacked
      // pwd_shower, btn_gps through ll_select resolve, id becomes R.id.pwd_shower, the null result
      // breaks out of the block, and the message ends in id/pwd_shower.
      id = R.id.btn_gps;
      Button btnGps = rootView.findViewById(id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // This runs only after the container was found, so the nested bind never receives null.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = rootView.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      RelativeLayout rlGps = rootView.findViewById(id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = rootView.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = rootView.findViewById(id);
      if (tvGpsHint == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = rootView.findViewById(id);
      if (vtxtConnect == null) {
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

      // The RelativeLayout cast runs only after all twelve lookups succeed. A root of another type
      // therefore fails with ClassCastException instead of the missing-view error.
      return new FragLinkInputPwdOrbitsoundBinding((RelativeLayout) rootView, btnGps,
          binding_easyLinkStepBtm, editRouterPwd, llSelect, pwdShower, rlGps, tip2, tvGpsHint,
          vimg1, vtxtConnect, vtxtWifiName, vwarningHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
