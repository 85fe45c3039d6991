/*
 * Holds typed references to the views of the wisound_item_sortview_slave_scroller layout, so
 * callers don't repeat id lookups. Either inflate overload inflates that layout and hands the root
 * to bind. bind finds twelve child views by id and stops at the first one missing; if all are
 * found, it passes them with the root to the private constructor. The final fields point into that
 * one view tree, and getRoot returns its top.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.bulbview.ElectricityBarView;
import com.galsaza.Stream.R;

public final class WisoundItemSortviewSlaveScrollerBinding implements ViewBinding {
  /**
   * The top of the inflated tree, reachable only through getRoot; it is typed RelativeLayout
   * because bind casts the root to that type.
   */
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and set once by the constructor, and a binding built by bind
   * never holds null in them, because bind throws before construction if any lookup fails.
   */
  public final RelativeLayout dragHandle;

  public final TextView dragHandleTitle;

  public final ElectricityBarView vdevElectricity;

  public final View vdevSlaveBg;

  public final ImageView vdeviceSelectChannelBar;

  public final ImageView vdeviceSelectVolimg;

  public final SeekBar vdeviceSelectVolseeker;

  public final TextView vmenuSetting;

  public final TextView vmenuSettingDevice;

  public final RelativeLayout vmenubox;

  public final RelativeLayout vsongInfoRbox;

  public final RelativeLayout vsongTitlebox;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * found every argument in rootView's tree.
   */
  private WisoundItemSortviewSlaveScrollerBinding(RelativeLayout rootView,
      RelativeLayout dragHandle, TextView dragHandleTitle, ElectricityBarView vdevElectricity,
      View vdevSlaveBg, ImageView vdeviceSelectChannelBar, ImageView vdeviceSelectVolimg,
      SeekBar vdeviceSelectVolseeker, TextView vmenuSetting, TextView vmenuSettingDevice,
      RelativeLayout vmenubox, RelativeLayout vsongInfoRbox, RelativeLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.vdevElectricity = vdevElectricity;
    this.vdevSlaveBg = vdevSlaveBg;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSetting = vmenuSetting;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vmenubox = vmenubox;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongTitlebox = vsongTitlebox;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, whether or not it was attached to a parent.
    return rootView;
  }

  /**
   * Works on any already-inflated view whose tree holds all twelve ids; findViewById searches
   * rootView itself and its descendants, so the ids may sit at any depth. rootView must be a
   * RelativeLayout, or the cast at construction throws ClassCastException after all lookups
   * succeed.
   */
  public static WisoundItemSortviewSlaveScrollerBinding bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the failed lookup. Lookups run in this fixed order, so only the first missing
    // view is reported: if drag_handle exists but drag_handle_title does not, id equals
    // R.id.drag_handle_title at the break.
    missingId: {
      id = R.id.drag_handle;
      RelativeLayout dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.drag_handle_title;
      TextView dragHandleTitle = rootView.findViewById(id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.vdev_electricity;
      ElectricityBarView vdevElectricity = rootView.findViewById(id);
      if (vdevElectricity == null) {
        break missingId;
      }

      id = R.id.vdev_slave_bg;
      View vdevSlaveBg = rootView.findViewById(id);
      if (vdevSlaveBg == null) {
        break missingId;
      }

      id = R.id.vdevice_select_channel_bar;
      ImageView vdeviceSelectChannelBar = rootView.findViewById(id);
      if (vdeviceSelectChannelBar == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volimg;
      ImageView vdeviceSelectVolimg = rootView.findViewById(id);
      if (vdeviceSelectVolimg == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volseeker;
      SeekBar vdeviceSelectVolseeker = rootView.findViewById(id);
      if (vdeviceSelectVolseeker == null) {
        break missingId;
      }

      id = R.id.vmenu_setting;
      TextView vmenuSetting = rootView.findViewById(id);
      if (vmenuSetting == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_device;
      TextView vmenuSettingDevice = rootView.findViewById(id);
      if (vmenuSettingDevice == null) {
        break missingId;
      }

      id = R.id.vmenubox;
      RelativeLayout vmenubox = rootView.findViewById(id);
      if (vmenubox == null) {
        break missingId;
      }

      id = R.id.vsong_info_rbox;
      RelativeLayout vsongInfoRbox = rootView.findViewById(id);
      if (vsongInfoRbox == null) {
        break missingId;
      }

      id = R.id.vsong_titlebox;
      RelativeLayout vsongTitlebox = rootView.findViewById(id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      return new WisoundItemSortviewSlaveScrollerBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, vdevElectricity, vdevSlaveBg, vdeviceSelectChannelBar,
          vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting, vmenuSettingDevice, vmenubox,
          vsongInfoRbox, vsongTitlebox);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static WisoundItemSortviewSlaveScrollerBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  public static WisoundItemSortviewSlaveScrollerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent while attachToRoot is always false lets it build layout params
    // that fit parent, yet it still returns the layout's own root rather than parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.wisound_item_sortview_slave_scroller, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
