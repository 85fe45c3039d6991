/*
 * Binds the children of the item_sortview_master_scroller_varo layout to typed public fields, so
 * callers reach each view without their own lookups. An instance comes only from inflate or bind:
 * inflate builds the view tree from the layout and hands its root to bind. Bind finds every
 * required child by ID, stops at the first one absent, and otherwise passes all of them with the
 * root to the private constructor. Every field is final, so a binding keeps pointing at the views
 * found during that single bind call.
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

import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;

/**
 * Holds the root privately and exposes it only through getRoot, typed as RelativeLayout because
 * bind casts the root to that class.
 */
public final class ItemSortviewMasterScrollerVaroBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout dragHandle;

  public final TextView dragHandleTitle;

  public final ImageView ivChannelHid;

  public final ImageView ivLoading;

  public final RelativeLayout rlLoading;

  public final ImageView vbattery;

  public final ImageView vbeat;

  public final ImageView vdevFavList;

  public final ImageView vdevUpdateNew;

  public final ImageView vdeviceSelectChannelBar;

  public final RelativeLayout vdeviceSelectVolbox;

  public final ImageView vdeviceSelectVolimg;

  public final SeekBar vdeviceSelectVolseeker;

  public final TextView vmenuSetting;

  /**
   * Bind casts the view found under vmenu_setting_bgbox to RoundImageView, so the layout must use
   * that class or a subclass there, or binding throws ClassCastException.
   */
  public final RoundImageView vmenuSettingBgbox;

  public final TextView vmenuSettingDevice;

  /**
   * Typed as plain View, so bind stores whatever view class sits under vmenu_setting_fgbox without
   * a cast.
   */
  public final View vmenuSettingFgbox;

  public final TextView vpercent;

  public final ImageView vsongAlbum;

  public final RelativeLayout vsongInfoRbox;

  public final RelativeLayout vsongInfoTopbox;

  public final TextView vsongSinger;

  public final TextView vsongTitle;

  public final LinearLayout vsongTitlebox;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field of a
   * constructed binding is null.
   */
  private ItemSortviewMasterScrollerVaroBinding(RelativeLayout rootView,
      RelativeLayout dragHandle, TextView dragHandleTitle,
      ImageView ivChannelHid, ImageView ivLoading,
      RelativeLayout rlLoading, ImageView vbattery, ImageView vbeat,
      ImageView vdevFavList, ImageView vdevUpdateNew,
      ImageView vdeviceSelectChannelBar, RelativeLayout vdeviceSelectVolbox,
      ImageView vdeviceSelectVolimg, SeekBar vdeviceSelectVolseeker,
      TextView vmenuSetting, RoundImageView vmenuSettingBgbox,
      TextView vmenuSettingDevice, View vmenuSettingFgbox,
      TextView vpercent, ImageView vsongAlbum,
      RelativeLayout vsongInfoRbox, RelativeLayout vsongInfoTopbox,
      TextView vsongSinger, TextView vsongTitle,
      LinearLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ivChannelHid = ivChannelHid;
    this.ivLoading = ivLoading;
    this.rlLoading = rlLoading;
    this.vbattery = vbattery;
    this.vbeat = vbeat;
    this.vdevFavList = vdevFavList;
    this.vdevUpdateNew = vdevUpdateNew;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSetting = vmenuSetting;
    this.vmenuSettingBgbox = vmenuSettingBgbox;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vmenuSettingFgbox = vmenuSettingFgbox;
    this.vpercent = vpercent;
    this.vsongAlbum = vsongAlbum;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongInfoTopbox = vsongInfoTopbox;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
    this.vsongTitlebox = vsongTitlebox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a view hierarchy itself.
   */
  public static ItemSortviewMasterScrollerVaroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSortviewMasterScrollerVaroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. The parent is used only to
    // build the root's layout params. Attaching here would make inflate return the parent instead
    // of the item root, and bind needs the item root.
    View root = inflater.inflate(R.layout.item_sortview_master_scroller_varo, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and stops at the first missing one, so only that view is
   * reported even when several are absent. Each ID is stored in id before its lookup, which is
   * what lets the code after the labeled block name the failing view.
   */
  public static ItemSortviewMasterScrollerVaroBinding bind(View rootView) {
    int id;
    // Any break out of this block means a lookup returned null. The success path returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.drag_handle;
      // A view found under this ID but of another class makes the cast throw ClassCastException
      // rather than the missing-view error at the end.
      RelativeLayout dragHandle = (RelativeLayout) rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.drag_handle_title;
      TextView dragHandleTitle = (TextView) rootView.findViewById(id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.iv_channel_hid;
      ImageView ivChannelHid = (ImageView) rootView.findViewById(id);
      if (ivChannelHid == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = (RelativeLayout) rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.vbattery;
      ImageView vbattery = (ImageView) rootView.findViewById(id);
      if (vbattery == null) {
        break missingId;
      }

      id = R.id.vbeat;
      ImageView vbeat = (ImageView) rootView.findViewById(id);
      if (vbeat == null) {
        break missingId;
      }

      id = R.id.vdev_fav_list;
      ImageView vdevFavList = (ImageView) rootView.findViewById(id);
      if (vdevFavList == null) {
        break missingId;
      }

      id = R.id.vdev_update_new;
      ImageView vdevUpdateNew = (ImageView) rootView.findViewById(id);
      if (vdevUpdateNew == null) {
        break missingId;
      }

      id = R.id.vdevice_select_channel_bar;
      ImageView vdeviceSelectChannelBar = (ImageView) rootView.findViewById(id);
      if (vdeviceSelectChannelBar == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volbox;
      RelativeLayout vdeviceSelectVolbox = (RelativeLayout) rootView.findViewById(id);
      if (vdeviceSelectVolbox == null) {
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

      id = R.id.vmenu_setting_bgbox;
      RoundImageView vmenuSettingBgbox = (RoundImageView) rootView.findViewById(id);
      if (vmenuSettingBgbox == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_device;
      TextView vmenuSettingDevice = (TextView) rootView.findViewById(id);
      if (vmenuSettingDevice == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_fgbox;
      // No cast is needed because the field is typed View, the same type findViewById returns
      // here.
      View vmenuSettingFgbox = rootView.findViewById(id);
      if (vmenuSettingFgbox == null) {
        break missingId;
      }

      id = R.id.vpercent;
      TextView vpercent = (TextView) rootView.findViewById(id);
      if (vpercent == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      ImageView vsongAlbum = (ImageView) rootView.findViewById(id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_info_rbox;
      RelativeLayout vsongInfoRbox = (RelativeLayout) rootView.findViewById(id);
      if (vsongInfoRbox == null) {
        break missingId;
      }

      id = R.id.vsong_info_topbox;
      RelativeLayout vsongInfoTopbox = (RelativeLayout) rootView.findViewById(id);
      if (vsongInfoTopbox == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      TextView vsongSinger = (TextView) rootView.findViewById(id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      TextView vsongTitle = (TextView) rootView.findViewById(id);
      if (vsongTitle == null) {
        break missingId;
      }

      id = R.id.vsong_titlebox;
      LinearLayout vsongTitlebox = (LinearLayout) rootView.findViewById(id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout only here. A layout whose root is another class
      // therefore fails with ClassCastException after all children were found.
      return new ItemSortviewMasterScrollerVaroBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, ivChannelHid, ivLoading, rlLoading, vbattery, vbeat, vdevFavList,
          vdevUpdateNew, vdeviceSelectChannelBar, vdeviceSelectVolbox, vdeviceSelectVolimg,
          vdeviceSelectVolseeker, vmenuSetting, vmenuSettingBgbox, vmenuSettingDevice,
          vmenuSettingFgbox, vpercent, vsongAlbum, vsongInfoRbox, vsongInfoTopbox, vsongSinger,
          vsongTitle, vsongTitlebox);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. If the last lookup
    // fails, for example, the name ends in id/vsong_titlebox.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
