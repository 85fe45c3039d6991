/*
 * Wraps frag_ble_conn_config, a RelativeLayout root with a cancel Button, the included
 * easy_link_step_btm block as EasyLinkStepBtmNewBinding, ImageViews, TextViews and a RaceLamp, in
 * public final fields. Callers inflate through either overload or pass an existing tree to bind.
 * bind resolves the nine ids in a fixed sequence and stops at the first missing one, throwing
 * NullPointerException with that id's resource name, so a returned binding never holds a null
 * field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class FragBleConnConfigBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnCancel;

  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final ImageView tip1;

  public final TextView tip2;

  public final TextView tip3;

  /**
   * Custom RaceLamp view under id tip4, held with its own type so its methods are reachable
   * without casting.
   */
  public final RaceLamp tip4;

  public final TextView tip5;

  public final ImageView vimgWifiIcon;

  public final TextView vtxtWifiName;

  private FragBleConnConfigBinding(RelativeLayout rootView, Button btnCancel,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView tip1, TextView tip2, TextView tip3,
      RaceLamp tip4, TextView tip5, ImageView vimgWifiIcon, TextView vtxtWifiName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip4 = tip4;
    this.tip5 = tip5;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vtxtWifiName = vtxtWifiName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBleConnConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBleConnConfigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when a parent is passed; the parent then only sets the root's layout
    // parameters until addView runs.
    View root = inflater.inflate(R.layout.frag_ble_conn_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBleConnConfigBinding bind(View rootView) {
    // Any required child view that is missing is reported by its resource name.
    int id;
    // Sequence is btn_cancel, easy_link_step_btm, tip1 through tip5, vimg_wifi_icon,
    // vtxt_wifi_name. For example, if tip3 and vtxt_wifi_name are both missing, the break at tip3
    // leaves id there, and tip3 alone is named.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested bind happens right after the include's null check and before any tip lookup, so
      // a failure inside it comes before tip1 to tip5 are checked.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.tip1;
      ImageView tip1 = rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = rootView.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      TextView tip3 = rootView.findViewById(id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.tip4;
      // The findViewById result is cast to RaceLamp here; a view of another type under tip4 throws
      // ClassCastException instead of the missing-view error.
      RaceLamp tip4 = rootView.findViewById(id);
      if (tip4 == null) {
        break missingId;
      }

      id = R.id.tip5;
      TextView tip5 = rootView.findViewById(id);
      if (tip5 == null) {
        break missingId;
      }

      id = R.id.vimg_wifi_icon;
      ImageView vimgWifiIcon = rootView.findViewById(id);
      if (vimgWifiIcon == null) {
        break missingId;
      }

      id = R.id.vtxt_wifi_name;
      TextView vtxtWifiName = rootView.findViewById(id);
      if (vtxtWifiName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new FragBleConnConfigBinding((RelativeLayout) rootView, btnCancel,
          binding_easyLinkStepBtm, tip1, tip2, tip3, tip4, tip5, vimgWifiIcon, vtxtWifiName);
    }
    // Turns the failed integer id into its resource name for the message; an id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
