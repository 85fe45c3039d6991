/*
 * Connects the act_device_fabriq_upgrade layout to typed fields. inflate builds the tree, and bind
 * resolves thirteen child views by id into final public fields kept beside the LinearLayout root.
 * No included layout is wrapped here: vheader is kept as a plain RelativeLayout. The lookups run
 * one after another and stop at the first missing id, which becomes a resource name in the
 * exception. The caller keeps the returned object and reaches every view through it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActDeviceFabriqUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView fabriqTip2;

  @NonNull
  public final TextView forceTip1;

  @NonNull
  public final LinearLayout statelayout;

  @NonNull
  public final Button updateAll;

  @NonNull
  public final LinearLayout upgradeAllLl;

  @NonNull
  public final ListView upgradeDeviceList;

  @NonNull
  public final Button vback;

  /**
   * This is a raw RelativeLayout, while the content bindings treat vheader as an included
   * navigation bar with its own binding. Code written against one of them cannot be used on the
   * other unchanged.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final RelativeLayout vhintlayout;

  @NonNull
  public final LinearLayout vreboatlayout;

  @NonNull
  public final TextView vtitle;

  /**
   * The constructor is private, so every instance comes from bind with all thirteen views present.
   */
  private ActDeviceFabriqUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull Button btnDone, @NonNull TextView fabriqTip2,
      @NonNull TextView forceTip1, @NonNull LinearLayout statelayout, @NonNull Button updateAll,
      @NonNull LinearLayout upgradeAllLl, @NonNull ListView upgradeDeviceList,
      @NonNull Button vback, @NonNull RelativeLayout vheader,
      @NonNull RelativeLayout vhintlayout, @NonNull LinearLayout vreboatlayout,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.background = background;
    this.btnDone = btnDone;
    this.fabriqTip2 = fabriqTip2;
    this.forceTip1 = forceTip1;
    this.statelayout = statelayout;
    this.updateAll = updateAll;
    this.upgradeAllLl = upgradeAllLl;
    this.upgradeDeviceList = upgradeDeviceList;
    this.vback = vback;
    this.vheader = vheader;
    this.vhintlayout = vhintlayout;
    this.vreboatlayout = vreboatlayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form uses no parent, so the root's layout size attributes are not turned into layout
   * params and nothing is attached.
   */
  @NonNull
  public static ActDeviceFabriqUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceFabriqUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind and getRoot expect.
    View root = inflater.inflate(R.layout.act_device_fabriq_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceFabriqUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order matters only for the error. If both btn_done and vtitle are absent, the exception
    // names btn_done because it is checked earlier.
    missingId: {
      id = R.id.background;
      // findViewById infers its return type from the variable, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.fabriq_tip2;
      TextView fabriqTip2 = rootView.findViewById(id);
      if (fabriqTip2 == null) {
        break missingId;
      }

      id = R.id.force_tip1;
      TextView forceTip1 = rootView.findViewById(id);
      if (forceTip1 == null) {
        break missingId;
      }

      id = R.id.statelayout;
      LinearLayout statelayout = rootView.findViewById(id);
      if (statelayout == null) {
        break missingId;
      }

      id = R.id.updateAll;
      Button updateAll = rootView.findViewById(id);
      if (updateAll == null) {
        break missingId;
      }

      id = R.id.upgrade_all_ll;
      LinearLayout upgradeAllLl = rootView.findViewById(id);
      if (upgradeAllLl == null) {
        break missingId;
      }

      id = R.id.upgrade_device_list;
      // This is a ListView, so callers fill it through a ListAdapter, not a RecyclerView adapter.
      ListView upgradeDeviceList = rootView.findViewById(id);
      if (upgradeDeviceList == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vhintlayout;
      RelativeLayout vhintlayout = rootView.findViewById(id);
      if (vhintlayout == null) {
        break missingId;
      }

      id = R.id.vreboatlayout;
      LinearLayout vreboatlayout = rootView.findViewById(id);
      if (vreboatlayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout to match the return type of getRoot. A different root
      // class fails here, after all the lookups have already succeeded.
      return new ActDeviceFabriqUpgradeBinding((LinearLayout) rootView, background, btnDone,
          fabriqTip2, forceTip1, statelayout, updateAll, upgradeAllLl, upgradeDeviceList, vback,
          vheader, vhintlayout, vreboatlayout, vtitle);
    }
    // id still holds the value set just before the failing lookup, for example the full name of
    // upgrade_device_list if that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
