/*
 * Shows the waiting screen while a voice remote pairs over BLE HID with the device in fragInfo,
 * then moves to a success or failure page. Two paths decide the outcome. One is a Timer that asks
 * the device once for its BLE HID status over HTTP after thirty seconds. The other is event-bus
 * status messages, received only while the fragment is resumed. Whichever path first sees a
 * connected or not-connected status replaces this fragment in fragInfo's frame. The event path
 * stops the timer first, so the delayed query no longer runs. A connected status is stored on the
 * device item before navigating.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.l.a.packet.DeviceInfo
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.utils.GsonHelper
import com.galsaza.utils.LinkTextBuilder
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragRemoteConnecting : FragRemoteBase() {

    private var label1: TextView? = null
    private var label2: TextView? = null
    private var label3: TextView? = null

    private var timer: Timer? = null

    /**
     * Set by FragRemoteSearching.openConnecting to the remote it has just asked the device to pair
     * with.
     */
    var bleDevice: DeviceInfo? = null

    /**
     * Last status parsed from the HTTP query; null until that query returns a body.
     */
    var hidStatus: RemoteBleHIDStatus? = null

    private var viewCache: HashMap<*,*>? = null

    /** timer tick interval, unit milliseconds */
    val retryIntervalMs = 1000
    /** query status timeout, unit seconds */
    val timeoutSeconds = 30

    override fun initViews() {
        super.initViews()
        label1 = rootView?.findViewById(R.id.tv_label1)
        label2 = rootView?.findViewById(R.id.tv_label2)
        label3 = rootView?.findViewById(R.id.tv_label3)

        label1?.let {
            val msg = SkinUtils.localize("NewDeviceList_Pairing_WiiM_voice_remote_with___")
            it.text = msg.format(fragInfo?.deviceItem?.Name)
            it.setTextColor(ThemeColors.cardColor)
        }

        // The localized timeout text is inserted into the hint sentence and also passed as a
        // highlight word, so it shows in the primary colour within that sentence.
        label2?.let {
            val msg = SkinUtils.localize("newadddevice_It_may_take_____")
            val timeoutLabelStr = SkinUtils.localize("30 s")
            val text = String.format(msg, timeoutLabelStr)
            LinkTextBuilder().apply {
                setText(text)
                setHighlightWords(arrayOf(timeoutLabelStr), ThemeColors.primaryColor)
                setTextSize(WAApplication.applicationInstance.resources.getDimension(R.dimen.font_14))
                setUnderline(false)
                setOnLinkClickListener(object : LinkTextBuilder.OnLinkClickListener {

                })
                it.text = build()
                // A transparent highlight colour stops LinkMovementMethod from drawing a tap
                // background over the spans.
                it.highlightColor = Color.TRANSPARENT
                it.movementMethod = LinkMovementMethod.getInstance()
            }
            it.setTextColor(ThemeColors.cardColor)
            it.alpha = 0.8f
        }

        // Kept hidden with a fixed text.
        label3?.let {
            it.text = "30 s"
            it.visibility = View.GONE
            it.setTextColor(ThemeColors.accentColor)
        }
        // Runs on every initViews call, which onCreateView makes each time the view is created;
        // startTimer cancels any earlier timer, so only one is ever scheduled.
        startTimer()
    }

    /**
     * Asks the device at fragInfo's IP for its BLE HID status once; the parsed status picks the
     * success or failure page, and every error ends on the failure page.
     */
    private fun queryBleHidStatus() {
        val ip = fragInfo?.deviceItem?.IP
        DeviceActions.getBleHidStatus(ip, object : EmptyCallback() {
            override fun onError(e: java.lang.Exception?) {
                super.onError(e)
                LogManager.logger.e("UI", "${RemoteControlStates.tag()} getBleHIDStatus onFailure:${e?.localizedMessage}")
                showFailurePage()
            }

            override fun onSuccess(response: Any?) {
                super.onSuccess(response)
                // A null body is routed through onError, so it ends on the failure page like a
                // network error.
                if (null == response) {
                    onError(Exception("response is null"))
                    return
                }
                val msg = (response as HttpResult).text
                val tag = RemoteControlStates.tag()
                LogManager.logger.e("UI", "$tag getBleHIDStatus success:$msg")
                // Gson parses the body into RemoteBleHIDStatus; both status comparisons below
                // ignore case.
                hidStatus = GsonHelper.getInstance().fromJson(msg, RemoteBleHIDStatus::class.java)

                // Connected: store the status and set BleRemoteConnected to "1" on the shared
                // device item before showing success.
                if (RemoteControlStates.connectedState().equals(hidStatus?.status, true)) {
                    fragInfo?.deviceItem?.remoteBleHIDStatus = hidStatus
                    fragInfo?.deviceItem?.devStatus?.BleRemoteConnected = "1"
                    showSuccessPage()
                } else if (RemoteControlStates.notConnectedState().equals(hidStatus?.status, true)) {
                    showFailurePage()
                } else {
                    // Any other status, including a missing one, also reaches the failure page
                    // through onError.
                    onError(Exception("timeout failed."))
                }
            }
        })
    }

    /**
     * Ticks every retryIntervalMs on the Timer's background thread, first after one interval. Each
     * tick counts whole intervals since start, which are seconds while the interval is 1000 ms.
     * For example, at 30 400 ms, 30400 / 1000 = 30, which is ≥ 30, so the timer is cancelled and
     * the status query runs once. Cancelling first keeps later ticks from repeating the query.
     */
    private fun startTimer() {
        timer?.cancel()
        timer = null
        timer = Timer()
        val startTime = System.currentTimeMillis()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val elapsed = (System.currentTimeMillis() - startTime) / retryIntervalMs
                if (elapsed >= timeoutSeconds) {
                    stopTimer()
                    queryBleHidStatus()
                }
            }
        }, retryIntervalMs.toLong(), retryIntervalMs.toLong())
    }

    /**
     * Does nothing when no timer is set, so repeated calls are harmless.
     */
    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Replaces this page with the failure page in fragInfo's frame; returns without navigating
     * when frameId is null.
     */
    private fun showFailurePage() {
        val tag = RemoteControlStates.tag()
        LogManager.logger.e("UI", "$tag BleHIDConnect failed.")
        FragRemoteConnectFailed().let {
            it.fragInfo = fragInfo
            FragmentUtils.replaceFragmentConditional(hostActivity, fragInfo?.frameId ?: return, it, false, false)
        }
    }

    private fun showSuccessPage() {
        val tag = RemoteControlStates.tag()
        LogManager.logger.e("UI", "$tag BleHIDConnect success.")
        FragRemoteConnectSuccess().let {
            it.fragInfo = fragInfo
            FragmentUtils.replaceFragmentConditional(hostActivity, fragInfo?.frameId ?: return, it, false, false)
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun bindListeners() {
        super.bindListeners()
    }

    /** Handles BLE HID status updates posted on the event bus. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBLEHIDStatusEvent(item: RemoteBleHIDStatus) {
        // Delivered on the main thread. Stopping the timer before navigating keeps the
        // thirty-second query from replacing the page a second time. Statuses that are neither
        // connected nor not-connected are ignored, and the timer keeps running.
        if (RemoteControlStates.connectedState().equals(item.status, true)) {
            fragInfo?.deviceItem?.remoteBleHIDStatus = item
            fragInfo?.deviceItem?.devStatus?.BleRemoteConnected = "1"
            stopTimer()
            showSuccessPage()
        } else if (RemoteControlStates.notConnectedState().equals(item.status, true)){
            stopTimer()
            showFailurePage()
        }
    }

    /**
     * Reuses an already inflated rootView but still runs initViews, bindListeners and initData, in
     * that order, every time.
     */
    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_remote_connecting, null)
        }
        initViews()
        bindListeners()
        initData()
        return rootView
    }


    override fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the timer here drops the pending status query once the view is gone.
        stopTimer()
        clearCache()
    }

    /**
     * Registration follows onResume and onPause, so status events posted while paused never reach
     * this page; the isRegistered checks prevent a double register or unregister.
     */
    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
