/*
 * Wraps the inflated item_sortview_slave_scroller_varo layout and exposes thirteen of its child
 * views as final fields. The inflate overloads create the tree and delegate to bind, and bind
 * alone calls the private constructor. bind checks each id in declaration order and throws at the
 * first one it cannot find, so a returned object always has every reference set. getRoot gives
 * back the RelativeLayout that was bound.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Instances are immutable; rebinding a different root requires a new call to bind.
 */
public final class ItemSortviewSlaveScrollerVaroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final TextView dragHandleTitle;

  @NonNull
  public final ImageView ivChannelHid;

  /**
   * Declared as TextView despite its prefix, so the view under iv_setting_device must be a
   * TextView or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivSettingDevice;

  @NonNull
  public final ImageView vbattery;

  @NonNull
  public final ImageView vdeviceSelectChannelBar;

  @NonNull
  public final ImageView vdeviceSelectVolimg;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker;

  @NonNull
  public final TextView vmenuSetting;

  @NonNull
  public final TextView vmenuSettingDevice;

  @NonNull
  public final TextView vpercent;

  @NonNull
  public final RelativeLayout vsongInfoRbox;

  @NonNull
  public final RelativeLayout vsongTitlebox;

  /**
   * Receives references already checked by bind; the constructor itself does no validation.
   */
  private ItemSortviewSlaveScrollerVaroBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dragHandle, @NonNull TextView dragHandleTitle,
      @NonNull ImageView ivChannelHid, @NonNull TextView ivSettingDevice, @NonNull ImageView vbattery,
      @NonNull ImageView vdeviceSelectChannelBar, @NonNull ImageView vdeviceSelectVolimg,
      @NonNull SeekBar vdeviceSelectVolseeker, @NonNull TextView vmenuSetting,
      @NonNull TextView vmenuSettingDevice, @NonNull TextView vpercent,
      @NonNull RelativeLayout vsongInfoRbox, @NonNull RelativeLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ivChannelHid = ivChannelHid;
    this.ivSettingDevice = ivSettingDevice;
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
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ItemSortviewSlaveScrollerVaroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewSlaveScrollerVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false keeps inflate returning the layout's own
    // root so that bind sees the expected tree.
    View root = inflater.inflate(R.layout.item_sortview_slave_scroller_varo, parent, false);
    // With a null parent this path throws NullPointerException at addView, so callers that pass
    // true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains the thirteen ids, whether it was produced by inflate here or
   * inflated and recycled elsewhere.
   */
  @NonNull
  public static ItemSortviewSlaveScrollerVaroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the error below, and id always holds the
    // last attempted id at that point. With iv_channel_hid present but iv_setting_device missing,
    // for instance, the error names iv_setting_device and the remaining ten ids are never looked
    // up.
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

      id = R.id.iv_channel_hid;
      ImageView ivChannelHid = rootView.findViewById(id);
      if (ivChannelHid == null) {
        break missingId;
      }

      id = R.id.iv_setting_device;
      // The returned view is cast to TextView by the assignment; an ImageView with this id would
      // fail here as ClassCastException, not as a missing view.
      TextView ivSettingDevice = rootView.findViewById(id);
      if (ivSettingDevice == null) {
        break missingId;
      }

      id = R.id.vbattery;
      ImageView vbattery = rootView.findViewById(id);
      if (vbattery == null) {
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

      id = R.id.vpercent;
      TextView vpercent = rootView.findViewById(id);
      if (vpercent == null) {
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

      // Every local is non-null here because any null would have broken out earlier; only the root
      // cast can still fail.
      return new ItemSortviewSlaveScrollerVaroBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, ivChannelHid, ivSettingDevice, vbattery, vdeviceSelectChannelBar,
          vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting, vmenuSettingDevice, vpercent,
          vsongInfoRbox, vsongTitlebox);
    }
    // Turns the integer id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
