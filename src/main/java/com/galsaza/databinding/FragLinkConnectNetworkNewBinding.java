/*
 * Binds the frag_link_connect_network_new layout's fourteen required children to typed fields,
 * including an EditText, a ToggleButton and a Button as well as the list and refresh views.
 * inflate builds the root and passes it to bind. bind checks ids in alphabetical order starting at
 * cancel_all, so the step subtree is bound third, not first as in the other bindings. The first
 * absent id ends the chain with an exception naming it, and a returned instance has every field
 * set. The step subtree uses EasyLinkStepBtmNewBinding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragLinkConnectNetworkNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView cancelAll;

  /**
   * Bound as a TextView; the cast in bind decides the type, and a container under center_layout
   * would throw ClassCastException.
   */
  public final TextView centerLayout;

  /**
   * Nested EasyLinkStepBtmNewBinding, built from the easy_link_step_btm subtree during bind.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final EditText inputPassword;

  public final ImageView ivLoading;

  public final ImageView lineDevImgs;

  public final TextView passwordHint;

  /**
   * ToggleButton under pwd_shower; the cast needs that class or a subclass of it.
   */
  public final ToggleButton pwdShower;

  public final RelativeLayout relayoutBg;

  public final Button settingPwd;

  /**
   * Project RefreshLayout class; the cast in bind requires the swipe_layout view to be one.
   */
  public final RefreshLayout swipeLayout;

  /**
   * A LinearLayout, matching the audiopro binding's cast for the same id name.
   */
  public final LinearLayout vconnetImgFlag;

  public final ListView vlist;

  public final TextView wifiNetworkHint;

  private FragLinkConnectNetworkNewBinding(RelativeLayout rootView,
      TextView cancelAll, TextView centerLayout,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, EditText inputPassword,
      ImageView ivLoading, ImageView lineDevImgs, TextView passwordHint,
      ToggleButton pwdShower, RelativeLayout relayoutBg, Button settingPwd,
      RefreshLayout swipeLayout, LinearLayout vconnetImgFlag, ListView vlist,
      TextView wifiNetworkHint) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.centerLayout = centerLayout;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.inputPassword = inputPassword;
    this.ivLoading = ivLoading;
    this.lineDevImgs = lineDevImgs;
    this.passwordHint = passwordHint;
    this.pwdShower = pwdShower;
    this.relayoutBg = relayoutBg;
    this.settingPwd = settingPwd;
    this.swipeLayout = swipeLayout;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vlist = vlist;
    this.wifiNetworkHint = wifiNetworkHint;
  }

  /**
   * The view must be a RelativeLayout whose subtree holds all fourteen ids. Each lookup runs only
   * if the previous one succeeded, and a wrong widget class throws ClassCastException at that cast
   * rather than the missing-view exception.
   */
  public static FragLinkConnectNetworkNewBinding bind(View view) {
    // id holds the view currently looked up, so the error names the missing one
    int id = R.id.cancel_all;
    TextView cancelAll = (TextView) view.findViewById(R.id.cancel_all);
    if (cancelAll != null) {
      id = R.id.center_layout;
      TextView centerLayout = (TextView) view.findViewById(R.id.center_layout);
      if (centerLayout != null) {
        id = R.id.easy_link_step_btm;
        View easyLinkStepBtmView = view.findViewById(R.id.easy_link_step_btm);
        if (easyLinkStepBtmView != null) {
          // Bound only after cancel_all and center_layout were found; if any of the eleven later
          // lookups fails, this nested binding is discarded.
          EasyLinkStepBtmNewBinding easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtmView);
          id = R.id.input_password;
          EditText inputPassword = (EditText) view.findViewById(R.id.input_password);
          if (inputPassword != null) {
            id = R.id.iv_loading;
            ImageView ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
            if (ivLoading != null) {
              id = R.id.line_dev_imgs;
              ImageView lineDevImgs = (ImageView) view.findViewById(R.id.line_dev_imgs);
              if (lineDevImgs != null) {
                id = R.id.password_hint;
                TextView passwordHint = (TextView) view.findViewById(R.id.password_hint);
                if (passwordHint != null) {
                  id = R.id.pwd_shower;
                  ToggleButton pwdShower = (ToggleButton) view.findViewById(R.id.pwd_shower);
                  if (pwdShower != null) {
                    id = R.id.relayout_bg;
                    RelativeLayout relayoutBg = (RelativeLayout) view.findViewById(R.id.relayout_bg);
                    if (relayoutBg != null) {
                      id = R.id.setting_pwd;
                      Button settingPwd = (Button) view.findViewById(R.id.setting_pwd);
                      if (settingPwd != null) {
                        id = R.id.swipe_layout;
                        RefreshLayout swipeLayout = (RefreshLayout) view.findViewById(R.id.swipe_layout);
                        if (swipeLayout != null) {
                          id = R.id.vconnet_img_flag;
                          LinearLayout vconnetImgFlag = (LinearLayout) view.findViewById(R.id.vconnet_img_flag);
                          if (vconnetImgFlag != null) {
                            id = R.id.vlist;
                            ListView vlist = (ListView) view.findViewById(R.id.vlist);
                            if (vlist != null) {
                              id = R.id.wifi_network_hint;
                              TextView wifiNetworkHint = (TextView) view.findViewById(R.id.wifi_network_hint);
                              if (wifiNetworkHint != null) {
                                // Reached only after fourteen non-null lookups; the root cast
                                // still throws ClassCastException if the passed view is not a
                                // RelativeLayout.
                                return new FragLinkConnectNetworkNewBinding((RelativeLayout) view,
                                    cancelAll, centerLayout, easyLinkStepBtm, inputPassword, ivLoading, lineDevImgs,
                                    passwordHint, pwdShower, relayoutBg, settingPwd, swipeLayout,
                                    vconnetImgFlag, vlist, wifiNetworkHint);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if cancel_all is present but center_layout is absent, id is R.id.center_layout
    // and the message names it; no later id is ever looked up.
    String resourceName = view.getResources().getResourceName(id);
    // Throwing rather than returning null ensures callers never get a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflates with no parent and no attach, leaving layout params to whoever adds the root later.
   */
  public static FragLinkConnectNetworkNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkConnectNetworkNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always passes false: with true, LayoutInflater would return the parent instead of the new
    // root, and bind must receive the root.
    View view = inflater.inflate(R.layout.frag_link_connect_network_new, parent, false);
    // With a null parent and attachToParent true, this throws a NullPointerException.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public RelativeLayout getRoot() {
    // Same object that was passed to bind or created by inflate.
    return this.rootView;
  }
}
