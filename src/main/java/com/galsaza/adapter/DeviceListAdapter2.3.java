package com.galsaza.adapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zentalia.mrm.group.MrmGroupHelper;
import com.zalsabex.SkinUtils;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.MultiroomActions;
import com.galsaza.action.WifiConnector;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.TextHelper;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.dialog.DeviceGroupDialog;
import com.galsaza.view.dialog.GroupSpeakersAlexaDialog;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.model.DeviceState;

import com.galsaza.utils.ProjectConfig;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备列表适配器
 * 用于菜单页面的设备列表显示
 */
public class DeviceListAdapter2 extends GlobalImageAdapter {

    public final class ViewHolder {
        // 主布局 - 支持左滑
        public SwipeLayout swipeLayout;
        public SeekBar volumeSeekBar;
        public TextView volumeLabel;
        public Button actionButton;
        public LinearLayout infoLayout;
        public LinearLayout bottomLayout;
        // 图标/文本字段
        public RelativeLayout actionLayout3;
        public RelativeLayout rootLayout;
        public RelativeLayout actionLayout;
        public RelativeLayout sliderLayout;
        public RelativeLayout contentLayout;
        public RelativeLayout actionLayout2;
        public TextView nameText;
        public TextView aliasText;
        public TextView statusText;
        public ImageView masterIcon;
        public TextView extraText;
        public TextView statusText2;
        public ImageView arrowImage;
        public ImageView updateIcon;
        public ImageView volumeIcon;
        public ImageView statusIcon;
        public ImageView playIcon;
        public View topDivider;
        public View bottomDivider;
        public ImageView channelIcon;
        public ImageView lockIcon;
        public ImageView arrowIcon;
        public TextView titleText;
        public TextView detailText;
        public ImageView arrowIcon2;
        public TextView subtitleText;
        public TextView artistText;
        public ImageView actionIcon;
        public TextView artistText2;
        public ImageView editIcon;
        public ImageView batteryIcon;
        public TextView batteryPercent;
        public TextView artistText3;
        public View divider;
        public String uuid;
    }

    /**
     * Posts to the looper of the thread that first loads this class. Callbacks above use it to
     * reach the UI thread.
     */
    static Handler uiHandler = new Handler();
    MessageDlgItem messageDlgItem;
    private ItemActionListener callback;
    GradientDrawable borderDrawable;
    GradientDrawable selectedBorderDrawable;
    public List<DeviceItem> deviceItems = new ArrayList<>();
    private boolean hasPendingUpdate = false;
    boolean dragging = false;
    GradientDrawable backgroundDrawable = null;
    private Drawable cachedDrawable = null;
    public Context context;
    public FragMenuContentRT menuFragment;

    /**
     * Opens the group editor for one master device and turns the user's choices into add and
     * remove lists plus a group name.
     */
    private void showGroupSelectDialog(final Button button, final DeviceItem device, final int position) {
        List<DeviceItem> allDevicelist = DeviceManager.getInstance().getDeviceItems();
        // Nothing to group when the list has zero or one entry.
        if (deviceItems == null || deviceItems.size() == 0) {
            return;
        }

        if(deviceItems.size() == 1) {
            return;
        }
        final List<DeviceState> groups = new ArrayList<>();
        DeviceState deviceState = new DeviceState();
        deviceState.setConnected(true);
        deviceState.setEnabled(false);
        deviceState.setDevice(device);
        deviceState.setName(device.uuid);

        groups.add(deviceState);

        // Current slaves of this device start out connected, so unticking one in the dialog means
        // removing it.
        final List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(device.uuid);
        // 内部从设备
        for (int i = 0; i < slaves.size(); i++) {
            final DeviceItem slaveDevice = slaves.get(i);
            DeviceState deviceState1 = new DeviceState();
            deviceState1.setName(slaveDevice.uuid);
            deviceState1.setConnected(true);
            deviceState1.setDevice(slaveDevice);
            groups.add(deviceState1);
        }

        // The device itself is skipped. Other devices are offered only if they have no slaves of
        // their own, so existing groups cannot be pulled apart from here.
        for (int i = 0; i < allDevicelist.size(); i++) {
            DeviceItem device1 = allDevicelist.get(i);
            if (DeviceIdUtils.getInstance().isSameUuid(device1.uuid, device.uuid)) {
                continue;
            }
            List<DeviceItem> slaves1 = SlaveListDeviceManager.getInstance().getSlavesByRouter(device1.uuid);
            if (slaves1 == null || slaves1.isEmpty()) {
                DeviceState deviceState4 = new DeviceState();
                deviceState4.setName(device1.uuid);
                deviceState4.setConnected(false);
                deviceState4.setDevice(device1);
                groups.add(deviceState4);
            }
        }

        // The dialog gets copies so its toggles cannot change groups. The confirm handler compares
        // the untouched groups with newGroups to find which devices joined or left.
        List<DeviceState> groupsCopy = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            DeviceState deviceState5 = new DeviceState();
            DeviceState.copyFrom(deviceState5, groups.get(i));
            groupsCopy.add(deviceState5);
        }

        final DeviceGroupDialog dialog = new DeviceGroupDialog(context, groupsCopy);
        dialog.setOnConfirmListener((newGroups, name) -> {
            dialog.dismiss();
            // Marks a group operation as running. The timer clears this flag when it finishes or
            // times out.
            FragMenuContentRT.groupOperationInProgress = true;
            List<DeviceItem> devicesToDelete = new ArrayList<>();
            List<DeviceItem> devicesToAdd = new ArrayList<>();
            // Index 0 is the device that opened the dialog, added first and disabled, so the
            // comparison starts at 1. This relies on newGroups having the same size and order as
            // groups; only entries whose connected flag changed are collected.
            for (int i1 = 1; i1 < groups.size(); i1++) {
                if (groups.get(i1).isConnected() != newGroups.get(i1).isConnected()) {
                    DeviceState deviceState2 = newGroups.get(i1);
                    DeviceItem device2 = deviceState2.getDevice();
                    if (deviceState2.isConnected())
                        devicesToAdd.add(device2);
                    else
                        devicesToDelete.add(device2);
                }
            }
            // If no membership changed, only the group name is applied. Loading is shown just for
            // this request, and the list refreshes on success.
            if (devicesToDelete.isEmpty() && devicesToAdd.isEmpty()) {
                if (menuFragment != null) menuFragment.showLoading();
                DeviceActions.setPowerMode(device, name, new EmptyCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        if (menuFragment != null) menuFragment.hideLoading();
                        device.groupName = name;

                        uiHandler.post(() -> {
                            DeviceListAdapter2.this.notifyDataSetChanged();
                            AlbumInfoNotifier.getInstance().notifyAliasUpdated();
                            WAApplication.applicationInstance.sendBroadcast(new Intent("album info update "));
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        if (menuFragment != null) menuFragment.hideLoading();
                    }
                });
                return;
            }

            // When membership changes, the name is set without a loading view of its own, because
            // applyGroupChanges shows loading while it polls.
            DeviceActions.setPowerMode(device, name, new EmptyCallback() {

                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    device.groupName = name;
                    AlbumInfoNotifier.getInstance().notifyAliasUpdated();
                    WAApplication.applicationInstance.sendBroadcast(new Intent("album info update "));
                }

                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                }
            });

            // The list is updated optimistically on clones, so the live DeviceItems stay unchanged
            // while the network requests are still running.
            List<DeviceItem> deviceItemCopyList = new ArrayList<>();
            List<DeviceItem> orginalDevices = DeviceListAdapter2.this.getDeviceItems();

            for (int i2 = 0; i2 < orginalDevices.size(); i2++) {
                DeviceItem device3 = orginalDevices.get(i2);
                deviceItemCopyList.add(device3.cloneVal());
            }
            for (int i2 = 0; i2 < deviceItemCopyList.size(); i2++) {
                DeviceItem device4 = deviceItemCopyList.get(i2);
                if (devicesToDelete.size() > 0) {
                    for (int i3 = 0; i3 < devicesToDelete.size(); i3++) {
                        if (DeviceIdUtils.getInstance().isSameUuid(device4.uuid, devicesToDelete.get(i3).uuid)) {
                            device4.pendSlave = "master";
                            // A removed slave gets a Router value built from the current time and
                            // list position. This value cannot match any real master, so the
                            // optimistic list shows it standing alone until the real state
                            // arrives.
                            device4.Router = System.currentTimeMillis() + "pos" + position;
                            device4.RouterAlias = "RouterAlias" + position;
                            device4.ssidName = devicesToDelete.get(i3).ssidName;
                        }
                    }
                }
                if (devicesToAdd.size() > 0) {
                    for (int i3 = 0; i3 < devicesToAdd.size(); i3++) {
                        if (DeviceIdUtils.getInstance().isSameUuid(device4.uuid, devicesToAdd.get(i3).uuid)) {
                            // A newly added device is shown under this master at once, using its
                            // uuid and Name as Router and RouterAlias.
                            device4.pendSlave = "slave";
                            device4.Router = device.uuid;
                            device4.RouterAlias = device.Name;
                            device4.ssidName = devicesToAdd.get(i3).ssidName;
                        }
                    }
                }
            }
            // The filtered copy is posted to the UI thread before the group requests start, so the
            // list changes without waiting for the devices.
            List<DeviceItem> comparedList = filterDeviceList(deviceItemCopyList);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setDeviceList(comparedList);
                }
            });

            applyGroupChanges(device, devicesToDelete, devicesToAdd);

        });
        dialog.show();

    }

    /**
     * Starts the exit and join requests, then polls every 3 s until both lists are empty or 45 s
     * have passed, which allows about 15 checks. Both lists are changed in place by the timer, so
     * callers must not reuse them afterwards.
     */
    private void applyGroupChanges(DeviceItem device, List<DeviceItem> devicesToDelete, List<DeviceItem> devicesToAdd) {
        boolean isRemoveSlave = false;
        boolean isRemoveAllMaster = false;
        if (devicesToAdd != null && devicesToAdd.size() > 0) {
            isRemoveSlave = true;
        }
        List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(device.uuid);
        if (devicesToAdd == null || devicesToAdd.size() == 0) {
            // Counts as removing every slave only when nothing is added and the number removed
            // equals the number of current slaves, for example 2 of 2. The device clock is then
            // synced once the polling finishes.
            if (devicesToDelete != null && slaves != null && devicesToDelete.size() == slaves.size()) {
                isRemoveAllMaster = true;
            }
        }
        if (!devicesToDelete.isEmpty()) {
            for (int j = 0; j < devicesToDelete.size(); j++) {
                dragging = true;
                MultiroomActions.exitGroup(device, devicesToDelete.get(j).IP, null);
            }
        }
        if (!devicesToAdd.isEmpty()) {
            for (int j = 0; j < devicesToAdd.size(); j++) {
                DeviceItem deviceItem = devicesToAdd.get(j);
                MultiroomActions.getDevicePwdAndSecureMode(device, new MultiroomActions.WifiInfoCallback() {
                    @Override
                    public void onSuccess(final GetNetWorkItems info) {
                        // Keeps the stored psk and securemode unless the reply has at least one of
                        // them, so an empty reply does not wipe them.
                        if (!TextUtils.isEmpty(info.secureMode) || !TextUtils.isEmpty(info.pwd)) {
                            device.devStatus.psk = info.pwd;
                            device.devStatus.securemode = info.secureMode;
                        }
                        dragging = false;
                        // pendSlave here is the value on the item from the dialog list, not the
                        // optimistic copy.
                        if (deviceItem.pendSlave.equals("slave")) {
                            DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(deviceItem.Router);
                            if (item != null)
                                WifiConnector.connectMultiroomAp(deviceItem, item, device);
                        } else {
                            WifiConnector.connectMasterAp(deviceItem, device);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });

            }
        }
        // Copied into final locals so the TimerTask can read the flags computed above.
        final boolean hasSlaves = isRemoveSlave;
        final boolean isRemoveAll = isRemoveAllMaster;
        final long startTime = System.currentTimeMillis();
        final Timer timer = new Timer();
        if (menuFragment != null) menuFragment.showLoading();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long endTime = System.currentTimeMillis();

                long spaceTime = endTime - startTime;
                // 45 * 1000 ms is the limit. Past it the loading view is hidden and the timeout
                // toast is shown even if devices are still pending, and the device list is
                // refreshed.
                if (spaceTime > 45 * 1000) {
                    FragMenuContentRT.groupOperationInProgress = false;
                    if (menuFragment != null) menuFragment.hideLoading();
                    WAApplication.applicationInstance.showToast((Activity) context, true, SkinUtils.localize("devicelist_Multi_room_mode_timed_out__refresh_system"));
                    timer.cancel();
                    MenuRightFragNotifier.getInstance().notifyDeviceAdded();
                    return;
                }
                if (devicesToDelete.isEmpty() && devicesToAdd.isEmpty()) {
                    FragMenuContentRT.groupOperationInProgress = false;
                    if (menuFragment != null) menuFragment.hideLoading();
                    // dragging is set on each exit request and cleared when a join callback
                    // succeeds. So a pure removal reports single-room mode, and any successful
                    // join reports multi-room mode.
                    if (dragging) {
                        WAApplication.applicationInstance.showToast((Activity) context, true, SkinUtils.localize("devicelist_Single_room_mode_successful"));
                    } else {
                        WAApplication.applicationInstance.showToast((Activity) context, true, SkinUtils.localize("devicelist_Multi_room_mode_successful"));
                    }
                    timer.cancel();
                    MenuRightFragNotifier.getInstance().notifyDeviceAdded();
                    if (hasSlaves) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                GroupSpeakersAlexaDialog alexaDialog = new GroupSpeakersAlexaDialog(context);
                                alexaDialog.show();
                            }
                        });
                    }
                    if (isRemoveAll) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DeviceActions.syncDeviceClock(device, null);
                            }
                        });
                    }
                    return;
                }
                // Walks backwards so that remove(i) does not shift the entries still to be
                // checked. A removed slave counts as done once it shows up again as a device of
                // its own in DeviceManager.
                if (!devicesToDelete.isEmpty()) {
                    for (int i = devicesToDelete.size() - 1; i >= 0; i--) {
                        DeviceItem deviceItem = devicesToDelete.get(i);
                        DeviceItem storeItem = DeviceManager.getInstance().getDeviceByUuid(deviceItem.uuid);
                        if (storeItem != null) {
                            devicesToDelete.remove(i);
                        }
                    }
                }
                // A join counts as done only when the slave manager lists the device with its
                // Router equal to this master's uuid.
                if (!devicesToAdd.isEmpty()) {
                    for (int k = devicesToAdd.size() - 1; k >= 0; k--) {
                        DeviceItem deviceItem = devicesToAdd.get(k);
                        DeviceItem storeItem = SlaveListDeviceManager.getInstance().getDeviceItem(deviceItem.uuid);
                        if (storeItem != null) {
                            if (DeviceIdUtils.getInstance().isSameUuid(storeItem.Router, device.uuid)) {
                                // 如果该单品的内部从设备ID和发起创建内部从设备的ID一致，则无需添加
                                devicesToAdd.remove(k);
                            }
                        }
                    }
                }
            }
        }, 3000, 3000);

    }

    /**
     * Built once and then reused. A transparent border takes priority over both the grey border
     * and the accent border.
     */
    private void initBorderDrawable() {
        if (borderDrawable != null) {
            return;
        }
        borderDrawable = new GradientDrawable();
        borderDrawable.setShape(0);
        int accentColor = ThemeColors.accentColor;
        int greyColor = ProjectConfig.useGreyBorder ? Color.parseColor("#A1AEAB") : accentColor;
        int strokeColor = ProjectConfig.transparentBorder ? Color.parseColor("#00000000") : greyColor;
        borderDrawable.setStroke((int) WAApplication.resources.getDimension(R.dimen.width_2), strokeColor);
        borderDrawable.setCornerRadius((int) WAApplication.resources.getDimension(R.dimen.width_10));
    }

    /**
     * Inflates one operate panel per device and appends it. The caller clears bottomLayout first,
     * so panels do not pile up on recycled views.
     */
    private void addGroupOperateView(ViewHolder holder, DeviceItem item) {
        if (holder.bottomLayout == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_operate_group_device_info, null);
        initOperateView(view, item);
        bindOperateName(view, item);
        bindOperateIcon(view, item);
        bindOperateVolume(holder, view, item);
        bindOperateMute(view, item);
        bindOperateSource(holder, view, item);
        bindOperateChannel(view, item);
        bindOperateButtons(holder, view, item);
        LinearLayout layout = holder.bottomLayout;
        if (layout != null) {
            layout.addView(view);
        }
    }

    /**
     * Draws one info row for the item followed by one row for each of its slaves. The slave source
     * is chosen by config in this order: MRM group list, then device-status uuid, then router
     * uuid.
     */
    private void bindGroupDeviceInfo(Context context, ViewHolder holder, DeviceItem item, DeviceItem adjacentItem, int position) {
        LinearLayout layout = holder.infoLayout;
        if (layout == null) {
            return;
        }
        if (item == null) {
            return;
        }
        layout.removeAllViews();
        List<DeviceItem> groupDevices = new ArrayList<>();
        groupDevices.add(item);
        new ArrayList<>();
        List<DeviceItem> slaveDevices;
        if (ProjectConfig.useMrmGroupList) {
            slaveDevices = MrmGroupHelper.getGroupSlaves(item);
        } else if (ProjectConfig.useDeviceStatusSlaves) {
            slaveDevices = SlaveListDeviceManager.getInstance().getSlavesByDeviceUuid(item.devStatus.uuid);
        } else {
            slaveDevices = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
        }
        if (slaveDevices != null && slaveDevices.size() > 0) {
            for (DeviceItem slaveDevice : slaveDevices) {
                groupDevices.add(slaveDevice);
            }
        }
        for (int i = 0; i < groupDevices.size(); i++) {
            DeviceItem groupDevice = groupDevices.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_devicelist_deviceinfo, null);
            bindInfoName(view, groupDevice);
            bindInfoIcon(view, groupDevice);
            bindInfoStatus(view, groupDevice);
            LinearLayout infoLayout = holder.infoLayout;
            if (infoLayout != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
                // Rows after the first get a top margin. Note the params object comes from
                // infoLayout, not from the inflated row.
                if (layoutParams != null && i > 0) {
                    layoutParams.topMargin = (int) WAApplication.resources.getDimension(R.dimen.width_8);
                    view.setLayoutParams(layoutParams);
                }
                holder.infoLayout.addView(view);
            }
        }
        if (ProjectConfig.showGroupOperateView) {
            prepareGroupOperate();
            if (slaveDevices != null && slaveDevices.size() > 0) {
                // In list mode 1 this returns before the header update and the padding below, so
                // those keep whatever values the recycled view already had.
                if (FragMenuContentRT.listMode == 1) {
                    return;
                }
                LinearLayout bottomLayout = holder.bottomLayout;
                if (bottomLayout != null) {
                    bottomLayout.removeAllViews();
                }
                for (DeviceItem groupDevice : groupDevices) {
                    addGroupOperateView(holder, groupDevice);
                }
            }
        }
        updateGroupHeader(holder, item);
        if (slaveDevices != null && slaveDevices.size() > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            if (layoutParams != null) {
                // -2 is WRAP_CONTENT, so a group card grows to fit its rows. A single device uses
                // -1 (MATCH_PARENT) and is aligned to the drag handle.
                layoutParams.height = -2;
                holder.rootLayout.getChildAt(0).setLayoutParams(layoutParams);
            }
            float topPadding = WAApplication.resources.getDimension(R.dimen.width_10);
            float bottomPadding = WAApplication.resources.getDimension(R.dimen.width_20);
            RelativeLayout rootLayout = holder.rootLayout;
            if (rootLayout != null) {
                rootLayout.setPadding(0, (int) topPadding, 0, (int) bottomPadding);
            }
        } else if (holder.rootLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = -1;
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.drag_handle);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.drag_handle);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.leftMargin = (int) WAApplication.resources.getDimension(R.dimen.width_10);
                holder.rootLayout.getChildAt(0).setLayoutParams(layoutParams);
            }
            float topPadding = WAApplication.resources.getDimension(R.dimen.width_10);
            float bottomPadding = WAApplication.resources.getDimension(R.dimen.width_15);
            holder.rootLayout.setPadding(0, (int) topPadding, 0, (int) bottomPadding);
        }
    }

    /**
     * Built once. The fill option is checked last, so it overrides the transparent stroke and uses
     * the card color for both fill and stroke.
     */
    private void initSelectedBorderDrawable() {
        if (selectedBorderDrawable != null) {
            return;
        }
        selectedBorderDrawable = new GradientDrawable();
        selectedBorderDrawable.setShape(0);
        int strokeColor = ThemeColors.selectedColor;
        if (ProjectConfig.transparentBorder) {
            strokeColor = Color.parseColor("#00000000");
        }
        if (ProjectConfig.fillSelectedBorder) {
            strokeColor = ThemeColors.cardColor;
            selectedBorderDrawable.setColor(strokeColor);
        }
        selectedBorderDrawable.setStroke((int) WAApplication.resources.getDimension(R.dimen.width_2), strokeColor);
        selectedBorderDrawable.setCornerRadius((int) WAApplication.resources.getDimension(R.dimen.width_10));
    }

    /**
     * Binds one row. Slave rows pick a start or end background depending on the next item, so a
     * run of slaves reads as one block under its master.
     */
    private void bindDeviceItem(ViewHolder holder, DeviceItem item, DeviceItem adjacentItem, int position) {
        holder.uuid = item.uuid;
        if (holder.rootLayout != null && item.pendSlave.equals("slave")) {
            // In sort mode a slave followed by another slave uses the start piece. Any other
            // neighbour, or none, closes the block with the end piece.
            if (WAApplication.applicationInstance.isSortMode) {
                if (adjacentItem != null) {
                    if (adjacentItem.pendSlave.equals("slave")) {
                        holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_startbg_an);
                    } else if (adjacentItem.pendSlave.equals("master")) {
                        holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_endbg_an);
                    } else {
                        holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_endbg_an);
                    }
                } else {
                    holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_endbg_an);
                }
                holder.sliderLayout.setBackgroundResource(R.drawable.ic_sortview_slave_bg);
            } else if (item.pendMask.equals("mask")) {
                if (ProjectConfig.tintMasterBackground) {
                    Drawable drawable = SkinUtils.getDrawableWithTint("ic_sortview_master_bg", Color.parseColor("#a2a2a2"));
                    if (drawable != null) {
                        ((ViewGroup) holder.rootLayout.getChildAt(0)).getChildAt(0).setBackground(drawable);
                    }
                } else {
                    ((ViewGroup) holder.rootLayout.getChildAt(0)).getChildAt(0)
                            .setBackgroundResource(R.drawable.ic_sortview_master_bg);
                }
            } else if (adjacentItem != null) {
                if (adjacentItem.pendMask.equals("mask")) {
                    holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_endbg_an);
                } else if (adjacentItem.pendMask.equals("unmask")) {
                    holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_startbg_an);
                }
            } else {
                holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_endbg_an);
            }
        }
        // Falls back to the SSID when Name is empty. Slaves always show Name, while masters prefer
        // a custom name from customNameMap.
        if (holder.nameText != null) {
            String name = item.Name;
            if (TextHelper.isEmpty(name)) {
                String ssidName = item.ssidName;
                holder.nameText.setText(ssidName);
            } else if (item.pendSlave.equals("slave")) {
                holder.nameText.setText(name);
            } else {
                // 优先显示自定义名称
                String customName = FragMenuContentRT.customNameMap.get(item.uuid);
                if (TextUtils.isEmpty(customName)) {
                    holder.nameText.setText(item.Name);
                } else {
                    holder.nameText.setText(customName);
                }
            }
        }
        updateItemState(holder, item, position, true);
    }

}
