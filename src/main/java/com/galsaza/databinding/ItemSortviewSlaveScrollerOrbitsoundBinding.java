/*
 * Wraps the inflated item_sortview_slave_scroller_orbitsound layout and keeps typed references to
 * twelve of its child views. Callers either inflate through one of the two inflate overloads or
 * pass an existing root to bind. In both cases bind does the lookups in field order and stops at
 * the first id that is absent. The resulting object is immutable, and getRoot exposes the
 * RelativeLayout that holds everything else.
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

public final class ItemSortviewSlaveScrollerOrbitsoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final TextView dragHandleTitle;

  @NonNull
  public final ImageView vbattery;

  @NonNull
  public final ImageView vdeviceSelectChannelBar;

  @NonNull
  public final ImageView vdeviceSelectVolimg;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker;

  @NonNull
  public final ImageView vmenuSettingBgbox;

  @NonNull
  public final TextView vmenuSettingDevice;

  /**
   * Declared as plain View, so any view class under vmenu_setting_fgbox satisfies the lookup, and
   * callers get only View methods without casting.
   */
  @NonNull
  public final View vmenuSettingFgbox;

  @NonNull
  public final TextView vpercent;

  @NonNull
  public final RelativeLayout vsongInfoRbox;

  @NonNull
  public final RelativeLayout vsongTitlebox;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ItemSortviewSlaveScrollerOrbitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dragHandle, @NonNull TextView dragHandleTitle,
      @NonNull ImageView vbattery, @NonNull ImageView vdeviceSelectChannelBar,
      @NonNull ImageView vdeviceSelectVolimg, @NonNull SeekBar vdeviceSelectVolseeker,
      @NonNull ImageView vmenuSettingBgbox, @NonNull TextView vmenuSettingDevice,
      @NonNull View vmenuSettingFgbox, @NonNull TextView vpercent,
      @NonNull RelativeLayout vsongInfoRbox, @NonNull RelativeLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.vbattery = vbattery;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSettingBgbox = vmenuSettingBgbox;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vmenuSettingFgbox = vmenuSettingFgbox;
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
   * Inflates detached and without a parent, which means the root gets no parent-derived layout
   * params.
   */
  @NonNull
  public static ItemSortviewSlaveScrollerOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewSlaveScrollerOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-fitted layout params while still
    // returning the layout root; attaching here would make inflate return the parent instead, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_sortview_slave_scroller_orbitsound, parent, false);
    // Requires a non-null parent when true, since parent.addView would otherwise throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binding fails fast: the first missing id ends the search and an exception is raised rather
   * than null being returned.
   */
  @NonNull
  public static ItemSortviewSlaveScrollerOrbitsoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves the block with id set to the lookup that failed; for example, if vbattery
    // is absent, the lookups of drag_handle and drag_handle_title have already succeeded, id
    // equals R.id.vbattery, and none of the later ids are tried.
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

      id = R.id.vmenu_setting_bgbox;
      ImageView vmenuSettingBgbox = rootView.findViewById(id);
      if (vmenuSettingBgbox == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_device;
      TextView vmenuSettingDevice = rootView.findViewById(id);
      if (vmenuSettingDevice == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_fgbox;
      // Unlike the other lookups, this result is not cast to a narrower class, so its class can
      // never cause a failure here.
      View vmenuSettingFgbox = rootView.findViewById(id);
      if (vmenuSettingFgbox == null) {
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

      // The cast of rootView is the last check; a root that is not a RelativeLayout throws
      // ClassCastException even when every child was found.
      return new ItemSortviewSlaveScrollerOrbitsoundBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, vbattery, vdeviceSelectChannelBar, vdeviceSelectVolimg,
          vdeviceSelectVolseeker, vmenuSettingBgbox, vmenuSettingDevice, vmenuSettingFgbox, vpercent,
          vsongInfoRbox, vsongTitlebox);
    }
    // Converts the failing id into its package:id/entry name so that the message names the view,
    // not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
