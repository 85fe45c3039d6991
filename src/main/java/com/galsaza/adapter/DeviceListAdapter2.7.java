package com.galsaza.adapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zentalia.rxevents.MrmUtils;
import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.zalsabex.SkinUtils;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.internetcheck.InternetAccessChecker;
import com.galsaza.action.internetcheck.ResultCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.FirmwareUpdateWithApp;
import com.galsaza.utils.MultiroomGroupHelper;
import com.galsaza.utils.device.FirmwareUtils;
import com.galsaza.utils.uuid.DeviceIdUtils;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.pagesdevconfig.DeviceConnectAPActivity;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class DeviceListAdapter2 extends GlobalImageAdapter {
    private TextView dropHintView;
    Drawable mutedIcon;
    Drawable volumeIcon;
    public List<DeviceItem> deviceItems = new ArrayList<>();
    private boolean stateFlag = false;

    GradientDrawable groupBackground = null;
    GradientDrawable normalBackground = null;
    public Context context;
    public FragMenuContentRT menuFragment;

    static Handler uiHandler = new Handler();
    private long lastClickTime = 0;

    public final class ViewHolder {
        public RelativeLayout itemLayout;
        public RelativeLayout contentLayout;
        public ImageView deviceIcon;
        public TextView deviceName;
        public Button actionButton;
        public TextView sourceText;
        public TextView titleText;
        public TextView artistText;
        public RelativeLayout volumeLayout;
        public ImageView channelIcon;
        public ImageView volumeImage;
        public SeekBar volumeBar;
        public SwipeLayout swipeLayout;
        public TextView deleteText;
        public TextView renameText;
        public ImageView albumCover;
        public ImageView updateIcon;
        public ImageView moreIcon;
        public View dividerTop;
        public View dividerBottom;
        public ImageView batteryIcon;
        public TextView batteryText;
        public ImageView groupIcon;
        public TextView groupText;
        public ImageView lbcIcon;
        public TextView statusText;
        public RelativeLayout headerLayout;
        public LinearLayout slaveContainer;
        public TextView tipsText;
        public View maskView;
        public TextView hintText;
        public ImageView arrowIcon;
        public LinearLayout volumeContainer;
        public TextView outdoorText;
        public TextView healthText;
        public ImageView healthIcon;
        public RelativeLayout healthLayout;
        public ImageView bitPerfectIcon;
        public RelativeLayout bottomLayout;
        public ImageView bottomIcon;
        public String itemTag;
    }

    private List<DeviceItem> arrangeGroupedDevices(List<DeviceItem> paramList) {
        List<DeviceItem> masterList = new ArrayList<>();
        List<DeviceItem> slaveList = new ArrayList<>();
        List<DeviceItem> maskList = new ArrayList<>();
        List<DeviceItem> unkownList = new ArrayList<>();
        List<DeviceItem> endList = new ArrayList<>();
        List<DeviceItem> datasList = new ArrayList<>();
        StringBuffer sbUUIDs = new StringBuffer();
        Vector<String> vecUUID = new Vector<>();

        for (int i = 0; i < paramList.size(); ++i) {
            DeviceItem deviceItem = paramList.get(i);
            if (deviceItem.pendSlave.equals("master")) {
                masterList.add(deviceItem);
            } else if (deviceItem.pendSlave.equals("slave")) {
                if (deviceItem.pendMask.equals("mask")) {
                    maskList.add(deviceItem);
                } else {
                    slaveList.add(deviceItem);
                }
            } else if (deviceItem.pendSlave.equals("unkown")) {
                unkownList.add(deviceItem);
            } else if (deviceItem.pendSlave.equals("end release")) {
                endList.add(deviceItem);
            }
        }

        for (DeviceItem deviceItem : masterList) {
            appendUnique(deviceItem.uuid, sbUUIDs, vecUUID);
            datasList.add(deviceItem);
            // Slaves and masked slaves are appended after every master, so with two masters the
            // full slave list appears twice; "unkown" items are collected but never added to the
            // result.
            datasList.addAll(slaveList);
            datasList.addAll(maskList);
        }
        datasList.addAll(endList);

        // The uuids gathered here, in master order, become the group order, so it has to run after
        // the master loop.
        String[] temps = vecUUID.toArray(new String[0]);
        setGroupOrder(temps);
        return datasList;
    }

    public synchronized List<DeviceItem> sortAndGroupByRouter(List<DeviceItem> paramList, List<DeviceItem> otherList) {
        // 排序设备，如果设备是组主，则也可以进行分组排序
        Collections.sort(paramList, new Comparator<DeviceItem>() {
            @Override
            public int compare(DeviceItem lhs, DeviceItem rhs) {
                List<DeviceItem> listL = SlaveListDeviceManager.getInstance().getSlavesByRouter(lhs.uuid);
                List<DeviceItem> listR = SlaveListDeviceManager.getInstance().getSlavesByRouter(rhs.uuid);

                // When only one side has slaves the other list may be null, and the size
                // comparison below reads both, so a null list on one side is not handled here.
                boolean bSortChecked = (listL != null && listL.size() > 0) || (listR != null && listR.size() > 0);
                if (bSortChecked) {
                    if (listR.size() != listL.size()) {
                        // A larger slave count sorts first; for example 3 slaves against 1 gives
                        // -2, putting lhs ahead.
                        return listR.size() - listL.size();
                    }else {
                        return lhs.getSpeakerName().compareTo(rhs.getSpeakerName());
                    }
                }
                return lhs.getSpeakerName().compareTo(rhs.getSpeakerName());
            }
        });

        // 对other排序
        Collections.sort(otherList, new Comparator<DeviceItem>() {
            @Override
            public int compare(DeviceItem lhs, DeviceItem rhs) {
                return lhs.getSpeakerName().compareTo(rhs.getSpeakerName());
            }
        });

        List<DeviceItem> listResult = new ArrayList<>();

        // first add devicelist
        for (int i = 0; i < paramList.size(); i++) {
            DeviceItem masterDeviceItem = paramList.get(i);
            List<DeviceItem> sameRouterList = new ArrayList<>();

            sameRouterList.add(masterDeviceItem);
            // iterator otherlist find have the same router
            for (int j = 0; j < otherList.size(); j++) {
                DeviceItem slaveDeviceItem = otherList.get(j);
                // The three grouping modes are checked in order, so useMrmGrouping wins over
                // groupByStatusUuid when both are set.
                if (FeatureFlags.useMrmGrouping) {
                    if (MrmUtils.isSlaveOf(slaveDeviceItem, masterDeviceItem)){
                        sameRouterList.add(slaveDeviceItem);
                    }
                }else if (FeatureFlags.groupByStatusUuid){
                    // In this mode the slave's Router is matched against the master's devStatus
                    // uuid instead of the master's own uuid.
                    if (DeviceIdUtils.getInstance().isSameDevice(slaveDeviceItem.Router,masterDeviceItem.devStatus.uuid)){
                        sameRouterList.add(slaveDeviceItem);
                    }
                }else{
                    if (DeviceIdUtils.getInstance().isSameDevice(slaveDeviceItem.Router, masterDeviceItem.uuid)) {
                        sameRouterList.add(slaveDeviceItem);
                    }
                }
            }

            listResult.addAll(sameRouterList);
        }

        return listResult;
    }

    // 排序master和slave
    public synchronized List<DeviceItem> sortMastersAndSlaves(List<DeviceItem> paramList) {
        List<DeviceItem> masterList = new ArrayList<>();
        List<DeviceItem> slaveList = new ArrayList<>();
        List<DeviceItem> maskList = new ArrayList<>();
        List<DeviceItem> datasList = new ArrayList<>();

        for (int i = 0; i < paramList.size(); i++) {
            DeviceItem item = paramList.get(i);

            if (item.pendSlave.equals("master")) {
                masterList.add(item);
            } else if (item.pendSlave.equals("slave")) {
                if (item.pendMask.equals("mask")) {
                    maskList.add(item);
                } else {
                    slaveList.add(item);
                }
            }
        }

        //masterList
        Collections.sort(masterList, new Comparator<DeviceItem>() {
            @Override
            public int compare(DeviceItem lhs, DeviceItem rhs) {
                // The checksum difference is cast to int, so the sign of the result is only
                // correct while the difference fits in an int.
                return (int)(getNameChecksum(lhs.uuid) - getNameChecksum(rhs.uuid));
            }
        });

        // slaveOldList
        Collections.sort(maskList, new Comparator<DeviceItem>() {
            @Override
            public int compare(DeviceItem lhs, DeviceItem rhs) {
                return lhs.Name.compareTo(rhs.Name);
            }
        });

        // slaveNewList
        Collections.sort(slaveList, new Comparator<DeviceItem>() {
            @Override
            public int compare(DeviceItem lhs, DeviceItem rhs) {
                return lhs.Name.compareTo(rhs.Name);
            }
        });

        // The resulting order is masters, then unmasked slaves, then masked slaves; items with any
        // other pendSlave value are dropped.
        datasList.addAll(masterList);
        datasList.addAll(slaveList);
        datasList.addAll(maskList);

        return datasList;
    }


    public void refreshDropHint() {
        if (dropHintView != null) {
            dropHintView.setText(SkinUtils.localize("devicelist_Drop_device_below_this_line_to_cancel_operation"));
        }
    }

    public void applyBitmapColorBackground(Bitmap bitmap, final View view) {
        c.m.a.b_2.b(bitmap).a((palette) -> {
            c.m.a.b_2.e firstSwatch = palette.k();
            c.m.a.b_2.e secondSwatch = palette.g();
            c.m.a.b_2.e thirdSwatch = palette.i();
            c.m.a.b_2.e fourthSwatch = palette.f();
            // first available swatch wins
            int bgColor = -1;
            if (firstSwatch != null) {
                bgColor = firstSwatch.e();
            } else if (secondSwatch != null) {
                bgColor = secondSwatch.e();
            } else if (thirdSwatch != null) {
                bgColor = thirdSwatch.e();
            } else if (fourthSwatch != null) {
                bgColor = fourthSwatch.e();
            }

            if (bgColor != -1 && view != null) {
                // The drawable from resources is cast to GradientDrawable and recoloured in place
                // before it is set as the background.
                GradientDrawable bg = (GradientDrawable) WAApplication.appResources.getDrawable(R.drawable.item_slected_bg);
                bg.setColor(bgColor);
                view.setBackground(bg);
            }
        });
    }

    public void bindGroupMembers(LinearLayout container, DeviceItem device) {
        // Child 0 is always the master's own volume row, so a container with no children has
        // nothing to bind.
        if (container == null || container.getChildCount() == 0) return;
        int childCount = container.getChildCount();
        List<DeviceItem> slaves = new ArrayList<>();

        if (FeatureFlags.useMrmGrouping) {
            slaves = MrmUtils.findSlaves(device);
        } else if (FeatureFlags.groupByStatusUuid) {
            slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
        } else {
            slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(device.uuid);
        }

        for (int i = 0; i < childCount; i++) {
            final int finalI = i;
            if (finalI == 0) {
                bindVolumeBar(container.getChildAt(finalI), device);
                continue;
            }
            View slave = container.getChildAt(finalI);
            // Child i maps to slave i - 1; once the children run past the slave list the remaining
            // rows are left as they were.
            if (finalI >= slaves.size() + 1) {
                return;
            }

            final DeviceItem finalSlaveItem = slaves.get(finalI - 1);
            if (finalSlaveItem != null) {
                bindVolumeBar(slave, finalSlaveItem);
            }
        }
    }

    public List<DeviceItem> getDeviceItems() {
        return deviceItems;
    }

    public String getGroupDisplayName(DeviceItem master) {
        String displayName = master.getGroupName();
        if (displayName == null || displayName.length() == 0) {
            // The fallback order is the device's group name, then the cached name for its uuid,
            // then the plain display name; an empty string counts as missing at every step.
            displayName = FragMenuContentRT.groupNameCache.get(master.uuid);
            if (displayName == null || displayName.length() <= 0) {
                displayName = getDisplayName(master);
            }
        }
        return displayName;
    }


    public void updateBatteryViews(final ViewHolder holder, final DeviceItem slaveItem, final int position) {
        if (slaveItem == null) return;
        if (slaveItem.devInfoExt == null) return;
        if (holder == null || holder.batteryIcon == null || holder.batteryText == null) return;
        // A percent of zero or below hides both battery views, so devices without a battery show
        // nothing.
        if (slaveItem.devInfoExt.getBatteryPercent() <= 0) {
            holder.batteryIcon.setVisibility(View.GONE);
            holder.batteryText.setVisibility(View.GONE);
        } else {
            holder.batteryIcon.setVisibility(View.VISIBLE);
            holder.batteryText.setVisibility(View.VISIBLE);

            holder.batteryText.setText(slaveItem.devInfoExt.getBatteryPercent() + "%");
            // The icon is measured before the bitmap is built, which gives it a size even when it
            // has not been laid out yet.
            holder.batteryIcon.measure(0, 0);
            holder.batteryIcon.setScaleType(ImageView.ScaleType.CENTER);
            Bitmap bitmap = createBatteryBitmap(slaveItem);
            holder.batteryIcon.setImageBitmap(bitmap);
        }
    }

    public ColorStateList getFixedThumbTint() {
        // Pressed and default states get the same gray, so a fixed-volume thumb never changes
        // color when it is touched.
        int[] colors = new int[]{ThemeColors.volumeGrayColor, ThemeColors.volumeGrayColor};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    public void bindVolumeControl(final ViewHolder v, final DeviceItem deviceItem, final int postion) {
        if (v.channelIcon != null) {
            DeviceInfoExt device = deviceItem.devInfoExt;
            setChannelIcon(v, deviceItem, device);
        }
    }

    public void bindDeviceItemView(final ViewHolder holder, final DeviceItem deviceItem, final int postion, final boolean isLoading) {
        boolean needLoadAlbumArt = true;
        if (WAApplication.applicationInstance.offline) {
            bindDeviceInfo(holder, deviceItem);
            // skip reloading the album art while the cached title is unchanged
            if(!TextUtils.isEmpty(deviceItem.uuid) && deviceItem.devInfoExt != null
                    && deviceItem.devInfoExt.albumInfo != null && !TextUtils.isEmpty(deviceItem.devInfoExt.albumInfo.title)) {
                if (FeatureFlags.settings.containsKey(deviceItem.uuid)) {
                    if (FeatureFlags.settings.get(deviceItem.uuid).equals(deviceItem.devInfoExt.albumInfo.title)) {
                        needLoadAlbumArt = false;
                    } else {
                        FeatureFlags.settings.put(deviceItem.uuid, deviceItem.devInfoExt.albumInfo.title);
                    }
                } else {
                    FeatureFlags.settings.put(deviceItem.uuid, deviceItem.devInfoExt.albumInfo.title);
                }
            }
            if(needLoadAlbumArt) {
                loadAlbumArt(holder, deviceItem, deviceItem.devInfoExt, postion, true);
            }
        } else {
            if (deviceItem.pendSlave.equals("master")) {
                bindDeviceInfo(holder, deviceItem);
                loadAlbumArt(holder, deviceItem, deviceItem.devInfoExt, postion, isLoading);
            } else if (deviceItem.pendSlave.equals("slave")) {
                if (deviceItem.pendMask.equals("mask")) {
                    bindDeviceInfo(holder, deviceItem);
                    loadAlbumArt(holder, deviceItem, deviceItem.devInfoExt, postion, isLoading);
                } else {
                    // An unmasked slave row is filled from the item that the manager returns for
                    // the slave's own uuid; when none is found the row keeps its previous content.
                    DeviceItem masterDeviceItem = SlaveListDeviceManager.getInstance().getDeviceItem(deviceItem.uuid);

                    if (masterDeviceItem != null) {
                        bindDeviceInfo(holder, masterDeviceItem);
                    }
                }
            }
        }

        if (holder.updateIcon != null) {
            if (deviceItem.devStatus.isBuildBackup()) {
                holder.updateIcon.setImageResource(R.drawable.icon_build_backup_error);
                holder.updateIcon.setVisibility(View.VISIBLE);
            } else {
                holder.updateIcon.setImageResource(R.drawable.icon_dev_update_new);
                // Only a flag of exactly 1 shows the update badge; this reads devInfoExt without a
                // null check.
                if (deviceItem.devInfoExt.getVerUpdateFlag() == 1) {
                    holder.updateIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.updateIcon.setVisibility(View.GONE);
                }
            }
        }

        if (holder.batteryIcon != null && holder.batteryText != null) {
            if (deviceItem.devInfoExt.getBatteryPercent() <= 0) {
                holder.batteryIcon.setVisibility(View.GONE);
                holder.batteryText.setVisibility(View.GONE);
            } else {
                holder.batteryIcon.setVisibility(View.VISIBLE);
                holder.batteryText.setVisibility(View.VISIBLE);

                holder.batteryText.setText(deviceItem.devInfoExt.getBatteryPercent() + "%");
                holder.batteryIcon.measure(0, 0);
                holder.batteryIcon.setScaleType(ImageView.ScaleType.CENTER);
                Bitmap bitmap = createBatteryBitmap(deviceItem);
                holder.batteryIcon.setImageBitmap(bitmap);
            }
        }

        if (FeatureFlags.showLbcBadge && holder.lbcIcon != null) {
            if (FeatureFlags.iotServiceEnabled && deviceItem != null && deviceItem.devStatus.lbc_support > 0) {
                Drawable d = SkinUtils.getDrawableWithTint("devicemanage_devicehome_012", ThemeColors.primaryColor);
                if (d != null) {
                    holder.lbcIcon.setImageDrawable(d);
                }

                holder.lbcIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lbcIcon.setVisibility(View.GONE);
            }
        }

        if (FeatureFlags.showBitPerfectBadge){
            boolean bSortChecked = false;
            // A device that has slaves never shows the bit-perfect badge.
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(deviceItem.uuid);
            bSortChecked = slaves != null && slaves.size() > 0;
            if(bSortChecked){
                if (holder.bitPerfectIcon != null) {
                    holder.bitPerfectIcon.setVisibility(View.GONE);
                }
            }else{
                if(deviceItem.devStatus != null && holder.bitPerfectIcon != null){
                    // The badge needs HiFiSRC_version "1.0", no stored bit-perfect session state,
                    // and capability bit 21 in the combined flags.
                    if(!TextUtils.isEmpty(deviceItem.devStatus.HiFiSRC_version) && deviceItem.devStatus.HiFiSRC_version.equals("1.0")){
                        if (!AppFirstTimeSessions.getBitPerfect()) {
                            int streamsCap = deviceItem.devStatus.streams;
                            int mprmCap = deviceItem.devStatus.plm_support;
                            int audioCap = deviceItem.devStatus.capability;
                            CapabilityFlags flags = new CapabilityFlags(audioCap, mprmCap, streamsCap);
                            boolean bStreamsCap = AudioCapabilityUtils.hasCapability(
                                    flags, 21);

                            if (bStreamsCap) {
                                holder.bitPerfectIcon.setVisibility(View.VISIBLE);
                            } else {
                                holder.bitPerfectIcon.setVisibility(View.GONE);
                            }
                        }else {
                            holder.bitPerfectIcon.setVisibility(View.GONE);
                        }
                    }else {
                        holder.bitPerfectIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
        updateDeviceIcon(holder, deviceItem);
    }


    public void updateUpdateIcon(final ViewHolder holder, final DeviceItem deviceItem, final int postion) {
        if (holder == null || deviceItem == null || holder.updateIcon == null) return;

        if (deviceItem.devStatus.isBuildBackup()) {
            holder.updateIcon.setImageResource(R.drawable.icon_build_backup_error);
            holder.updateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.updateIcon.setImageResource(R.drawable.icon_dev_update_new);
            if (deviceItem.devInfoExt.getVerUpdateFlag() == 1) {
                holder.updateIcon.setVisibility(View.VISIBLE);
            } else {
                holder.updateIcon.setVisibility(View.GONE);
            }
        }
    }

    public void updateVolumeSlider(final ViewHolder holder, final DeviceItem deviceItem, final int postion) {
        // The work is posted to the shared handler, so the holder may already be bound to another
        // row by the time it runs.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                if (holder.volumeBar == null) return;
                if (deviceItem == null) return;
                DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
                if (deviceInfoExt == null) return;
                int nVolume = deviceInfoExt.getDlnaCurrentVolume();
                boolean isGroup = isInCurrentGroup(deviceItem);
                // When the device is a master with slaves, the slider shows the group volume
                // instead of the device's own volume.
                if (FeatureFlags.showGroupVolume) {
                    List<DeviceItem> slaveDevice = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceItem.devStatus.uuid);
                    if (slaveDevice != null && slaveDevice.size() > 0) {
                        nVolume = MultiroomGroupHelper.getGroupVolume(deviceItem);
                    }
                }
                if (holder.volumeImage != null) {
                    if (nVolume > 0) {
                        if (FeatureFlags.useSeekThumbDrawable) {
                            // With grayFixedVolume on, a volum_control of 1 marks a fixed-volume
                            // device and draws its thumb in gray.
                            int color = FeatureFlags.grayFixedVolume &&
                                    deviceItem.devStatus.volum_control == 1 ? ThemeColors.volumeGrayColor : ThemeColors.subtitleColor;

                            Drawable d = SkinUtils.getDrawableWithTint("devlist_seek_thum_new", color);
                            if (d != null) {
                                holder.volumeBar.setThumb(d);
                            }
                        } else {
                            ColorStateList stateList = menuFragment.createThumbTintForGroup(false, isGroup);
                            if (FeatureFlags.grayFixedVolume && deviceItem.devStatus.volum_control == 1) {
                                stateList = getFixedThumbTint();
                            }
                            if (stateList != null) {
                                holder.volumeBar.setThumbTintList(stateList);
                            }
                        }
                        if(volumeIcon != null) holder.volumeImage.setImageDrawable(volumeIcon);
                    } else {
                        ColorStateList stateList = menuFragment.createThumbTintForGroup(true, isGroup);
                        if (FeatureFlags.grayFixedVolume && deviceItem.devStatus.volum_control == 1) {
                            stateList = getFixedThumbTint();
                        }
                        if (stateList != null) {
                            holder.volumeBar.setThumbTintList(stateList);
                        }
                        holder.volumeBar.invalidate();
                        if(mutedIcon != null) holder.volumeImage.setImageDrawable(mutedIcon);
                    }
                }
                // The progress is not overwritten while the user is dragging the slider, so
                // incoming updates do not make the thumb jump.
                if (holder.volumeBar.isPressed()) return;
                holder.volumeBar.setProgress(nVolume);
                holder.volumeBar.invalidate();
            }
        });
    }

    private int dialogMode = 0;

    public boolean handleBackupFirmwareError(DeviceItem deviceItem) {
        if (deviceItem != null) {
            if (deviceItem.devStatus.isBuildBackup()) {
                // The dialog is shown only for devices whose status reports a backup-firmware
                // build; the method returns true only in that case.
                dialogMode = 0;
                final LinkOkDialog dlg = new LinkOkDialog(context);
                context.getResources();
                dlg.setHint(SkinUtils.localize("devicelist_Firmware_occurs_error__please_upgrade"));
                dlg.setCancelVisible(true);
                dlg.setConfirmVisible(true);

                final DeviceItem device = deviceItem;
                dlg.setListener(new LinkOkDialog.ConfirmListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        // When the backup OTA feature is enabled and the firmware is supported,
                        // the upgrade screen opens at once; otherwise internet access is checked
                        // first.
                        if (FeatureFlags.supportBackupOta && FirmwareUtils.isFirmwareSupported(device)) {
                            WAApplication.applicationInstance.selectedRemoteDevice = device;
                            Intent intent = new Intent(context, DeviceUpgradeActivity.class);
                            intent.putExtra("target", "backup_ota");
                            context.startActivity(intent);
                        } else {
                            dialog.dismiss();
                            InternetAccessChecker.check(context, device, new ResultCallback() {

                                @Override
                                public void onResult(boolean isConnected) {
                                    if (device == null) {
                                        return;
                                    }
                                    if (isConnected) {
                                        WAApplication.applicationInstance.selectedRemoteDevice = device;
                                        FirmwareUpdateWithApp.UpdateState.checking = true;
                                        FirmwareUpdateWithApp.DeviceUpdater.handleDevice(device);
                                        WAApplication.keepWifiAlive = true;
                                        // On a connected device the update state and the wifi
                                        // keep-alive flag are set before the app-driven upgrade
                                        // screen opens.
                                        context.startActivity(new Intent(context, com.galsaza.view.pagesdevconfig.DeviceUpgradeActivity.class));
                                    } else {
                                        WAApplication.applicationInstance.selectedRemoteDevice = device;
                                        // Without internet the user is sent to the AP connection
                                        // screen with CLEAR_TOP, so activities above it in the
                                        // back stack are closed.
                                        Intent intent = new Intent(context, DeviceConnectAPActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent);
                                    }
                                }
                            });

                        }
                    }
                });
                dlg.show();

                return true;
            }
        }

        return false;
    }

    @Override
    public int getCount() {
        if (deviceItems == null) return 0;

        return deviceItems.size();
    }

    @Override
    public Object getItem(int paramInt) {
        // Returns the position itself rather than the DeviceItem, so callers must index
        // deviceItems with the returned value.
        return paramInt;
    }


    @Override
    public int getItemViewType(int paramInt) {
        if (deviceItems != null && deviceItems.size() > 0) {
            DeviceItem localDeviceItem = deviceItems.get(paramInt);
            if (localDeviceItem.pendSlave.equals("master")) {
                return 0;
            } else if (localDeviceItem.pendSlave.equals("slave")) {
                if (WAApplication.applicationInstance.offline == true) {
                    // In offline mode every slave row uses view type 1, even masked ones, so
                    // offline rows never take the master layout.
                    return 1;
                } else if (localDeviceItem.pendMask.equals("mask")) {
                    return 0;
                } else {
                    return 1;

                }
            } else if (localDeviceItem.pendSlave.equals("unkown")) {
                return 2;
            } else if (localDeviceItem.pendSlave.equals("end release")) {
                // Only the item whose uuid is the literal "end release first uuid" gets type 3;
                // every other "end release" item, and any unrecognised pendSlave value, shares
                // type 4.
                if (localDeviceItem.uuid.equals("end release first uuid")) {
                    return 3;
                } else {
                    return 4;
                }
            } else if (localDeviceItem.pendSlave.equals("top tips")) {
                return 5;
            } else if (localDeviceItem.pendSlave.equals("outdoor")) {
                return 6;
            } else if (localDeviceItem.pendSlave.equals("wifihealth")) {
                return 7;
            } else {
                // other
                return 4;
            }
        }

        // With an empty list this still answers 3, so the count of view types must stay above 3
        // for the adapter to be valid.
        return 3;
    }
}
