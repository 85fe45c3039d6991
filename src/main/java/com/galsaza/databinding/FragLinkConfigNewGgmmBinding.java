/*
 * Binds the frag_link_config_new_ggmm layout, whose views overlap with FragLinkConfigNewBinding's
 * but differ: it adds a LinearLayout llracelamp and the TextView tip3_ggmm, and it has no tip3,
 * pb_progress or tv_progress. The inflate overloads produce the root, and bind resolves each
 * required view by ID in turn, also wrapping the included step-bottom view in an
 * EasyLinkStepBtmNewBinding. All views are stored in public final fields through the private
 * constructor, and bind either returns a complete binding or throws naming the first ID it could
 * not find.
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
import com.galsaza.view.custom_view.RaceLamp;

public final class FragLinkConfigNewGgmmBinding implements ViewBinding {
  /**
   * Returned by getRoot; the view passed to bind is cast to RelativeLayout, so the layout's top
   * element must be one.
   */
  private final RelativeLayout rootView;

  public final Button cancel;

  public final ImageView easyLinkPwdWarnLabel;

  /**
   * Bound from the include at easy_link_step_btm using the same nested binding class as the
   * non-ggmm layout, so both layouts must give that include the same children.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final EditText editRouterPwd;

  /**
   * Stored as a LinearLayout, so a different container class at llracelamp in the XML would break
   * the cast in bind.
   */
  public final LinearLayout llracelamp;

  public final ToggleButton pwdShower;

  public final RelativeLayout rlHint;

  public final ImageView tip1;

  public final TextView tip2;

  /**
   * Looked up by tip3_ggmm rather than tip3, so this layout does not need a tip3 element.
   */
  public final TextView tip3Ggmm;

  public final RaceLamp tip4;

  public final TextView tip5;

  public final TextView tvForaudair;

  public final ScrollView vezlinkConfigScrollbox;

  public final ImageView vimgWifiIcon;

  public final RelativeLayout vpwdLayout;

  public final TextView vtxtConnect;

  public final TextView vtxtConnectForIdeahome;

  public final TextView vtxtWifiName;

  public final TextView vwarningHint;

  /**
   * Private: only bind calls it, after confirming that every argument is non-null.
   */
  private FragLinkConfigNewGgmmBinding(RelativeLayout rootView, Button cancel,
      ImageView easyLinkPwdWarnLabel, EasyLinkStepBtmNewBinding easyLinkStepBtm,
      EditText editRouterPwd, LinearLayout llracelamp, ToggleButton pwdShower, RelativeLayout rlHint,
      ImageView tip1, TextView tip2, TextView tip3Ggmm, RaceLamp tip4, TextView tip5,
      TextView tvForaudair, ScrollView vezlinkConfigScrollbox, ImageView vimgWifiIcon,
      RelativeLayout vpwdLayout, TextView vtxtConnect, TextView vtxtConnectForIdeahome,
      TextView vtxtWifiName, TextView vwarningHint) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.easyLinkPwdWarnLabel = easyLinkPwdWarnLabel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.llracelamp = llracelamp;
    this.pwdShower = pwdShower;
    this.rlHint = rlHint;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3Ggmm = tip3Ggmm;
    this.tip4 = tip4;
    this.tip5 = tip5;
    this.tvForaudair = tvForaudair;
    this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtConnectForIdeahome = vtxtConnectForIdeahome;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  /**
   * Walks the IDs in the same fixed order as the fields, assigning id before each lookup; a null
   * result breaks out of the labeled block, which skips the return and falls through to the error
   * path.
   */
  public static FragLinkConfigNewGgmmBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) view.findViewById(id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.easy_link_pwd_warn_label;
      ImageView easyLinkPwdWarnLabel = (ImageView) view.findViewById(id);
      if (easyLinkPwdWarnLabel == null) {
        break missingId;
      }
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = view.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested bind validates the included layout's own children and throws from there if one
      // is missing, before this method checks the rest of its views.
      EasyLinkStepBtmNewBinding binding = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
      id = R.id.edit_router_pwd;
      EditText editRouterPwd = (EditText) view.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }
      id = R.id.llracelamp;
      LinearLayout llracelamp = (LinearLayout) view.findViewById(id);
      if (llracelamp == null) {
        break missingId;
      }
      id = R.id.pwd_shower;
      ToggleButton pwdShower = (ToggleButton) view.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }
      id = R.id.rl_hint;
      RelativeLayout rlHint = (RelativeLayout) view.findViewById(id);
      if (rlHint == null) {
        break missingId;
      }
      id = R.id.tip1;
      ImageView tip1 = (ImageView) view.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }
      id = R.id.tip2;
      TextView tip2 = (TextView) view.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }
      // A layout that still uses the plain tip3 ID fails here with a message naming tip3_ggmm.
      id = R.id.tip3_ggmm;
      TextView tip3Ggmm = (TextView) view.findViewById(id);
      if (tip3Ggmm == null) {
        break missingId;
      }
      id = R.id.tip4;
      RaceLamp tip4 = (RaceLamp) view.findViewById(id);
      if (tip4 == null) {
        break missingId;
      }
      id = R.id.tip5;
      TextView tip5 = (TextView) view.findViewById(id);
      if (tip5 == null) {
        break missingId;
      }
      id = R.id.tv_foraudair;
      TextView tvForaudair = (TextView) view.findViewById(id);
      if (tvForaudair == null) {
        break missingId;
      }
      id = R.id.vezlink_config_scrollbox;
      ScrollView vezlinkConfigScrollbox = (ScrollView) view.findViewById(id);
      if (vezlinkConfigScrollbox == null) {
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
      id = R.id.vtxt_connect_for_ideahome;
      TextView vtxtConnectForIdeahome = (TextView) view.findViewById(id);
      if (vtxtConnectForIdeahome == null) {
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
      // Reached only when all twenty lookups succeeded; the parameter order matches the
      // constructor, where adjacent TextView arguments could be swapped without a compile error.
      return new FragLinkConfigNewGgmmBinding((RelativeLayout) view, cancel, easyLinkPwdWarnLabel,
          binding, editRouterPwd, llracelamp, pwdShower, rlHint, tip1, tip2, tip3Ggmm, tip4, tip5,
          tvForaudair, vezlinkConfigScrollbox, vimgWifiIcon, vpwdLayout, vtxtConnect,
          vtxtConnectForIdeahome, vtxtWifiName, vwarningHint);
    }
    // Because id was last set to the lookup that failed, the exception reports that view's
    // resource name, for example the package:id/llracelamp name if only that view is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragLinkConfigNewGgmmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkConfigNewGgmmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses parent only for layout params; attaching is done by hand afterwards, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_link_config_new_ggmm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same RelativeLayout that bind received as its root.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
