/*
 * Drives multiroom grouping through a device-selection dialog. joinGroup shows the dialog for a
 * master device, and when the user confirms, refreshGroup runs on a new thread and picks a
 * grouping path from FeatureFlags and the firmware versions of the selected devices. Every step
 * shares the static context and groupDialog, so a show method must run before refreshGroup,
 * because the start methods read the master and the selection from the dialog. Each path hands the
 * work to CompatibleMultiRoomManager or LPMultiroomManager, or, in the legacy path, issues exit
 * and connect calls itself and polls the device managers until each change appears or 45 seconds
 * pass.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.k.util.UiUtils;
import com.zentalia.rxevents.CompatibleMultiRoomManager;
import com.zentalia.rxevents.MrmCallback;
import com.zentalia.rxevents.MrmUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.group.GroupCallback;
import com.galsaza.action.group.LPMultiroomManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.view.dialog.DlgOperateGroupDevice;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MultiroomGroupHelper {

    /**
     * Set by both show methods and cast to Activity for loading views and toasts, so callers must
     * pass an Activity.
     */
    private static Context context;
    /**
     * A Handler built with no Looper binds to the Looper of the thread that initializes this
     * class, and the delayed notifications and the clock sync run there.
     */
    private static Handler handler = new Handler();
    /**
     * Holds the single live dialog, which each show method replaces; checkMrmVersion and the start
     * methods dereference it, so it must be non-null when refreshGroup runs.
     */
    private static DlgOperateGroupDevice groupDialog = null;
    /**
     * Chooses the single-room or multi-room success toast in connectAndWait: every exit call sets
     * it true and every successful Wi-Fi info reply sets it false, so the last of these to run
     * decides.
     */
    private static boolean singleRoom = false;

   /**
    * Runs on the worker thread that the join dialog's result listener starts.
    */
   static void refreshGroup() {
        startMultiroom();
    }

    private static void startMultiroom() {
        if (FeatureFlags.mrmEnabled) {
            if (FeatureFlags.multiVersionEnabled) {
                // Codes: 3 (empty selection) does nothing, 2 (mixed) shows an upgrade toast, and 0
                // uses the 4.2 protocol when mrm42Enabled; 1, and 0 without mrm42Enabled, fall
                // through to the compatible path.
                int error = checkMrmVersion();
                if (error == 3) {
                    return;
                }
                if (error == 2) {
                    WAApplication.applicationInstance.showToastWithType((Activity) context, true, SkinUtils.localize("Upgrade Devices"), 17);
                    return;
                } else if (FeatureFlags.mrm42Enabled && error == 0) {
                    LogManager.instance.e("SampleMRM", "4.2 4.0 2.0 MRM Version");
                    startMrmGroup();
                    return;
                }
                LogManager.instance.e("SampleMRM", "4.0 2.0 MRM Version");
                startCompatibleGroup();
            } else if (FeatureFlags.mrm42Enabled) {
                LogManager.instance.e("SampleMRM", "4.2 MRM Version");
                startMrmGroup();
            } else {
                LogManager.instance.e("SampleMRM", "4.0 MRM Version");
                startCompatibleGroup();
            }
        } else if (FeatureFlags.mrm42Enabled) {
            startMrmGroup();
        } else {
            startLegacyGroup();
        }
    }

    public static void joinGroup(Context context1, final DeviceItem device) {
        // Confirming is skipped entirely when UiUtils reports a click within 1000 ms of the
        // previous one.
        if (!UiUtils.isFastClick(1000L)) {
            context = context1;
            groupDialog = null;
            groupDialog = new DlgOperateGroupDevice(context);
            groupDialog.build2().setCancelable(true).setCanceledOnTouchOutside(true)
                    .setTitle(SkinUtils.localize("NewDeviceList_No_Music_Select"))
                    .setSubTitle(SkinUtils.localize("NewDeviceList_To_play_synchronized"))
                    .setCancelText(SkinUtils.localize("devicelist_Done"))
                    .setDevice(device).setGroupType(DlgOperateGroupDevice.GROUP_TYPE.JOIN_GROUP)
                    .setResultListener(new DlgOperateGroupDevice.ResultListener() {

                        @Override
                        public void onResult(String result) {
                            // The confirmed master becomes the app's selected device, and when the
                            // pool has a DLNA provider for its uuid, that provider also becomes
                            // the current one.
                            WAApplication.applicationInstance.selectedDevice = device;

                            DlnaServiceProvider sp = DlnaServiceProviderPool.getInstance().getDlnaHelper(WAApplication.applicationInstance.selectedDevice.uuid);
                            if (sp != null) {
                                WAApplication.applicationInstance.setCurrentServiceProvider(sp);
                            }

                            // The grouping path runs off the calling thread, and the start methods
                            // it reaches call the UiUtils loading helpers from this worker thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshGroup();
                                }
                            }).start();
                        }
                    }).show();
        }
    }

    /**
     * Replaces the shared dialog with a volume dialog whose select and result listeners do
     * nothing, so dismissGroupDialog and isDialogShowing then act on this dialog.
     */
    public static void showVolumeGroupDialog(Context context1, DeviceItem deviceItem, DlgOperateGroupDevice.GroupConfig groupConfig) {
        context = context1;
        groupDialog = null;
        groupDialog = new DlgOperateGroupDevice(context);
        groupDialog.build2().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle(SkinUtils.localize(""))
                .setSubTitle(SkinUtils.localize("content_Volume"))
                .setCancelText(SkinUtils.localize("setting_Done"))
                .setDevice(deviceItem).setGroupType(groupConfig.groupType)
                .setDeviceSelectListener(new DlgOperateGroupDevice.DeviceSelectListener() {
                    @Override
                    public void onDeviceSelected(DeviceItem deviceItem) {

                    }
                })
                .setResultListener(new DlgOperateGroupDevice.ResultListener() {

                    @Override
                    public void onResult(String result) {

                    }
                }).show();
    }

    public static void dismissGroupDialog() {
        if (groupDialog != null) {
            groupDialog.dismiss();
        }
    }

    /**
     * @return 0: 全部为 4.2 及以上版本; 1: 全部低于 4.2 版本; 2： 版本混合; 3: 选择为空
     */
    private static int checkMrmVersion() {
        // Reads the selection and the master from the shared dialog, so joinGroup must have built
        // it before this runs.
        List<DeviceItem> selectedList = groupDialog.getSelectedDevices();
        DeviceItem master = groupDialog.getDevice();
        if (selectedList != null && selectedList.size() > 0) {
            boolean newVersion = false;
            boolean earlyVersion = false;
            for (DeviceItem deviceItem : selectedList) {
                // A device whose Router equals the master uuid is already its slave and is
                // skipped, so a selection made only of such devices returns 1, not 3. For example,
                // with "4.3" followed by "4.1", the first sets newVersion and the second returns 2
                // at once, while "4.3" alone returns 0. compareToIgnoreCase compares the strings
                // character by character, not as numbers.
                boolean isMaster = DeviceIdUtils.getInstance().isSameUuid(deviceItem.Router, master.uuid);
                if (isMaster) {
                    continue;
                } else if (deviceItem.devStatus.wmrm_version.compareToIgnoreCase("4.2") >= 0) {
                    if (earlyVersion) return 2;
                    newVersion = true;
                } else if (deviceItem.devStatus.wmrm_version.compareToIgnoreCase("4.2") < 0) {
                    if (newVersion) return 2;
                    earlyVersion = true;
                }
            }
            if (newVersion) {
                //4.2 兼容版本
                if (!earlyVersion) return 0;
                return 2;
            }
            //非 4.2版本
            return 1;
        }
        //空
        return 3;
    }

    /**
     * 获取需要移出组的设备列表（已在组内但未被选中）
     */
    private static List<DeviceItem> getUnjoinedSlaves(DeviceItem device, List<DeviceItem> joined) {
        // Returns the master's current slaves, looked up by Router, whose uuid matches no entry in
        // joined. For example, slaves A, B and C with joined holding B give [A, C]. A null slave
        // list gives an empty list, and an empty or null joined returns the list from
        // getSlavesByRouter as it stands.
        List<DeviceItem> joins = new ArrayList<>();
        List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(device.uuid);
        if (slaves == null) {
            return joins;
        }
        if (joined == null || joined.size() == 0) {
            return slaves;
        }
        for (DeviceItem item : slaves) {
            boolean isFound = false;
            for (DeviceItem join : joined) {
                if (DeviceIdUtils.getInstance().isSameUuid(item.uuid,join.uuid)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                joins.add(item);
            }
        }
        return joins;
    }

    /**
     * 获取组内设备的平均音量
     */
    public static int getGroupVolume(DeviceItem devItem) {
        // A null device reports volume 0.
        if (devItem == null) {
            return 0;
        }
        List<DeviceItem> slaves = new ArrayList<DeviceItem>();

        // The slave source depends on the flags: MrmUtils when MRM is on, otherwise the slave
        // manager keyed by the master's devStatus uuid or by its own uuid.
        if (FeatureFlags.mrmEnabled) {
            List<DeviceItem> slave = MrmUtils.INSTANCE.findSlaves(devItem);
            slaves.addAll(slave);
        } else if (FeatureFlags.useMasterUuid) {
            List<DeviceItem> dlist = SlaveListDeviceManager.getInstance().getSlavesByMaster(devItem.devStatus.uuid);
            slaves.addAll(dlist);
        } else {
            List<DeviceItem> dlist = SlaveListDeviceManager.getInstance().getSlavesByRouter(devItem.uuid);
            slaves.addAll(dlist);
        }
        int volume = devItem.devInfoExt.getDlnaCurrentVolume();
        int groupDeviceCount = 1;
        for (int iter = 0; iter < slaves.size(); iter++) {
            DeviceItem slave = slaves.get(iter);
            String uuid = devItem.uuid;
            // The router uuid a slave must match switches to devStatus.uuid only when both
            // useMasterUuid and mrmEnabled are set and the slave supports MRM.
            if (FeatureFlags.useMasterUuid && FeatureFlags.mrmEnabled && MrmUtils.INSTANCE.supportsMrm(slave)) {
                uuid = devItem.devStatus.uuid;
            }
            // Only devices marked "slave" that belong to this router are added to the sum; others
            // are skipped, and the first one marked "master" ends the scan.
            if (slave.pendSlave.equals("slave") && DeviceIdUtils.getInstance().isSameUuid(slave.Router, uuid)) {
                volume += slave.devInfoExt.getDlnaCurrentVolume();
                groupDeviceCount++;
            } else if (slave.pendSlave.equals("master")) {
                break;
            }
        }
        // The result is an integer average that includes the master. For example, a master at 40
        // and slaves at 20 and 30 give 90 / 3 = 30, and 41, 20 and 30 also give 30.
        volume /= groupDeviceCount;
        return volume;
    }


    /**
     * 获取需要加入组的设备列表（已选中但尚未在组内）
     */
    private static List<DeviceItem> getRemovableDevices(DeviceItem master, List<DeviceItem> selected) {
        // Returns each selected device other than the master whose uuid matches none of the
        // master's current slaves. For example, a selection of the master, A and B, with A already
        // slaved, gives [B]. An empty selection gives an empty list, and a null slave list counts
        // every non-master selection.
        List<DeviceItem> remove = new ArrayList<>();
        List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(master.uuid);
        if (selected == null || selected.size() == 0) {
            return remove;
        }
        for (DeviceItem deviceItem : selected) {
            //是否已加入了
            boolean isJoin = false;
            if (slaves != null) {
                for (DeviceItem item : slaves) {
                    if (DeviceIdUtils.getInstance().isSameUuid(item.uuid, deviceItem.uuid)) {
                        isJoin = true;
                        break;
                    }
                }
            }
            //排除Master
            if (DeviceIdUtils.getInstance().isSameUuid(deviceItem.uuid, master.uuid)) {
                // This check runs after the slave scan, so the master is dropped even when it
                // appears among the slaves.
                continue;
            }
            if (!isJoin) {
                remove.add(deviceItem);
            }
        }
        return remove;
    }


    public static boolean isDialogShowing() {
        return groupDialog != null && groupDialog.isShowing();
    }

    private static void addToMultiroom(List<DeviceItem> list) {
        // Passes the whole device list, with each device's state, to LPMultiroomManager. On
        // success the loading view closes, and 200 ms later the selection is cleared and the
        // right-menu observers are told slaves were added; on error only the loading view closes.
        LPMultiroomManager.getInstance().deviceMultiroomWithDeviceList(list, new GroupCallback() {
            @Override
            public void onSuccess(String value) {
                UiUtils.dismissLoading((Activity) MultiroomGroupHelper.context);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.applicationInstance.selectedDevice = null;
                        MenuRightFragNotifier.getInstance().notifySlaveAdded();
                    }
                }, 200);
                LogManager.instance.e("SAMPLE-UI", "开始加组 addGroup Success: " + value);
            }

            @Override
            public void onError(Exception error) {
                UiUtils.dismissLoading((Activity) MultiroomGroupHelper.context);
                LogManager.instance.e("SAMPLE-UI", "开始加组 addGroup Failed: " + error.getLocalizedMessage());
            }
        });
    }

    /**
     * what holds devices to take out of the group and who holds devices to add. The polling task
     * below shrinks both lists and treats two empty lists as success.
     */
    private static void connectAndWait(final DeviceItem master, final List<DeviceItem> what, final List<DeviceItem> who) {
        // Captured before the polling task empties who, so the slave-added refresh still fires
        // after success.
        final boolean hasAddSlaves = who != null && who.size() > 0;
        final List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(master.uuid);
        // True when nothing is added and every current slave is removed, for example two slaves
        // with both in what; the master's clock is then synced after success.
        final boolean showSync = (who == null || who.size() == 0) && what != null && slaves != null && what.size() == slaves.size();
        if (!what.isEmpty()) {
            for (int i = 0; i < what.size(); i++) {
                singleRoom = true;
                // Each exit call is given the master and the IP of the device leaving.
                MuzoDeviceApi.exitGroup(master, what.get(i).IP, null);
            }
        }
        if (!who.isEmpty()) {
            for (int i = 0; i < who.size(); i++) {
                final DeviceItem slave = who.get(i);
                // A separate Wi-Fi info request is made for each device to add; its password and
                // security mode are copied onto the master only when at least one is non-empty,
                // and a failure is ignored.
                MuzoDeviceApi.getDevicePwdAndSecureMode(master, new MuzoDeviceApi.WifiInfoCallback() {
                    @Override
                    public void onSuccess(GetNetWorkItems items) {
                        if (!TextUtils.isEmpty(items.secureMode) || !TextUtils.isEmpty(items.pwd)) {
                            master.devStatus.psk = items.pwd;
                            master.devStatus.securemode = items.secureMode;
                        }
                        singleRoom = false;
                        // A device that is already a slave connects through its current parent,
                        // found by its Router uuid, and is skipped when that parent is unknown;
                        // any other device connects to the master's access point.
                        if (slave.pendSlave.equals("slave")) {
                            DeviceItem parentDevice = DeviceManager.getInstance().getDeviceByUuid(slave.Router);
                            if (parentDevice != null) {
                                WifiConnector.connectMultiroomAp(slave, parentDevice, master);
                            }
                        } else {
                            WifiConnector.connectMasterAp(slave, master);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }
        }
        final long startTime = System.currentTimeMillis();
        final Timer timer = new Timer();
        // The loading view is asked for 15000, but the timer below first runs after 3 s and then
        // every 3 s.
        UiUtils.showLoading((Activity) context, 15000);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //超时返回
                if (System.currentTimeMillis() - startTime > 45*1000) {
                    FragMenuContentRT.groupOperationInProgress = false;
                    UiUtils.dismissLoading((Activity) context);
                    WAApplication.applicationInstance.showToast((Activity) context, true, SkinUtils.localize("devicelist_Multi_room_mode_timed_out__refresh_system"));
                    timer.cancel();
                    WAApplication.applicationInstance.selectedDevice = null;
                    MenuRightFragNotifier.getInstance().notifyDeviceAdded();
                    return;
                }
                //所有任务连贯，待删除绑定列表为空，待添加为空，且设备都已返回，成功返回
                if (what.isEmpty() && who.isEmpty()) {
                    FragMenuContentRT.groupOperationInProgress = false;
                    UiUtils.dismissLoading((Activity) context);
                    if (singleRoom) {
                        WAApplication.applicationInstance.showToast((Activity) context, true, SkinUtils.localize("devicelist_Single_room_mode_successful"));
                    } else {
                        WAApplication.applicationInstance.showToast((Activity) context, true, SkinUtils.localize("devicelist_Multi_room_mode_successful"));
                    }
                    timer.cancel();
                    //有加入操作，且加入设备添加后，刷新列表
                    if (hasAddSlaves) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WAApplication.applicationInstance.selectedDevice = null;
                                MenuRightFragNotifier.getInstance().notifySlaveAdded();
                            }
                        }, 200);
                    }
                    if (showSync) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DeviceActions.syncDeviceClock(master, null);
                            }
                        });

                    }
                    return;
                }
                //待删除移除已成功删除的设备
                if (!what.isEmpty()) {
                    // Iterating from the end keeps the remaining indices valid while entries are
                    // removed.
                    for (int i = what.size() - 1; i >= 0; i--) {
                        // A device being removed counts as done once DeviceManager returns a
                        // device for its uuid.
                        DeviceItem get = DeviceManager.getInstance().getDeviceByUuid(what.get(i).uuid);
                        if (get != null) {
                            what.remove(i);
                        }
                    }
                }
                //待添加移除已成功添加的设备
                if (!who.isEmpty()) {
                    for (int i = who.size() - 1; i >= 0; i--) {
                        // A device being added counts as done once the slave manager has it with a
                        // Router equal to the master uuid.
                        DeviceItem get = SlaveListDeviceManager.getInstance().getDeviceItem(who.get(i).uuid);
                        if ((get != null) && DeviceIdUtils.getInstance().isSameUuid(get.Router, master.uuid)) {
                            who.remove(i);
                        }
                    }
                }
            }
        }, 3000, 3000);
    }

    private static void startLegacyGroup() {
        LogManager.instance.e("SAMPLE-UI", "开始加组++");
        List<DeviceItem> list = groupDialog.getDevicesWithState();
        // Sets a backup dismissal of the loading view after 35 s, or 20 s with useMasterUuid,
        // which applies even on the LPMultiroomManager path.
        int periodTime = 35000;
        if (FeatureFlags.useMasterUuid){
            periodTime = 20000;
        }
        UiUtils.showLoading((Activity) context, 15000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UiUtils.dismissLoading((Activity) context);
            }
        }, periodTime);
        // With legacyGroupEnabled, the list with device states goes to LPMultiroomManager and none
        // of the exit and connect work below runs.
        if (FeatureFlags.legacyGroupEnabled) {
            addToMultiroom(list);
            return;
        }
        singleRoom = false;
        DeviceItem master = groupDialog.getDevice();
        List<DeviceItem> selected = groupDialog.getSelectedDevices();
        List<DeviceItem> what = new ArrayList<>();
        List<DeviceItem> who = new ArrayList<>();
        // who receives slaves that are not selected and what receives selected devices not yet
        // joined. They are passed to connectAndWait in that order, so inside it the first list is
        // exited and the second is connected.
        who = getUnjoinedSlaves(master, selected);
        what = getRemovableDevices(master, selected);
        // When nothing changes, the loading view closes at once and no polling starts.
        if ((who == null || who.size() == 0) && (what == null || what.size() == 0)) {
            UiUtils.dismissLoading((Activity) context);
        } else {
            connectAndWait(master, who, what);
        }
    }

    private static void startCompatibleGroup() {
        UiUtils.showLoading((Activity) context, 15000);
        // The master and the selection come from the shared dialog, and the loading view stays
        // until the manager reports completion.
        CompatibleMultiRoomManager.INSTANCE.manageMultilRoom(groupDialog.getDevice(), groupDialog.getSelectedDevices(), new CompatibleMultiRoomManager.CompletionListener() {
            @Override
            public void onCompleted() {
               UiUtils.dismissLoading((Activity) context);
            }
        });
    }

    private static void startMrmGroup() {
        UiUtils.showLoading((Activity) context, 15000);
        // Used when every selected device is on version 4.2 or later, or when only mrm42Enabled
        // decides the path.
        CompatibleMultiRoomManager.INSTANCE.multilRoomMRM4Protocol(groupDialog.getDevice(), groupDialog.getSelectedDevices(), new MrmCallback() {
            @Override
            public void onStatus(String result) {
                LogManager.instance.e("SAMPLE-UI", "组网完成 result: " + result);
                UiUtils.dismissLoading((Activity) context);
                // A mixed-version result shows a firmware-check toast only when
                // showUpgradeErrorHint is set; any other result just closes the loading view.
                if (TextUtils.equals(result, MrmUtils.INSTANCE.getDiffVersionStatus())) {
                    if (FeatureFlags.showUpgradeErrorHint) {
                        WAApplication.applicationInstance.showToastWithType((Activity) context, true, SkinUtils.localize("NewDeviceList_An_exception_occurred__please_check_the_firmware_ver__of_the_device_to_ensure_that_it_is_the_latest_"), 17);
                        return;
                    }
                }
            }
        });
    }


}
