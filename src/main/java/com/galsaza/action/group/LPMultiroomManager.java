/*
 * Forms and dissolves multiroom groups by sending JoinGroup and LeaveGroup commands over HTTP,
 * then polling each device until its status confirms the change. deviceMultiroomWithDeviceList
 * ranks the checked devices to pick a master, has that master's unchecked slaves leave, and joins
 * the rest to it. deviceMultiroomWithSlaveDeviceList either joins a list to a given master or has
 * the whole list leave. Counters shared on the singleton fold per-device results into a single
 * outcome per batch. Local device lists move between DeviceManager and SlaveListDeviceManager as
 * roles change.
 */
package com.galsaza.action.group;

import android.text.TextUtils;

import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放器群组功能逻辑交互
 *
 * 1. 判断当前添加到组的设备个数
 * 2. 根据最终结果，跟进逻辑，添加到选择的主设备当中
 */
public class LPMultiroomManager implements Serializable {

    private static final String TAG = "LPMultiroomManager";
    private String version = "1.0.0";
    /**
     * joinGroupCount is the size of the current join batch, and joinGroupIndex counts finished
     * devices of either outcome.
     */
    private int joinGroupCount = 0;
    private int joinGroupIndex = 0;
    /**
     * Set once the batch's first join error has been reported, so later results are only logged.
     */
    private boolean isJoinGroupFailed = false;
    /**
     * Leave-batch counterparts of the join counters, used the same way by privateLeaveSlaveDevice.
     */
    int leaveGroupCount = 0;
    int leaveGroupIndex = 0;
    boolean leaveGroupFailed = false;
    /**
     * Returns the one eagerly built instance; the private constructor keeps other code from making
     * more.
     */
    public static LPMultiroomManager getInstance() {
        return instance;
    }
    private static final LPMultiroomManager instance = new LPMultiroomManager();

    private LPMultiroomManager() {
    }

    // Multiroom 等待加组/解组结果的超时时间（毫秒）
    static long GROUP_TIMEOUT = 10 * 1000;
    /**
     * Holds only the most recently started poller thread; each new check overwrites it.
     */
    Thread checkThread;
    /**
     * Starts a JoinGroupPoller on its own thread. The timeout clock starts here, after the
     * JoinGroup request has answered. When an argument is null, callback is called without a null
     * check, so it must be non-null.
     */
    private void checkoutJoinResult(DeviceItem source, DeviceItem target, GroupCallback callback) {
        if (source == null || target == null) {
            callback.onError(new Exception("source and target can not be null."));
            return;
        }
        long startTime = System.currentTimeMillis();
        checkThread = new Thread(new JoinGroupPoller(this, source, startTime, callback, target));
        checkThread.start();
    }
    /**
     * check device status until timeout
     */
    private void checkoutLeaveResult(DeviceItem device, GroupCallback callback) {
        if (device == null) {
            callback.onError(new Exception("source and target can not be null."));
            return;
        }
        long startTime = System.currentTimeMillis();
        // The device goes to a StatusPoller on its own thread. LeaveStatusListener, which reads a
        // StatusPoller's device and callback, reports success once the device shows group 0.
        checkThread = new Thread(new StatusPoller(this, device, startTime, callback));
        checkThread.start();
    }

    /**
     * Sends the JoinGroup command to the slave, not the master, naming the master by IP and uuid.
     * On a non-null response it marks the slave locally as the master's member and moves it from
     * DeviceManager to SlaveListDeviceManager, then starts polling for confirmation.
     */
    private void deviceJoinGroup(final DeviceItem slave, final DeviceItem master, final GroupCallback callback) {
        if (slave == null || master == null) {
            callback.onError(new Exception("source and target can not be null."));
            return;
        }
        // A device with group above zero is itself a member of another group, so it is refused as
        // master, as is one with no status.
        if (master.devStatus == null || master.devStatus.group > 0) {
            callback.onError(new Exception("target can not be Master"));
            return;
        }
        // join group
        DeviceInfoParam p = new DeviceInfoParam();
        p.IP = slave.IP;
        // slave.devStatus must be non-null here, because only master.devStatus is checked above.
        p.security = slave.devStatus.security;
        String baseUrl = HttpClientBase.baseUrlForDevice(p);
        HttpClientBase httpClient = HttpClientBase.clientForItem(slave);
        // 获取到DeviceProperty中字段uuid
        String masterIP = master.IP;
        String masterUUID = master.devStatus.uuid;
        // For a master with IP A and uuid U, the path becomes multiroom:JoinGroup:IP=A:uuid=U,
        // appended to the slave's base URL.
        String urlPath = "multiroom:JoinGroup:IP=" + masterIP + ":uuid=" + masterUUID;
        String url = baseUrl + urlPath;
        LogManager.Logger.e("MUZO-UI", "LPMultiroomManager masterDevice: " + master.ssidName + " slaveDevice: " + slave.devStatus.ssid + "joinGroup url:" + url);
        httpClient.get(url, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    // A null response goes through onFailure, so the caller sees one error path
                    // for both cases.
                    onFailure(new Exception("error response empty"));
                } else {
                    // 设置更新从机设备的数据
                    String routerUUID = master.devStatus.uuid;
                    // Group 1 with master_uuid set matches the state JoinStatusListener waits for.
                    slave.devStatus.group = 1;
                    slave.devStatus.master_uuid = routerUUID;
                    slave.Router = routerUUID;
                    slave.pendSlave = "slave";
                    DeviceManager.getInstance().removeDeviceItemByUuid(slave.uuid);
                    // 将从机设备添加到从机设备列表
                    SlaveListDeviceManager.getInstance().addDeviceItemByUuid(slave.uuid, slave);
                    checkoutJoinResult(slave, master, callback);
                }
            }

            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
                if (null != callback) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Sends LeaveGroup and, on a non-null response, polls until the device reports group 0. A
     * device already at group 0, or without status, succeeds at once with no request, so batch
     * counters still advance for it.
     */
    private void deviceLeaveGroup(final DeviceItem device, final GroupCallback callback) {
        if (device == null) {
            callback.onError(new Exception("source and target can not be null."));
            return;
        }
        if (device.devStatus == null || device.devStatus.group == 0) {
            callback.onSuccess("leave group success");
            return;
        }
        // leave group
        DeviceInfoParam p = new DeviceInfoParam();
        p.IP = device.IP;
        p.security = device.devStatus.security;
        String baseUrl = HttpClientBase.baseUrlForDevice(p);
        String url = baseUrl + "multiroom:LeaveGroup";
        HttpClientBase httpClient = HttpClientBase.clientForItem(device);
        httpClient.get(url, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    onFailure(new Exception("err"));
                } else {
                    checkoutLeaveResult(device, callback);
                }
            }

            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
                if (null != callback) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Keeps devices whose devStatus.bChecked is set, in list order, so every item needs a non-null
     * devStatus. Returns an empty list, never null, for null or empty input.
     */
    private List<DeviceItem> getCheckedDevices(List<DeviceItem> devices) {
        List<DeviceItem> checkedDevices = new ArrayList<>();
        if (devices == null || devices.size() == 0) {
            return checkedDevices;
        }
        for (DeviceItem deviceItem : devices) {
            if (deviceItem.devStatus.bChecked) {
                checkedDevices.add(deviceItem);
            }
        }
        return checkedDevices;
    }

    /**
     * Starts every join together and folds the per-device callbacks into one outcome. Success is
     * reported only when the last device finishes with no earlier failure. The first failure is
     * reported at once, and later results are only logged. For three devices where the second
     * fails, the caller sees one error and no success.
     */
    private void privateAddGroupDevices(final DeviceItem masterDevice, List<DeviceItem> addDevices, final GroupCallback callback) {
        if (addDevices == null || addDevices.size() <= 0) {
            if (callback != null) {
                callback.onError(new Exception("add group devices is empty"));
            }
            return;
        }
        // These fields are shared by every batch on the singleton, so one join batch at a time
        // keeps the counts meaningful.
        joinGroupCount = addDevices.size();
        joinGroupIndex = 0;
        isJoinGroupFailed = false;
        // 循环添加从机设备组
        for (int i = 0; i < addDevices.size(); i++) {
            final DeviceItem slaveDevice = addDevices.get(i);
            deviceJoinGroup(slaveDevice, masterDevice, new GroupCallback() {
                @Override
                public void onSuccess(String successMsg) {
                    joinGroupIndex++;
                    if (isJoinGroupFailed) {
                        // 已经有一个设备加组失败，失败回调已经执行过
                        LogManager.Logger.e("MUZO-UI", "LPMultiroomManager deviceJoinGroup success isJoinGroupFailed : " + successMsg);
                        return;
                    }
                    LogManager.Logger.e("MUZO-UI", "LPMultiroomManager deviceJoinGroup success joinGroupIndex = " + joinGroupIndex + " , joinGroupCount= " + joinGroupCount);
                    // Because errors also advance joinGroupIndex, this compares all finished
                    // devices against the batch size.
                    if (joinGroupIndex < joinGroupCount) {
                        return;
                    }
                    if (null != callback) {
                        callback.onSuccess(successMsg);
                    }
                }

                @Override
                public void onError(Exception error) {
                    // 只回调第一个加组失败的设备
                    joinGroupIndex++;
                    if (isJoinGroupFailed) {
                        LogManager.Logger.e("MUZO-UI", "LPMultiroomManager deviceJoinGroup failed isJoinGroupFailed : " + error.getLocalizedMessage());
                        return;
                    }
                    isJoinGroupFailed = true;
                    if (null != callback) {
                        // -1001 marks a join failure to the caller, with the device's own message
                        // appended.
                        callback.onError(new Exception("current device add group failed -1001." + error.getLocalizedMessage()));
                    }
                }
            });
        }
    }

    /**
     * 获取主设备下未被选中的从机设备列表
     */
    private List<DeviceItem> privateGetUnSelectSlaveDevices(DeviceItem masterDevice, List<DeviceItem> selectedDevices) {
        // Returns the master's current slaves whose uuid is not among selectedDevices, and null
        // when there is nothing to remove. For example, slaves A, B and C with B selected give [A,
        // C]. With no selection, every slave is returned.
        List<DeviceItem> slaveDevices = SlaveListDeviceManager.getInstance().getSlavesByRouter(masterDevice.uuid);
        List<DeviceItem> leaveDevices = new ArrayList<>();
        if (slaveDevices == null || slaveDevices.size() == 0) {
            return null;
        }
        if (selectedDevices == null || selectedDevices.size() == 0) {
            return slaveDevices;
        }
        // 都选中了，就没有清空的组
        if (selectedDevices.size() == slaveDevices.size()) {
            return null;
        }
        for (int j = 0; j < slaveDevices.size(); j++) {
            DeviceItem beforeItem = slaveDevices.get(j);
            boolean isPresent = false;
            for (int i = 0; i < selectedDevices.size(); i++) {
                DeviceItem checkItem = selectedDevices.get(i);
                if (beforeItem.uuid.equals(checkItem.uuid)) {
                    isPresent = true;
                    break;
                }
            }
            if (!isPresent) {
                leaveDevices.add(beforeItem);
            }
        }
        return leaveDevices;
    }

    /**
     * 对列表中的从机设备执行解组操作
     */
    private void privateLeaveSlaveDevice(List<DeviceItem> leaveDevices, final GroupCallback callback) {
        // Mirrors the join batch. All LeaveGroup requests start together, the first error is
        // reported with -1002, and success is reported once, after the last device. A null list,
        // such as the one privateGetUnSelectSlaveDevices returns when nothing is to leave, reports
        // an error.
        if (leaveDevices == null || leaveDevices.size() == 0) {
            if (callback != null) {
                callback.onError(new Exception("slave devices empty"));
            }
            return;
        }
        leaveGroupCount = leaveDevices.size();
        leaveGroupIndex = 0;
        leaveGroupFailed = false;
        for (int i = 0; i < leaveDevices.size(); i++) {
            final DeviceItem slaveDevice = leaveDevices.get(i);
            deviceLeaveGroup(slaveDevice, new GroupCallback() {
                @Override
                public void onSuccess(String successMsg) {
                    leaveGroupIndex++;
                    LogManager.Logger.e("MUZO-UI", "LPMultiroomManager slaveDevice leave Group success: " + slaveDevice.ssidName);
                    // Once a failure has been reported, devices that later leave successfully skip
                    // the local list updates below.
                    if (leaveGroupFailed) {
                        LogManager.Logger.e("MUZO-UI", "LPMultiroomManager deviceLeaveGroup success leaveGroupFailed : " + successMsg);
                        return;
                    }
                    // 对设备列表以及内存对象中的从机属性进行设置
                    slaveDevice.devStatus.group = 0;
                    slaveDevice.Router = "";
                    slaveDevice.devStatus.master_uuid = "";
                    slaveDevice.pendSlave = "master";
                    // 从机设备列表中移除
                    SlaveListDeviceManager.getInstance().removeDeviceItemByUuid(slaveDevice.uuid);
                    // 设备列表中添加主设备
                    DeviceManager.getInstance().addDeviceItemByUuid(slaveDevice.uuid, slaveDevice);
                    // The list moves above happen for each successful device, so only the final
                    // report waits for the last one.
                    if (leaveGroupIndex < leaveGroupCount) return;
                    if (null != callback) {
                        callback.onSuccess(successMsg);
                    }
                }

                @Override
                public void onError(Exception error) {
                    leaveGroupIndex++;
                    LogManager.Logger.e("MUZO-UI", "LPMultiroomManager slaveDevice leave Group failed: " + slaveDevice.ssidName);
                    if (leaveGroupFailed) {
                        LogManager.Logger.e("MUZO-UI", "LPMultiroomManager slaveDevice leave Group failed leaveGroupFailed : " + error.getLocalizedMessage());
                        return;
                    }
                    leaveGroupFailed = true;
                    if (null != callback) {
                        callback.onError(new Exception("leave group failed -1002. " + error.getLocalizedMessage()));
                    }
                }
            });
        }
    }

    /**
     * Handles a chosen master that already leads its own group. Other checked devices are split
     * into those to join (standalone masters, or slaves of another master) and those already under
     * it. Its unchecked slaves are made to leave, then the joins run. For master M with slaves S1
     * and S2, checking M, S1 and X joins X and makes S2 leave.
     */
    private void privateOperateMasterDevice(DeviceItem masterDevice, List<DeviceItem> checkedDevices, GroupCallback callback) {
        int sum = checkedDevices.size();
        // 将结果分类为（没有加组的设备，已经加组的设备，需要清空组的设备）
        List<DeviceItem> addDevices = new ArrayList<>(); // 需要添加组的设备
        List<DeviceItem> selectedDevices = new ArrayList<>(); // 已添加到组的设备
        for (int i = 0; i < sum; i++) {
            DeviceItem selectDevice = checkedDevices.get(i);
            if (selectDevice.uuid.equals(masterDevice.uuid)) {
                continue;
            }
            if (selectDevice.pendSlave.equals("master")) {
                addDevices.add(selectDevice);
                continue;
            }
            if (!selectDevice.devStatus.master_uuid.equals(masterDevice.devStatus.uuid)) {
                addDevices.add(selectDevice);
                continue;
            }
            selectedDevices.add(selectDevice);
        }
        List<DeviceItem> leaveDevices = privateGetUnSelectSlaveDevices(masterDevice, selectedDevices);
        if (leaveDevices != null && leaveDevices.size() > 0) {
            // 开始点击解组操作
            LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 有设备开始需要解组--");
            // The leave batch gets a null callback, so only the join outcome reaches the caller.
            privateLeaveSlaveDevice(leaveDevices, null);
        }
        // With nothing to join, the caller gets success rather than the error
        // privateAddGroupDevices would give for an empty list.
        if (addDevices.size() == 0) {
            LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 当前要加组的设备为空");
            if (callback != null) {
                callback.onSuccess("add group devices is empty");
            }
            return;
        }
        privateAddGroupDevices(masterDevice, addDevices, callback);

    }

    /**
     * Handles a chosen master that is currently a slave. It first leaves its group and is moved
     * locally to DeviceManager as a standalone master. Only then are the other checked devices
     * joined to it. If leaving fails, no join is tried and the caller gets -1000.
     */
    private void privateOperateSlaveDevice(final DeviceItem masterDevice, List<DeviceItem> checkedDevices, final GroupCallback callback) {
        int sum = checkedDevices.size();
        final List<DeviceItem> addDevices = new ArrayList<>(); // 需要添加组的设备
        for (int i = 0; i < sum; i++) {
            DeviceItem selectDevice = checkedDevices.get(i);
            if (masterDevice.uuid.equals(selectDevice.uuid)) {
                continue;
            }
            // Every other checked device is joined, whatever its current group.
            addDevices.add(checkedDevices.get(i));
        }
        // 当前设备先解组
        deviceLeaveGroup(masterDevice, new GroupCallback() {
            @Override
            public void onSuccess(String successMsg) {
                LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 当前设备是子设备，解组成功: "+ masterDevice.devStatus.ssid);
                masterDevice.devStatus.group = 0;
                masterDevice.Router = "";
                masterDevice.devStatus.master_uuid = "";
                masterDevice.pendSlave = "master";
                SlaveListDeviceManager.getInstance().removeDeviceItemByUuid(masterDevice.uuid);
                DeviceManager.getInstance().addDeviceItemByUuid(masterDevice.uuid, masterDevice);
                privateAddGroupDevices(masterDevice, addDevices, callback);
            }

            @Override
            public void onError(Exception error) {
                LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 当前设备是子设备，解组失败: "+ masterDevice.ssidName + " failed: "+ error.getLocalizedMessage());
                if (null != callback) {
                    callback.onError(new Exception("slave device change master failed -1000. " + error.getLocalizedMessage()));
                }
            }
        });
    }

    /**
     * 列表页面-点击完成操作后，主设备和其他设备加组操作
     */
    public void deviceMultiroomWithDeviceList(List<DeviceItem> deviceList, final GroupCallback callback) {
        // Ranks the checked devices to choose a master, then takes the master path or the slave
        // path by that device's current pendSlave. When nothing is checked, each master in the
        // list has all its slaves removed instead.
        if (deviceList == null || deviceList.size() == 0) {
            LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 没有传入设备");
            if (callback != null) {
                callback.onError(new Exception("no select device"));
            }
            return;
        }
        // 检查勾选的设备个数
        List<DeviceItem> checkedDevices = getCheckedDevices(deviceList);
        if (checkedDevices == null || checkedDevices.size() == 0) {
            LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 没有选择加组的设备");
            // 循环遍历，对已经加组的设备执行清空组操作
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceItem deviceItem = deviceList.get(i);
                if (deviceItem.pendSlave.equals("master")) {
                    List<DeviceItem> leaveDevices = privateGetUnSelectSlaveDevices(deviceItem, null);
                    privateLeaveSlaveDevice(leaveDevices, callback);
                }
            }
            return;
        }
        int sum = checkedDevices.size();
        List<GroupInfo> groupList = new ArrayList<>();
        for (int i = 0; i < sum; i++) {
            DeviceItem deviceItem = checkedDevices.get(i);
            // groupId here holds the device's slave count (0 for a slave), and channelIndex holds
            // its position in checkedDevices, used later to pick the master back out.
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.groupName = deviceItem.devStatus.hardware;
            groupInfo.groupTag = deviceItem.devStatus.ssid;
            if (deviceItem.pendSlave.equals("slave")) {
                groupInfo.groupId = 0;
            } else {
                List<DeviceItem> slaveList = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceItem.devStatus.uuid);
                if (slaveList == null || slaveList.size() == 0) {
                    groupInfo.groupId = 0;
                } else {
                    groupInfo.groupId = slaveList.size();
                }
            }
            groupInfo.channelIndex = i;
            groupList.add(groupInfo);
        }
        // 从大到小排序
        int infoCount = groupList.size();
        List<GroupInfo> sortGroupList = new ArrayList<>();
        for (int i = 0; i < infoCount; i++) {
            GroupInfo groupInfo = groupList.get(i);
            // 记录是否插入
            boolean isInsert = false;
            for (int j = 0; j < sortGroupList.size(); j++) {
                isInsert = false;
                GroupInfo checkGroupInfo = sortGroupList.get(j);
                // A28 和 A31 不能被选择做播放器
                if (TextUtils.equals(groupInfo.groupName, "A28") || TextUtils.equals(groupInfo.groupName, "A31")) {
                    if (!TextUtils.equals(checkGroupInfo.groupName, "A28") && !TextUtils.equals(checkGroupInfo.groupName, "A31")) {
                        continue;
                    }
                    if (groupInfo.groupId > checkGroupInfo.groupId) {
                        sortGroupList.add(j, groupInfo);
                        isInsert = true;
                        break;
                    }
                    else continue;
                }
                if (TextUtils.equals(checkGroupInfo.groupName, "A28") || TextUtils.equals(checkGroupInfo.groupName, "A31")) {
                    sortGroupList.add(j, groupInfo);
                    isInsert = true;
                    break;
                }
                if (groupInfo.groupId > checkGroupInfo.groupId) {
                    sortGroupList.add(j, groupInfo);
                    isInsert = true;
                    break;
                }
            }
            if (!isInsert) {
                sortGroupList.add(groupInfo);
            }
        }
        // Takes the head, then would switch to a later entry only if it had strictly more slaves
        // and were not A28/A31. Given the sort, no later entry qualifies, so the head is chosen,
        // and an A28/A31 device leads only when every checked device is one. In the Z, Y, X
        // example, Z wins.
        int deviceIndex = -1;
        int maxSlaveCount = 0;
        for (int i=0; i<sortGroupList.size(); i++) {
            GroupInfo groupInfo = sortGroupList.get(i);
            int slaveCount = groupInfo.groupId;
            LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 每项组网配置参数 名称: "+ groupInfo.groupTag+", index: "+groupInfo.channelIndex + ", slave count: "+slaveCount);
            if (i == 0) {
                deviceIndex = groupInfo.channelIndex;
                maxSlaveCount = slaveCount;
            }
            else { // A28 和 A31 不能做播放器
                if (maxSlaveCount >= slaveCount || TextUtils.equals(groupInfo.groupName, "A28") || TextUtils.equals(groupInfo.groupName, "A31")) {
                    continue;
                }
                maxSlaveCount = slaveCount;
                deviceIndex = groupInfo.channelIndex;
            }
        }
        // deviceIndex stays -1 only if the ranking is empty; either bound failing reports -1003.
        if (deviceIndex < 0 || deviceIndex >= checkedDevices.size()) {
            LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 选择设备异常.");
            if (callback != null) {
                callback.onError(new Exception("other errors -1003"));
            }
            return;
        }
        // 这里手机要选择一个设备做主设备
        final DeviceItem masterDevice = checkedDevices.get(deviceIndex);
        LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 最终选择的主设备名称: "+masterDevice.devStatus.ssid);
        LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 开始加解组操作+++");
        // Any pendSlave value other than "master" takes the slave path, which leaves the group
        // first.
        if (masterDevice.pendSlave.equals("master")) {
            LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 当前设备是主设备: "+masterDevice.ssidName);
            privateOperateMasterDevice(masterDevice, checkedDevices, callback);
        } else {
            LogManager.Logger.e("MUZO-UI", "LPMultiroomManager 当前设备是子设备，先解组: "+ masterDevice.ssidName);
            privateOperateSlaveDevice(masterDevice, checkedDevices, callback);
        }
    }

    /**
     * 从机页面-点击完成操作后，主设备和其他设备加组操作
     */
    public void deviceMultiroomWithSlaveDeviceList(List<DeviceItem> slaveDevices, final DeviceItem masterDevice, final GroupCallback callback) {
        // Without a master, every listed device leaves. With one, the list is joined as given,
        // with no bChecked filter and no skipping of the master itself.
        if (masterDevice == null) {
            // 没有主设备时，对列表中的设备全部解组
            privateLeaveSlaveDevice(slaveDevices, callback);
        } else {
            privateAddGroupDevices(masterDevice, slaveDevices, callback);
        }
    }

    /**
     * Returns the "1.0.0" set at field initialisation; nothing in this class changes it.
     */
    public String getVersion() {
        return version;
    }
}
