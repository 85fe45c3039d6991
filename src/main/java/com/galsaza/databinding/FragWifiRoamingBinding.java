/*
 * Binds frag_wifi_roaming: a Switch, five TextViews and the vheader include, which is wrapped as
 * an ItemNavigationBarBinding, all under a RelativeLayout root. bind resolves them in a fixed
 * order. It either returns a full binding or throws, naming the first id it could not find. The
 * inflate overloads inflate the layout unattached and then call bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragWifiRoamingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Switch onOffWifir;

  public final TextView tvMore;

  public final TextView tvStep1;

  public final ItemNavigationBarBinding vheader;

  public final TextView vtopTips;

  public final TextView vtvStep2;

  public final TextView vtvWifir;

  private FragWifiRoamingBinding(RelativeLayout rootView, Switch onOffWifir, TextView tvMore,
      TextView tvStep1, ItemNavigationBarBinding vheader, TextView vtopTips, TextView vtvStep2,
      TextView vtvWifir) {
    this.rootView = rootView;
    this.onOffWifir = onOffWifir;
    this.tvMore = tvMore;
    this.tvStep1 = tvStep1;
    this.vheader = vheader;
    this.vtopTips = vtopTips;
    this.vtvStep2 = vtvStep2;
    this.vtvWifir = vtvWifir;
  }

  public static FragWifiRoamingBinding bind(View rootView) {
    int id;
    // Lookup order is switch, tvMore, tv_step1, header, top tips, vtv_step2, vtv_wifir. If both
    // tv_step1 and vtv_step2 were absent, the exception would name tv_step1.
    missingId: {
      id = R.id.onOff_wifir;
      Switch onOffWifir = (Switch) rootView.findViewById(id);
      if (onOffWifir == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = (TextView) rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested header binding is built before the last three lookups. If one of those then
      // fails, the header's bind has already run and its result is discarded.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtop_tips;
      TextView vtopTips = (TextView) rootView.findViewById(id);
      if (vtopTips == null) {
        break missingId;
      }

      id = R.id.vtv_step2;
      TextView vtvStep2 = (TextView) rootView.findViewById(id);
      if (vtvStep2 == null) {
        break missingId;
      }

      id = R.id.vtv_wifir;
      TextView vtvWifir = (TextView) rootView.findViewById(id);
      if (vtvWifir == null) {
        break missingId;
      }

      return new FragWifiRoamingBinding((RelativeLayout) rootView, onOffWifir, tvMore, tvStep1,
          binding_vheader, vtopTips, vtvStep2, vtvWifir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragWifiRoamingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragWifiRoamingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_wifi_roaming, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The root is added as
    // the parent's last child.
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
