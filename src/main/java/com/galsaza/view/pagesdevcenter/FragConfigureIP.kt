/*
 * Lets the user switch a device between automatic addressing and a manual static IP, then waits
 * for the device to show up at its new address. onCreateView inflates the layout once. It then
 * calls onHide, which binds the views, loads the device and its static settings, fills the labels
 * and picks the starting mode. After that, onShow attaches the click handlers that need those
 * views. Saving sends the request through DeviceActions.setStaticIp while a one-second Timer polls
 * DeviceManager for the device's IP. All view updates from the timer thread go through the
 * Handler, and a detected change leads to a delayed refresh event and a return to the previous
 * page.
 */
package com.galsaza.view.pagesdevcenter

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.StaticIPConfig
import com.galsaza.service.DeviceManager
import com.galsaza.utils.NetUtils
import com.zentalia.wiimu.common.utils.StringUtils2
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.dialog.MessageDlgHelper
import com.galsaza.view.dlg.msgdlg.MessageDlgItem
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.zalsabex.SkinUtils
import config.ThemeColors
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

class FragConfigureIP : FragDevCenterBase() {
    /**
     * Uuid used by onHide and the polling timer to fetch the device from DeviceManager; set it
     * with setDeviceId before the view is created.
     */
    private var deviceId: String? = ""
    fun getDeviceId(): String? {
        return deviceId
    }

    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var moreButton: Button? = null
    private var autoLabel: TextView? = null
    private var autoLayout: RelativeLayout? = null
    private var autoCheck: ImageView? = null
    private var manualLabel: TextView? = null
    private var manualLayout: RelativeLayout? = null
    private var manualCheck: ImageView? = null
    private var manualInfoLayout: LinearLayout? = null
    private var manualIpLabel: TextView? = null
    private var ipAddrLabel: TextView? = null
    private var ipPrefixView: TextView? = null
    private var ipAddrInput: EditText? = null
    private var subnetMaskLabel: TextView? = null
    private var subnetMaskView: TextView? = null
    private var routerLabel: TextView? = null
    private var routerView: TextView? = null
    private var infoLabel: TextView? = null
    private val logTag = "FragConfigureIP"
    /**
     * The device's IP when the views were bound; in automatic mode the timer treats any different
     * IP as the sign that the change took effect.
     */
    private var currentIp: String? = ""
    private var requestedIp: String? = ""
    /**
     * Nulled when cancelled, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var checkTimer: Timer? = null

    /**
     * Polling gives up after 120000 ms, about 120 one-second ticks.
     */
    private val checkTimeoutMs = 120000
    /**
     * Reset each time polling starts; every tick compares the elapsed time against checkTimeoutMs.
     */
    private var startTime: Long = 0
    private var deviceItem: DeviceItem? = null
    /**
     * Read only in onHide, so it must be set before the view is created for the input to be
     * prefilled and the mode chosen from it.
     */
    private var staticConfig: StaticIPConfig? = null
    private var cache2: HashMap<*, *>? = null

    fun setDeviceId(id: String?) {
        deviceId = id
    }

    fun setStaticConfig(config: StaticIPConfig?) {
        staticConfig = config
    }

    private val modeAuto = 0
    private val modeManual = 1

    /**
     * Written by the mode clicks and onHide; read by updateModeViews, saveStaticIp and the timer
     * thread.
     */
    private var currentMode = modeAuto

    /**
     * Message codes for handler, sent from the click listeners, onHide and the timer thread.
     */
    private val msgUpdate = 0
    private val msgFinish = 1
    private val msgNotFound = 2

    /**
     * Runs each message on the looper of the thread that created it, so the Timer's background
     * thread never touches views directly.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                msgUpdate -> updateModeViews()
                msgFinish -> onFinish()
                msgNotFound -> showNotFoundDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated only once; a recreated view reuses the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_configure_ip, null)
        }
        // onHide must run before onShow: it binds the views that onShow attaches listeners to, and
        // through the safe calls an unbound view would quietly get no listener.
        onHide()
        onShow()
        showContent()
        return rootView
    }

    /**
     * Choosing a mode only redraws through the handler; nothing is sent to the device until the
     * save button is released.
     */
    override fun onShow() {
        super.onShow()
        backButton?.setOnClickListener {
            goBack()
        }
        // The header's more button acts as Save.
        TouchUtils.setClickAlphaListener(moreButton, object : TouchUtils.OnTouchUpListener{
            override fun onTouchUp(view: View?) {
                saveStaticIp()
            }
        })
        autoLayout?.setOnClickListener {
            currentMode = modeAuto
            handler.sendEmptyMessage(msgUpdate)
        }
        manualLayout?.setOnClickListener {
            currentMode = modeManual
            handler.sendEmptyMessage(msgUpdate)
        }
    }

    override fun showContent() {
        super.showContent()
        headerView?.setBackgroundColor(ThemeColors.buttonColor)
    }

    /**
     * Binds every view, reloads the device and its current IP, writes localized texts and theme
     * colors, prefills the manual fields and picks the starting mode.
     */
    override fun onHide() {
        super.onHide()
        deviceItem = DeviceManager.getInstance().getDeviceByUuid(deviceId)
        currentIp = deviceItem?.IP
        headerView = rootView?.findViewById(R.id.vheader)
        titleView = headerView?.findViewById(R.id.vtitle)
        backButton = headerView?.findViewById(R.id.vback)
        moreButton = headerView?.findViewById(R.id.vmore)

        autoLabel = rootView?.findViewById(R.id.vtv_auto_label)
        autoCheck = rootView?.findViewById(R.id.iv_auto_check)
        manualLabel = rootView?.findViewById(R.id.vtv_manual_label)
        manualCheck = rootView?.findViewById(R.id.iv_manual_check)
        manualIpLabel = rootView?.findViewById(R.id.vtv_manual_ip_label)
        ipAddrLabel = rootView?.findViewById(R.id.vtv_ip_addr_label)
        ipPrefixView = rootView?.findViewById(R.id.vtv_ip_addr)
        ipAddrInput = rootView?.findViewById(R.id.vet_ip_addr)
        subnetMaskLabel = rootView?.findViewById(R.id.vtv_subnet_mask_label)
        subnetMaskView = rootView?.findViewById(R.id.vtv_subnet_mask)
        routerLabel = rootView?.findViewById(R.id.vtv_router_label)
        routerView = rootView?.findViewById(R.id.vtv_router)
        infoLabel = rootView?.findViewById(R.id.vtv_info_label)

        manualInfoLayout = rootView?.findViewById(R.id.vlayout_manual_info)
        autoLayout = rootView?.findViewById(R.id.vlayout_auto)
        manualLayout = rootView?.findViewById(R.id.vlayout_manual)

        if (titleView != null) {
            titleView!!.text = SkinUtils.localize("NewDeviceList_Configure_IP")
            titleView!!.setTextColor(ThemeColors.surfaceColorAlt)
            titleView!!.typeface = Typeface.DEFAULT_BOLD
        }

        if (moreButton != null) {
            moreButton!!.text = SkinUtils.localize("devicelist_Save")
            moreButton!!.setTextColor(ThemeColors.primaryColor)
            moreButton!!.visibility = View.VISIBLE
            moreButton!!.background = null
        }

        if (autoLabel != null) {
            autoLabel!!.text = SkinUtils.localize("NewDeviceList_Automatic")
            autoLabel!!.setTextColor(ThemeColors.subtitleColor)
        }

        if (manualLabel != null) {
            manualLabel!!.text = SkinUtils.localize("NewDeviceList_Manual")
            manualLabel!!.setTextColor(ThemeColors.subtitleColor)
        }

        if (manualIpLabel != null) {
            manualIpLabel!!.text = SkinUtils.localize("NewDeviceList_Manual_IP")
            manualIpLabel!!.setTextColor(ThemeColors.subtitleColor)
            manualIpLabel!!.alpha = 0.55f
        }

        if (ipAddrLabel != null) {
            ipAddrLabel!!.text = SkinUtils.localize("NewDeviceList_IP_Address")
            ipAddrLabel!!.setTextColor(ThemeColors.subtitleColor)
        }

        if (subnetMaskLabel != null) {
            subnetMaskLabel!!.text = SkinUtils.localize("NewDeviceList_Subnet_Mask")
            subnetMaskLabel!!.setTextColor(ThemeColors.subtitleColor)
        }

        if (routerLabel != null) {
            routerLabel!!.text = SkinUtils.localize("NewDeviceList_Router")
            routerLabel!!.setTextColor(ThemeColors.subtitleColor)
        }

        if (infoLabel != null) {
            infoLabel!!.text =
                SkinUtils.localize("NewDeviceList_To_ensure_that_your_device_is_connected_to_the_same_network_as_your_phone__make_sure_that_the_router")
            infoLabel!!.setTextColor(ThemeColors.subtitleColor)
            infoLabel!!.alpha = 0.4f
        }

        if (subnetMaskView != null) {
            // Mask and router are shown as text only; countSubnetBits and isSameNetwork later read
            // them back from these views.
            subnetMaskView!!.text = NetUtils.getSubnetMask()
            subnetMaskView!!.setTextColor(ThemeColors.subtitleColor)
        }

        if (routerView != null) {
            routerView!!.text = NetUtils.makeDHCPIP(getHostActivity())
            routerView!!.setTextColor(ThemeColors.subtitleColor)
        }

        if (ipPrefixView != null) {
            val ghipApInfo = NetUtils.getLocalIpAddress(WAApplication.applicationInstance)
            // Phone address without its last octet
            val nAp = ghipApInfo?.substring(0, ghipApInfo.lastIndexOf('.'))
            ipPrefixView!!.text = "$nAp."
            ipPrefixView!!.setTextColor(ThemeColors.subtitleColor)
        }

        if (ipAddrInput != null) {
            val dvenwan = deviceItem?.devStatus?.apcli0
            // Kept when the matching static setting is off or cannot be parsed.
            var nAp = "XX"
            if (TextUtils.equals(dvenwan, "0.0.0.0")) {
                if (staticConfig != null && staticConfig!!.ethStaticIpEnable == 1) {
                    val ethStaticIp: String? = staticConfig?.ethStaticIp
                    val indexStart: Int? = ethStaticIp?.lastIndexOf(".")
                    val indexEnd: Int? = ethStaticIp?.lastIndexOf("/")
                    if (indexStart != null && indexEnd != null && (indexStart >= 0) && indexEnd >= 0) {
                        val indexAllEnd: Int = indexEnd
                        if (indexAllEnd >= indexStart + 1) {
                            val staticIP = ethStaticIp!!.substring(indexStart + 1, indexEnd)
                            nAp = staticIP
                        }
                    }
                }
            } else {
                if (staticConfig != null && staticConfig!!.wlanStaticIpEnable == 1) {
                    val ethStaticIp: String? = staticConfig?.wlanStaticIp
                    val indexStart: Int? = ethStaticIp?.lastIndexOf(".")
                    val indexEnd: Int? = ethStaticIp?.lastIndexOf("/")
                    if (indexStart != null && indexEnd != null && (indexStart >= 0) && indexEnd >= 0) {
                        val indexAllEnd: Int = indexEnd
                        if (indexAllEnd >= indexStart + 1) {
                            // Same extraction as the eth branch, applied to wlanStaticIp.
                            val staticIP = ethStaticIp!!.substring(indexStart + 1, indexEnd)
                            nAp = staticIP
                        }
                    }
                }
            }
            ipAddrInput!!.setText(nAp)
            ipAddrInput!!.setTextColor(ThemeColors.subtitleColor)
        }

        val wlan = deviceItem?.devStatus?.apcli0
        // Starts in manual mode only when the enable flag of the interface chosen above equals 1.
        currentMode = if (TextUtils.equals(wlan, "0.0.0.0")) {
            if (staticConfig?.ethStaticIpEnable == 1) modeManual else modeAuto
        } else {
            if (staticConfig?.wlanStaticIpEnable == 1) modeManual else modeAuto
        }
        // The redraw is queued on the handler, so it runs after this call returns.
        handler.sendEmptyMessage(msgUpdate)
    }


    /**
     * Shown after the polling timeout when DeviceManager no longer has the device.
     */
    private fun showNotFoundDialog() {
            val dlg_text_color = ThemeColors.subtitleColor

            val item: MessageDlgItem = MessageDlgItem()
            item.activity = getHostActivity()

            item.title =
                SkinUtils.localize("NewDeviceList_Device_not_found")

            item.message =
                SkinUtils.localize("NewDeviceList_Your_device_has_already_been_assigned_a_static_IP_address__but_the_app_couldn_t_find_it__n_nPlease_p")

            item.btnConfimText =
                SkinUtils.localize("devicelist_OK")

            item.btnConfimColor = ThemeColors.activeTextColor
            item.message_gravity = Gravity.CENTER
            item.isDlgBGCustom = true
            item.dlg_bg = R.drawable.shape_update_bg
            item.isBtnsCustomBG = true
            item.btnConfirmBG = R.drawable.shape_update_bg
            item.isTitleCustomColor = true
            item.titleColor = dlg_text_color
            item.isMessageCustomColor = true
            item.messageColor = dlg_text_color
            item.titleTxtCustomSize = WAApplication.appResources.getDimensionPixelSize(R.dimen.font_16)
            item.messageTxtCustomSize = WAApplication.appResources.getDimensionPixelSize(R.dimen.font_13)
            MessageDlgHelper.showDialogWithListener(item, com.galsaza.view.pagesdevcenter.ConfigureIpClickListener)
    }

    /**
     * A single shared listener passed to the dialog helper; onClick forwards to onClickConfirm,
     * and this class never calls the cancel and middle hooks.
     */
    object ConfigureIpClickListener : View.OnClickListener {
        // The dialog has one button: its click is the confirm.
        override fun onClick(v: View?) {
            onClickConfirm()
        }

        fun onClickConfirm() {

        }

        fun onClickCancel() {

        }

        fun onClickMiddle() {

        }
    }

    private fun goBack() {
        FragmentUtils.popBackStack(getHostActivity())
    }

    private fun saveStaticIp() {
        if (currentMode == modeAuto) {
            val bits = countSubnetBits()
            setStaticIpWithMask("0.0.0.0", bits, "0.0.0.0")
            return
        }

        // isValidIp must run before isSameNetwork, because isSameNetwork calls toInt on the input
        // and would throw on non-numeric text.
        if (!isValidIp()) {
            WAApplication.applicationInstance.showToast(
                getHostActivity(),
                true,
                "Please input valid Address."
            )
            return
        }
        if (!isSameNetwork()) {
            WAApplication.applicationInstance.showToast(
                getHostActivity(),
                true,
                "Please input the same network with Router Address."
            )
            return
        }

        val ip = ipPrefixView?.text.toString() + ipAddrInput?.text.toString().toInt()
        requestedIp = ip
        val bits = countSubnetBits()
        // The gateway is the same router address shown in routerView.
        val gateway = NetUtils.makeDHCPIP(getHostActivity())
        setStaticIpWithMask(ip, bits, gateway)
    }

    private fun isSameNetwork(): Boolean {
        val nIpPrefix = ipPrefixView?.text.toString()
        val nIpAddr = String.format(
            "%s%s",
            nIpPrefix, ipAddrInput?.text.toString().toInt()
        )
        val index1 = nIpAddr.lastIndexOf(".")
        val ipStr1 = nIpAddr.substring(0, index1)
        val routerAddr = routerView?.text.toString()
        val indexRouter = routerAddr.lastIndexOf(".")
        val ipStr2 = routerAddr.substring(0, indexRouter)
        return TextUtils.equals(ipStr1, ipStr2)
    }

    /**
     * Accepts only when the input passes StringUtils2.isNumeric and lies in 0..255. Prefix plus
     * input must also form four dot-separated groups of one to three digits, each in 0..255.
     */
    private fun isValidIp(): Boolean {
        val prefix = ipPrefixView?.text.toString()
        val addrText = ipAddrInput?.text.toString()
        if (!StringUtils2.isNumeric(addrText)) {
            return false
        }
        val lastValue = addrText.toInt()
        if (lastValue < 0 || lastValue > 255) {
            return false
        }

        val fullIp = prefix + addrText
        val pattern =
            Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})")
        val matcher = pattern.matcher(fullIp)
        // Catches what the range check misses: input "0020" gives 20, which is in range, but
        // "192.168.1.0020" has four digits in its last group and fails here.
        if (!matcher.matches()) {
            return false
        }
        val nums = fullIp.split(".")
        if (nums.size != 4) {
            return false
        }
        try {
            for (n in nums) {
                val ivalue = n.toInt()
                if (ivalue < 0 || ivalue > 255) {
                    return false
                }
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun countSubnetBits(): Int {
        val nMask = subnetMaskView?.text ?: return 0
        val arrMask = nMask.split(".")
        if (arrMask == null || arrMask.isEmpty()) return 0

        var value = 0
        try {
            for (part in arrMask) {
                var n = part.toInt()
                while (n != 0) {
                    n = n and (n - 1)
                    value++
                }
            }
        } catch (e: Throwable) {
            // a malformed mask part keeps the bits counted so far
        }
        return value
    }

    /**
     * Shows the loading state and starts polling before sending, so the timeout counts from the
     * request. Success only logs the reply, and the timer clears the loading state later. onError
     * clears it at once but leaves polling running.
     */
    private fun setStaticIpWithMask(ip: String, maskBits: Int, gatewayIp: String) {
        dismissPending()
        startCheckingTimer()
        DeviceActions.setStaticIp(deviceItem, ip, maskBits, gatewayIp, object : EmptyCallback() {
            override fun onSuccess(o: Any?) {
                super.onSuccess(o)
                // A null reply is handled as a failure.
                if (o == null) {
                    onError(Exception("response null"))
                    return
                }
                val data = o as HttpResult
                LogManager.Logger.e("Device-Setting", "$logTag:setWlanStaticIP:Success:${data.text}")
            }

            override fun onError(throwable: Exception?) {
                super.onError(throwable)
                onFinish()
                LogManager.Logger.e("Device-Setting", "$logTag:setWlanStaticIP:Failure:${throwable?.localizedMessage}")
            }
        })
    }

    /**
     * After 5000 ms on the handler's thread, posts the string "refresh IP" on the default
     * EventBus, hides the loading state and pops back. onDestroyView removes it if the view goes
     * away first.
     */
    private fun scheduleRefresh() {
        handler.postDelayed(object : Runnable{
            override fun run() {
                EventBus.getDefault().post("refresh IP")
                handler.sendEmptyMessage(msgFinish)
                goBack()
            }
        }, 5000)
    }

    /**
     * Ticks every 1000 ms, starting at once; reuses an existing Timer or creates one after
     * stopCheckingTimer has nulled it.
     */
    private fun startCheckingTimer() {
        startTime = System.currentTimeMillis()
        if (checkTimer == null) {
            checkTimer = Timer()
        }
        checkTimer?.schedule(object : TimerTask() {
            override fun run() {
                // On timeout the loading state is hidden; the not-found dialog follows only if
                // DeviceManager has no device for the uuid.
                if (System.currentTimeMillis() - startTime >= checkTimeoutMs) {
                    handler.sendEmptyMessage(msgFinish)
                    val item = DeviceManager.getInstance().getDeviceByUuid(getDeviceId())
                    if (item == null) {
                        handler.sendEmptyMessage(msgNotFound)
                    }
                    stopCheckingTimer()
                    return
                }
                val configured = DeviceManager.getInstance().getDeviceByUuid(getDeviceId())
                if (configured != null) {
                    if (currentMode == modeManual) {
                        if (TextUtils.equals(configured.IP, requestedIp)) {
                            LogManager.Logger.e("Device-Setting", "$logTag:startCheckingTimer:${currentMode}:${configured.IP}, $requestedIp")
                            scheduleRefresh()
                            // Stopping here ends the ticks, so scheduleRefresh is posted only
                            // once.
                            stopCheckingTimer()
                        }
                    } else {
                        if (!TextUtils.equals(configured.IP, currentIp)) {
                            LogManager.Logger.e("Device-Setting", "$logTag:startCheckingTimer:${currentMode}:${configured.IP}, ${currentIp}")
                            scheduleRefresh()
                            stopCheckingTimer()
                        }
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Cancels pending ticks and clears the field, so the next save starts a fresh Timer.
     */
    private fun stopCheckingTimer() {
        if (checkTimer != null) {
            checkTimer!!.cancel()
            checkTimer = null
        }
    }

    /**
     * Reached through msgFinish on the handler and directly from the request's onError.
     */
    private fun onFinish() {
        hideLoading()
    }

    /**
     * Shows the check mark of the current mode, and the manual fields only in manual mode.
     */
    private fun updateModeViews() {
        if (currentMode == modeAuto) {
            manualCheck?.visibility = View.GONE
            autoCheck?.visibility = View.VISIBLE
            setManualInfoVisible(false)
        } else if (currentMode == modeManual) {
            manualCheck?.visibility = View.VISIBLE
            autoCheck?.visibility = View.GONE
            setManualInfoVisible(true)
        }
    }

    private fun setManualInfoVisible(visible: Boolean) {
        manualInfoLayout?.visibility = if (visible) View.VISIBLE else View.GONE
   }

    /**
     * Only shows the loading state; onFinish hides it.
     */
    private fun dismissPending() {
        showLoading()
    }



    /**
     * With cache2 null the safe call does nothing.
     */
    override fun clearCache() {
        cache2?.clear()
    }

    /**
     * Stops polling and drops every queued message and delayed runnable (the null token matches
     * all). No redraw, dialog or delayed back navigation runs after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopCheckingTimer()
        handler.removeCallbacksAndMessages(null)
        clearCache()
    }
}
