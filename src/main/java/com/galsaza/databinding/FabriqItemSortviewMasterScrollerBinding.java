/*
 * Gives typed access to the child views of the fabriq_item_sortview_master_scroller layout, whose
 * root must be a RelativeLayout. Callers either inflate a new copy through inflate, which always
 * ends in bind, or pass an already inflated view straight to bind. bind looks up 34 child views by
 * id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. The finished binding holds only final references, so it can be kept alongside its view for
 * as long as that view lives.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;

public final class FabriqItemSortviewMasterScrollerBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSelectGroup;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final TextView dragHandleTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llSelectArea;

  @NonNull
  public final RelativeLayout relayoutGroupvolume;

  @NonNull
  public final RelativeLayout relayoutMasterInfo;

  @NonNull
  public final RelativeLayout rlDevName;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvAlexaStatus;

  @NonNull
  public final TextView tvDevName;

  /**
   * Typed as plain View, so whatever widget class the layout uses under this id satisfies the
   * lookup. The same holds for vmenuSettingFgbox.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ImageView vbattery;

  @NonNull
  public final ImageView vbeat;

  @NonNull
  public final ImageView vdevFavList;

  @NonNull
  public final TextView vdevName;

  @NonNull
  public final ImageView vdevUpdateNew;

  @NonNull
  public final ImageView vdeviceSelectChannelBar;

  @NonNull
  public final ImageView vdeviceSelectVolimg;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker;

  @NonNull
  public final TextView vmenuSetting;

  /**
   * Typed as the library's RoundImageView. The generic result of findViewById is checked against
   * this type when bind assigns it, so a different widget class under this id fails with
   * ClassCastException rather than with the missing-view error. The same applies to vsongAlbum.
   */
  @NonNull
  public final RoundImageView vmenuSettingBgbox;

  @NonNull
  public final TextView vmenuSettingDevice;

  @NonNull
  public final View vmenuSettingFgbox;

  @NonNull
  public final TextView vpercent;

  @NonNull
  public final SeekBar vseekVol;

  @NonNull
  public final RoundImageView vsongAlbum;

  @NonNull
  public final RelativeLayout vsongInfoRbox;

  @NonNull
  public final LinearLayout vsongInfoTopbox;

  @NonNull
  public final TextView vsongSinger;

  @NonNull
  public final TextView vsongTitle;

  @NonNull
  public final LinearLayout vsongTitlebox;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is a view it
   * actually found. The arguments are stored without further checks.
   */
  private FabriqItemSortviewMasterScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSelectGroup, @NonNull RelativeLayout dragHandle,
      @NonNull TextView dragHandleTitle, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLoading, @NonNull LinearLayout llSelectArea,
      @NonNull RelativeLayout relayoutGroupvolume, @NonNull RelativeLayout relayoutMasterInfo,
      @NonNull RelativeLayout rlDevName, @NonNull RelativeLayout rlLoading,
      @NonNull TextView tvAlexaStatus, @NonNull TextView tvDevName, @NonNull View vLine,
      @NonNull ImageView vbattery, @NonNull ImageView vbeat, @NonNull ImageView vdevFavList,
      @NonNull TextView vdevName, @NonNull ImageView vdevUpdateNew,
      @NonNull ImageView vdeviceSelectChannelBar, @NonNull ImageView vdeviceSelectVolimg,
      @NonNull SeekBar vdeviceSelectVolseeker, @NonNull TextView vmenuSetting,
      @NonNull RoundImageView vmenuSettingBgbox, @NonNull TextView vmenuSettingDevice,
      @NonNull View vmenuSettingFgbox, @NonNull TextView vpercent, @NonNull SeekBar vseekVol,
      @NonNull RoundImageView vsongAlbum, @NonNull RelativeLayout vsongInfoRbox,
      @NonNull LinearLayout vsongInfoTopbox, @NonNull TextView vsongSinger,
      @NonNull TextView vsongTitle, @NonNull LinearLayout vsongTitlebox) {
    this.rootView = rootView;
    this.btnSelectGroup = btnSelectGroup;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivLoading = ivLoading;
    this.llSelectArea = llSelectArea;
    this.relayoutGroupvolume = relayoutGroupvolume;
    this.relayoutMasterInfo = relayoutMasterInfo;
    this.rlDevName = rlDevName;
    this.rlLoading = rlLoading;
    this.tvAlexaStatus = tvAlexaStatus;
    this.tvDevName = tvDevName;
    this.vLine = vLine;
    this.vbattery = vbattery;
    this.vbeat = vbeat;
    this.vdevFavList = vdevFavList;
    this.vdevName = vdevName;
    this.vdevUpdateNew = vdevUpdateNew;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSetting = vmenuSetting;
    this.vmenuSettingBgbox = vmenuSettingBgbox;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vmenuSettingFgbox = vmenuSettingFgbox;
    this.vpercent = vpercent;
    this.vseekVol = vseekVol;
    this.vsongAlbum = vsongAlbum;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongInfoTopbox = vsongInfoTopbox;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
    this.vsongTitlebox = vsongTitlebox;
  }

  /**
   * Returns the same root that bind received, not a copy, so changes made through the binding's
   * fields show up in this view tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a detached copy. With no parent, the layout_ attributes on the XML root are not
   * turned into layout params, and the view is not added anywhere, so the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static FabriqItemSortviewMasterScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout params for the root from its
   * layout_ attributes. attachToParent decides only whether the view is then added to parent.
   */
  @NonNull
  public static FabriqItemSortviewMasterScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than parent. Adding is done explicitly below, which keeps root as the value handed to bind.
    View root = inflater.inflate(R.layout.fabriq_item_sortview_master_scroller, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if an id is missing the exception is thrown with
    // the view already inside parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate. rootView must be the layout
   * root because it is cast to RelativeLayout at the end, and each child is found by searching
   * rootView's subtree.
   */
  @NonNull
  public static FabriqItemSortviewMasterScrollerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // The labeled block acts as a forward jump: any failed lookup breaks out to the error path
    // below and skips the constructor call. Falling through to the return is the only way to get a
    // binding.
    missingId: {
      // Each step assigns id before its lookup, and the steps run in this fixed order. If several
      // views are missing, only the first in this order is reported. For example, with both
      // iv_close and vpercent absent, the break at the iv_close check leaves id equal to
      // R.id.iv_close.
      id = R.id.btn_select_group;
      Button btnSelectGroup = rootView.findViewById(id);
      if (btnSelectGroup == null) {
        break missingId;
      }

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

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_select_area;
      LinearLayout llSelectArea = rootView.findViewById(id);
      if (llSelectArea == null) {
        break missingId;
      }

      id = R.id.relayout_groupvolume;
      RelativeLayout relayoutGroupvolume = rootView.findViewById(id);
      if (relayoutGroupvolume == null) {
        break missingId;
      }

      id = R.id.relayout_master_info;
      RelativeLayout relayoutMasterInfo = rootView.findViewById(id);
      if (relayoutMasterInfo == null) {
        break missingId;
      }

      id = R.id.rl_dev_name;
      RelativeLayout rlDevName = rootView.findViewById(id);
      if (rlDevName == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_alexa_status;
      TextView tvAlexaStatus = rootView.findViewById(id);
      if (tvAlexaStatus == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = rootView.findViewById(id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vbattery;
      ImageView vbattery = rootView.findViewById(id);
      if (vbattery == null) {
        break missingId;
      }

      id = R.id.vbeat;
      ImageView vbeat = rootView.findViewById(id);
      if (vbeat == null) {
        break missingId;
      }

      id = R.id.vdev_fav_list;
      ImageView vdevFavList = rootView.findViewById(id);
      if (vdevFavList == null) {
        break missingId;
      }

      id = R.id.vdev_name;
      TextView vdevName = rootView.findViewById(id);
      if (vdevName == null) {
        break missingId;
      }

      id = R.id.vdev_update_new;
      ImageView vdevUpdateNew = rootView.findViewById(id);
      if (vdevUpdateNew == null) {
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

      // The declared type only narrows the generic result. A null from findViewById is the only
      // thing that triggers the break; a wrong class instead throws ClassCastException at this
      // assignment.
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

      id = R.id.vmenu_setting_bgbox;
      RoundImageView vmenuSettingBgbox = rootView.findViewById(id);
      if (vmenuSettingBgbox == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_device;
      TextView vmenuSettingDevice = rootView.findViewById(id);
      if (vmenuSettingDevice == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_fgbox;
      View vmenuSettingFgbox = rootView.findViewById(id);
      if (vmenuSettingFgbox == null) {
        break missingId;
      }

      id = R.id.vpercent;
      TextView vpercent = rootView.findViewById(id);
      if (vpercent == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = rootView.findViewById(id);
      if (vseekVol == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      RoundImageView vsongAlbum = rootView.findViewById(id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_info_rbox;
      RelativeLayout vsongInfoRbox = rootView.findViewById(id);
      if (vsongInfoRbox == null) {
        break missingId;
      }

      id = R.id.vsong_info_topbox;
      LinearLayout vsongInfoTopbox = rootView.findViewById(id);
      if (vsongInfoTopbox == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      TextView vsongSinger = rootView.findViewById(id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      TextView vsongTitle = rootView.findViewById(id);
      if (vsongTitle == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every lookup succeeded.
      id = R.id.vsong_titlebox;
      LinearLayout vsongTitlebox = rootView.findViewById(id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      // The cast runs only after every child has been found, so a root of another class throws
      // ClassCastException instead of the missing-view exception. The argument order must match
      // the constructor's parameters exactly, because many of them share a type and a swap would
      // still compile.
      return new FabriqItemSortviewMasterScrollerBinding((RelativeLayout) rootView, btnSelectGroup,
          dragHandle, dragHandleTitle, ivClose, ivIcon, ivLoading, llSelectArea,
          relayoutGroupvolume, relayoutMasterInfo, rlDevName, rlLoading, tvAlexaStatus, tvDevName,
          vLine, vbattery, vbeat, vdevFavList, vdevName, vdevUpdateNew, vdeviceSelectChannelBar,
          vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting, vmenuSettingBgbox,
          vmenuSettingDevice, vmenuSettingFgbox, vpercent, vseekVol, vsongAlbum, vsongInfoRbox,
          vsongInfoTopbox, vsongSinger, vsongTitle, vsongTitlebox);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and it throws Resources.NotFoundException if
    // rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example id/iv_close when that view was absent.
    // Callers see a NullPointerException rather than a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
