/*
 * Binds a row layout rooted in a RelativeLayout to typed references for its twenty-eight required
 * child views, so callers reach each child through a final field instead of searching the
 * hierarchy. The inflate methods inflate the layout and pass the new view to bind; bind can also
 * be called on a view that is already inflated. bind resolves the children one by one in a fixed
 * order and throws a NullPointerException naming the first missing id, so a returned binding
 * always has every field set.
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
 * Instances hold only view references and keep no other state; with a private constructor, bind is
 * the only place one is created.
 */
public final class ItemSortviewMasterScrollerBinding implements ViewBinding {

    /**
     * Each public child field is final and checked for null in bind before construction, so
     * callers can use any field of an existing binding without null checks.
     */
    public final RelativeLayout dragHandle;

    public final TextView dragHandleTitle;

    public final ImageView ivLightingsettings;

    public final ImageView ivLoading;

    public final RelativeLayout rlLoading;

    public final RelativeLayout rlSongSinger;

    public final RelativeLayout rlSongTitle;

    /**
     * Private and reachable only via getRoot, which returns the view originally passed to bind.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout sortviewNormalbackground;

    public final RelativeLayout sortviewSelectbackground;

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
     * Declared as plain View and fetched without a cast, so any widget type with this id is
     * accepted.
     */
    public final View vmenuSettingFgbox;

    public final TextView vpercent;

    /**
     * Declared as ImageView, so any ImageView subclass the layout places under this id passes the
     * cast in bind.
     */
    public final ImageView vsongAlbum;

    public final RelativeLayout vsongInfoRbox;

    public final RelativeLayout vsongInfoTopbox;

    public final MarqueeTextView vsongSinger;

    public final MarqueeTextView vsongTitle;

    public final LinearLayout vsongTitlebox;

    /**
     * Only assigns the references and performs no checks; the non-null guarantee comes entirely
     * from bind.
     */
    private ItemSortviewMasterScrollerBinding(RelativeLayout rootView, RelativeLayout dragHandle, TextView dragHandleTitle, ImageView ivLightingsettings, ImageView ivLoading, RelativeLayout rlLoading, RelativeLayout rlSongSinger, RelativeLayout rlSongTitle, RelativeLayout sortviewNormalbackground, RelativeLayout sortviewSelectbackground, ImageView vbattery, ImageView vbeat, ImageView vdevFavList, ImageView vdevUpdateNew, ImageView vdeviceSelectChannelBar, RelativeLayout vdeviceSelectVolbox, ImageView vdeviceSelectVolimg, SeekBar vdeviceSelectVolseeker, TextView vmenuSetting, RoundImageView vmenuSettingBgbox, TextView vmenuSettingDevice, View vmenuSettingFgbox, TextView vpercent, ImageView vsongAlbum, RelativeLayout vsongInfoRbox, RelativeLayout vsongInfoTopbox, MarqueeTextView vsongSinger, MarqueeTextView vsongTitle, LinearLayout vsongTitlebox) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.dragHandleTitle = dragHandleTitle;
        this.ivLightingsettings = ivLightingsettings;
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

    /**
     * Walks the children with findViewById in field order, nesting each lookup inside the previous
     * null check. Before each lookup id is updated, so when a lookup returns null the remaining
     * blocks are skipped and id still holds the missing child's id. The passed view must be a
     * RelativeLayout, because it becomes the root through a cast.
     */
    public static ItemSortviewMasterScrollerBinding bind(View view) {
        // id of the first required view that is missing, used in the error message
        int id = R.id.drag_handle;
        // Example: if the first seven lookups succeed and sortview_normalbackground is absent, id
        // was set to R.id.sortview_normalbackground at step eight. The nesting ends there,
        // sortview_selectbackground is never looked up, and the exception text ends in
        // "id/sortview_normalbackground".
        RelativeLayout dragHandle = (RelativeLayout) view.findViewById(R.id.drag_handle);
        if (dragHandle != null) {
        id = R.id.drag_handle_title;
        TextView dragHandleTitle = (TextView) view.findViewById(R.id.drag_handle_title);
        if (dragHandleTitle != null) {
        id = R.id.iv_lightingsettings;
        ImageView ivLightingsettings = (ImageView) view.findViewById(R.id.iv_lightingsettings);
        if (ivLightingsettings != null) {
        id = R.id.iv_loading;
        ImageView ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
        if (ivLoading != null) {
        id = R.id.rl_loading;
        RelativeLayout rlLoading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        if (rlLoading != null) {
        id = R.id.rl_song_singer;
        RelativeLayout rlSongSinger = (RelativeLayout) view.findViewById(R.id.rl_song_singer);
        if (rlSongSinger != null) {
        id = R.id.rl_song_title;
        RelativeLayout rlSongTitle = (RelativeLayout) view.findViewById(R.id.rl_song_title);
        if (rlSongTitle != null) {
        id = R.id.sortview_normalbackground;
        RelativeLayout sortviewNormalbackground = (RelativeLayout) view.findViewById(R.id.sortview_normalbackground);
        if (sortviewNormalbackground != null) {
        id = R.id.sortview_selectbackground;
        RelativeLayout sortviewSelectbackground = (RelativeLayout) view.findViewById(R.id.sortview_selectbackground);
        if (sortviewSelectbackground != null) {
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
        ImageView vsongAlbum = (ImageView) view.findViewById(R.id.vsong_album);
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
            // Reached only when all twenty-eight lookups returned non-null.
            return new ItemSortviewMasterScrollerBinding((RelativeLayout) view, dragHandle, dragHandleTitle, ivLightingsettings, ivLoading, rlLoading, rlSongSinger, rlSongTitle, sortviewNormalbackground, sortviewSelectbackground, vbattery, vbeat, vdevFavList, vdevUpdateNew, vdeviceSelectChannelBar, vdeviceSelectVolbox, vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting, vmenuSettingBgbox, vmenuSettingDevice, vmenuSettingFgbox, vpercent, vsongAlbum, vsongInfoRbox, vsongInfoTopbox, vsongSinger, vsongTitle, vsongTitlebox);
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
        }
        }
        }
        }
        // getResourceName converts the numeric id into its "package:type/entry" form, so the
        // message shows which view is missing by name rather than by number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent and attaches nothing, so the caller must place the returned root
     * into a container itself.
     */
    public static ItemSortviewMasterScrollerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ItemSortviewMasterScrollerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Giving viewGroup as the root lets the inflater create LayoutParams for that parent type.
        // The false flag stops inflate from attaching, so the returned view is the layout root
        // itself, which bind needs; with true, the parent would be returned instead.
        View view = layoutInflater.inflate(R.layout.item_sortview_master_scroller, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Runs after any addView, so if a child is missing the inflated view is already in the
        // parent when the exception is thrown.
        return bind(view);
    }

    /**
     * Returns the RelativeLayout type so callers can use layout-specific methods without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
