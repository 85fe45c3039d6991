/*
 * Holds the inflated item_sortview_slave_scroller_fabriq layout together with direct references to
 * fourteen of its child views, so callers do not have to repeat lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up every child id in a fixed order and
 * either builds the object or throws on the first id it cannot find. After construction nothing
 * changes, and getRoot hands back the RelativeLayout that contains every referenced child.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Every public field is final and set once by the private constructor, so each reference stays
 * tied to the view that bind found.
 */
public final class ItemSortviewSlaveScrollerFabriqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final TextView dragHandleTitle;

  @NonNull
  public final RelativeLayout relayoutMasterInfo;

  @NonNull
  public final TextView tvAlexaStatus;

  @NonNull
  public final ImageView vbattery;

  @NonNull
  public final ImageView vdeviceSelectChannelBar;

  @NonNull
  public final ImageView vdeviceSelectVolimg;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker;

  @NonNull
  public final LinearLayout vdevinfoBox;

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
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemSortviewSlaveScrollerFabriqBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dragHandle, @NonNull TextView dragHandleTitle,
      @NonNull RelativeLayout relayoutMasterInfo, @NonNull TextView tvAlexaStatus,
      @NonNull ImageView vbattery, @NonNull ImageView vdeviceSelectChannelBar,
      @NonNull ImageView vdeviceSelectVolimg, @NonNull SeekBar vdeviceSelectVolseeker,
      @NonNull LinearLayout vdevinfoBox, @NonNull TextView vmenuSetting,
      @NonNull TextView vmenuSettingDevice, @NonNull TextView vpercent,
      @NonNull RelativeLayout vsongInfoRbox, @NonNull RelativeLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.relayoutMasterInfo = relayoutMasterInfo;
    this.tvAlexaStatus = tvAlexaStatus;
    this.vbattery = vbattery;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vdevinfoBox = vdevinfoBox;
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
   * With no parent, the root's layout_ attributes are not resolved against any container and the
   * view is left detached.
   */
  @NonNull
  public static ItemSortviewSlaveScrollerFabriqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewSlaveScrollerFabriqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater still builds layout
    // params that suit the parent but returns the layout's own root rather than the parent;
    // attachment happens separately below.
    View root = inflater.inflate(R.layout.item_sortview_slave_scroller_fabriq, parent, false);
    // A true flag needs a non-null parent, otherwise parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the result describes the same tree in both cases.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; the root must be a RelativeLayout or the cast in the final
   * return throws ClassCastException.
   */
  @NonNull
  public static ItemSortviewSlaveScrollerFabriqBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup: a break skips the return and falls
    // through to the error with id still holding the failing id. Lookups run in field order, so if
    // both drag_handle_title and vpercent are missing, only drag_handle_title is reported.
    missingId: {
      id = R.id.drag_handle;
      // findViewById searches rootView and all its descendants, and the assignment casts the
      // result; a view with the right id but another class throws ClassCastException here instead
      // of being reported as missing.
      RelativeLayout dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.drag_handle_title;
      TextView dragHandleTitle = rootView.findViewById(id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.relayout_master_info;
      RelativeLayout relayoutMasterInfo = rootView.findViewById(id);
      if (relayoutMasterInfo == null) {
        break missingId;
      }

      id = R.id.tv_alexa_status;
      TextView tvAlexaStatus = rootView.findViewById(id);
      if (tvAlexaStatus == null) {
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

      id = R.id.vdevinfo_box;
      LinearLayout vdevinfoBox = rootView.findViewById(id);
      if (vdevinfoBox == null) {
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

      // Reached only when all fourteen lookups returned non-null views.
      return new ItemSortviewSlaveScrollerFabriqBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, relayoutMasterInfo, tvAlexaStatus, vbattery, vdeviceSelectChannelBar,
          vdeviceSelectVolimg, vdeviceSelectVolseeker, vdevinfoBox, vmenuSetting,
          vmenuSettingDevice, vpercent, vsongInfoRbox, vsongTitlebox);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so a missing
    // vdevinfo_box gives a message ending in ":id/vdevinfo_box".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
