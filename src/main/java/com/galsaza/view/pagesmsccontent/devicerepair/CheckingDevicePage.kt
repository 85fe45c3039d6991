/*
 * Runs the searching step of the repair flow. bindViews fills the texts, colors the RaceLamp wave,
 * installs its own listener and starts a one-second polling timer. Each tick either detects the
 * two-minute timeout and posts a message to the handler, or asks DeviceManager for the device by
 * uuid and stops polling once it is returned. The timer thread never calls callback directly; the
 * handler chooses onDeviceFound or onSearchTimeout from isSearchFound. Set deviceItem before
 * bindViews, because the timer reads its uuid.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.model.DeviceItem
import com.galsaza.service.DeviceManager
import com.galsaza.view.custom_view.RaceLamp
import config.ThemeColors
import java.util.Timer
import java.util.TimerTask

class CheckingDevicePage(activity: FragmentActivity) {
    private var activity: FragmentActivity? = activity

    var listener: RepairResultListener? = null

    var callback: DeviceSearchListener? = null

    /**
     * 找到设备的标记
     */
    var isSearchFound = false

    /**
     * 搜索的起始时间
     */
    private var startTime: Long = 0

    /**
     * 定时器
     */
    private var timer: Timer? = null

    private val timeoutMillis = 2 * 60 * 1000

    var deviceItem: DeviceItem? = null

    private val timeoutMessage: Int = 1
    private val notifyMessage: Int = 2

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this page, so the
     * callback methods run on that thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (msg.what == timeoutMessage) {
                // isSearchFound is not changed in this class; whoever sets it decides whether a
                // timeout is reported as found or as timed out.
                if (isSearchFound) {
                    callback?.onDeviceFound(null)
                } else {
                    callback?.onSearchTimeout(null)
                }
            } else if (msg.what == notifyMessage) {
                callback?.onNotify(null)
            }
        }
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun startTimer() {
        // Cancelling first means a repeated start resets startTime and leaves only one running
        // timer.
        cancelTimer()

        if (timer == null) timer = Timer()
        startTime = System.currentTimeMillis()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Ticks run at 0, 1000, 2000 ms and so on after the start; with startTime at t,
                // the tick at t+120000 is the first where the elapsed time reaches timeoutMillis,
                // so it posts timeoutMessage and stops.
                if (System.currentTimeMillis() - startTime >= timeoutMillis) {
                    handler.sendEmptyMessage(timeoutMessage)
                    cancelTimer()
                    return
                }

                DeviceManager.getInstance().getDeviceByUuid(deviceItem?.uuid)?.let {
                    cancelTimer()
                }
            }
        }, 0, 1000)
    }

    fun createView(): View? {
        return LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_checking_device_view, null)
    }

    fun bindViews(rootView: View?) {
        val tv1 = rootView?.findViewById<TextView>(R.id.tv_info1)

        if (tv1 != null) {
            val s = SkinUtils.localize("NewDeviceList_Searching_for_your_device_and_it_may_take_2_minutes_")
            tv1.text = String.format(s, deviceItem?.Name)
            tv1.setTextColor(ThemeColors.subtitleColor)
        }

        rootView?.findViewById<RaceLamp>(R.id.rl_wave)?.setColor(ThemeColors.subtitleColor)

        rootView?.findViewById<TextView>(R.id.tv_info2)?.let {
            it.text = SkinUtils.localize("NewDeviceList_Searching_")
            it.setTextColor(ThemeColors.subtitleColor)
        }

        // This replaces any listener assigned before bindViews, so outside calls to onResult or
        // onCancel only stop the timer.
        listener = object : RepairResultListener {
            override fun onResult(obj: Any?) {
                cancelTimer()
            }

            override fun onCancel() {
                cancelTimer()
            }
        }

        startTimer()
    }

    /**
     * 监听设备搜索回调
     */
    interface DeviceSearchListener {
        /**
         * 超时
         */
        fun onSearchTimeout(info: Any?)

        /**
         * 已经发现设备
         */
        fun onDeviceFound(obj: Any?)

        fun onNotify(obj: Any?)
    }
}
