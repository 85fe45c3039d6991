/*
 * Builds and runs a bottom-anchored dialog that lists a master device and its grouped devices, in
 * one of four modes set by GROUP_TYPE. Callers construct it, call build2() to inflate the views
 * and create the Dialog, set the device, group type and listeners through the chained setters, and
 * then call show(). show() derives the item list from the device managers and inflates one row per
 * item: a checkbox row in the join and setting modes, or a volume row with a seek bar in the two
 * volume modes. The instance registers on the default EventBus in its constructor and unregisters
 * in dismiss(), so group and volume events can rebuild the rows or refresh the bars while it is
 * open. Volume and channel changes go out through DLNA helpers, or through the master device when
 * the app is offline, and the cached values are updated locally so the bars redraw at once.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.multidev.GroupVolumeEventItem;
import com.galsaza.model.multidev.MultiDeviceEventItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.delayvolume.DelayVolumeSeekBarListener;
import com.galsaza.utils.device.DeviceIdUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.MultiroomGroupHelper;
import com.galsaza.utils.TouchUtils;
import com.galsaza.utils.VolumeController;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.action.MuzoDeviceApi;
import com.zentalia.rxevents.MrmUtils;
import com.galsaza.view.custom_view.MaxHeightScrollView;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A plain holder around an android Dialog rather than a Dialog subclass. Row state lives in items
 * and the inflated rows in listLayout, and several methods pair them by index, so the two lists
 * must keep the same order and length between refreshes.
 */
public class DlgOperateGroupDevice {

    // ---- Context / Window ----
    private Context context = null;
    /**
     * Created in build2() and set to null in dismiss(). setCancelable, setCanceledOnTouchOutside
     * and show dereference it, so build2() must run before them and none of them may run after
     * dismiss().
     */
    private Dialog dialog = null;
    /**
     * Created in the constructor, so it is bound to the Looper of the constructing thread, which
     * must have one. Image, volume and scroll updates are posted here, and dismiss() removes every
     * pending post.
     */
    Handler handler;

    // ---- Layout containers ----
    private LinearLayout rootLayout;
    /**
     * Holds the inflated rows in the same order as items. refreshVolumeBars and
     * refreshChannelIcons look up row i and read items.get(i) for its device.
     */
    private LinearLayout listLayout = null;
    private LinearLayout endLayout;
    private LinearLayout titleLayout;
    private View headerLine;
    /**
     * Scrolled to the bottom after show() in PLAY_CONTROL_VOLUME_GROUP mode.
     */
    private MaxHeightScrollView scrollView = null;

    // ---- Header views ----
    private TextView titleView = null;
    private TextView cancelView = null;
    private TextView subTitleView;
    private TextView artistView;
    private ImageView iconView;

    // ---- State / Config ----
    private Display display = null;
    /**
     * Chooses which devices are listed, which row layout is inflated, which header views are
     * hidden and which bus events are acted on. When it is null, buildItemList adds only the
     * master item and populateList inflates no rows.
     */
    private GROUP_TYPE groupType;
    DeviceItem device;
    /**
     * Rebuilt from scratch by buildItemList. Whenever device is set, index 0 is the dialog's own
     * device, checked and not selectable.
     */
    private List<GroupItem> items = new ArrayList<>();
    /**
     * Static, so every instance shares it. The constructor resets it to 0, and onGroupDeviceEvent
     * ignores volume events while it equals 1.
     */
    public static int volumeBusy;
    private ResultListener resultListener = null;
    public DeviceSelectListener deviceSelectListener = null;
    /**
     * Volume events that arrive less than 5000 ms after this time are dropped. With its starting
     * value of 0 the difference is huge, so nothing is dropped.
     */
    long lastVolumeEventTime = 0;
    int retryCount = 0;
    /**
     * Snapshot of the slave uuids under the master. onGroupVolumeEvent compares it with a fresh
     * slave list to decide whether the dialog must be rebuilt.
     */
    List<String> groupUuids = new ArrayList<>();
    /**
     * While true, volume events from the bus do not refresh the seek bars.
     */
    boolean pendingVolumeSync = false;
    long lastUpdateTime = 0;
    /**
     * inactiveThumb and activeThumb are loaded once by loadThumbs. updateVolumeIcon shows one or
     * the other depending on whether the cached volume is above 0.
     */
    Drawable inactiveThumb;
    Drawable activeThumb;

    /**
     * Returns a two-entry state list with the pressed state first and the empty state set last.
     * The order matters because the first matching entry wins and the empty set matches every
     * state. With usePrimary true both colors are hintColor; with false a pressed thumb is
     * hintColor and an idle one is subtitleColor.
     */
    private ColorStateList buildThumbTint(boolean usePrimary) {
        int c1 = usePrimary ? ThemeColors.hintColor : ThemeColors.hintColor;
        int c2 = usePrimary ? ThemeColors.hintColor : ThemeColors.subtitleColor;
        int[] colors = {c1, c2};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Clears the snapshot and refills it with the devStatus uuid of each slave listed for this
     * master. If there are no slaves it stays empty. device must already be set, because its
     * devStatus is dereferenced.
     */
    private void refreshGroupUuids() {
        if (groupUuids == null) {
            groupUuids = new ArrayList<>();
        }
        if (groupUuids != null) {
            groupUuids.clear();
        }
        List<DeviceItem> slaves;
        slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
        if (slaves == null || slaves.size() == 0) {
            return;
        }
        if (groupUuids.size() == 0) {
            for (DeviceItem slave : slaves) {
                groupUuids.add(slave.devStatus.uuid);
            }
        }
    }

    /**
     * Loads each drawable only if it is still null, so repeated show() calls reuse the first
     * result. Both use the same image name, which depends on the navigation flag; the inactive one
     * is tinted hintColor and the active one subtitleColor.
     */
    private void loadThumbs() {
        if (inactiveThumb == null) {
            String inactiveThumbImg = FeatureFlags.isFragmentNavigationDisabled ? "devicemanage_devicelist_008_default_an_muzo2" : "devicemanage_devicelist_008_default_an";
            inactiveThumb = SkinUtils.getDrawableWithTint(inactiveThumbImg, ThemeColors.hintColor);
        }
        if (activeThumb == null) {
            String activeThumbImg = FeatureFlags.isFragmentNavigationDisabled ? "devicemanage_devicelist_008_default_an_muzo2" : "devicemanage_devicelist_008_default_an";
            activeThumb = SkinUtils.getDrawableWithTint(activeThumbImg, ThemeColors.subtitleColor);
        }
    }

    /**
     * Posts to the handler so that the ImageView is changed on the handler's thread rather than on
     * the thread of the HTTP callback. A null bitmap, which BitmapFactory returns when the bytes
     * cannot be decoded, falls back to the placeholder.
     */
    private void setArtBitmap(Context context, Bitmap bitmap, ImageView imageView, int placeholderRes) {
        if (imageView == null || context == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    CoverImageLoader.load(imageView, context, placeholderRes);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Fetches the image through the device's own HttpClientBase only when the URL starts with
     * "http", which also covers "https". Other or empty URLs and request errors load the
     * placeholder. A response that is not an HttpResult, or that carries no bytes, leaves the
     * image as it was.
     */
    private void loadAlbumArt(Context context, DeviceItem device, String url, ImageView imageView, int placeholderRes) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            HttpClientBase client = HttpClientBase.clientForItem(device);
            client.get(url, new HttpClientBase.ResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    if (response instanceof HttpResult) {
                        byte[] bytes = ((HttpResult) response).bytes;
                        if (bytes != null) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            setArtBitmap(context, bitmap, imageView, placeholderRes);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    CoverImageLoader.load(imageView, context, placeholderRes);
                }
            });
        } else {
            CoverImageLoader.load(imageView, context, placeholderRes);
        }
    }

    /**
     * Resets the shared volumeBusy flag and turns off the pager's left-right scrolling unless
     * fragment navigation is disabled; dismiss() restores the scrolling. It registers with
     * EventBus here, so dismiss() must be called to unregister, or the bus keeps a reference to
     * this instance.
     */
    public DlgOperateGroupDevice(Context context) {
        this.handler = new Handler();
        volumeBusy = 0;
        this.context = context;
        if (!FeatureFlags.isFragmentNavigationDisabled) {
            RUDY_ViewPagerCompat.bScrollLeftRight = false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static class GroupConfig {
        public GROUP_TYPE groupType;
    }

    /**
     * Routes a volume change by the device's pendSlave role. A "master", or a "slave" while the
     * app is online, is set through its own DLNA helper. An offline slave is set by posting a call
     * to MuzoDeviceApi through the master found by the device's Router uuid. The local cache is
     * written first so that updateSeekBar reads the new value. Any other role sends nothing to a
     * device but still broadcasts and refreshes.
     */
    final void applyVolume(DeviceItem device, int volume) {
        String uuid = device.uuid;
        if (device.pendSlave.equals("master")) {
            DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(uuid);
            if (helper != null) {
                device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                helper.setVolume(volume);
            }
        } else if (device.pendSlave.equals("slave")) {
            if (!WAApplication.applicationInstance.offline) {
                DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(uuid);
                if (helper != null) {
                    device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                    helper.setVolume(volume);
                }
            } else {
                // The offline path runs later on the handler, and the cached volume changes only
                // if the master can be found in DeviceManager.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceManager dmgr = DeviceManager.getInstance();
                        DeviceItem mstDevice = dmgr.getDeviceByUuid(device.Router);
                        if (mstDevice != null) {
                            device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                            // set volume
                            MuzoDeviceApi.setSlaveVolume(mstDevice, device, volume);
                        }
                    }
                });
            }
            // SlaveListDeviceManager may hold its own DeviceItem for the same uuid, so that copy
            // is updated too and later slave lookups see the new volume.
            DeviceItem slaveDevice = SlaveListDeviceManager.getInstance().getDeviceItem(device.uuid);
            if (slaveDevice != null) {
                slaveDevice.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            }
        }
        // The action string ends with a space, and a receiver must register that exact text to get
        // this broadcast.
        Intent intent = new Intent("volume update ");
        WAApplication.applicationInstance.sendBroadcast(intent);
        // Posted so that the redraw follows any offline volume post queued above. Only the group
        // volume bar and the bars linked to this device are refreshed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshVolumeBars(device);
            }
        });
    }

    /**
     * Adds the master first, then, in JOIN_GROUP mode, other masters that can be added, then
     * slaves chosen by mode and feature flags, and in the two volume modes a final synthetic
     * "group volume" row. For example, with mrm and legacy both off, a master with two
     * router-linked slaves in DEVICE_LIST_VOLUME_GROUP gives [master, slave1, slave2, group
     * volume], which is four rows.
     */
    private void buildItemList() {
        if (device == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        GroupItem itemMaster = new GroupItem();
        itemMaster.device = this.device;
        itemMaster.checked = true;
        itemMaster.selectable = false;
        items.add(itemMaster);
        if (groupType == GROUP_TYPE.JOIN_GROUP) {
            List<DeviceItem> devList = DeviceManager.getInstance().getMasterDevices();
            if (devList != null) {
                for (DeviceItem deviceItem : devList) {
                    // Masters that isLinked reports as linked to the dialog's device are skipped.
                    boolean isLinkedAll = DeviceIdUtils.getInstance().isLinked(deviceItem.uuid, device.uuid);
                    if (isLinkedAll) {
                        continue;
                    }
                    boolean isLinked = false;
                    // Despite its name, isLinked here means the candidate may be offered. Under
                    // mrm and the router lookup that means it has no slaves of its own; under the
                    // legacy flag every remaining master qualifies.
                    if (FeatureFlags.mrmEnabled) {
                        List<DeviceItem> slaves = MrmUtils.INSTANCE.findSlaves(deviceItem);
                        isLinked = (slaves == null || slaves.size() <= 0);
                    } else if (FeatureFlags.legacyGroupEnabled) {
                        isLinked = true;
                    } else {
                        isLinked = false;
                        List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(deviceItem.uuid);
                        if (slaves == null || slaves.size() == 0) {
                            isLinked = true;
                        }
                    }
                    if (isLinked) {
                        itemMaster = new GroupItem();
                        itemMaster.device = deviceItem;
                        itemMaster.checked = false;
                        itemMaster.selectable = true;
                        items.add(itemMaster);
                    }
                }
            }
        }
        List<DeviceItem> slaves = null;
        if (groupType == GROUP_TYPE.JOIN_GROUP) {
            // In JOIN_GROUP mode the candidates are all devices known to the slave manager. Only
            // those that pass the selectable test below are listed.
            slaves = SlaveListDeviceManager.getInstance().getAllDeviceItems();
        } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP
                || groupType == GROUP_TYPE.SETTING_GROUP
                || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            if (FeatureFlags.mrmEnabled) {
                slaves = MrmUtils.INSTANCE.findSlaves(this.device);
            } else if (FeatureFlags.legacyGroupEnabled) {
                slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
            } else {
                slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(device.uuid);
            }
        }
        if (slaves != null) {
            for (DeviceItem device : slaves) {
                itemMaster = new GroupItem();
                itemMaster.device = device;
                // Under mrm or the router lookup, a slave is both checked and selectable only when
                // it belongs to this master. Under the legacy flag, selectable keeps its default
                // of true and only checked depends on the link test.
                if (FeatureFlags.mrmEnabled) {
                    if (MrmUtils.INSTANCE.isSlaveOf(device, this.device)) {
                        itemMaster.checked = true;
                        itemMaster.selectable = true;
                    } else {
                        itemMaster.checked = false;
                        itemMaster.selectable = false;
                    }
                } else if (FeatureFlags.legacyGroupEnabled) {
                    boolean isLinked = DeviceIdUtils.getInstance().isLinked(device.devStatus.master_uuid, this.device.devStatus.uuid)
                            || DeviceIdUtils.getInstance().isLinked(device.Router, this.device.devStatus.uuid);
                    itemMaster.checked = isLinked;
                } else {
                    if (DeviceIdUtils.getInstance().isLinked(device.Router, this.device.uuid)) {
                        itemMaster.checked = true;
                        itemMaster.selectable = true;
                    } else {
                        itemMaster.checked = false;
                        itemMaster.selectable = false;
                    }
                }
                // Non-selectable slaves are dropped, so under mrm or the router lookup only this
                // master's own slaves appear. Under the legacy flag every returned slave is added.
                if (itemMaster.selectable) {
                    items.add(itemMaster);
                }
            }
        }

        // The synthetic device has only pendSlave and Name set. updateSeekBar recognises it by
        // pendSlave and shows the group volume instead of a cached device volume.
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            GroupItem item = new GroupItem();
            DeviceItem deviceGroup = new DeviceItem();
            deviceGroup.pendSlave = "group volume";
            deviceGroup.Name = SkinUtils.localize("NewDeviceList_Group_volume");
            item.device = deviceGroup;
            itemMaster.checked = false;
            itemMaster.selectable = false;
            items.add(item);
        }
    }

    /**
     * JOIN_GROUP shows checkbox rows and an album header. SETTING_GROUP shows rows that report the
     * tapped device and then close. The two volume modes show seek bars: the device-list mode adds
     * a channel button per row, and the play-control mode hides the header and footer views and
     * handles the hardware keys.
     */
    public enum GROUP_TYPE {
        JOIN_GROUP,
        SETTING_GROUP,
        DEVICE_LIST_VOLUME_GROUP,
        PLAY_CONTROL_VOLUME_GROUP
    }

    /**
     * The root background must be a GradientDrawable, or the cast throws; a null background is
     * left alone. It sets a three-stop gradient from the panel theme colors.
     */
    private void applyBackground() {
        GradientDrawable gd = (GradientDrawable) rootLayout.getBackground();
        if (gd == null) {
            return;
        }
        int start = ThemeColors.panelDarkColor;
        int middle = ThemeColors.panelDarkColorB;
        int end = ThemeColors.panelDarkColorC;

        gd.setColors(new int[]{start, middle, end});
        rootLayout.setBackground(gd);
    }

    private void updateBackground() {
        if (rootLayout == null) {
            return;
        }
        // setColor replaces the gradient with a single transparent color, so the play-control
        // panel shows whatever lies behind it.
        if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            GradientDrawable gradientDrawable = (GradientDrawable) rootLayout.getBackground();
            if (gradientDrawable != null) {
                gradientDrawable.setColor(Color.TRANSPARENT);
            }
        } else {
            applyBackground();
        }
    }

    /**
     * Fills a checkbox row. The name falls back to ssidName and then to an empty string. The
     * checkbox is tinted hintColor when the item is not selectable and subtitle/primary otherwise.
     * In JOIN_GROUP mode the row and the button both toggle the item, and in SETTING_GROUP mode a
     * tap on the row reports the device.
     */
    private void bindListItem(View itemView, GroupItem groupItem) {
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        ToggleButton btnCheck = itemView.findViewById(R.id.btn_check);
        RelativeLayout itemLayout = itemView.findViewById(R.id.item_layout);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ThemeColors.subtitleColor);
            String name = groupItem.device.Name;
            if (android.text.TextUtils.isEmpty(name)) {
                name = groupItem.device.ssidName;
                if (StringUtils2.isEmpty(name)) {
                    name = "";
                }
            }
            tvTitle.setText(name);
        }

        if (btnCheck != null) {
            Drawable bg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_icon_operate_device_checked");
            bg = SkinUtils.mutateDrawable(bg);
            int uncheck1 = ThemeColors.selectedColor;
            int uncheck2 = ThemeColors.primaryColor;
            int c1;
            int c2;
            if (!groupItem.selectable) {
                c1 = ThemeColors.hintColor;
                c2 = c1;
            } else {
                if (!groupItem.checked) {
                    c1 = ThemeColors.subtitleColor;
                    c2 = ThemeColors.primaryColor;
                } else {
                    c1 = ThemeColors.subtitleColor;
                    c2 = ThemeColors.primaryColor;
                }
            }
            ColorStateList tintList = SkinUtils.createCheckedColorList(c1, c2);
            bg = SkinUtils.tintDrawable(bg, tintList);
            if (bg != null) {
                btnCheck.setBackground(bg);
            }
            if (groupType == GROUP_TYPE.JOIN_GROUP) {
                btnCheck.setChecked(groupItem.checked);
                // Items that are not selectable, such as the master, are dimmed to half alpha and
                // disabled, so only the row click path can reach them.
                if (!groupItem.selectable) {
                    btnCheck.setAlpha(0.5f);
                    btnCheck.setEnabled(false);
                } else {
                    btnCheck.setEnabled(true);
                }
                btnCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // setChecked from the row click handler also fires this listener. The
                        // isPressed check limits updates to direct touches on the button, so one
                        // tap never flips groupItem.checked twice.
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        if (!groupItem.selectable) {
                            btnCheck.setAlpha(0.5f);
                        } else {
                            groupItem.checked = isChecked;
                        }
                    }
                });
            } else if (groupType == GROUP_TYPE.SETTING_GROUP) {
                // In SETTING_GROUP mode the checkbox slot shows a tinted "more" icon instead of a
                // check state.
                Drawable settingBg = SkinUtils.getDrawableWithTint("devicelist_settings_more_default", ThemeColors.subtitleColor);
                if (settingBg != null) {
                    settingBg.setBounds(0, 0, settingBg.getMinimumWidth(), settingBg.getMinimumHeight());
                    btnCheck.setBackgroundDrawable(settingBg);
                }
            }
        }
        if (itemLayout != null) {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupType == GROUP_TYPE.JOIN_GROUP) {
                        if (!groupItem.selectable) {
                            btnCheck.setAlpha(0.5f);
                        } else {
                            groupItem.checked = !groupItem.checked;
                            btnCheck.setChecked(groupItem.checked);
                        }
                    } else if (groupType == GROUP_TYPE.SETTING_GROUP) {
                        if (deviceSelectListener != null) {
                            deviceSelectListener.onDeviceSelected(groupItem.device);
                        }
                        // Closing the Dialog fires the dismiss listener set in show(), which runs
                        // this class's dismiss() and unregisters from the bus.
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Fills a volume row. The seek bar gets a SeekBarVolumeListener wrapped in
     * DelayVolumeSeekBarListener, and its progress, style and icon come from the row's cached
     * state. In the device-list mode a real device gets a channel button that cycles its channel
     * and redraws the icon, while the group-volume row's button is invisible.
     */
    private void bindVolumeItem(View itemView, GroupItem groupItem) {
        if (groupItem == null || groupItem.device == null) {
            return;
        }
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        ImageView ivVolume = itemView.findViewById(R.id.vvolume_bar);
        SeekBar seekBar = itemView.findViewById(R.id.vseek_vol);
        ImageView ivSongList = itemView.findViewById(R.id.vsong_list);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(groupItem.device.Name);
            tvTitle.setTextColor(ThemeColors.subtitleColor);
        }

        SeekBarVolumeListener seekBarListener = new SeekBarVolumeListener(this, groupItem, ivVolume, seekBar);
        DelayVolumeSeekBarListener delayListener = new DelayVolumeSeekBarListener(seekBarListener);
        seekBar.setOnSeekBarChangeListener(delayListener);

        updateSeekBar(seekBar, groupItem.device);
        styleSeekBar(seekBar);
        updateVolumeIcon(ivVolume, groupItem.device);
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP) {
            if (groupItem.device.pendSlave.equals("group volume")) {
                ivSongList.setVisibility(View.INVISIBLE);
            } else {
                ivSongList.setVisibility(View.VISIBLE);
                updateChannelIcon(ivSongList, groupItem.device);
            }
            ivSongList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchChannel(groupItem);
                    updateChannelIcon(ivSongList, groupItem.device);
                }
            });
        } else if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            ivSongList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps channel 0, 1 and 2 to their icons and tints the result subtitleColor. The value comes
     * from the local cache, so it reflects switchChannel at once.
     */
    private void updateChannelIcon(ImageView ivSongList, DeviceItem device) {
        int channel = device.devInfoExt.getDlnaChannel();
        int resid = 0;
        if (channel == 0) {
            resid = R.drawable.ic_sortview_channel0;
        } else if (channel == 1) {
            resid = R.drawable.ic_sortview_channel1;
        } else if (channel == 2) {
            resid = R.drawable.ic_sortview_channel2;
        }
        Drawable drawable = WAApplication.appResources.getDrawable(resid);
        if (drawable != null) {
            drawable = SkinUtils.tintWithColor(drawable, ThemeColors.subtitleColor);
            ivSongList.setImageDrawable(drawable);
        }
    }

    /**
     * Rebuilds items and then updates the channel icon of row i from items.get(i). It stops at the
     * shorter of the two lists, so rows left over after a device leaves keep their old icon until
     * the next populateList.
     */
    private void refreshChannelIcons() {
        buildItemList();
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            View convertView = listLayout.getChildAt(i);
            ImageView ivSongList = convertView.findViewById(R.id.vsong_list);
            if (i >= items.size()) {
                break;
            }
            DeviceItem device = items.get(i).device;
            if (ivSongList != null) {
                updateChannelIcon(ivSongList, device);
            }
        }
    }

    /**
     * Reads the cached device volume, or the group volume for the synthetic row. The thumb tint
     * depends on whether that value is above 0: a volume of 0 gives buildThumbTint(true), which is
     * hintColor in both states.
     */
    private void updateSeekBar(SeekBar seekBar, DeviceItem device) {
        int vol = device.devInfoExt.getDlnaCurrentVolume();
        if (seekBar == null) {
            return;
        }
        if (device.pendSlave.equals("group volume")) {
            vol = MultiroomGroupHelper.getGroupVolume(this.device);
        }
        if (vol > 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList thumbsTint = buildThumbTint(false);
                if (thumbsTint != null) {
                    seekBar.setThumbTintList(thumbsTint);
                }
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList thumbsTint = buildThumbTint(true);
                if (thumbsTint != null) {
                    seekBar.setThumbTintList(thumbsTint);
                }
            }
            seekBar.invalidate();
        }
        // The progress is not set while the user is pressing the bar, so an incoming refresh
        // cannot yank the thumb during a drag.
        if (seekBar.isPressed()) {
            return;
        }
        seekBar.setProgress(vol);
    }

    /**
     * With a null target every bar is refreshed. Otherwise the group-volume bar and the bars whose
     * device isLinked to the target are refreshed, and the others keep their current progress.
     */
    private void refreshVolumeBars(DeviceItem animationTarget) {
        buildItemList();
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            View convertView = listLayout.getChildAt(i);
            SeekBar seekBar = convertView.findViewById(R.id.vseek_vol);
            if (i >= items.size()) {
                break;
            }
            DeviceItem device = items.get(i).device;
            if (seekBar != null) {
                if (animationTarget != null) {
                    if (device.pendSlave.equals("group volume")) {
                        updateSeekBar(seekBar, device);
                    } else {
                        boolean isLinked = DeviceIdUtils.getInstance().isLinked(animationTarget.uuid, device.uuid);
                        if (isLinked) {
                            updateSeekBar(seekBar, device);
                        }
                    }
                } else {
                    updateSeekBar(seekBar, device);
                }
            }
        }
    }

    /**
     * Used only in JOIN_GROUP mode. It returns quietly when the device, its extra info or its
     * album info is missing. The title is replaced only by a non-empty album title, and the artist
     * line is hidden when empty.
     */
    private void loadAlbumInfo() {
        if (device == null) {
            return;
        }
        DeviceInfoExt ext = device.devInfoExt;
        if (ext == null) {
            return;
        }
        AlbumInfo albumInfo = ext.albumInfo;
        if (albumInfo == null) {
            return;
        }

        if (titleView != null && !TextUtils.isEmpty(albumInfo.title)) {
            titleView.setText(albumInfo.title);
        }

        if (artistView != null) {
            String artist = albumInfo.artist;
            if (!TextUtils.isEmpty(artist)) {
                artistView.setVisibility(View.VISIBLE);
                artistView.setText(artist);
            } else {
                artistView.setVisibility(View.GONE);
            }
        }
        loadCover(albumInfo.albumArtURI);
    }

    /**
     * An empty URI shows the default image. For two specific play mediums the art is fetched
     * through the device's own HTTP client; otherwise GlideMgtUtil loads a square bitmap sized
     * from R.dimen.width_60, with the default image as placeholder and error image.
     * getDlnaPlayMedium() must be non-null, since equalsIgnoreCase is called on it.
     */
    private void loadCover(String albumArtURI) {
        final boolean isWhiteTheme = FeatureFlags.isFragmentNavigationDisabled;
        if (TextUtils.isEmpty(albumArtURI)) {
            iconView.setImageResource(R.drawable.global_images);
            return;
        }
        DeviceInfoExt deviceInfoExt = device.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        if (deviceInfoExt.getDlnaPlayMedium().equalsIgnoreCase("AIRPLAY") || deviceInfoExt.getDlnaPlayMedium().equalsIgnoreCase("ROON")) {
            Context context = this.context;
            DeviceInfoExt ext = device.devInfoExt;
            AlbumInfo albumInfo = ext.albumInfo;
            loadAlbumArt(context, device, albumInfo.albumArtURI, iconView, R.drawable.global_images);
        } else {
            final int iconWidth = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(iconWidth, iconWidth);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images)
                    .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize).build();
            // Three specific image host names are rewritten to one API host before loading. URLs
            // without them pass through unchanged.
            if (albumArtURI != null && (
                    albumArtURI.contains("direct.rhapsody.com") ||
                            albumArtURI.contains("direct.napster.com") ||
                            albumArtURI.contains("direct-ns.rhapsody.com"))) {
                albumArtURI = albumArtURI.replace("direct.rhapsody.com", "api.napster.com");
                albumArtURI = albumArtURI.replace("direct.napster.com", "api.napster.com");
                albumArtURI = albumArtURI.replace("direct-ns.rhapsody.com", "api.napster.com");
            }
            final String url = albumArtURI;
            GlideMgtUtil.loadBitmap(context.getApplicationContext(), url, config, new BitmapLoadingListener() {
                @Override
                public void onError() {
                    DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
                    if (currentDevice == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(currentDevice.uuid)) {
                        return;
                    }
                    if (TextUtils.isEmpty(device.uuid)) {
                        return;
                    }
                    // The context field is set to null by dismiss(), so a result that arrives
                    // after the dialog closes is ignored. The cast requires the context to be an
                    // Activity.
                    if (context == null) {
                        return;
                    }
                    Activity activity = (Activity) context;
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iconView.setImageResource(R.drawable.global_images);
                        }
                    });
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
                    if (device == null || currentDevice == null) {
                        return;
                    }
                    // A null context casts to null and returns here. A context that is not an
                    // Activity would make the cast throw.
                    Activity activity = (Activity) context;
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iconView.setImageBitmap(bitmap);
                        }
                    });
                }
            });
        }
    }

    // ---- Apply UI based on group type ----
    private void updateViewVisibility() {
        // Only JOIN_GROUP makes the title block visible. The play-control mode also hides the
        // footer, cancel button, subtitle and header line. Views are hidden here but never shown
        // again, apart from the title block.
        if (groupType == GROUP_TYPE.JOIN_GROUP) {
            if (titleLayout != null) {
                titleLayout.setVisibility(View.VISIBLE);
            }
        } else if (groupType == GROUP_TYPE.SETTING_GROUP) {
            if (titleLayout != null) {
                titleLayout.setVisibility(View.GONE);
            }
        } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP) {
            if (titleLayout != null) {
                titleLayout.setVisibility(View.GONE);
            }
        } else if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            if (titleLayout != null) {
                titleLayout.setVisibility(View.GONE);
            }
            if (endLayout != null) {
                endLayout.setVisibility(View.GONE);
            }
            if (cancelView != null) {
                cancelView.setVisibility(View.GONE);
            }
            if (subTitleView != null) {
                subTitleView.setVisibility(View.GONE);
            }
            if (headerLine != null) {
                headerLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the progress drawable with three solid layers. The layer ids let SeekBar drive the
     * level of the progress layer, and the ScaleDrawable with scale width 1.0 and scale height -1
     * widens from the left with that level while keeping its full height. The color named
     * thumbColor fills that progress layer. Its check uses the dialog's device, not the row's
     * device.
     */
    private void styleSeekBar(SeekBar vseek) {
        if (vseek == null) {
            return;
        }
        int backgroundColor = WAApplication.appResources.getColor(R.color.gray);
        int progressColor = WAApplication.appResources.getColor(R.color.gray);
        int thumbColor = ThemeColors.activeTextColor;
        final boolean fragmentNavDisabled = FeatureFlags.isFragmentNavigationDisabled;
        if (fragmentNavDisabled) {
            backgroundColor = WAApplication.appResources.getColor(R.color.color_transwhite);
            progressColor = WAApplication.appResources.getColor(R.color.color_transwhite);
        }
        if (!FeatureFlags.isWhiteTheme) {
            if (device.devInfoExt.isNewIHeartRadio()) {
                thumbColor = android.graphics.Color.RED;
            }
        } else {
            thumbColor = WAApplication.appResources.getColor(R.color.white);
        }

        ColorDrawable background = new ColorDrawable(backgroundColor);
        ColorDrawable progress = new ColorDrawable(progressColor);
        ColorDrawable thumb = new ColorDrawable(thumbColor);
        ScaleDrawable thumbScale = new ScaleDrawable(thumb, Gravity.LEFT, 1.0F, -1.0F);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, progress, thumbScale});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        // The new drawable has no bounds until the next layout, so the old bounds are copied over
        // to keep the bar drawn in place.
        Rect bounds = vseek.getProgressDrawable().getBounds();
        vseek.setProgressDrawable(layerDrawable);
        vseek.getProgressDrawable().setBounds(bounds);
        TouchUtils.expandSeekBarTouchArea(vseek);
    }

    /**
     * Sets the header text colors and tints the cancel button from a state list of the selected
     * and pressed colors. It then applies the background, which depends on the group type.
     */
    private void applyTextColors() {
        if (subTitleView != null) {
            subTitleView.setTextColor(ThemeColors.primaryColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.subtitleColor);
        }
        if (artistView != null) {
            artistView.setTextColor(ThemeColors.hintColor);
        }
        if (cancelView != null) {
            Drawable bg = SkinUtils.getDrawableByName("btn_background");
            bg = SkinUtils.mutateDrawable(bg);
            ColorStateList bgTint = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
            bg = SkinUtils.tintDrawable(bg, bgTint);
            if (bg != null) {
                cancelView.setBackground(bg);
            }
            cancelView.setTextColor(ThemeColors.listTextColor);
        }
        updateBackground();
    }

    /**
     * Picks the active or the inactive icon from whether the row device's cached volume is above
     * 0. If the matching drawable is still null, the image is left unchanged.
     */
    private void updateVolumeIcon(ImageView vvolume, DeviceItem device) {
        if (vvolume == null) {
            return;
        }
        if (device.devInfoExt.getDlnaCurrentVolume() > 0) {
            if (activeThumb != null) {
                vvolume.setImageDrawable(activeThumb);
            }
        } else {
            if (inactiveThumb != null) {
                vvolume.setImageDrawable(inactiveThumb);
            }
        }
    }

    /**
     * Removes every row and inflates one per item, so listLayout and items match index for index.
     * Rows are inflated with no parent, so each row root's own layout attributes are ignored and
     * addView gives default parameters. A null or unknown group type inflates nothing.
     */
    private void populateList() {
        if (listLayout != null) {
            listLayout.removeAllViews();
        }

        int size = items.size();
        for (int i = 0; i < size; ++i) {
            GroupItem item = items.get(i);
            LayoutInflater inflater;
            View itemView;
            if (groupType == GROUP_TYPE.SETTING_GROUP || groupType == GROUP_TYPE.JOIN_GROUP) {
                inflater = LayoutInflater.from(context);
                itemView = inflater.inflate(R.layout.item_operate_device, null);
                bindListItem(itemView, item);
                listLayout.addView(itemView);
            } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
                inflater = LayoutInflater.from(context);
                itemView = inflater.inflate(R.layout.item_operate_device_volume, null);
                bindVolumeItem(itemView, item);
                listLayout.addView(itemView);
            }
        }
    }

    // Scales a volume step by the share of group members that can still move in that direction.
    final int computeDeviceVolume(DeviceItem deviceItem, int value) {
        // count starts at 1 for the device itself. knob counts the members that can still move in
        // the direction of value: a member at 100 or more cannot go up, and one at 0 cannot go
        // down.
        int currentDeviceVol = deviceItem.devInfoExt.getDlnaCurrentVolume();
        int count = 1;
        int knob = (currentDeviceVol > 0) ? ((currentDeviceVol >= 100 && value >= 0) ? 0 : 1) : ((value <= 0) ? 0 : 1);
        // The slave list must not be null, because it is read without a check.
        List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceItem.devStatus.uuid);
        for (int j = 0; j < slaves.size(); ++j) {
            DeviceItem item = slaves.get(j);
            if (item.pendSlave.equals("slave") && DeviceIdUtils.getInstance().isLinked(item.Router, deviceItem.devStatus.uuid)) {
                ++count;
                currentDeviceVol = item.devInfoExt.getDlnaCurrentVolume();
                if (currentDeviceVol > 0) {
                    knob += (currentDeviceVol >= 100 && value >= 0) ? 0 : 1;
                } else {
                    knob += (value <= 0) ? 0 : 1;
                }
            } else if (item.pendSlave.equals("master")) {
                // The scan stops at the first entry whose role is "master", so later slaves in the
                // list are not counted.
                break;
            }
        }

        // The step is spread over the members that can move: value / knob * count. The ±0.5 and
        // the int cast round half away from zero. For example, a master at 100 and one slave at 50
        // with value +4 give count 2 and knob 1, so 8.5 becomes 8; with value 3, knob 2 and count
        // 3, 4.5 + 0.5 becomes 5. When knob is 0 the value is returned as passed.
        if (knob != 0) {
            value = (int) ((value / (double) knob) * count + ((value > 0) ? 0.5 : -0.5));
        }
        return value;
    }

    /**
     * Cycles the channel 0→1→2→0 and sends any other value back unchanged. It routes the change
     * like applyVolume, except that the offline call through the master runs right away. The row's
     * cached channel is updated in every case, so updateChannelIcon redraws the new value.
     */
    private void switchChannel(GroupItem item) {
        int channel = item.device.devInfoExt.getDlnaChannel();
        if (channel == 0) {
            channel = 1;
        } else if (channel == 1) {
            channel = 2;
        } else if (channel == 2) {
            channel = 0;
        }

        DeviceItem otherDevice = item.device;
        if (otherDevice.pendSlave.equals("master")) {
            DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance()
                    .getDlnaHelper(item.device.uuid);
            if (helper != null) {
                helper.setChannel(channel);
            }
        } else if (otherDevice.pendSlave.equals("slave")) {
            if (!WAApplication.applicationInstance.offline) {
                DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance()
                        .getDlnaHelper(item.device.uuid);
                if (helper != null) {
                    helper.setChannel(channel);
                }
            } else {
                DeviceManager dmgr = DeviceManager.getInstance();
                DeviceItem mstDevice = dmgr.getDeviceByUuid(otherDevice.Router);
                if (mstDevice != null) {
                    MuzoDeviceApi.setSlaveChannel(mstDevice, otherDevice, channel);
                }
            }
            DeviceItem slaveDevice = SlaveListDeviceManager.getInstance().getDeviceItem(otherDevice.uuid);
            if (slaveDevice != null) {
                slaveDevice.devInfoExt.setDlnaChannel(channel);
            }
        }
        item.device.devInfoExt.setDlnaChannel(channel);
    }

    /**
     * Writes each item's checked flag into its device's devStatus.bChecked, changing the shared
     * DeviceItem objects, and returns every device in row order. Returns null when there are no
     * items.
     */
    public List<DeviceItem> getDevicesWithState() {
        if (items == null || items.size() == 0) {
            return null;
        }
        List<DeviceItem> ret = new ArrayList<>();
        for (GroupItem item : items) {
            DeviceItem device = item.device;
            device.devStatus.bChecked = item.checked;
            ret.add(device);
        }
        return ret;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * dialog is created in build2(), so this and the other Dialog setters need build2() first.
     */
    public DlgOperateGroupDevice setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public DlgOperateGroupDevice setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * An empty string keeps the cancel button's existing text.
     */
    public DlgOperateGroupDevice setCancelText(String cancelStr) {
        if (!TextUtils.isEmpty(cancelStr)) {
            cancelView.setText(cancelStr);
        }
        return this;
    }

    public DlgOperateGroupDevice setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    public DlgOperateGroupDevice setDeviceSelectListener(DeviceSelectListener listener) {
        this.deviceSelectListener = listener;
        return this;
    }

    /**
     * Must be set before show(). show() and the event handlers dereference it and its devStatus.
     */
    public DlgOperateGroupDevice setDevice(DeviceItem device) {
        this.device = device;
        return this;
    }

    public DlgOperateGroupDevice setSubTitle(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
        }
        return this;
    }

    /**
     * An empty title removes the title view's minimum height and padding but keeps its current
     * text and visibility.
     */
    public DlgOperateGroupDevice setTitle(String title) {
        if (StringUtils2.isEmpty(title)) {
            titleView.setMinHeight(0);
            titleView.setPadding(0, 0, 0, 0);
            return this;
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    public DlgOperateGroupDevice setGroupType(GROUP_TYPE groupType) {
        this.groupType = groupType;
        return this;
    }

    /**
     * The order of steps matters. The thumbs must exist before volume rows bind, and items must be
     * built before populateList. It is also called again from onGroupVolumeEvent on an open
     * dialog, which rebuilds every row in place and sets the listeners again.
     */
    public void show() {
        refreshGroupUuids();
        loadThumbs();
        if (groupType == GROUP_TYPE.JOIN_GROUP) {
            loadAlbumInfo();
        }
        buildItemList();
        populateList();
        updateViewVisibility();
        applyTextColors();
        dialog.show();

        // Every close path, including back, outside touch and a settings row tap, goes through
        // dismiss(), so the bus registration and pending posts are always cleaned up.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DlgOperateGroupDevice.this.dismiss();
            }
        });

        if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            // Posted so that the scroll happens after the new rows are laid out.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollView != null) {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }
            });
            final DlgOperateGroupDevice dlg = this;
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back dismisses. Other key-down events go to VolumeController with the
                    // configured scale, and any non-down event is consumed, so key-ups never reach
                    // the window behind.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dlg.dismiss();
                            return true;
                        }
                        int scale = FeatureFlags.volumeKeyScale;
                        boolean consume = VolumeController.getInstance(context).onKeyEvent(keyCode, scale, event);
                        if (consume) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Restores pager scrolling, unregisters from the bus, clears the context so that late image
     * callbacks return early, and drops queued posts before closing the Dialog. A second call, as
     * when the dismiss listener fires, finds nothing left to release. The instance is single-use
     * afterwards, since build2() and the setters need the context and dialog.
     */
    public void dismiss() {
        if (FeatureFlags.isFragmentNavigationDisabled) {
            RUDY_ViewPagerCompat.bScrollLeftRight = false;
        } else {
            RUDY_ViewPagerCompat.bScrollLeftRight = true;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.context = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Returns the checked items in row order. The master is always included, since its item is
     * created checked. Returns null when there are no items.
     */
    public List<DeviceItem> getSelectedDevices() {
        if (items == null || items.size() == 0) {
            return null;
        }
        List<DeviceItem> ret = new ArrayList<>();
        for (GroupItem item : items) {
            if (item.checked) {
                ret.add(item.device);
            }
        }
        return ret;
    }

    public DeviceItem getDevice() {
        return device;
    }

    /**
     * One row's state. checked tracks the checkbox, and selectable decides whether the user may
     * change it.
     */
    public class GroupItem {
        public DeviceItem device;
        public boolean checked = false;
        public boolean selectable = true;
    }

    /**
     * Runs on the main thread and only in the two volume modes. The event type strings must match
     * exactly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupDeviceEvent(MultiDeviceEventItem multiDeviceEventItem) {
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            if (multiDeviceEventItem.getType().equals("volume type")) {
                // Refreshing here could fight an adjustment that is still in progress, so the
                // event is skipped while the shared flag is 1 or a sync is pending.
                if (volumeBusy == 1) {
                    return;
                }
                if (!pendingVolumeSync) {
                    // For example, an event 2000 ms after lastVolumeEventTime is dropped, and one
                    // 6000 ms after it refreshes every bar.
                    if (System.currentTimeMillis() - lastVolumeEventTime < 5000) {
                        return;
                    }
                    refreshVolumeBars(null);
                }
            } else if (multiDeviceEventItem.getType().equals("channel type")) {
                refreshChannelIcons();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupVolumeEvent(GroupVolumeEventItem event) {
        if (device == null) {
            return;
        }
        // Only the two volume modes follow group membership.
        if (groupType != GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP && groupType != GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            return;
        }
        // Here slaves may be null. The stored uuids are filled only from a non-null result.
        List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
        if (groupUuids == null) {
            groupUuids = new ArrayList<>();
        }
        if (groupUuids.size() == 0 && slaves != null) {
            for (DeviceItem slave : slaves) {
                groupUuids.add(slave.devStatus.uuid);
            }
        }
        // A master with no slaves left has no group to show, so MultiroomGroupHelper is asked to
        // close the group dialog.
        if (slaves == null || slaves.size() == 0) {
            MultiroomGroupHelper.dismissGroupDialog();
            return;
        }

        boolean itemsChanged = true;
        // A changed slave count replaces the snapshot and forces a rebuild. With the same count,
        // each stored uuid must match some current slave through isLinked. The first one that
        // matches none replaces the snapshot and forces a rebuild, and if all match, itemsChanged
        // ends false. For example, stored [A, B] and current [A, C], where B matches neither,
        // becomes [A, C] and show() runs.
        if (groupUuids.size() != slaves.size()) {
            groupUuids.clear();
            for (DeviceItem slave : slaves) {
                groupUuids.add(slave.devStatus.uuid);
            }
            itemsChanged = true;
        } else {
            for (String uuid : groupUuids) {
                boolean isLinked = false;
                for (DeviceItem slave : slaves) {
                    isLinked = DeviceIdUtils.getInstance().isLinked(uuid, slave.devStatus.uuid);
                    if (isLinked) {
                        break;
                    }
                }
                if (!isLinked) {
                    groupUuids.clear();
                    for (DeviceItem newSlave : slaves) {
                        groupUuids.add(newSlave.devStatus.uuid);
                    }
                    itemsChanged = true;
                    break;
                }
                itemsChanged = false;
            }
        }
        if (itemsChanged) {
            show();
        }
    }

    /**
     * Must be called after the constructor and before the setters that touch views or the Dialog.
     * It inflates the layout without a parent, gives it the display width as its minimum width,
     * and caches every view used later.
     */
    public DlgOperateGroupDevice build2() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dlg_operate_group_device, null);
        rootView.setMinimumWidth(display.getWidth());

        // ── Layout root ───────────────────────────────────────────────────────
        rootLayout = rootView.findViewById(R.id.root_layout);
        endLayout = rootView.findViewById(R.id.end_layout);
        headerLine = rootView.findViewById(R.id.v_header_line);
        titleLayout = rootView.findViewById(R.id.title_layout);
        scrollView = rootView.findViewById(R.id.vscrollview1);
        listLayout = rootView.findViewById(R.id.vlinearlayout1);
        titleView = rootView.findViewById(R.id.vtitle);
        artistView = rootView.findViewById(R.id.vtitle2);
        cancelView = rootView.findViewById(R.id.vcancel);
        iconView = rootView.findViewById(R.id.iv_icon);
        subTitleView = rootView.findViewById(R.id.tv_sub_title);

        // ── Dialog shell ──────────────────────────────────────────────────────
        dialog = new Dialog(context, R.style.ActionOperateGroupDialogStyle);
        // This is the only place resultListener is called; it receives "ok" before the dialog
        // closes.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener != null) {
                    resultListener.onResult("ok");
                }
                dismiss();
            }
        });
        dialog.setContentView(rootView);

        // ── Window sizing ─────────────────────────────────────────────────────
        Window window = dialog.getWindow();
        // Anchors the window to the bottom-left with no decor padding. Its width comes from
        // WAApplication's drawerMode value.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WAApplication.applicationInstance.drawerMode;
        window.setAttributes(lp);

        return this;
    }

    /**
     * Receives "ok" when the cancel button is tapped.
     */
    public interface ResultListener {
        void onResult(String string);
    }

    /**
     * Called in SETTING_GROUP mode with the tapped row's device, just before the dialog closes.
     */
    public interface DeviceSelectListener {
        void onDeviceSelected(DeviceItem deviceItem);
    }
}
