/*
 * Runs one on-screen countdown at a time. startCountdown replaces whatever timer the companion
 * currently holds with a UiCountDownTimer that ticks once a second, and stopCountdown cancels it.
 * fetchAndStartCountdown first asks DeviceActions.getSleepTimer for the remaining seconds and then
 * starts the countdown from the reply. Each tick writes the remaining whole seconds into the
 * TextView and hides the view once they reach zero.
 */
package com.galsaza.utils

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.galsaza.action.DeviceActions
import com.galsaza.model.DeviceItem

/**
 * 单例入口：
      // 启动定时器
             CountdownTimeUtils.getInstance().startCountdown(activity, textView, remainingSeconds)

     // 停止定时器
             CountdownTimeUtils.getInstance().stopCountdown()

     // 从设备获取定时时间并启动
             CountdownTimeUtils.getInstance().fetchAndStartCountdown(deviceItem, activity, textView, callback)
 */
class CountdownTimeUtils {

    // 核心：启动定时器（主线程更新 UI）
    fun startCountdown(
        activity: Activity,
        textView: TextView?,
        remainingSeconds: Long,
    ) {
        // Cancelling first keeps an earlier timer from ticking on into its own TextView alongside
        // the new one.
        instance?.cancel() // 先取消已有定时器
        instance = null

        // 创建 CountDownTimer
        instance = UiCountDownTimer(
            activity = activity, // 用于切换到主线程
            remainingSeconds * 1000L, // 总时长（毫秒）
            1000L, // 间隔（1秒）
            textView
        )
        instance?.start() // 启动定时器
    }

    // 适配 getSleepTimer 回调（核心调用入口）
    fun fetchAndStartCountdown(
        deviceItem: DeviceItem?,
        activity: Activity,
        textView: TextView?,
        callback: DeviceActions.ResultCallback?,
    ) {
        // The outer callback sees success or error first; the countdown is started only after a
        // successful reply has been forwarded.
        DeviceActions.getSleepTimer(deviceItem, object : DeviceActions.ResultCallback {
            override fun onSuccess(content: String) {
                // 解析剩余秒数（content 直接返回数值字符串，如 "15"），解析失败为 0
                val remainingSeconds = try {
                    // toLong does not trim or accept decimals, so "15" gives 15 while " 15" or
                    // "15.0" fall through to 0.
                    content.toLong()
                } catch (e: NumberFormatException) {
                    // A zero count still starts a zero-length timer, whose onFinish hides the
                    // TextView instead of leaving a stale time on screen.
                    0L
                }

                // 回调原有 callback
                callback?.onSuccess(content)

                // 启动定时器（主线程更新 UI）
                startCountdown(activity, textView, remainingSeconds)
            }

            // Errors are only forwarded; any countdown already running keeps going.
            override fun onError(e: Throwable) {
                // 错误回调
                callback?.onError(e)
            }
        })
    }

    // 停止定时器（使用时调用）
    fun stopCountdown() {
        // Clearing the reference as well as cancelling lets a later stop or start see that no
        // timer is active.
        instance?.cancel()
        instance = null
    }

    companion object {
        /**
         * Timer shared by every caller of the singleton; startCountdown and stopCountdown are the
         * only places that replace or clear it.
         */
        private var instance: CountDownTimer? = null

        /**
         * Created on first getInstance call, with initialisation guarded so concurrent first calls
         * get the same object.
         */
        private val sInstance: CountdownTimeUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CountdownTimeUtils()
        }

        fun getInstance(): CountdownTimeUtils = sInstance

    }
    // 主线程更新 UI 的 CountDownTimer
    class UiCountDownTimer(
        private val activity: Activity, // 用于切换到主线程（必须传入）
        millisInFuture: Long,
        countDownInterval: Long,
        private val textView: TextView?,
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        // 格式化时间
        private fun formatTime(seconds: Long): String {
            // Example: 3725 seconds gives hours 1, minutes 2, secs 5, formatted "01:02:05"; 125
            // seconds has no hours and becomes "02:05".
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            val secs = seconds % 60

            return when {
                hours > 0 -> {
                    // 含小时：HH:MM:SS
                    "${if (hours < 10) "0" else ""}$hours:${if (minutes < 10) "0" else ""}$minutes:${if (secs < 10) "0" else ""}$secs"
                }
                else -> {
                    // 不含小时：MM:SS
                    "${if (minutes < 10) "0" else ""}$minutes:${if (secs < 10) "0" else ""}$secs"
                }
            }
        }

        // 更新 TextView，剩余时间为 0 时隐藏
        fun updateText(seconds: Long) {
            val formattedTime = formatTime(seconds)
            textView?.let {
                // Zero or negative counts clear and hide the view, so a finished or empty timer
                // leaves nothing visible.
                if (seconds <= 0) {
                    it.text = ""
                    it.visibility = View.GONE
                } else {
                    it.text = formattedTime
                    it.visibility = View.VISIBLE
                }
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // 切换到主线程更新 UI
            activity.runOnUiThread { // activity 调用 runOnUiThread
                // Integer division truncates, so 14999 ms left shows as 14 seconds.
                updateText(millisUntilFinished / 1000)
            }
        }

        override fun onFinish() {
            // 切换到主线程更新 UI
            activity.runOnUiThread { // activity 调用 runOnUiThread
                // onFinish passes zero explicitly because the last onTick may still have shown one
                // second.
                updateText(0)
            }
        }
    }
}
