/*
 * Runs the search for a voice remote near the selected device, asks the device to pair with a
 * found remote, and then opens the connecting page. Each time the fragment becomes visible, or a
 * Bluetooth event arrives while it is active, RemoteControlManager is reset and started with a
 * SearchCallback. An eight-second check then shows a can't-find button if no pending devices were
 * found. When SearchCallback reports a pair-ready result, the scan stops and the pair request goes
 * out over HTTP. An "OK" reply hands the current device to FragRemoteConnecting. Delayed checks
 * and visibility changes run through uiHandler, and stopSearch clears them along with the scan.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.l.a.packet.DeviceInfo
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.model.EventMessageItem
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import config.FeatureFlags
import config.ThemeColors
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class FragRemoteSearching : FragRemoteBase() {
    private var btnPrev: Button? = null
    private var animLoad: SimpleProgressBar? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var btnCantFind: Button? = null
    private var viewCache: HashMap<*, *>? = null
    var searching: Boolean = false

    /**
     * Read by setCantFindVisible; returns the can't-find button found in initViews.
     */
    val cantFindButton: Button?
        get() = btnCantFind

    override fun initViews() {
        super.initViews()
        btnPrev = rootView?.findViewById(R.id.btn_prev)
        animLoad = rootView?.findViewById(R.id.anim_load)
        label1 = rootView?.findViewById(R.id.tv_label1)
        label2 = rootView?.findViewById(R.id.tv_label2)
        btnCantFind = rootView?.findViewById(R.id.btn_can_not_find)

        label1?.let {
            it.text = SkinUtils.localize("NewDeviceList_Searching_for_WiiM_Remote")
            it.setTextColor(ThemeColors.subtitleColor)
        }

        label2?.let {
            it.text = SkinUtils.localize("NewDeviceList_Keep_your_device_and_remote_close")
            it.setTextColor(ThemeColors.subtitleColor)
            it.alpha = 0.8f
        }

        btnPrev?.setCompoundDrawables(
            SkinUtils.getTintedDrawable(
                "global_back_default_an",
                ThemeColors.panelColor,
                ThemeColors.grayColor
            ),
            null, null, null
        )

        btnCantFind?.let {
            it.text = SkinUtils.localize("NewDeviceList_Can_t_Find_Remote")
            it.setTextColor(ThemeColors.listTextColor)
            it.background = SkinUtils.getDrawableByName("btn_background")
            // Hidden at start; the change is posted to uiHandler, and INVISIBLE keeps the button's
            // layout space.
            setCantFindVisible(false)
        }

        // With the feature flag on, the flag is set and immediately consumed by startDirectEz, so
        // a search starts as soon as the views are built. This is in addition to the start in
        // onFragmentVisible, which resets the manager first.
        if (FeatureFlags.ezPairingFlag) {
            LinkDeviceAddActivity.defaultFlag = true
            startDirectEz()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun bindListeners() {
        super.bindListeners()
        btnPrev?.setOnClickListener {
            onBackPressed()
        }
        // Stops the scan and queued checks before leaving for the can't-find page; return@let
        // leaves only the let block when frameId is null.
        TouchUtils.setClickAlphaListener(btnCantFind) {
            stopSearch()
            FragRemoteCantFind().let {
                it.fragInfo = fragInfo
                FragmentUtils.replaceFragmentConditional(hostActivity, fragInfo?.frameId ?: return@let, it, false, false)
            }
        }
    }
    /**
     * Each visit restarts the scan and queues a device check 8 000 ms later.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        startSearch()
        scheduleSearchTimeout(8 * 1000L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlueToothEvent(eventMessageItem: EventMessageItem) {
        // Bluetooth events restart the search only while isActive is true.
        if (eventMessageItem.type == EventMessageItem.MessageType.BlueTooth_Type) {
            if (isActive) {
                onFragmentVisible()
            }
        }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_remote_searching, null)
        }
        initViews()
        bindListeners()
        initData()
        return rootView
    }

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

    /**
     * Clears queued checks, stops the scan and closes the host activity. It then posts a
     * RemoteControlEventItem with the device uuid and a message asking listeners to update the
     * remote connect status.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        uiHandler?.removeCallbacksAndMessages(null)
        stopSearch()
        hostActivity?.finish()
        EventBus.getDefault().post(RemoteControlEventItem().apply {
            this.uuid = fragInfo?.deviceItem?.uuid.toString()
            this.msg = "update remote connect status"
        })
    }

    /**
     * After delayMillis on uiHandler, a null or empty pending list shows the can't-find button and
     * any other list hides it. For example, from onFragmentVisible the check runs 8 s later, and
     * after a not-found failure it runs 1 s later. Nothing is queued when uiHandler is null.
     */
    private fun scheduleSearchTimeout(delayMillis: Long) {
        uiHandler?.postDelayed({
            val items = RemoteControlManager.pendingDevices
            val msg = RemoteControlStates.tag()
            LogManager.logger.e("UI", "$msg search remote timeout")
            if (items == null || items.isEmpty()) {
                setCantFindVisible(true)
            } else {
                setCantFindVisible(false)
            }
        }, delayMillis)
    }

    private fun showFailurePage() {
        FragRemoteConnectFailed().let {
            it.fragInfo = fragInfo
            FragmentUtils.replaceFragmentConditional(hostActivity, fragInfo?.frameId ?: return, it, false, false)
        }
    }

    /**
     * Posts the change to uiHandler, so callers such as initViews and the delayed checks apply it
     * on that handler's thread.
     */
    private fun setCantFindVisible(isVisible: Boolean) {
        uiHandler?.post {
            cantFindButton?.let {
                it.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Hands the remote device and fragInfo to the connecting page; returns without navigating when
     * frameId is null.
     */
    private fun openConnecting(device: DeviceInfo) {
        FragRemoteConnecting().let {
            it.bleDevice = device
            it.fragInfo = fragInfo
            FragmentUtils.replaceFragmentConditional(hostActivity, fragInfo?.frameId ?: return, it, false, false)
        }
    }

    /**
     * Builds the pair request body from a fixed timeout of 30 and the remote's name, added only
     * when it is non-empty. The request goes to the device at fragInfo's IP, and nothing is sent
     * when the IP is null.
     */
    private fun pairDevice() {
        val device = RemoteControlManager.currentDevice
        val jsonObject = JSONObject()
        jsonObject.put("timeout", 30)
        device?.device?.name?.let {
            if (!TextUtils.isEmpty(it)) {
                jsonObject.put("name", it)
            }
        }
        if (!TextUtils.isEmpty("")) {
            jsonObject.put("addr", "")
        }
        fragInfo?.deviceItem?.IP?.let {
            val msg = RemoteControlStates.tag()
            LogManager.logger.e("UI", "$msg startPairing param:" + jsonObject.toString())
            DeviceActions.pairBleHid(it, jsonObject.toString(), object : EmptyCallback() {
                override fun onError(e: Exception?) {
                    super.onError(e)
                    LogManager.logger.e("UI", "${RemoteControlStates.tag()} bleHIDPair onFailure:${e?.localizedMessage}")
                    // Failures whose exception has no message are only logged and leave the user
                    // on this page.
                    if (e?.localizedMessage != null) {
                        showFailurePage()
                    }
                }

                override fun onSuccess(response: Any?) {
                    super.onSuccess(response)
                    // A null body becomes an error with a message, so it still opens the failure
                    // page.
                    if (null == response) {
                        onError(Exception("response is null"))
                        return
                    }
                    val msg = (response as HttpResult).text
                    LogManager.logger.e("UI", "${RemoteControlStates.tag()} bleHIDPair success:$msg")
                    // Only a case-insensitive "OK" moves on; other replies are logged and ignored.
                    // The device read at the start of pairDevice is the one handed on.
                    if ("OK".equals(msg, true)) {
                        device?.let { item ->
                            openConnecting(item)
                        }
                    }
                }
            })
        }
    }

    /**
     * Needs both an IP and a host activity, or returns without scanning. Each start resets the
     * manager first and passes it a new SearchCallback bound to this fragment.
     */
    private fun startSearch() {
        val ip = fragInfo?.deviceItem?.IP ?: return
        val activity = hostActivity ?: return
        with(RemoteControlManager) {
            reset()
            startControl(ip, activity, SearchCallback(ip, this@FragRemoteSearching))
        }
    }

    /**
     * The direct pairing flow: starts the search once for this setting of
     * LinkDeviceAddActivity.defaultFlag, then clears the flag.
     */
    private fun startDirectEz() {
        if (LinkDeviceAddActivity.defaultFlag) {
            LinkDeviceAddActivity.defaultFlag = false
            startSearch()
        }
    }

    /**
     * Removes every queued uiHandler task, including pending device checks and visibility posts,
     * before stopping the scan.
     */
    private fun stopSearch() {
        LogManager.logger.e("UI","${RemoteControlStates.tag()} stop Search Remote")
        uiHandler?.removeCallbacksAndMessages(null)
        RemoteControlManager.stopScan()
    }

    /**
     * Receives RemoteControlManager results and calls back into the fragment it was given. Results
     * other than startPairMessage and notFoundMessage are ignored.
     */
    class SearchCallback(
        private val ip: String,
        private val searching: FragRemoteSearching
    ) : RemoteResultCallback {
        override fun onSuccess(result: String) {
            if (TextUtils.equals(result, RemoteControlManager.startPairMessage)) {
                // Scanning and queued checks stop before the pair request is sent.
                searching.stopSearch()
                searching.pairDevice()
            }
        }

        override fun onFailure(error: String) {
            if (TextUtils.equals(error, RemoteControlManager.notFoundMessage)) {
                // A not-found result re-runs the device check after 1 s instead of waiting for the
                // 8 s one.
                searching.scheduleSearchTimeout(1000L)
            }
        }
    }

    override fun clearCache() {
        viewCache?.clear()
    }

    /**
     * Only clears the cache; the scan itself is stopped by stopSearch, which runs on back, on the
     * can't-find button and on a pair-ready result.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
