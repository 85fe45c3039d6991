/*
 * Binds a row layout rooted in a RelativeLayout to typed references for its twenty-four required
 * child views, so callers reach each child through a final field instead of repeated lookups. A
 * binding comes from one of the inflate methods, which inflate the layout and hand the new view to
 * bind, or from calling bind directly on a view that is already inflated. bind checks each child
 * in a fixed order and throws a NullPointerException naming the first missing id, so a returned
 * binding always has every field set.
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
import com.galsaza.view.custom_view.MarqueeTextView;

/**
 * Instances hold only view references and keep no other state; the constructor is private, so bind
 * is the only place one is built.
 */
public final class ItemSortviewMasterScrollerAudioproBinding implements ViewBinding {

    /**
     * Each public child field is final and is checked for null in bind before construction, so any
     * existing binding has all of them non-null and callers need no null checks.
     */
    public final RelativeLayout dragHandle;

    public final TextView dragHandleTitle;

    public final ImageView imgMidNight;

    public final ImageView ivLoading;

    public final RelativeLayout rlLoading;

    /**
     * Kept private and exposed only through getRoot, which returns the same view that bind
     * received.
     */
    private final RelativeLayout rootView;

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
     * Typed as RoundImageView, so the layout element with this id must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    public final RoundImageView vmenuSettingBgbox;

    public final TextView vmenuSettingDevice;

    /**
     * Declared as plain View with no cast in bind, so whatever widget type the layout uses for
     * this id is accepted.
     */
    public final View vmenuSettingFgbox;

    public final TextView vpercent;

    public final RoundImageView vsongAlbum;

    public final RelativeLayout vsongInfoRbox;

    public final RelativeLayout vsongInfoTopbox;

    public final MarqueeTextView vsongSinger;

    public final MarqueeTextView vsongTitle;

    public final LinearLayout vsongTitlebox;

    /**
     * Only stores references and does no checks of its own; bind supplies the guarantee that none
     * of them is null.
     */
    private ItemSortviewMasterScrollerAudioproBinding(RelativeLayout rootView, RelativeLayout dragHandle, TextView dragHandleTitle, ImageView imgMidNight, ImageView ivLoading, RelativeLayout rlLoading, ImageView vbattery, ImageView vbeat, ImageView vdevFavList, ImageView vdevUpdateNew, ImageView vdeviceSelectChannelBar, RelativeLayout vdeviceSelectVolbox, ImageView vdeviceSelectVolimg, SeekBar vdeviceSelectVolseeker, TextView vmenuSetting, RoundImageView vmenuSettingBgbox, TextView vmenuSettingDevice, View vmenuSettingFgbox, TextView vpercent, RoundImageView vsongAlbum, RelativeLayout vsongInfoRbox, RelativeLayout vsongInfoTopbox, MarqueeTextView vsongSinger, MarqueeTextView vsongTitle, LinearLayout vsongTitlebox) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.dragHandleTitle = dragHandleTitle;
        this.imgMidNight = imgMidNight;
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

    /**
     * Looks up each child with findViewById in field order, with each step nested inside the
     * previous null check. The first null lookup skips every remaining block and reaches the
     * throw, so the result is all-or-nothing. The passed view must itself be a RelativeLayout,
     * because it is cast to one as the root.
     */
    public static ItemSortviewMasterScrollerAudioproBinding bind(View view) {
        // id of the first required view that is missing, used in the error message
        int id = R.id.drag_handle;
        // Example: if drag_handle and drag_handle_title are found but img_mid_night is absent, id
        // was last set to R.id.img_mid_night and the nesting ends at that check. The exception
        // text then ends in "id/img_mid_night", and no later ids are looked up.
        RelativeLayout dragHandle = (RelativeLayout) view.findViewById(R.id.drag_handle);
        if (dragHandle != null) {
        id = R.id.drag_handle_title;
        TextView dragHandleTitle = (TextView) view.findViewById(R.id.drag_handle_title);
        if (dragHandleTitle != null) {
        id = R.id.img_mid_night;
        ImageView imgMidNight = (ImageView) view.findViewById(R.id.img_mid_night);
        if (imgMidNight != null) {
        id = R.id.iv_loading;
        ImageView ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
        if (ivLoading != null) {
        id = R.id.rl_loading;
        RelativeLayout rlLoading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        if (rlLoading != null) {
        id = R.id.vbattery;
        ImageView vbattery = (ImageView) view.findViewById(R.id.vbattery);
        if (vbattery != null) {
        id = R.id.vbeat;
        ImageView vbeat = (ImageView) view.findViewById(R.id.vbeat);
        if (vbeat != null) {
        id = R.id.vdev_fav_list;
        ImageView vdevFavList = (ImageView) view.findViewById(R.id.vdev_fav_list);
        if (vdevFavList != null) {
        id = R.id.vdev_update_new;
        ImageView vdevUpdateNew = (ImageView) view.findViewById(R.id.vdev_update_new);
        if (vdevUpdateNew != null) {
        id = R.id.vdevice_select_channel_bar;
        ImageView vdeviceSelectChannelBar = (ImageView) view.findViewById(R.id.vdevice_select_channel_bar);
        if (vdeviceSelectChannelBar != null) {
        id = R.id.vdevice_select_volbox;
        RelativeLayout vdeviceSelectVolbox = (RelativeLayout) view.findViewById(R.id.vdevice_select_volbox);
        if (vdeviceSelectVolbox != null) {
        id = R.id.vdevice_select_volimg;
        ImageView vdeviceSelectVolimg = (ImageView) view.findViewById(R.id.vdevice_select_volimg);
        if (vdeviceSelectVolimg != null) {
        id = R.id.vdevice_select_volseeker;
        SeekBar vdeviceSelectVolseeker = (SeekBar) view.findViewById(R.id.vdevice_select_volseeker);
        if (vdeviceSelectVolseeker != null) {
        id = R.id.vmenu_setting;
        TextView vmenuSetting = (TextView) view.findViewById(R.id.vmenu_setting);
        if (vmenuSetting != null) {
        id = R.id.vmenu_setting_bgbox;
        RoundImageView vmenuSettingBgbox = (RoundImageView) view.findViewById(R.id.vmenu_setting_bgbox);
        if (vmenuSettingBgbox != null) {
        id = R.id.vmenu_setting_device;
        TextView vmenuSettingDevice = (TextView) view.findViewById(R.id.vmenu_setting_device);
        if (vmenuSettingDevice != null) {
        id = R.id.vmenu_setting_fgbox;
        View vmenuSettingFgbox = view.findViewById(R.id.vmenu_setting_fgbox);
        if (vmenuSettingFgbox != null) {
        id = R.id.vpercent;
        TextView vpercent = (TextView) view.findViewById(R.id.vpercent);
        if (vpercent != null) {
        id = R.id.vsong_album;
        RoundImageView vsongAlbum = (RoundImageView) view.findViewById(R.id.vsong_album);
        if (vsongAlbum != null) {
        id = R.id.vsong_info_rbox;
        RelativeLayout vsongInfoRbox = (RelativeLayout) view.findViewById(R.id.vsong_info_rbox);
        if (vsongInfoRbox != null) {
        id = R.id.vsong_info_topbox;
        RelativeLayout vsongInfoTopbox = (RelativeLayout) view.findViewById(R.id.vsong_info_topbox);
        if (vsongInfoTopbox != null) {
        id = R.id.vsong_singer;
        MarqueeTextView vsongSinger = (MarqueeTextView) view.findViewById(R.id.vsong_singer);
        if (vsongSinger != null) {
        id = R.id.vsong_title;
        MarqueeTextView vsongTitle = (MarqueeTextView) view.findViewById(R.id.vsong_title);
        if (vsongTitle != null) {
        id = R.id.vsong_titlebox;
        LinearLayout vsongTitlebox = (LinearLayout) view.findViewById(R.id.vsong_titlebox);
        if (vsongTitlebox != null) {
            // Reached only after all twenty-four lookups returned non-null.
            return new ItemSortviewMasterScrollerAudioproBinding((RelativeLayout) view, dragHandle, dragHandleTitle, imgMidNight, ivLoading, rlLoading, vbattery, vbeat, vdevFavList, vdevUpdateNew, vdeviceSelectChannelBar, vdeviceSelectVolbox, vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting, vmenuSettingBgbox, vmenuSettingDevice, vmenuSettingFgbox, vpercent, vsongAlbum, vsongInfoRbox, vsongInfoTopbox, vsongSinger, vsongTitle, vsongTitlebox);
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // getResourceName turns the numeric id into its full "package:type/entry" name, so the
        // message names the missing view readably rather than as an integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and attaches nothing; the caller must add the returned root to a
     * container itself.
     */
    public static ItemSortviewMasterScrollerAudioproBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ItemSortviewMasterScrollerAudioproBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup as the root lets the inflater build LayoutParams suited to that
        // parent. The false flag keeps inflate from attaching, so the returned view is the layout
        // root and not the parent, which is what bind expects.
        View view = layoutInflater.inflate(R.layout.item_sortview_master_scroller_audiopro, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Runs after any addView, so a bind failure leaves the inflated view already added to the
        // parent.
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
