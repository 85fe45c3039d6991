/*
 * Binds the children of the item_sortview_new_slave_scroller layout to typed public fields. As
 * with the other bindings, inflate builds the tree and passes its root to bind. Bind finds each
 * required child in order, throws on the first one missing, and builds the binding only when all
 * are present. Unlike the audiopro slave binding, this one also requires slave_setting_box.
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

import com.galsaza.Stream.R;

/**
 * Exposes the root as RelativeLayout because bind casts the root view to that class.
 */
public final class ItemSortviewNewSlaveScrollerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout dragHandle;

  public final TextView dragHandleTitle;

  /**
   * Bind casts the view under iv_setting_device to TextView, so the layout must place a TextView
   * there or binding throws ClassCastException.
   */
  public final TextView ivSettingDevice;

  public final RelativeLayout secondLayout;

  public final RelativeLayout slaveSettingBox;

  public final ImageView vbattery;

  public final ImageView vdeviceSelectChannelBar;

  public final ImageView vdeviceSelectVolimg;

  public final SeekBar vdeviceSelectVolseeker;

  public final TextView vmenuSetting;

  public final TextView vmenuSettingDevice;

  public final TextView vpercent;

  public final RelativeLayout vsongInfoRbox;

  public final RelativeLayout vsongTitlebox;

  /**
   * Private and called only from bind once all fourteen child lookups succeed, so every field is
   * non-null.
   */
  private ItemSortviewNewSlaveScrollerBinding(RelativeLayout rootView,
      RelativeLayout dragHandle, TextView dragHandleTitle,
      TextView ivSettingDevice, RelativeLayout secondLayout,
      RelativeLayout slaveSettingBox, ImageView vbattery,
      ImageView vdeviceSelectChannelBar, ImageView vdeviceSelectVolimg,
      SeekBar vdeviceSelectVolseeker, TextView vmenuSetting,
      TextView vmenuSettingDevice, TextView vpercent,
      RelativeLayout vsongInfoRbox, RelativeLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ivSettingDevice = ivSettingDevice;
    this.secondLayout = secondLayout;
    this.slaveSettingBox = slaveSettingBox;
    this.vbattery = vbattery;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSetting = vmenuSetting;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vpercent = vpercent;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongTitlebox = vsongTitlebox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the returned root carries no parent layout params and is not
   * attached, so the caller must add it.
   */
  public static ItemSortviewNewSlaveScrollerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSortviewNewSlaveScrollerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so inflate returns the item root rather than the parent. The
    // parent still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_sortview_new_slave_scroller, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is written to id before its lookup. A null result breaks out of the labeled block with
   * id still naming that view, and only the first missing view in this order is reported.
   */
  public static ItemSortviewNewSlaveScrollerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.drag_handle;
      RelativeLayout dragHandle = (RelativeLayout) rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.drag_handle_title;
      TextView dragHandleTitle = (TextView) rootView.findViewById(id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.iv_setting_device;
      TextView ivSettingDevice = (TextView) rootView.findViewById(id);
      if (ivSettingDevice == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = (RelativeLayout) rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.slave_setting_box;
      RelativeLayout slaveSettingBox = (RelativeLayout) rootView.findViewById(id);
      if (slaveSettingBox == null) {
        break missingId;
      }

      id = R.id.vbattery;
      ImageView vbattery = (ImageView) rootView.findViewById(id);
      if (vbattery == null) {
        break missingId;
      }

      id = R.id.vdevice_select_channel_bar;
      ImageView vdeviceSelectChannelBar = (ImageView) rootView.findViewById(id);
      if (vdeviceSelectChannelBar == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volimg;
      ImageView vdeviceSelectVolimg = (ImageView) rootView.findViewById(id);
      if (vdeviceSelectVolimg == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volseeker;
      SeekBar vdeviceSelectVolseeker = (SeekBar) rootView.findViewById(id);
      if (vdeviceSelectVolseeker == null) {
        break missingId;
      }

      id = R.id.vmenu_setting;
      TextView vmenuSetting = (TextView) rootView.findViewById(id);
      if (vmenuSetting == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_device;
      TextView vmenuSettingDevice = (TextView) rootView.findViewById(id);
      if (vmenuSettingDevice == null) {
        break missingId;
      }

      id = R.id.vpercent;
      TextView vpercent = (TextView) rootView.findViewById(id);
      if (vpercent == null) {
        break missingId;
      }

      id = R.id.vsong_info_rbox;
      RelativeLayout vsongInfoRbox = (RelativeLayout) rootView.findViewById(id);
      if (vsongInfoRbox == null) {
        break missingId;
      }

      id = R.id.vsong_titlebox;
      // Cast to RelativeLayout here, while the master binding casts the view under the same ID to
      // LinearLayout. Each layout must match its own binding's type.
      RelativeLayout vsongTitlebox = (RelativeLayout) rootView.findViewById(id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout only at this point, so a wrong root class fails after the
      // children were checked.
      return new ItemSortviewNewSlaveScrollerBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, ivSettingDevice, secondLayout, slaveSettingBox, vbattery,
          vdeviceSelectChannelBar, vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting,
          vmenuSettingDevice, vpercent, vsongInfoRbox, vsongTitlebox);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
