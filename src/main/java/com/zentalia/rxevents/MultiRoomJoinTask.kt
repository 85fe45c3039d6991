/*
 * Joins a slave device to a master's multiroom group over HTTP, then waits on an io thread until
 * the join is confirmed or times out. join picks one of two routes. If the master supports MRM,
 * the slave is sent a JoinGroup command that names the master's IP and uuid. Otherwise the
 * master's Wi-Fi password and secure mode are fetched first, and the slave is sent a
 * ConnectMasterAp command. Once the command is accepted, a Single subscribes to RxBus SLAVE_ADD
 * events and polls SlaveListDeviceManager every 2 seconds. The result reaches the caller as
 * onComplete with a uuid or onError with a Throwable, and the RxBus subscriptions are kept in the
 * task's disposables.
 */
package com.zentalia.rxevents

import android.os.SystemClock
import android.text.TextUtils
import com.galsaza.action.MuzoDeviceApi as DeviceApi
import com.galsaza.action.command.DeviceCommands
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceInfoParam
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.GetNetWorkItems
import com.galsaza.model.MRMNotifyBean
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.device.DeviceIdUtils
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpDefaults
import com.galsaza.utils.http.HttpClientBase as HttpRequestUtils
import com.galsaza.utils.rxjava.RxBus
import com.galsaza.utils.rxjava.RxBusEvent
import com.galsaza.utils.rxjava.RxBusEventType
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * 多房间加入 从机
 * master 主机
 * slave 从机
 */
class MultiRoomJoinTask(master: DeviceItem, slave: DeviceItem) :
    MultiRoomMRMTask(master, slave) {

    /**
     * Used as the prefix of every error message this task builds, and of most of its log lines.
     */
    val taskName: String
        get() = "MultiRoomJoinTask ${slave.Name} 加入 ${master.Name}"

    /**
     * Example: if the master supports MRM and the slave does not, onError fires and no request is
     * sent. If both support it, joinBySlaveIp runs. If the master does not support it,
     * queryPasswordThenJoin runs whatever the slave supports.
     */
    override fun join(
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        LogManager.e("ZentaliaMRM", taskName)
        // Computed once and reused by the branch check below.
        val masterSupportsMrm = MrmUtils.supportsMrm(master)
        if (masterSupportsMrm && !MrmUtils.supportsMrm(slave)) {
            onError.invoke(Throwable("$taskName A31 can not join to A98!!!"))
        } else {
            if (masterSupportsMrm) {
                //从机命令拉主机
                joinBySlaveIp(master, slave, onComplete, onError)
            } else {
                //从机连接主机热点
                queryPasswordThenJoin(master, slave, onComplete, onError)
            }
        }
    }

    /**
     * 从机加主机
     */
    private fun joinBySlaveIp(
        master: DeviceItem,
        slave: DeviceItem,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val masterIP = master.IP
        val masterUUID = master.devStatus.uuid

        // Built from the slave's IP and security so that baseUrlForDevice addresses the slave, not
        // the master.
        val param = DeviceInfoParam().apply {
            IP = slave.IP
            security = slave.devStatus.security
        }
        val baseUrl = HttpRequestUtils.baseUrlForDevice(param)
        // The request goes to the slave and tells it which master to join: baseUrl, then
        // multiroom:JoinGroup:IP=<master IP>:uuid=<master uuid>.
        val url = "${baseUrl}multiroom:JoinGroup:IP=${masterIP}:uuid=${masterUUID}"
        LogManager.e("ZentaliaMRM", "a98Join url :$url")
        // HTTP success here only means the slave accepted the command. SlaveJoinCallback then
        // waits for the actual join.
        HttpRequestUtils.clientForItem(slave)
            .get(url, SlaveJoinCallback(this, master, slave, onComplete, onError))
    }

    /**
     * Holds the task, both devices and the caller's callbacks, so the nested helper classes can
     * reach them through this one reference.
     */
    private class SlaveJoinCallback(
        private val task: MultiRoomJoinTask,
        private val master: DeviceItem,
        private val slave: DeviceItem,
        private val onComplete: (String) -> Unit,
        private val onError: (Throwable) -> Unit
    ) : EmptyCallback() {

        companion object {
            private class SlaveAddEventFilter : Predicate<RxBusEvent> {
                override fun test(it: RxBusEvent): Boolean {
                    return it.eventType == RxBusEventType.SLAVE_ADD
                }
            }

            /**
             * One filter instance in the companion is shared by every subscription. It passes only
             * SLAVE_ADD events.
             */
            private val slaveAddEventFilter = SlaveAddEventFilter()

            /**
             * Reacts to a SLAVE_ADD event for this master and slave pair by asking the master for
             * its slave list, which confirms the join.
             */
            private class SlaveAddEventConsumer(
                private val callback: SlaveJoinCallback,
                private val waiting: Ref.BooleanRef,
                private val emitter: SingleEmitter<String>
            ) : Consumer<RxBusEvent> {

                private class SlaveListEventCallback(
                    private val consumer: SlaveAddEventConsumer
                ) : DeviceApi.SlaveListCallback {

                    /**
                     * If the slave-list request fails, the event subscriptions are cleared, so
                     * later SLAVE_ADD events are ignored. The poll loop keeps running until its
                     * timeout.
                     */
                    override fun onFailure(e: Throwable) {
                        consumer.callback.task.disposables.clear()
                    }

                    override fun onSuccess(returnList: List<DeviceItem>) {
                        val task = consumer.callback.task
                        val slave = consumer.callback.slave

                        // Matches with isSameUuid rather than plain equality. It registers the
                        // task's own slave object, not the list entry, and emits slave.uuid.
                        returnList
                            .firstOrNull { DeviceIdUtils.getInstance().isSameUuid(it.uuid, slave.uuid) }
                            ?.apply {
                                LogManager.e(
                                    "ZentaliaMRM",
                                    "${task.taskName} getSlaveList uuid:${this.uuid}  ${this.Name}"
                                )
                                SlaveListDeviceManager.getInstance().addDeviceItemByUuid(slave.uuid, slave)

                                consumer.waiting.element = false
                                consumer.emitter.onSuccess(slave.uuid)
                            }

                        // Clears the subscriptions whether or not the slave was found in the list.
                        task.disposables.clear()
                    }
                }

                override fun accept(event: RxBusEvent) {
                    when (event.eventType) {
                        RxBusEventType.SLAVE_ADD -> {
                            // The cast assumes every SLAVE_ADD event carries an MRMNotifyBean.
                            val mrmNotifyBean = (event.eventObject as MRMNotifyBean)
                            val masterUuid = mrmNotifyBean.masterUuid
                            val slaveUuid = mrmNotifyBean.slaveUuid

                            // Both uuids must match, so notifications about other groups or other
                            // slaves fall through.
                            if (DeviceIdUtils.getInstance().isSameUuid(
                                    masterUuid,
                                    callback.master.uuid
                                ) && DeviceIdUtils.getInstance().isSameUuid(
                                    slaveUuid,
                                    callback.slave.uuid
                                )
                            ) {
                                LogManager.e(
                                    "ZentaliaMRM",
                                    "${callback.task.taskName} SLAVE_ADD masterUuid:$masterUuid  slaveUuid:$slaveUuid"
                                )
                                DeviceApi.getSlaveList(
                                    callback.master,
                                    SlaveListEventCallback(this)
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        private class SlaveAddPollEmitter(private val callback: SlaveJoinCallback) :
            SingleOnSubscribe<String> {

            /**
             * Runs on an io thread because of subscribeOn, and blocks that thread for the whole
             * wait.
             */
            override fun subscribe(emitter: SingleEmitter<String>) {
                val task = callback.task

                // elapsedRealtime is monotonic, so changing the wall clock does not stretch or cut
                // the timeout.
                val start = SystemClock.elapsedRealtime()
                val waiting = Ref.BooleanRef()
                waiting.element = true
                // The event subscription is registered before polling starts, so a notification
                // can arrive during any sleep.
                task.disposables.add(
                    RxBus.getInstance().observeEvents()
                        .filter(slaveAddEventFilter)
                        .subscribe(SlaveAddEventConsumer(callback, waiting, emitter))
                )

                //每2秒查询一次从机是否已加入 直到超时
                while (SystemClock.elapsedRealtime() - start < task.shortTimeout) {

                    // Sleeps before each check, so the earliest poll-based success comes after 2
                    // seconds. Example: with shortTimeout 10000 ms, checks happen at about 2, 4,
                    // 6, 8 and 10 s, and then the loop exits.
                    Thread.sleep(2000)
                    val deviceItem =
                        SlaveListDeviceManager.getInstance().getDeviceItem(callback.slave.uuid)
                    // SlaveListDeviceManager is also filled by the event path, so either route can
                    // end the wait here.
                    if (deviceItem != null) {
                        emitter.onSuccess(deviceItem.uuid)
                        return
                    }
                }

                // Reached only after the elapsed time reaches shortTimeout without a poll hit.
                emitter.onError(Throwable("${task.taskName} timeout"))
            }
        }

        /**
         * Runs on an io thread because of observeOn, so the caller's onComplete is not called on
         * the main thread.
         */
        private class SlaveSuccessConsumer(private val callback: SlaveJoinCallback) :
            Consumer<String> {
            override fun accept(it: String) {
                LogManager.e("ZentaliaMRM", "${callback.task.taskName} 成功")
                callback.onComplete.invoke(it)
            }
        }

        /**
         * Passes through either the timeout Throwable or any error raised while subscribing.
         */
        private class SlaveErrorConsumer(private val callback: SlaveJoinCallback) :
            Consumer<Throwable> {
            override fun accept(it: Throwable) {
                callback.onError.invoke(it)
            }
        }

        /**
         * The command itself failed, so no polling is started.
         */
        override fun onFailure(e: Exception) {
            onError.invoke(Throwable("${task.taskName} join command failed:${e.localizedMessage}"))
        }

        /**
         * Starts the wait only after the slave has accepted the JoinGroup command.
         */
        override fun onSuccess(response: Any) {
            Single.create(SlaveAddPollEmitter(this@SlaveJoinCallback))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    SlaveSuccessConsumer(this@SlaveJoinCallback),
                    SlaveErrorConsumer(this@SlaveJoinCallback)
                )
        }
    }

    /**
     * 获取主机密码和加密方式后 从机连接主机热点
     */
    private fun queryPasswordThenJoin(
        master: DeviceItem,
        slave: DeviceItem,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Queries the master, not the slave, for the credentials of its hotspot.
        DeviceApi.getDevicePwdAndSecureMode(master, object : DeviceApi.WifiInfoCallback {
            // Falls back to an open network: no ssid segment, OPEN auth, NONE encryption, an empty
            // password and the master's last known channel.
            override fun onFailure(arg0: Throwable) {
                LogManager.e("ZentaliaMRM", "a31Join $taskName pwd command failed:" + arg0.localizedMessage)
                //密码和加密方式获取失败 用默认的
                val destStatus = master.devStatus
                val channel = destStatus.WifiChannel
                connectMasterAp(destStatus, "", channel, "OPEN", "NONE", "", "0", onComplete, onError)
            }

            override fun onSuccess(workItems: GetNetWorkItems) {
                val destStatus = master.devStatus

                //主机的ssid 字节转换后转大写
                val ssidHexStr =
                    ByteIntConverter.bytesToString(destStatus.ssid.toByteArray()).toUpperCase()

                // With secureMode "1" the password always counts as usable. Otherwise it counts
                // only when it is non-empty. Example: mode "0" with pwd "" gives false, which
                // means OPEN/NONE.
                val isPwdUseful = if (!TextUtils.equals(workItems.secureMode, "1")) {
                    workItems.pwd.isNotEmpty()
                } else {
                    true
                }
                // The password is sent upper-cased, matching the upper-cased ssid hex.
                val password = workItems.pwd.toUpperCase()
                // Auth and encryption are chosen together: WPA2PSK with AES, or OPEN with NONE.
                val auth = if (isPwdUseful) "WPA2PSK" else "OPEN"
                val encryption = if (isPwdUseful) "AES" else "NONE"
                val channel = destStatus.WifiChannel

                // When softap_enable is "0" the ssid segment is omitted. Otherwise it ends with
                // ':' so that it joins directly onto "ch=".
                var ssidStr = if (TextUtils.equals(workItems.softap_enable, "0")) {
                    ""
                } else {
                    "ssid=${ssidHexStr}:"
                }
                connectMasterAp(destStatus, ssidStr, channel, auth, encryption, password, "0", onComplete, onError)
            }
        })
    }

    /**
     * a31Join 从机连接主机热点
     */
    private fun connectMasterAp(
        dp: DeviceProperty,
        ssidStr: String,
        ch: String,
        auth: String,
        encryption: String,
        password: String,
        chext: String,
        onComplete: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Example: ssidStr "", channel "6", OPEN/NONE gives
        // ConnectMasterAp:ch=6:auth=OPEN:encry=NONE:pwd=:chext=0:JoinGroupMaster:eth<eth2>:wifi<apcli0>:uuid<uuid>.
        // The last three fields have no '='. Both callers pass "0" for chext.
        val cmds = "ConnectMasterAp:" + ssidStr + "ch=" + ch +
                ":auth=" + auth +
                ":encry=" + encryption +
                ":pwd=" + password +
                ":chext=" + chext +
                ":JoinGroupMaster:" +
                "eth" + dp.eth2 +
                ":wifi" + dp.apcli0 +
                ":uuid" + dp.uuid
        // Uses the task's slave as the target, while the command fields come from the master's
        // properties in dp.
        val httpClient = HttpRequestUtils.clientForItem(slave)
        val url = DeviceCommands.buildSelectRequest(slave, cmds)
        //日志中隐藏密码
        val logUrl = if (password.isEmpty()) url else url?.replace(password, "******")
        LogManager.e("ZentaliaMRM", "a31Join url :$logUrl")
        // Unlike the JoinGroup path, this request is sent with the default header list.
        httpClient.getWithHeaders(HttpDefaults.defaultHeaderList(), url,
            MasterApCallback(this, onComplete, onError))
    }

    /**
     * Handles the reply to ConnectMasterAp. On success it waits up to longTimeout for the slave to
     * appear.
     */
    private class MasterApCallback(
        private val task: MultiRoomJoinTask,
        private val onComplete: (String) -> Unit,
        private val onError: (Throwable) -> Unit
    ) : EmptyCallback() {
        override fun onFailure(e: Exception) {
            onError.invoke(Throwable("${task.taskName} join command failed:${e.localizedMessage}"))
        }

        /**
         * Same Single pattern as the JoinGroup path, but with PollSlaveEmitter and the master-side
         * consumers.
         */
        override fun onSuccess(response: Any) {
            Single.create(PollSlaveEmitter(task))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    MasterSuccessConsumer(this@MasterApCallback),
                    MasterErrorConsumer(this@MasterApCallback)
                )
        }

        companion object {
            private class PollSlaveEmitter(private val task: MultiRoomJoinTask) :
                SingleOnSubscribe<String> {
                /**
                 * The loop ends on a poll hit, on the timeout, or when the event path sets waiting
                 * to false. This path checks before sleeping, so the first check is immediate.
                 */
                override fun subscribe(emitter: SingleEmitter<String>) {
                    val start = SystemClock.elapsedRealtime()
                    val waiting = Ref.BooleanRef()
                    waiting.element = true
                    task.disposables.add(
                        RxBus.getInstance().observeEvents()
                            .filter(slaveAddFilter)
                            .subscribe(SlaveAddConsumer(task, waiting, emitter))
                    )

                    //每2秒查询一次从机是否已加入 直到超时或收到加入通知
                    while (waiting.element) {
                        // Compared in milliseconds against longTimeout, not the shortTimeout used
                        // by the JoinGroup path.
                        if (SystemClock.elapsedRealtime() - start < task.longTimeout) {
                            val slave =
                                (SlaveListDeviceManager.getInstance().getDeviceItem(task.slave.uuid))
                            // A poll hit emits the uuid and clears the subscriptions, so the event
                            // path cannot fire later.
                            if (slave != null) {
                                emitter.onSuccess(slave.uuid)
                                task.disposables.clear()
                                break
                            }

                            // Sleeping only after a miss means a slave already registered is
                            // reported at once.
                            Thread.sleep(2000)
                        } else {
                            // The subscriptions are cleared on timeout as well, so no event
                            // handler outlives the wait.
                            emitter.onError(Throwable("${task.taskName} timeout"))
                            task.disposables.clear()
                            break
                        }
                    }
                }

                private class SlaveAddFilter : Predicate<RxBusEvent> {
                    override fun test(it: RxBusEvent): Boolean {
                        return it.eventType == RxBusEventType.SLAVE_ADD
                    }
                }

                private class SlaveAddConsumer(
                    private val task: MultiRoomJoinTask,
                    private val waiting: Ref.BooleanRef,
                    private val emitter: SingleEmitter<String>
                ) : Consumer<RxBusEvent> {
                    override fun accept(event: RxBusEvent) {
                        when (event.eventType) {
                            RxBusEventType.SLAVE_ADD -> {
                                // The cast assumes every SLAVE_ADD event carries an MRMNotifyBean.
                                val mrmNotifyBean = (event.eventObject as MRMNotifyBean)

                                val masterUuid = mrmNotifyBean.masterUuid
                                val slaveUuid = mrmNotifyBean.slaveUuid

                                // Both uuids must match before the master is asked for its slave
                                // list.
                                if (DeviceIdUtils.getInstance().isSameUuid(
                                        masterUuid,
                                        task.master.uuid
                                    ) && DeviceIdUtils.getInstance().isSameUuid(
                                        slaveUuid,
                                        task.slave.uuid
                                    )
                                ) {
                                    LogManager.e(
                                        "ZentaliaMRM",
                                        "${task.taskName} SLAVE_ADD masterUuid:$masterUuid  slaveUuid:$slaveUuid"
                                    )
                                    DeviceApi.getSlaveList(
                                        task.master,
                                        SlaveListCallback(this)
                                    )
                                }
                            }
                            else -> {}
                        }
                    }

                    /**
                     * Confirms the join from the master's own slave list.
                     */
                    private class SlaveListCallback(private val consumer: SlaveAddConsumer) :
                        DeviceApi.SlaveListCallback {
                        override fun onFailure(e: Throwable) {
                            consumer.task.disposables.clear()
                        }

                        override fun onSuccess(returnList: List<DeviceItem>) {
                            val task = consumer.task
                            // Uses plain equality here, unlike the isSameUuid match in the
                            // JoinGroup path. It stores the list entry itself.
                            returnList
                                .firstOrNull { it.uuid == task.slave.uuid }
                                ?.apply {
                                    LogManager.e(
                                        "ZentaliaMRM",
                                        "${task.taskName} getSlaveList uuid:${this.uuid}  ${this.Name}"
                                    )
                                    // Drops the slave's uuid from deviceServiceManager, then
                                    // registers the returned entry in SlaveListDeviceManager, the
                                    // store the poll loop reads.
                                    WAApplication.deviceServiceManager.removeDevice(task.slave.uuid)
                                    SlaveListDeviceManager.getInstance().addDeviceItemByUuid(this.uuid, this)
                                    // Setting waiting to false makes the poll loop stop at its
                                    // next check without emitting again.
                                    consumer.waiting.element = false
                                    consumer.emitter.onSuccess(this.uuid)
                                }
                            // Cleared whether or not the slave was in the list.
                            task.disposables.clear()
                        }
                    }
                }

                companion object {
                    /**
                     * One filter instance is shared by every PollSlaveEmitter subscription. It
                     * passes only SLAVE_ADD events.
                     */
                    private val slaveAddFilter = SlaveAddFilter()
                }
            }

            /**
             * Runs on an io thread because of observeOn. It receives the slave uuid from either
             * the poll or the event path.
             */
            private class MasterSuccessConsumer(private val callback: MasterApCallback) :
                Consumer<String> {
                override fun accept(it: String) {
                    LogManager.e("ZentaliaMRM", "${callback.task.taskName} 成功")
                    callback.onComplete.invoke(it)
                }
            }

            /**
             * Passes the timeout Throwable, or any subscribe-time error, to the caller.
             */
            private class MasterErrorConsumer(private val callback: MasterApCallback) :
                Consumer<Throwable> {
                override fun accept(it: Throwable) {
                    callback.onError.invoke(it)
                }
            }
        }
    }
}
