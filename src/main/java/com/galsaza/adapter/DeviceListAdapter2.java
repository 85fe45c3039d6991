package com.galsaza.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.common.click.ClickUtils;
import com.zentalia.rxevents.MrmDeviceUtils;
import com.zalsabex.SkinUtils;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;
import com.galsaza.action.SlaveDeviceApi;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.delayvolume.DelayVolumeListener;
import com.galsaza.service.delayvolume.DelayVolumeSeekBarListener;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.view.dialog.DlgOperateGroupDevice;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesmsccenter.AllPlayControlActivity;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairDialog;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter2 extends GlobalImageAdapter {
    /**
     * A single static handler shared by all instances, used for delayed UI work such as
     * re-enabling buttons.
     */
    static Handler uiHandler = new Handler();
    public static long lastReloadTime = System.currentTimeMillis();
    MessageDlgItem messageDlgItem;
    private ItemActionListener callback;
    private TextView titleView;
    String[] itemLabels;
    Drawable primaryDrawable;
    Drawable secondaryDrawable;
    GradientDrawable normalBackground;
    GradientDrawable selectedBackground;
    public List<DeviceItem> deviceItems = new ArrayList<>();
    private String lastUuid = "";
    private int dialogMode = 0;
    private boolean enabled = true;
    private boolean showDivider = true;
    private boolean hasPendingUpdate = false;
    boolean editMode = false;
    GradientDrawable cachedBackground = null;
    private int selectedIndex = 0;
    private long lastClickTime = 0L;
    GradientDrawable cachedSelectedBackground = null;
    private Drawable cachedDrawable = null;
    public Context context;
    public FragMenuContentRT menuFragment;

    public DeviceListAdapter2(Context context, FragMenuContentRT fragment) {
        this.context = context;
        this.menuFragment = fragment;
    }

    private void bindVolumeBar(final ViewHolder holder, View view, final DeviceItem device) {
        SeekBar volumeBar = view.findViewById(R.id.seekbar_volume);
        if (volumeBar == null) {
            return;
        }
        // While the bar is dragged, refresh time is on so incoming status updates do not move the
        // thumb. It is turned off again when tracking stops.
        DelayVolumeListener listener = new DelayVolumeListener() {
            @Override
            public void onProgressUpdated() {
                if (device != null) {
                    device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                    device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                }
            }

            @Override
            public void onTrackingStopped() {
                // dragVolumeMode is 1 while dragging and 2 once released. Other code reads this
                // static to tell the two phases apart.
                FragMenuContentRT.dragVolumeMode = 2;
                if (device != null) {
                    device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                    device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                }
                WAApplication.applicationInstance.sendBroadcast(new Intent("volume update "));
                WAApplication.applicationInstance.sendBroadcast(new Intent("volume button open and update infos"));
            }

            @Override
            public void onVolumeChanged(int progress) {
                setDeviceVolume(device, progress);
                // After a change, the master's slider is redrawn: the device itself if it is the
                // master, otherwise the device found through its Router.
                if (device.pendSlave.equals("master")) {
                    updateVolumeSlider(holder, device, -1);
                } else if (device.pendSlave.equals("slave")) {
                    DeviceItem master = DeviceManager.getInstance().getDeviceByUuid(device.Router);
                    updateVolumeSlider(holder, master, -1);
                }
            }

            @Override
            public void onTrackingStarted() {
                FragMenuContentRT.dragVolumeMode = 1;
                if (device != null) {
                    device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                    device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                }
            }
        };
        volumeBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(listener));
    }

    private void bindSettingButton(final ViewHolder holder, View view, final DeviceItem device) {
        TextView settingButton = view.findViewById(R.id.vmenu_setting);
        if (settingButton == null) {
            return;
        }
        if (device == null) {
            return;
        }
        settingButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WAApplication.applicationInstance.lastDevice = device;
                showDeviceSettings(holder, device);
            }
        });
    }

    /**
     * Binds every click and seek listener for one row. position is stored in the fragment so the
     * list can scroll back to this row after navigating.
     */
    private void bindClickListeners(final ViewHolder holder, final DeviceItem device, final int position) {
        if (holder.masterIcon != null) {
            holder.masterIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuFragment.savedScrollPosition = position;
                    menuFragment.restoreScrollPosition = true;
                    onDeviceClick(device);
                }
            });
        }
        if (holder.volumeSeekBar != null) {
            // Same drag protocol as bindVolumeBar, with dragInProgress also set and cleared around
            // the drag.
            DelayVolumeListener volumeListener = new DelayVolumeListener() {
                @Override
                public void onProgressUpdated() {
                    if (device != null) {
                        device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                        device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }
                }

                @Override
                public void onTrackingStopped() {
                    FragMenuContentRT.dragInProgress = false;
                    if (device != null) {
                        device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                        device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }
                    WAApplication.applicationInstance.sendBroadcast(new Intent("volume update "));
                    WAApplication.applicationInstance.sendBroadcast(new Intent("volume button open and update infos"));
                    FragMenuContentRT.dragVolumeMode = 2;
                }

                @Override
                public void onVolumeChanged(int progress) {
                    if (FeatureFlags.groupVolumeControl) {
                        List<DeviceItem> children = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
                        // A device with no slaves is set directly. Only grouped masters go through
                        // the throttled row update.
                        if (children == null || children.size() == 0) {
                            setDeviceVolume(device, progress);
                            return;
                        }
                        long now = System.currentTimeMillis();
                        // Changes closer than 50 ms apart are dropped, so a fast drag does not
                        // flood the group with requests.
                        if (now - lastClickTime < 50L) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        scheduleRowUpdate(holder, progress, device);
                    } else {
                        setDeviceVolume(device, progress);
                    }
                }

                @Override
                public void onTrackingStarted() {
                    FragMenuContentRT.dragInProgress = true;
                    FragMenuContentRT.dragVolumeMode = 1;
                    if (FeatureFlags.groupVolumeControl) {
                        List<DeviceItem> children = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
                        if (children != null && children.size() > 0) {
                            // Remembers the slider position at the start of a group drag in
                            // selectedIndex.
                            selectedIndex = holder.volumeSeekBar.getProgress();
                        }
                    }
                    if (device != null) {
                        device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                        device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }
                }
            };
            // The listener is attached only for "master", "slave" and "outdoor" devices. Other
            // rows keep whatever listener the bar already had.
            if (device != null &&
                    (device.pendSlave.equals("master")
                            || device.pendSlave.equals("slave")
                            || device.pendSlave.equals("outdoor"))) {
                holder.volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(volumeListener));
            }
            if (FeatureFlags.groupVolumeControl) {
                List<DeviceItem> children = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
                if (children != null && children.size() > 0) {
                    setupVolumeTouch(holder, device);
                }
            }
        }
        if (holder.channelIcon != null) {
            holder.channelIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleChannel(device, holder, true);
                }
            });
        }
        if (holder.arrowIcon != null) {
            holder.arrowIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WAApplication.applicationInstance.lastDevice = device;
                    if (device == null) {
                        return;
                    }
                    Intent intent = new Intent(context, DeviceContentActivity.class);
                    intent.putExtra("uuid", device.uuid);
                    context.startActivity(intent);

                }
            });
        }
        if (holder.statusIcon != null) {
            holder.statusIcon.setOnClickListener(view -> refreshGroupMembers(device, holder, view));
        }
        if (holder.detailText != null) {
            holder.detailText.setOnClickListener(new android.view.View.OnClickListener() {
                DeviceRepairDialog repairDialog = null;

                @Override
                public void onClick(View v) {
                    WAApplication.applicationInstance.lastDevice = device;
                    if (device == null) {
                        return;
                    }
                    // The callback fires on every tap, before the fast-click check, so it runs
                    // even when the click itself is ignored.
                    if (callback != null) {
                        callback.onPrimaryAction();
                    }
                    // Taps within 1000 ms of the previous one are ignored.
                    if (ClickUtils.isFastClick(1000L)) return;
                    boolean repairEnabled = FeatureFlags.deviceRepairEnabled;
                    if (menuFragment != null) {
                        menuFragment.savedScrollPosition = position;
                        menuFragment.restoreScrollPosition = true;
                    }
                    showDeviceSettings(holder, device);
                }
            });
        }
        if (holder.updateIcon != null) {
            holder.updateIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (device == null) {
                        return;
                    }

                    // The device is looked up again by uuid so the checks use the manager's
                    // current object rather than the one captured when the row was bound.
                    DeviceItem currentDevice = DeviceManager.getInstance().getDeviceByUuid(device.uuid);
                    if (currentDevice == null) {
                        return;
                    }
                    // Each check returns true when it has handled the tap. The first one that does
                    // so ends the click.
                    if (handleBackupFirmwareError(currentDevice)) {
                        return;
                    }

                    if (checkFirmwareUpdate(currentDevice)) {
                        return;
                    }
                }
            });
        }
        if (FeatureFlags.deviceRowClickable && holder.rootLayout != null) {
            holder.rootLayout.setOnClickListener(new android.view.View.OnClickListener() {
                DeviceRepairDialog repairDialog = null;

                @Override
                public void onClick(View v) {
                    if (FeatureFlags.deviceRepairEnabled) {
                        if (device != null) {
                        }
                    }
                    DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
                    // Requires context to be a MusicContentPagersActivity when both all-play flags
                    // are on and the row is the current device. Any other context fails the cast.
                    if (currentDevice != null && FeatureFlags.allPlaySupport
                            && FeatureFlags.allPlayControlEnabled) {
                        if (DeviceIdUtils.getInstance().isSameDevice(device.uuid, currentDevice.uuid)) {
                            Activity activity = (MusicContentPagersActivity) context;
                            Intent it = new Intent(activity, AllPlayControlActivity.class);
                            activity.startActivity(it);
                            activity.overridePendingTransition(R.anim.dlg_bottom_in, 0);
                        }
                    }
                    // The scroll position is saved before navigating so the list can return to
                    // this row.
                    if (menuFragment != null) {
                        menuFragment.savedScrollPosition = position;
                        menuFragment.restoreScrollPosition = true;
                    }
                    if (callback != null) {
                        callback.onSecondaryAction();
                    }
                    onDeviceClick(device);
                }
            });
        }
        if (holder.actionButton != null) {
            holder.actionButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled for 500 ms so that a double tap cannot open the group
                    // dialog twice.
                    holder.actionButton.setEnabled(false);
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.actionButton.setEnabled(true);
                        }
                    }, 500L);
                    menuFragment.savedScrollPosition = position;
                    menuFragment.restoreScrollPosition = true;
                    showGroupSelectDialog(holder.actionButton, device, position);
                }
            });
        }
        if (holder.lockIcon != null) {
            holder.lockIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WAApplication.applicationInstance.lastDevice = device;
                    DeviceInfoExt extInfo = device.devInfoExt;
                    // The new status returned by togglePlayback is stored first, then the icon is
                    // redrawn from that stored value.
                    extInfo.setDlnaPlayStatus(togglePlayback(device));
                    setPlayStatusIcon(holder, extInfo);
                }
            });
        }
        if (FeatureFlags.iotLightEnabled && holder.editIcon != null) {
            holder.editIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WAApplication.applicationInstance.lastDevice = device;
                    Intent itCont = new Intent(context, ContainerActivity.class);
                    itCont.putExtra("FRAGMENT_TAG", "iot_light_settings");
                    context.startActivity(itCont);
                }
            });
        }
        if (holder.volumeIcon != null) {
            holder.volumeIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the volume icon is locked, taps do nothing. Otherwise the group volume
                    // dialog opens only for a master that has slaves.
                    if (FeatureFlags.volumeIconLocked) {
                        return;
                    }
                    if (FeatureFlags.groupVolumeControl) {
                        LogManager.e("GROUP-UI", "Click device Change volume");
                        List<DeviceItem> children = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
                        if (children != null && children.size() > 0) {
                            LogManager.e("GROUP-UI", "Click device Change volume has slave devices");
                            new DlgOperateGroupDevice(context).build2()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .setTitle(SkinUtils.localize(""))
                                    .setSubTitle(SkinUtils.localize("content_Volume"))
                                    .setCancelText(SkinUtils.localize("setting_Done"))
                                    .setDevice(device)
                                    .setGroupType(DlgOperateGroupDevice.GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP)
                                    .setDeviceSelectListener(new DlgOperateGroupDevice.DeviceSelectListener() {
                                        @Override
                                        public void onDeviceSelected(DeviceItem item) {
                                        }
                                    })
                                    .setResultListener(new DlgOperateGroupDevice.ResultListener() {
                                        @Override
                                        public void onResult(String results) {
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            });
        }
    }

    private void updateDeviceIcon(final ViewHolder holder, DeviceItem device) {
        if (holder.volumeIcon != null) {
            // Precedence: the volume-control style wins when volum_control is 1, then the
            // non-highlight styles apply, then the highlight style.
            if (FeatureFlags.volumeControlIconStyle && device.devStatus.volum_control == 1) {
                Drawable icon = SkinUtils.getDrawableWithTint("devicemanage_devicelist_008_default_an_muzo2", ThemeColors.iconColor);
                if (icon != null) {
                    holder.volumeIcon.setImageDrawable(icon);
                }
            } else if (!FeatureFlags.highlightSelectedDevice) {
                if (FeatureFlags.tintDeviceIcons) {
                    Drawable icon = SkinUtils.getDrawableWithTint("devicemanage_devicelist_008_default_an", getTitleColor(device));
                    if (icon != null) {
                        holder.volumeIcon.setImageDrawable(icon);
                    }
                } else {
                    Drawable icon = SkinUtils.getDrawableWithTint("devicemanage_devicelist_008_default_an_muzo2", ThemeColors.iconColor);
                    if (icon != null) {
                        holder.volumeIcon.setImageDrawable(icon);
                    }
                }
            } else {
                String iconName = FeatureFlags.allPlaySupport ? "devicemanage_devicelist_008_default_an_muzo2" : "devicemanage_devicelist_008_default_an";
                String displayName = WAApplication.applicationInstance.displayName;
                // The row matching displayName gets a white icon; all others get the dark colour.
                boolean isInGroup = displayName != null && DeviceIdUtils.getInstance().isSameDevice(displayName, device.uuid);
                Drawable drawable = SkinUtils.getDrawableWithTint(iconName, getColorCompat(R.color.color_E5000000));
                if (isInGroup && FeatureFlags.highlightSelectedDevice) {
                    drawable = SkinUtils.getDrawableWithTint(iconName, ThemeColors.whiteFixedColor);
                }
                if (drawable != null) {
                    holder.volumeIcon.setImageDrawable(drawable);
                }
            }
        }
    }

    // Spreads a volume step over the grouped devices that can still move in that direction.
    private int calculateVolume(DeviceItem device, int delta) {
        // Worked example: delta 5, the device at volume 50 and two slaves at 100 and 30. The
        // device and the slave at 30 can still rise, so zeroCount is 2 and slaveCount is 3. The
        // result is 5 * 3 / 2, which integer division makes 7; adding 0.5 gives 7.5, which the
        // cast turns back into 7.
        int volumeForAdjust = delta;
        int currentVolume = device.devInfoExt.getDlnaCurrentVolume();
        boolean hasZero = false;
        // hasZero is true only when this device can move in the requested direction. At 0 it can
        // only go up, at 100 it can only go down, and anywhere between it can go either way.
        if (currentVolume > 0 || delta > 0) {
            if (currentVolume < 100 || delta < 0) {
                hasZero = true;
            }
        }
        int zeroCount = hasZero ? 1 : 0;
        // Starts at 1 because the device itself always counts toward the group size, whether or
        // not it can move.
        int slaveCount = 1;
        List<DeviceItem> slaves = new ArrayList<>();
        // The slave list comes from one of three sources, chosen by feature flag. The loop below
        // relies on it being non-null.
        if (FeatureFlags.mrmGroupSupport) {
            slaves = MrmDeviceUtils.findSlaves(device);
        } else if (FeatureFlags.slavesByMasterUuid) {
            slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
        } else {
            slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(device.uuid);
        }
        // Only slaves whose Router matches this device are counted. The scan stops at the first
        // entry marked "master", so entries after it are never looked at.
        for (int i = 0; i < slaves.size(); i++) {
            DeviceItem slave = slaves.get(i);
            if (slave.pendSlave.equals("slave")
                    && DeviceIdUtils.getInstance().isSameDevice(slave.Router, device.uuid)) {
                int slaveVolume = slave.devInfoExt.getDlnaCurrentVolume();
                // Uses the same rule as the device check above: a slave at or below 0 counts only
                // when delta is positive, otherwise it counts unless it is at 100 and delta is
                // positive.
                if (slaveVolume <= 0 ? delta > 0 : slaveVolume < 100 || delta < 0) {
                    zeroCount++;
                }
                slaveCount++;
            } else if (slave.pendSlave.equals("master")) {
                break;
            }
        }
        // When nothing in the group can move, delta is returned unchanged.
        if (zeroCount != 0) {
            // The step grows by slaveCount / zeroCount so the group total moves by about delta
            // even when some members are already at their limit.
            double adjust = delta * slaveCount / zeroCount + (delta > 0 ? 0.5 : -0.5);
            volumeForAdjust = (int) adjust;
        }
        return volumeForAdjust;
    }

    private void toggleChannel(DeviceItem device, ViewHolder holder, boolean updateUi) {
        // Cycles the channel 0 -> 1 -> 2 -> 0. Any other value is sent back unchanged.
        String uuid = device.uuid;
        int currentChannel = device.devInfoExt.getDlnaChannel();
        int nextChannel = currentChannel;
        if (currentChannel == 0) {
            nextChannel = 1;
        } else if (currentChannel == 1) {
            nextChannel = 2;
        } else if (currentChannel == 2) {
            nextChannel = 0;
        }

        // A master is set through its own DLNA helper. If no helper is found, only the local state
        // below changes.
        if (device.pendSlave.equals("master")) {
            DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(uuid);
            if (helper != null) {
                helper.setChannel(nextChannel);
            }
        } else if (device.pendSlave.equals("slave")) {
            // When online, a slave is set through its own helper. When offline, the request goes
            // through its master via SlaveDeviceApi and is skipped if that master is not known.
            if (!WAApplication.applicationInstance.offline) {
                DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(uuid);
                if (helper != null) {
                    helper.setChannel(nextChannel);
                }
            } else {
                DeviceItem master = DeviceManager.getInstance().getDeviceByUuid(device.Router);
                if (master != null) {
                    SlaveDeviceApi.setSlaveChannel(master, device, nextChannel);
                }
            }
            // Keeps the slave list's copy of this device in step with the new channel, so both
            // views show the same value.
            DeviceItem cached = SlaveListDeviceManager.getInstance().getDeviceItem(device.uuid);
            if (cached != null) {
                cached.devInfoExt.setDlnaChannel(nextChannel);
            }
        }

        // Local state is updated even when no request could be sent, so the icon always shows
        // nextChannel.
        device.devInfoExt.setDlnaChannel(nextChannel);
        if (updateUi) {
            setChannelIcon(holder, device, device.devInfoExt);
            // Other screens pick up the change from this broadcast, sent only when updateUi is
            // set.
            WAApplication.applicationInstance.sendBroadcast(new Intent("volume button open and update infos"));
        }
    }

    private void setIconDrawable(final ViewHolder holder, DeviceItem device, int resId) {
        // A resource id of 0 or below means there is no icon, and the current drawable is kept.
        if (resId <= 0) {
            return;
        }
        Drawable normal = WAApplication.appResources.getDrawable(resId);
        if (!FeatureFlags.highlightSelectedDevice) {
            if (FeatureFlags.tintDeviceIcons) {
                normal = SkinUtils.tintDrawable(
                        SkinUtils.mutateDrawable(normal),
                        SkinUtils.createColorStateList(getColorCompat(R.color.normal_title), R.color.normal_hint)
                );
            }
        } else {
            String displayName = WAApplication.applicationInstance.displayName;
            boolean isInGroup = displayName != null && DeviceIdUtils.getInstance().isSameDevice(displayName, device.uuid);
            // The drawable is mutated before tinting so that other users of the same resource keep
            // their own colours.
            Drawable mutable = SkinUtils.mutateDrawable(normal);
            // The device whose uuid matches displayName is drawn white, to stand out on the
            // highlighted row. All others use dark normal and disabled colours.
            if (isInGroup) {
                normal = SkinUtils.tintDrawable(mutable, SkinUtils.createColorStateList(ThemeColors.whiteFixedColor, ThemeColors.whiteFixedColor));
            } else {
                normal = SkinUtils.tintDrawable(mutable, SkinUtils.createColorStateList(
                        context.getResources().getColor(R.color.color_E5000000),
                        context.getResources().getColor(R.color.color_55000000)
                ));
            }
        }
        if (holder.channelIcon != null && normal != null) {
            holder.channelIcon.setImageDrawable(normal);
        }
    }

    public interface ItemActionListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    public final class ViewHolder {
        public TextView artistText2;
        public RelativeLayout contentLayout;
        public LinearLayout infoLayout;
        public TextView artistText3;
        public View divider;
        public TextView statusText;
        public ImageView statusIcon;
        public LinearLayout bottomLayout;
        public TextView statusText2;
        public TextView batteryPercent;
        public ImageView statusIcon2;
        public RelativeLayout actionLayout;
        public ImageView batteryIcon;
        public RelativeLayout actionLayout2;
        public ImageView actionIcon;
        public String uuid;
        public RelativeLayout rootLayout;
        public RelativeLayout actionLayout3;
        public ImageView masterIcon;
        public TextView aliasText;
        public Button actionButton;
        public TextView volumeLabel;
        public TextView extraText;
        public TextView titleText;
        public RelativeLayout sliderLayout;
        public ImageView channelIcon;
        public ImageView volumeIcon;
        public SeekBar volumeSeekBar;
        public SwipeLayout swipeLayout;
        public TextView subtitleText;
        public TextView detailText;
        public ImageView arrowIcon;
        public ImageView updateIcon;
        public ImageView playIcon;
        public View topDivider;
        public View bottomDivider;
        public ImageView arrowImage;
        public TextView nameText;
        public ImageView lockIcon;
        public TextView artistText;
        public ImageView editIcon;
    }

}
