/*
 * Binds the children of the item_sortview_slave_scroller_audiopro layout to typed public fields.
 * Inflate builds the view tree and hands its root to bind, which looks up each required child in a
 * fixed order. Bind throws on the first child not found and otherwise passes the root and all
 * thirteen children to the private constructor. The set of children matches the new slave binding
 * except that slave_setting_box is not required here.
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
 * Holds the root privately and exposes it through getRoot as a RelativeLayout, the class bind
 * casts the root to.
 */
public final class ItemSortviewSlaveScrollerAudioproBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout dragHandle;

  public final TextView dragHandleTitle;

  /**
   * Bind casts the view under iv_setting_device to TextView, so that class or a subclass must sit
   * there in the layout.
   */
  public final TextView ivSettingDevice;

  public final RelativeLayout secondLayout;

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
   * Only bind reaches this, after every lookup returned non-null, so none of the fields is ever
   * null.
   */
  private ItemSortviewSlaveScrollerAudioproBinding(RelativeLayout rootView,
      RelativeLayout dragHandle, TextView dragHandleTitle,
      TextView ivSettingDevice, RelativeLayout secondLayout,
      ImageView vbattery, ImageView vdeviceSelectChannelBar,
      ImageView vdeviceSelectVolimg, SeekBar vdeviceSelectVolseeker,
      TextView vmenuSetting, TextView vmenuSettingDevice,
      TextView vpercent, RelativeLayout vsongInfoRbox,
      RelativeLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ivSettingDevice = ivSettingDevice;
    this.secondLayout = secondLayout;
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
   * Uses a null parent and no attaching, so the root has no parent layout params until the caller
   * adds it to a container.
   */
  public static ItemSortviewSlaveScrollerAudioproBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSortviewSlaveScrollerAudioproBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item root. The parent only
    // supplies layout params, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.item_sortview_slave_scroller_audiopro, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores each ID in id before looking it up, so a null result can break out of the labeled block
   * with id naming the first missing view. A view of the wrong class throws ClassCastException at
   * its cast instead.
   */
  public static ItemSortviewSlaveScrollerAudioproBinding bind(View rootView) {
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
      RelativeLayout vsongTitlebox = (RelativeLayout) rootView.findViewById(id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child was found.
      return new ItemSortviewSlaveScrollerAudioproBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, ivSettingDevice, secondLayout, vbattery, vdeviceSelectChannelBar,
          vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting, vmenuSettingDevice, vpercent,
          vsongInfoRbox, vsongTitlebox);
    }
    // Turns the failing numeric ID into its package:type/entry resource name, which follows the
    // fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
