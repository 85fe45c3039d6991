/*
 * Gives typed access to the child views of one inflated list-item layout, so callers use fields
 * instead of repeated ID lookups. Control runs from either inflate overload into bind, which finds
 * every required child by ID and only then calls the private constructor. The constructor stores
 * each view once in a final field, and getRoot hands back the top-level RelativeLayout. If any
 * expected ID is absent, bind names that ID and throws, so no half-filled binding is ever
 * returned.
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

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private. Each field therefore refers to a view inside the single hierarchy that was passed to
 * bind.
 */
public final class ItemSortviewMasterScrollerGgmmBinding implements ViewBinding {
   /**
    * This field is the same object that bind received, cast to RelativeLayout. It is kept private
    * and read through getRoot to satisfy the ViewBinding contract.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final RelativeLayout dragHandle;

   @NonNull
   public final TextView dragHandleTitle;

   @NonNull
   public final ImageView ivLoading;

   @NonNull
   public final RelativeLayout rlLoading;

   @NonNull
   public final RelativeLayout rlSongSinger;

   @NonNull
   public final RelativeLayout rlSongTitle;

   @NonNull
   public final RelativeLayout sortviewNormalbackground;

   @NonNull
   public final RelativeLayout sortviewSelectbackground;

   @NonNull
   public final ImageView vbattery;

   @NonNull
   public final ImageView vbeat;

   @NonNull
   public final ImageView vdevFavList;

   @NonNull
   public final ImageView vdevUpdateNew;

   @NonNull
   public final ImageView vdeviceSelectChannelBar;

   @NonNull
   public final RelativeLayout vdeviceSelectVolbox;

   @NonNull
   public final ImageView vdeviceSelectVolimg;

   @NonNull
   public final SeekBar vdeviceSelectVolseeker;

   @NonNull
   public final TextView vmenuSetting;

   /**
    * The declared type is the custom round image class, so the view at this ID must be that class
    * or a subclass. Otherwise the typed findViewById assignment in bind fails with
    * ClassCastException.
    */
   @NonNull
   public final RoundImageView vmenuSettingBgbox;

   @NonNull
   public final TextView vmenuSettingDevice;

   /**
    * This field is typed as plain View, so any widget class placed at this ID in the layout is
    * accepted.
    */
   @NonNull
   public final View vmenuSettingFgbox;

   @NonNull
   public final TextView vpercent;

   @NonNull
   public final ImageView vsongAlbum;

   @NonNull
   public final RelativeLayout vsongInfoRbox;

   @NonNull
   public final RelativeLayout vsongInfoTopbox;

   @NonNull
   public final TextView vsongSinger;

   @NonNull
   public final TextView vsongTitle;

   @NonNull
   public final LinearLayout vsongTitlebox;

   /**
    * Parameter order must match the argument order in the single call inside bind. All 28
    * parameters are views, and several share a type, so swapping two RelativeLayout or TextView
    * arguments would still compile but bind the wrong views.
    */
   private ItemSortviewMasterScrollerGgmmBinding(@NonNull RelativeLayout rootView,
       @NonNull RelativeLayout dragHandle, @NonNull TextView dragHandleTitle,
       @NonNull ImageView ivLoading, @NonNull RelativeLayout rlLoading,
       @NonNull RelativeLayout rlSongSinger, @NonNull RelativeLayout rlSongTitle,
       @NonNull RelativeLayout sortviewNormalbackground,
       @NonNull RelativeLayout sortviewSelectbackground, @NonNull ImageView vbattery,
       @NonNull ImageView vbeat, @NonNull ImageView vdevFavList, @NonNull ImageView vdevUpdateNew,
       @NonNull ImageView vdeviceSelectChannelBar, @NonNull RelativeLayout vdeviceSelectVolbox,
       @NonNull ImageView vdeviceSelectVolimg, @NonNull SeekBar vdeviceSelectVolseeker,
       @NonNull TextView vmenuSetting, @NonNull RoundImageView vmenuSettingBgbox,
       @NonNull TextView vmenuSettingDevice, @NonNull View vmenuSettingFgbox,
       @NonNull TextView vpercent, @NonNull ImageView vsongAlbum,
       @NonNull RelativeLayout vsongInfoRbox, @NonNull RelativeLayout vsongInfoTopbox,
       @NonNull TextView vsongSinger, @NonNull TextView vsongTitle,
       @NonNull LinearLayout vsongTitlebox) {
     this.rootView = rootView;
     this.dragHandle = dragHandle;
     this.dragHandleTitle = dragHandleTitle;
     this.ivLoading = ivLoading;
     this.rlLoading = rlLoading;
     this.rlSongSinger = rlSongSinger;
     this.rlSongTitle = rlSongTitle;
     this.sortviewNormalbackground = sortviewNormalbackground;
     this.sortviewSelectbackground = sortviewSelectbackground;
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
   @NonNull
   public RelativeLayout getRoot() {
     // This returns the layout root, not any parent that inflate may have attached it to.
     return rootView;
   }

   @NonNull
   public static ItemSortviewMasterScrollerGgmmBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent, the root's layout_* attributes are not resolved against a container,
     // and the caller must add the returned root somewhere itself.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemSortviewMasterScrollerGgmmBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The view is always inflated with attach set to false, because LayoutInflater.inflate with
     // attach true returns the parent rather than the layout root, and bind needs the root. The
     // parent is still passed so that layout params are generated from the XML.
     View root = inflater.inflate(R.layout.item_sortview_master_scroller_ggmm, parent, false);
     // If attachToParent is true, parent must be non-null, or the addView call throws
     // NullPointerException even though the parameter is marked @Nullable.
     if (attachToParent) {
       parent.addView(root);
     }
     // Attaching before binding does not change the lookups, because bind searches from root
     // downward.
     return bind(root);
   }

   @NonNull
   public static ItemSortviewMasterScrollerGgmmBinding bind(@NonNull View rootView) {
     // Before each lookup, id is set to the ID about to be searched, so after a break it still
     // holds the first ID that was not found, which the error message then reports.
     int id;
     // This labeled block acts as a forward jump. Any break missingId skips the constructor call
     // and falls through to the exception code after the block.
     missingId: {
       // Lookups run in a fixed sequence and stop at the first failure, so when several views are
       // missing only the earliest one in this order is reported.
       id = R.id.drag_handle;
       RelativeLayout dragHandle = rootView.findViewById(R.id.drag_handle);
       if (dragHandle == null) {
         break missingId;
       }

       id = R.id.drag_handle_title;
       TextView dragHandleTitle = rootView.findViewById(R.id.drag_handle_title);
       if (dragHandleTitle == null) {
         break missingId;
       }

       id = R.id.iv_loading;
       ImageView ivLoading = rootView.findViewById(R.id.iv_loading);
       if (ivLoading == null) {
         break missingId;
       }

       id = R.id.rl_loading;
       RelativeLayout rlLoading = rootView.findViewById(R.id.rl_loading);
       if (rlLoading == null) {
         break missingId;
       }

       id = R.id.rl_song_singer;
       RelativeLayout rlSongSinger = rootView.findViewById(R.id.rl_song_singer);
       if (rlSongSinger == null) {
         break missingId;
       }

       id = R.id.rl_song_title;
       RelativeLayout rlSongTitle = rootView.findViewById(R.id.rl_song_title);
       if (rlSongTitle == null) {
         break missingId;
       }

       id = R.id.sortview_normalbackground;
       RelativeLayout sortviewNormalbackground = rootView.findViewById(R.id.sortview_normalbackground);
       if (sortviewNormalbackground == null) {
         break missingId;
       }

       id = R.id.sortview_selectbackground;
       RelativeLayout sortviewSelectbackground = rootView.findViewById(R.id.sortview_selectbackground);
       if (sortviewSelectbackground == null) {
         break missingId;
       }

       id = R.id.vbattery;
       ImageView vbattery = rootView.findViewById(R.id.vbattery);
       if (vbattery == null) {
         break missingId;
       }

       id = R.id.vbeat;
       ImageView vbeat = rootView.findViewById(R.id.vbeat);
       if (vbeat == null) {
         break missingId;
       }

       id = R.id.vdev_fav_list;
       ImageView vdevFavList = rootView.findViewById(R.id.vdev_fav_list);
       if (vdevFavList == null) {
         break missingId;
       }

       id = R.id.vdev_update_new;
       ImageView vdevUpdateNew = rootView.findViewById(R.id.vdev_update_new);
       if (vdevUpdateNew == null) {
         break missingId;
       }

       id = R.id.vdevice_select_channel_bar;
       ImageView vdeviceSelectChannelBar = rootView.findViewById(R.id.vdevice_select_channel_bar);
       if (vdeviceSelectChannelBar == null) {
         break missingId;
       }

       id = R.id.vdevice_select_volbox;
       RelativeLayout vdeviceSelectVolbox = rootView.findViewById(R.id.vdevice_select_volbox);
       if (vdeviceSelectVolbox == null) {
         break missingId;
       }

       id = R.id.vdevice_select_volimg;
       ImageView vdeviceSelectVolimg = rootView.findViewById(R.id.vdevice_select_volimg);
       if (vdeviceSelectVolimg == null) {
         break missingId;
       }

       id = R.id.vdevice_select_volseeker;
       // If the layout declares a different widget class at this ID, assigning the result to
       // SeekBar throws ClassCastException instead of taking the missing-ID path.
       SeekBar vdeviceSelectVolseeker = rootView.findViewById(R.id.vdevice_select_volseeker);
       if (vdeviceSelectVolseeker == null) {
         break missingId;
       }

       id = R.id.vmenu_setting;
       TextView vmenuSetting = rootView.findViewById(R.id.vmenu_setting);
       if (vmenuSetting == null) {
         break missingId;
       }

       id = R.id.vmenu_setting_bgbox;
       RoundImageView vmenuSettingBgbox = rootView.findViewById(R.id.vmenu_setting_bgbox);
       if (vmenuSettingBgbox == null) {
         break missingId;
       }

       id = R.id.vmenu_setting_device;
       TextView vmenuSettingDevice = rootView.findViewById(R.id.vmenu_setting_device);
       if (vmenuSettingDevice == null) {
         break missingId;
       }

       id = R.id.vmenu_setting_fgbox;
       // Because the variable is plain View, this lookup can fail only by returning null, never by
       // a cast.
       View vmenuSettingFgbox = rootView.findViewById(R.id.vmenu_setting_fgbox);
       if (vmenuSettingFgbox == null) {
         break missingId;
       }

       id = R.id.vpercent;
       TextView vpercent = rootView.findViewById(R.id.vpercent);
       if (vpercent == null) {
         break missingId;
       }

       id = R.id.vsong_album;
       ImageView vsongAlbum = rootView.findViewById(R.id.vsong_album);
       if (vsongAlbum == null) {
         break missingId;
       }

       id = R.id.vsong_info_rbox;
       RelativeLayout vsongInfoRbox = rootView.findViewById(R.id.vsong_info_rbox);
       if (vsongInfoRbox == null) {
         break missingId;
       }

       id = R.id.vsong_info_topbox;
       RelativeLayout vsongInfoTopbox = rootView.findViewById(R.id.vsong_info_topbox);
       if (vsongInfoTopbox == null) {
         break missingId;
       }

       id = R.id.vsong_singer;
       TextView vsongSinger = rootView.findViewById(R.id.vsong_singer);
       if (vsongSinger == null) {
         break missingId;
       }

       id = R.id.vsong_title;
       TextView vsongTitle = rootView.findViewById(R.id.vsong_title);
       if (vsongTitle == null) {
         break missingId;
       }

       id = R.id.vsong_titlebox;
       LinearLayout vsongTitlebox = rootView.findViewById(R.id.vsong_titlebox);
       if (vsongTitlebox == null) {
         break missingId;
       }

       // The root is cast to RelativeLayout only after all 27 child lookups succeed. A root of
       // another type gets through every check above and then throws ClassCastException here.
       return new ItemSortviewMasterScrollerGgmmBinding((RelativeLayout) rootView, dragHandle,
           dragHandleTitle, ivLoading, rlLoading, rlSongSinger, rlSongTitle,
           sortviewNormalbackground, sortviewSelectbackground, vbattery, vbeat, vdevFavList,
           vdevUpdateNew, vdeviceSelectChannelBar, vdeviceSelectVolbox, vdeviceSelectVolimg,
           vdeviceSelectVolseeker, vmenuSetting, vmenuSettingBgbox, vmenuSettingDevice,
           vmenuSettingFgbox, vpercent, vsongAlbum, vsongInfoRbox, vsongInfoTopbox, vsongSinger,
           vsongTitle, vsongTitlebox);
     }
     // getResourceName turns the integer ID into its full resource name. For example, if the
     // vpercent lookup had failed, the message would end with the resource name for the vpercent
     // ID.
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing rather than returning null keeps the @NonNull return contract of bind and both
     // inflate overloads. Callers get a message that names the exact layout ID that is absent.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
