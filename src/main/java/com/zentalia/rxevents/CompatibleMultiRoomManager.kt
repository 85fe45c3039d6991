/*
 * Works out which speakers must join or leave a multi-room group and runs one join or exit task
 * per speaker, tracking their callbacks until every task has reported. Two public entry points,
 * manageMultilRoom and multilRoomMRM4Protocol, turn a selection into join and exit lists by
 * comparing it with MrmUtils.findSlaves of the current speaker. Each then builds tasks and hands
 * them to dispatchTasks. The shared fields startTime and allSucceeded are reset at the start of
 * each run and read when the run's result is sent to AutoTrackReporter. One pair of these fields
 * serves whichever run started last.
 */
package com.zentalia.rxevents

import android.text.TextUtils
import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceItem
import com.galsaza.presenter.autotrack.AutoTrackReporter
import com.galsaza.utils.device.DeviceIdUtils
import java.util.concurrent.atomic.AtomicInteger

object CompatibleMultiRoomManager {

    private fun dispatchTasks(tasks: List<MultiRoomMRMTask>?, onComplete: (Int) -> Unit) {
        executeMultiRoomTasks(tasks, onComplete)
    }

    /**
     * 执行组网任务
     */
    private fun executeMultiRoomTasks(tasks: List<MultiRoomMRMTask>?, onComplete: (Int) -> Unit) {
        // An empty or null list completes at once, on the calling thread, with a count of 0.
        if (tasks.isNullOrEmpty()) {
            onComplete(0)
            return
        }
        val taskCount = tasks.size
        // The two atomic counters let the run end once every task has called back, whether it
        // succeeded or failed, even if callbacks come from other threads.
        val completeCount = AtomicInteger(0)
        val errorCount = AtomicInteger(0)
        tasks.forEach {
            // Blocks the calling thread for 500 ms before starting each task, so three tasks take
            // at least 1.5 s to dispatch.
            Thread.sleep(500)
            it.join(
                onComplete = {
                    val result = completeCount.addAndGet(1)
                    if (result + errorCount.get() == taskCount) {
                        // Only the callback that brings success plus error count up to taskCount
                        // fires onComplete. With 3 tasks, 2 successes and 1 error, it fires once
                        // and passes 2.
                        onComplete(completeCount.get())
                    }
                },
                onError = {
                    LogManager.error("ZentaliaMRM", "组网失败 $it")
                    allSucceeded = false
                    val result = errorCount.addAndGet(1)
                    if (completeCount.get() + result == taskCount) {
                        // The error path passes the success count, not the error count. It also
                        // clears allSucceeded, so the analytics report marks the run as failed.
                        onComplete(completeCount.get())
                    }
                }
            )
        }
    }

    interface CompletionListener {
        fun onCompleted()
    }

    /**
     * 开始组网
     */
    fun manageMultilRoom(current: DeviceItem, selectedList: List<DeviceItem>, listener: CompletionListener) {
        // The current speaker is dropped from the selection because it is the master, not a
        // member.
        val newDeviceList = mutableListOf<DeviceItem>()
        for (item in selectedList) {
            if (item.uuid != current.uuid) {
                newDeviceList.add(item)
            }
        }
        val newDeviceJoinList = ArrayList<DeviceItem>()
        val newDeviceExitList = ArrayList<DeviceItem>()
        val slaves = MrmUtils.findSlaves(current)
        for (item in newDeviceList) {
            // Devices selected but not yet slaves become joins. Slaves not selected become exits.
            // Example: current A, slaves {B, C}, selected {A, B, D} gives joins {D} and exits {C}.
            // The match uses isSameUuid, not plain equality.
            if (slaves.none { DeviceIdUtils.getInstance().isSameUuid(it.uuid, item.uuid) }) {
                newDeviceJoinList.add(item)
            }
        }
        for (item in slaves) {
            if (newDeviceList.none { DeviceIdUtils.getInstance().isSameUuid(it.uuid, item.uuid) }) {
                newDeviceExitList.add(item)
            }
        }
        // The integer result is ignored. The listener is only told that the run finished.
        manageMultilRoom(current, newDeviceJoinList, newDeviceExitList) {
            listener.onCompleted()
        }
    }

    /**
     * Set when a run starts and subtracted from the clock to give the duration reported to
     * analytics.
     */
    private var startTime: Long = 0

    fun getStartTime(): Long {
        return startTime
    }

    /**
     * 管理组网
     *
     * @param joinList 加入组网的音箱列表
     * @param exitList 退出组网的音箱列表
     */
    private fun manageMultilRoom(
        masterDevice: DeviceItem,
        joinList: ArrayList<DeviceItem>,
        exitList: ArrayList<DeviceItem>,
        onComplete: (Int) -> Unit
    ) {
        LogManager.info("ZentaliaMRM", "开始组网")
        LogManager.info("ZentaliaMRM", "主音箱: ${masterDevice.Name}  ${getProtocolTag(masterDevice)}  ${masterDevice.uuid}")
        // Resets the shared success flag before any task can fail, so a failure from an earlier
        // run does not carry over.
        allSucceeded = true
        startTime = System.currentTimeMillis()

        val slaves = MrmUtils.findSlaves(masterDevice)
        for (item in slaves) {
            LogManager.info("ZentaliaMRM", "   子音箱: ${item.Name}  ${getProtocolTag(item)}  ${item.uuid}")
        }

        for (item in exitList) {
            val name = item.Name
            LogManager.info("ZentaliaMRM", "解组: $name  ${getProtocolTag(item)}  ${item.uuid}")
        }

        for (item in joinList) {
            val name = item.Name
            LogManager.info("ZentaliaMRM", "加组: $name  ${getProtocolTag(item)}  ${item.uuid}")
        }

        // With nothing to change, it logs the end and completes with 0 without any analytics
        // report.
        if (joinList.isEmpty() && exitList.isEmpty()) {
            LogManager.info("ZentaliaMRM", "组网结束")
            onComplete(0)

            return
        }

        // 选A31协议的成新的主音箱
        val newMasterDevice = joinList.firstOrNull { !MrmUtils.supportsMrm(it) }
        // The master is switched only when the current master is tagged A98 and some joining
        // device is A31. The first such A31 device becomes the new master.
        if (MrmUtils.supportsMrm(masterDevice) && newMasterDevice != null) {
            // 切换主音箱
            LogManager.info("ZentaliaMRM", "主音箱由 ${masterDevice.Name} 变成 ${newMasterDevice.Name}")
            // This mutates the caller's join list, so the list later given to AutoTrackReporter no
            // longer contains the new master.
            joinList.remove(newMasterDevice)
            val tasks = mutableListOf<MultiRoomMRMTask>()
            for (item in exitList) {
                tasks.add(MultiRoomExitTask(masterDevice, item)) // 退组
            }
            for (item in joinList) {
                tasks.add(MultiRoomJoinTask(newMasterDevice, item)) // 加组
            }
            // 未解组的子音箱加入新主音箱
            val slavesExitList = mutableListOf<DeviceItem>()
            // Slaves that are staying are moved under the new master. Example: master M with
            // slaves {S1, S2}, exits {S2}, joins {N (A31), J} gives the tasks exit(M,S2),
            // join(N,J), join(N,S1), join(N,M).
            for (item in slaves) {
                if (exitList.none { DeviceIdUtils.getInstance().isSameUuid(it.uuid, item.uuid) }) {
                    slavesExitList.add(item)
                }
            }
            for (item in slavesExitList) {
                tasks.add(MultiRoomJoinTask(newMasterDevice, item))
            }
            // The old master joins last, as a slave of the new master.
            tasks.add(MultiRoomJoinTask(newMasterDevice, masterDevice))
            dispatchTasks(tasks) {
                LogManager.info("ZentaliaMRM", "组网结束")
                onComplete.invoke(it)

                AutoTrackReporter.getInstance().onDeviceListChanged(
                    masterDevice, joinList, exitList,
                    if (allSucceeded) 1 else 0,
                    1,
                    (System.currentTimeMillis() - startTime).toInt()
                )
            }
        } else {
            // The A98 and A31 branches build identical task lists. Joins come before exits, unlike
            // the switch branch, where exits come first.
            if (MrmUtils.supportsMrm(masterDevice)) { // MRM协议
                val tasks = mutableListOf<MultiRoomMRMTask>()
                for (item in joinList) {
                    tasks.add(MultiRoomJoinTask(masterDevice, item)) // 加组
                }
                for (item in exitList) {
                    tasks.add(MultiRoomExitTask(masterDevice, item)) // 退组
                }
                dispatchTasks(tasks) {
                    LogManager.info("ZentaliaMRM", "组网结束 $it")
                    onComplete.invoke(it)

                    AutoTrackReporter.getInstance().onDeviceListChanged(
                        masterDevice, joinList, exitList,
                        if (allSucceeded) 1 else 0,
                        1,
                        (System.currentTimeMillis() - startTime).toInt()
                    )
                }
            } else { // A31协议
                val tasks = mutableListOf<MultiRoomMRMTask>()
                for (item in joinList) {
                    tasks.add(MultiRoomJoinTask(masterDevice, item)) // 加组
                }
                for (item in exitList) {
                    tasks.add(MultiRoomExitTask(masterDevice, item)) // 退组
                }
                dispatchTasks(tasks) {
                    LogManager.info("ZentaliaMRM", "组网结束 $it")
                    onComplete.invoke(it)

                    AutoTrackReporter.getInstance().onDeviceListChanged(
                        masterDevice, joinList, exitList,
                        if (allSucceeded) 1 else 0,
                        1,
                        (System.currentTimeMillis() - startTime).toInt()
                    )
                }
            }
        }
    }

    /**
     * Supplies the protocol label in log lines: A98 when MrmUtils.supportsMrm is true, otherwise
     * A31.
     */
    private fun getProtocolTag(d: DeviceItem): String = if (MrmUtils.supportsMrm(d)) "A98" else "A31"

    private fun startMultiRoomWithVersionCheck(
        masterDevice: DeviceItem?,
        joinList: ArrayList<DeviceItem>,
        exitList: ArrayList<DeviceItem>,
        onComplete: (String) -> Unit
    ) {
        LogManager.info("ZentaliaMRM", "MRM 开始组网")
        allSucceeded = true
        startTime = System.currentTimeMillis()

        // A null master or an empty change set completes with MrmUtils.getOtherErrorStatus and
        // sends no analytics report.
        if (masterDevice == null) {
            LogManager.info("ZentaliaMRM", "组网结束,主设备为空")
            onComplete(MrmUtils.getOtherErrorStatus())
            return
        }
        if (joinList.isEmpty() && exitList.isEmpty()) {
            LogManager.info("ZentaliaMRM", "组网结束,加解组设备都为空")
            onComplete(MrmUtils.getOtherErrorStatus())
            return
        }

        LogManager.info("ZentaliaMRM", "主音箱: ${masterDevice.Name}  ${getProtocolTag(masterDevice)}  ${masterDevice.uuid}")

        val slaves = MrmUtils.findSlaves(masterDevice)
        for (item in slaves) {
            LogManager.info("ZentaliaMRM", "   子音箱: ${item.Name}  ${getProtocolTag(item)}  ${item.uuid}")
        }

        for (item in exitList) {
            val name = item.Name
            LogManager.info("ZentaliaMRM", "解组: $name  ${getProtocolTag(item)}  ${item.uuid}")
        }

        for (item in joinList) {
            val name = item.Name
            LogManager.info("ZentaliaMRM", "加组: $name  ${getProtocolTag(item)}  ${item.uuid}")
        }

        if (joinList.isNotEmpty()) {
            val firstItem = joinList[0]
            // Every joining device must report the same wmrm_version as the first.
            // TextUtils.equals treats two nulls as equal. Exiting devices are not checked.
            val checkResult = joinList.any {
                !(TextUtils.equals(it.devStatus.wmrm_version, firstItem.devStatus.wmrm_version))
            }
            if (checkResult) {
                LogManager.info("ZentaliaMRM", "组网结束,加组设备版本号不一致")
                onComplete.invoke(MrmUtils.getDiffVersionStatus())
                // The flag is cleared after the callback has already run. The analytics call that
                // follows passes 0 and 3 directly instead of reading the flag.
                allSucceeded = false

                AutoTrackReporter.getInstance().onDeviceListChanged(
                    masterDevice, joinList, exitList, 0,
                    3,
                    (System.currentTimeMillis() - startTime).toInt()
                )
                return
            }
        }

        managerMRM4Protocol(masterDevice, joinList, exitList, onComplete)
    }

    /**
     * 发起组网，适用MRM协议
     * @param current 选中的设备
     * @param selectedList 选中的设备列表
     * @param listener 回调
     */
    fun multilRoomMRM4Protocol(current: DeviceItem, selectedList: List<DeviceItem>, listener: MrmCallback) {
        val newDeviceList = mutableListOf<DeviceItem>()
        for (item in selectedList) {
            if (item.uuid != current.uuid) {
                newDeviceList.add(item)
            }
        }
        val newDeviceJoinList = ArrayList<DeviceItem>()
        val newDeviceExitList = ArrayList<DeviceItem>()
        val slaves = MrmUtils.findSlaves(current)
        for (item in newDeviceList) {
            if (slaves.none { it.uuid == item.uuid }) {
                newDeviceJoinList.add(item)
            }
        }
        for (item in slaves) {
            if (newDeviceList.none { it.uuid == item.uuid }) {
                newDeviceExitList.add(item)
            }
        }
        // The listener is wrapped in a (String) -> Unit callback that receives the status string
        // from the version check or the task run.
        startMultiRoomWithVersionCheck(current, newDeviceJoinList, newDeviceExitList, CompatibleMultiRoomManagerMultilRoomMRM4ProtocolClosure3(listener))
    }

    /**
     * 管理组网 适用MRM协议
     *
     * @param master 主音箱
     * @param joinList 加入组网的音箱列表
     * @param exitList 退出组网的音箱列表
     */
    fun managerMRM4Protocol(
        master: DeviceItem,
        joinList: ArrayList<DeviceItem>,
        exitList: ArrayList<DeviceItem>,
        onComplete: (String) -> Unit
    ) {
        // Join tasks are queued before exit tasks. Both use the MRM4-specific task classes.
        val tasks = mutableListOf<MultiRoomMRMTask>()
        for (item in joinList) {
            tasks.add(MultiRoomMRM4ProtocolJoinTask(master, item)) // 加组
        }
        for (item in exitList) {
            tasks.add(ProtocolExitTask(master, item)) // 退组
        }
        dispatchTasks(tasks) {
            LogManager.info("ZentaliaMRM", "组网结束")
            // MrmUtils.getSuccessStatus is reported whatever the success count. Failures reach
            // only analytics, through allSucceeded.
            onComplete.invoke(MrmUtils.getSuccessStatus())

            AutoTrackReporter.getInstance().onDeviceListChanged(
                master, joinList, exitList,
                if (allSucceeded) 1 else 0,
                1,
                (System.currentTimeMillis() - startTime).toInt()
            )
        }
    }

    /**
     * Shared between runs. Cleared by a failing task callback or a failed version check, and read
     * when building the analytics report.
     */
    private var allSucceeded = true
}
