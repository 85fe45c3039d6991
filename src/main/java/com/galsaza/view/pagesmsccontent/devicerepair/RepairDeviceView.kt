/*
 * Drives the automatic repair of a device that is reachable but not listed. bindView fills the
 * texts and sends a WLAN reset request, then a once-a-second Timer checks DeviceManager for the
 * device's uuid. If the device is still absent 30 s after polling starts, the timer thread posts a
 * message and the Handler sends a silent reboot. If it is still absent at 120 s, the Handler calls
 * timeoutListener.onTimeout. currentStage is the state the timer thread and these steps share, and
 * finding the device on any tick cancels the timer.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.DeviceManager
import com.galsaza.utils.device.DeviceIdUtils
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.view.custom_view.RaceLamp
import io.reactivex.functions.Consumer
import java.util.Timer
import java.util.TimerTask

class RepairDeviceView(private val activity: FragmentActivity) {
    companion object {
        //region 常量和属性
        private const val TAG="RepairDeviceView"
        fun getTag()= TAG
    }

    /**
     * baseStage and initialStage are the two polling stages: 0 before the reboot is sent, 1 after
     * it.
     */
    private val baseStage=0

    private var timer:Timer?=null
    /**
     * Set once per startPolling run. Both limits are measured from here, so the 90 s extra wait
     * begins at the 30 s mark and the final check falls at 120 s in total.
     */
    private var startTime:Long=0L
    private val initialStage=1
    private var currentStage=baseStage
    private val timeoutMillis=1000*30L
    private val extraWaitMillis=1000*90L

    private val timeoutMessage=1
    private val retryMessage=2
    private val rebootMessage=3

    /**
     * Handler() with no Looper argument binds to the thread that constructs this object, so
     * messages posted from the Timer thread are handled on that thread instead.
     */
    @SuppressLint("HandlerLeak")
    val handler=object:Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what==timeoutMessage){
                timeoutListener?.onTimeout()
            }
            else if (msg.what==retryMessage){

            }
            else if (msg.what==rebootMessage){
                sendRebootCommand()
            }
        }
    }
    var deviceItem: DeviceItem? = null
    /**
     * Called at most once per polling run, when the device is still missing at the final check.
     */
    var timeoutListener: TimeoutListener? = null
    //endregion

    //region 定义方法
    private fun stopTimer(){
        // A cancelled java.util.Timer can't accept new tasks, so the field is cleared and
        // startPolling creates a fresh Timer.
        if (timer!=null){
            timer?.cancel()
            timer=null
        }
    }

    private fun sendRebootCommand(){
        // Sends the silenceReboot config with value 0 for this device's uuid, with the
        // subscription tied to the activity through RxLife; the reply reaches only the logging
        // consumers below and does not change currentStage or polling.
        ApiRequest.sendDeviceConfig(
            DeviceIdUtils.getInstance().toUuid(deviceItem?.uuid),
            "system.silenceReboot",
            0)
            .`as`(com.rxjava.rxlife.RxLife.`as`(activity))
            .subscribe(RebootResponseConsumer, RebootErrorConsumer)
    }

    /**
     * Stateless singletons that only log, so the same instances serve every RepairDeviceView.
     */
    object RebootResponseConsumer:Consumer<String>{
        override fun accept(respJson: String) {
            LogManager.instance.info(
                "APP-UI",
                getTag()+":sendRebootHttpCmd:respJson=$respJson"
            )
        }

    }
    object RebootErrorConsumer:Consumer<Throwable>{
        override fun accept(t: Throwable) {
            LogManager.instance.e(
                "APP-UI",
                getTag()+":sendRebootHttpCmd:error=$t"
            )
        }

    }


    private fun resetWlan(){
        // Puts polling back in the first stage before the reset request goes out; bindView calls
        // this before startPolling, so each run begins at stage 0.
        currentStage=baseStage
        ApiRequest.sendDeviceConfig(
            DeviceIdUtils.getInstance().toUuid(deviceItem?.uuid),
            "network.wlanReset",
            1)
            .`as`(com.rxjava.rxlife.RxLife.`as`(activity))
            .subscribe(WlanResetResponseConsumer, WlanResetErrorConsumer)
    }

    object WlanResetResponseConsumer:Consumer<String>{
        override fun accept(respJson: String) {
            LogManager.instance.info(
                "APP-UI",
                getTag()+":sendWlanReset:respJson=$respJson"
            )
        }

    }
    object WlanResetErrorConsumer:Consumer<Throwable>{
        override fun accept(t: Throwable) {
            LogManager.instance.e(
                "APP-UI",
                getTag()+":sendWlanReset:error=$t"
            )
        }

    }

    // 每秒检查设备是否重新上线：超时仍未找到则发送重启命令，重启后再超时则回调超时
    private fun startPolling(){
        // Cancels any earlier timer first, so calling this again restarts both limits instead of
        // leaving two pollers running.
        stopTimer()
        if (timer==null){
            timer=Timer()
        }
        startTime=System.currentTimeMillis()
        timer?.schedule(object:TimerTask(){
            override fun run() {
                if (currentStage==baseStage){
                    // Example: if nothing is found, the tick near 30 s moves to stage 1 and posts
                    // rebootMessage; later ticks fall through to the found-check below.
                    if (System.currentTimeMillis()-startTime>=timeoutMillis){
                        val item= DeviceManager.getInstance().getDeviceByUuid(
                            deviceItem?.uuid
                        )
                        if (item==null){
                            currentStage=initialStage
                            handler.sendEmptyMessage(rebootMessage)
                        }
                    }
                }
                else{
                    if (currentStage==initialStage){
                        // Example: at about 120 s with the device still absent, timeoutMessage is
                        // posted; the timer stops here in either case, and return skips the check
                        // below.
                        if (System.currentTimeMillis()-startTime>=timeoutMillis+extraWaitMillis){
                            val item= DeviceManager.getInstance().getDeviceByUuid(
                                deviceItem?.uuid
                            )
                            if (item==null){
                                handler.sendEmptyMessage(timeoutMessage)
                            }
                            stopTimer()
                            return
                        }
                    }
                }
                // Runs on every tick that didn't return above. Once the device shows up the timer
                // stops, so a device seen at 50 s never triggers the timeout.
                val item= DeviceManager.getInstance().getDeviceByUuid(
                    deviceItem?.uuid
                )
                if (item!=null){
                    stopTimer()
                }
            }

        },0L,1000L)
    }
    //endregion

    /**
     * 返回一个对应这个View的View对象
     */
    fun inflateView(): View {
        val view = LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_repair_device_view, null)
        return view
    }

    /**
     * 视图绑定
     */
    fun bindView(view: View?) {
        val tvInfo1 = view?.findViewById<TextView?>(R.id.tv_info1)
        if (tvInfo1 != null) {
            val info1Format =
                SkinUtils.localize("NewDeviceList____is_online_but_App_can_t_find_it_now__The_App_is_trying_to_fix_this_issue_now__Please_wait_for_up_")
            val info1 = String.format(info1Format, deviceItem?.Name)
            tvInfo1.text = info1
            tvInfo1.setTextColor(config.ThemeColors.subtitleColor)
        }
        val tvInfo2 = view?.findViewById<TextView?>(R.id.tv_info2)
        if (tvInfo2 != null) {
            tvInfo2.text = SkinUtils.localize("NewDeviceList_Searching_")
            tvInfo2.setTextColor(config.ThemeColors.subtitleColor)
        }

        val rlWave = view?.findViewById<RaceLamp?>(R.id.rl_wave)
        if (rlWave != null){
            rlWave.setSingleWidth(
                WAApplication.appResources.getDimension(R.dimen.width_5).toInt()
            )
            rlWave.setColor(config.ThemeColors.subtitleColor)
        }

        // The reset request goes out first and polling starts right after it; the 30 s clock
        // begins at this call, not when the reset reply arrives.
        resetWlan()
        startPolling()
    }

    interface TimeoutListener {
        fun onTimeout()
    }
}
