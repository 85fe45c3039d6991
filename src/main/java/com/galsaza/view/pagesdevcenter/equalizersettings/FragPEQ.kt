/*
 * Edits a four-band parametric EQ on the app's current device through three views: a WebView curve
 * page, a RecyclerView of band rows with a header, and a list of named custom presets. onResume
 * calls refreshEqData, which fetches the device's bands and preset names. parseBandList then fills
 * the band lists, adapter and curve, and starts a polling timer. When the curve page reports a
 * change, onEqChanged records which bands differ, and the timer sends those bands to the device
 * every 500 ms. Row edits, filter picks and Reset send parameters directly, and each successful
 * write re-reads only the switch state and preset name. Preset save, rename, delete and load each
 * call DeviceActions and then refresh the preset list, and onPause stops polling.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.wiimu.common.widget.dialog.preset.MessageDialog
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.utils.DisplayUtils
import com.galsaza.utils.GsonHelper
import com.galsaza.utils.http.HttpResult
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.view.dialog.EqItemDialog
import com.galsaza.view.dialog.EqNameDialog
import com.galsaza.view.dialog.PeqFilterPopup
import com.galsaza.view.pagesdevcenter.equalizersettings.adapter.CustomEqAdapter
import com.galsaza.view.pagesdevcenter.equalizersettings.adapter.EqPresetAdapter
import com.galsaza.view.pagesdevcenter.equalizersettings.adapter.PEQAdapter
import com.galsaza.view.pagesdevcenter.equalizersettings.command.defaultBands
import com.galsaza.view.pagesdevcenter.equalizersettings.command.defaultLabel
import com.galsaza.view.pagesdevcenter.equalizersettings.e.EqHelper
import com.galsaza.view.pagesdevcenter.equalizersettings.eqmanager.dialog.EqSaveListener
import com.galsaza.view.pagesdevcenter.equalizersettings.model.DPEQInfo
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQBandName
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQItemType
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EqWebBridge
import com.galsaza.view.pagesdevcenter.equalizersettings.model.NewBandEQInfo
import com.galsaza.view.pagesdevcenter.equalizersettings.model.WPEQInfo
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EqWebBridge.EqChangeListener
import com.zalsabex.SkinUtils
import config.ThemeColors
import me.grantland.widget.AutofitTextView
import org.json.JSONObject

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Hosts the EQ screen and also receives callbacks from the web page bridge and from the
 * filter-type popup.
 */
class FragPEQ : LoadingBaseFragment(), EqChangeListener, PeqFilterPopup.PeqFilterListener {
    /**
     * rootView is kept across onCreateView calls, so this flag stops onViewCreated from adding the
     * header and listeners a second time.
     */
    private var viewInitialized = false
    /**
     * Inflated on the first onCreateView and returned again on later calls.
     */
    private var rootView: View? = null
    private var peqAdapter: PEQAdapter? = null
    private var headerView: View? = null
    private var resetSaveLayout: LinearLayout? = null
    private var customEqAdapter: CustomEqAdapter? = null
    /**
     * Non-null only while polling, because startPolling schedules a new timer only when this is
     * null.
     */
    private var pollTimer: Timer? = null
    /**
     * Set false when a band-list fetch starts and true once that fetch succeeds or fails.
     */
    private var bandListLoaded = false
    /**
     * Set false when a preset load starts and true when the load answers or fails.
     */
    private var eqLoadDone = false

    private val logTag = "FragPEQ"
    /**
     * Preset names copied from EqHelper after each list fetch; null or empty hides the preset list
     * and skips the duplicate-name checks in save and rename.
     */
    var customNames: ArrayList<String>? = null
    /**
     * Latest band values as shown; replaced by parseBandList when it sets data and by every
     * onEqChanged callback.
     */
    private var currentPeqInfos: List<WPEQInfo> = ArrayList()
    /**
     * Baseline from the last device read with data; the polling timer sends only while
     * currentPeqInfos differs from this.
     */
    private var devicePeqInfos: List<WPEQInfo> = ArrayList()
    /**
     * Bands from the latest curve change that are not equal to any band in the previous
     * currentPeqInfos.
     */
    private var changedPeqInfos: List<WPEQInfo> = ArrayList()
    /**
     * Last changed list the timer handed to the device, so the same change is not sent again on
     * every tick.
     */
    private var pendingPeqInfos: List<WPEQInfo> = ArrayList()
    /**
     * Id of the first changed band, used as the adapter's selected row; stays -1 until the curve
     * reports a change.
     */
    private var selectedId: Int = -1

    /** 初始eq数据，重置时使用 */
    private var originalPeqInfos = defaultBands

    /** 当前自定义eq名称 */
    var currentEqName: String = ""


    /** 初始化列表 */
    private fun initCustomList() {
        // Uses requireView, so this must run after the view exists; initViews calls it from
        // onViewCreated.
        hostActivity?.let { mContext ->

            requireView().findViewById<RecyclerView>(R.id.rv_peq_customlist).run {
                layoutManager = LinearLayoutManager(mContext)
                customEqAdapter = CustomEqAdapter(mContext).also { adapter ->
                    adapter.listener = (object : EqPresetAdapter.EqActionListener {
                        /**  切换eq */
                        override fun onItemClick(customName: String?) {
                            // Loading a preset stops polling until the device answers, so pending
                            // curve edits are not sent over it.
                            loadCustomEq(customName!!)
                        }

                        /** 弹出重命名/删除弹窗 */
                        override fun onItemAction(customName: String, mode: Int) {
                            if (hostActivity != null) {
                                // The rename/delete popup is anchored to the bottom centre of the
                                // fragment's root view.
                                val dialog = EqNameDialog(hostActivity, customName)
                                dialog.showAtLocation(
                                    this@FragPEQ.rootView,
                                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                                    0,
                                    0
                                )
                                dialog.setListener(object : EqNameDialog.EqNameDialogListener {
                                    override fun onDelete(eqname: String) {
                                        deleteCustomEq(eqname)
                                    }

                                    override fun onEdit(eqname: String) {
                                        // Empty input is rejected with a toast and names already
                                        // in customNames are rejected; otherwise the preset is
                                        // renamed, or created as a new preset when customNames is
                                        // null or empty.
                                        EqHelper.showRenameDialog(hostActivity, MessageDialog.ResultCallback { inputtext ->
                                            if (TextUtils.isEmpty(inputtext)) {
                                                ToastUtils.showShort("Custom Empty")
                                            } else {
                                                if (customNames.isNullOrEmpty()) {
                                                    createCustomEq(inputtext)
                                                } else {
                                                    if (customNames!!.contains(inputtext)) {
                                                        ToastUtils.showShort(
                                                            SkinUtils.localize(
                                                                "NewDeviceList_The_EQ_name_already_exists_"
                                                            )
                                                        )
                                                    } else {
                                                        renameCustomEq(eqname, inputtext)
                                                    }
                                                }
                                            }
                                        })
                                    }
                                })
                            }
                        }

                        override fun onCustomClick(name: String) {}

                        override fun onSwitchChanged(isOn: Boolean) {}
                    })
                }
                adapter = customEqAdapter
            }
        }
    }

    fun deleteCustomEq(eqname: String) {
        // JSONObject.quote escapes quotes and backslashes in the name, so the result stays valid
        // JSON whatever the user typed.
        DeviceActions.deleteEqPreset(
            WAApplication.applicationInstance.currentDevice,
            "{\"pluginURI\":\"http://moddevices.com/plugins/caps/Eq4p\",\"Name\":" + JSONObject.quote(eqname) + "}",
            object : EmptyCallback() {
                override fun onSuccess(response: Any?) {
                    // A null response, a non-HttpResult response, or the body "unknown command"
                    // all go to onError, which logs and shows "Fail"; any other body counts as
                    // success and reloads the preset list.
                    if (response == null) {
                        onError(Exception("response is null"))
                        return
                    }
                    if (response is HttpResult) {
                        val body: String? = response.text
                        if (body == "unknown command") {
                            onError(Exception("body$body"))
                        } else {
                            LogManager.e("Device-Setting", "$logTag delCustomEQ success")
                            fetchCustomEqList()
                        }
                    } else {
                        onError(Exception("response is error"))
                    }
                }

                override fun onError(e: Exception) {
                    LogManager.e("Device-Setting", "$logTag delCustomEQ e:$e")
                    ToastUtils.showShort("Fail")
                }
            })
    }

    fun renameCustomEq(oldname: String, inputname: String) {
        // Same request shape as delete, but the plugin id comes from EQType._4band.ename and the
        // new name is added under newName.
        DeviceActions.renameEqPreset(
            WAApplication.applicationInstance.currentDevice,
            "{\"pluginURI\":\"" + EQType._4band.ename + "\",\"Name\":" + JSONObject.quote(oldname) +
                ",\"newName\":" + JSONObject.quote(inputname) + "}",
            object : EmptyCallback() {
                override fun onSuccess(response: Any?) {
                    if (response == null) {
                        onError(Exception("response is null"))
                        return
                    }
                    if (response is HttpResult) {
                        val body: String? = response.text
                        if (body == "unknown command") {
                            onError(Exception("body$body"))
                        } else {
                            LogManager.e("Device-Setting", "$logTag editnameCustomEQ success")
                            // If the renamed preset is the active one, the current name follows it
                            // and is broadcast again so listeners show the new name.
                            if (oldname == currentEqName) {
                                currentEqName = inputname
                                sendBandChangeBroadcast(true)
                            }
                            fetchCustomEqList()
                        }
                    } else {
                        onError(Exception("response is error"))
                    }
                }

                override fun onError(e: Exception) {
                    LogManager.e("Device-Setting", "$logTag editnameCustomEQ e:$e")
                    ToastUtils.showShort("Fail")
                }
            })
    }


    /**
     * Sends an "eqband.change" broadcast carrying the EQ type and either "Off" or the current
     * preset name. It returns early without a host activity because requireActivity would throw.
     * For example, when enabled is true and no name is set, "Custom" is both broadcast and stored
     * in currentEqName.
     */
    fun sendBandChangeBroadcast(enabled: Boolean) {
        if (hostActivity == null) {
            return
        }
        val intent = Intent()
        intent.action = "eqband.change"
        intent.putExtra("EQTYPE", EQType._4band.ename)
        if (!enabled) {
            intent.putExtra("EQBAND", "Off")
        } else {
            if (TextUtils.isEmpty(currentEqName)) {
                currentEqName = "Custom"
            }
            intent.putExtra("EQBAND", currentEqName)
        }
        requireActivity().sendBroadcast(intent)
    }

    /** 根据滤波器类型获取对应的序号 */
    fun getBandIndexByType(type: String): Int {
        // Turns a filter code into the numeric Mode value sent by onFilterSelected: "LS" gives 0,
        // "PK" gives 1 and "HS" gives 2. Any other code also gives 0, the same as "LS".
        return when (type) {
            "LS" -> 0
            "PK" -> 1
            "HS" -> 2
            else -> 0
        }
    }


    fun setupHeaderViews() {
        // Does nothing when headerView is null, so initViews must inflate the header before
        // calling this.
        headerView?.run {
            // 初始化重置保存布局
            resetSaveLayout = findViewById(R.id.ll_reset_save)
            // 初始化序号
            findViewById<TextView>(R.id.tv_num).visibility = View.GONE

            // 初始化滤波器
            val tvFilter: TextView = findViewById<TextView>(R.id.tv_filter).apply {
                text = SkinUtils.localize("NewDeviceList_Filter")
                setTextColor(ThemeColors.subtitleColor)
            }
            // 初始化Gain
            val tvGain: TextView = findViewById<TextView>(R.id.tv_gain).apply {
                text = SkinUtils.localize("NewDeviceList_Gain")
                setTextColor(ThemeColors.subtitleColor)
            }
            // 初始化Q
            val tvQ: TextView = findViewById<TextView>(R.id.tv_q).apply {
                text = SkinUtils.localize("NewDeviceList_Q")
                setTextColor(ThemeColors.subtitleColor)
            }

            // 初始化Freq
            val tvFreq: TextView = findViewById<TextView>(R.id.tv_freq).apply {
                text = SkinUtils.localize("NewDeviceList_Freq")
                setTextColor(ThemeColors.subtitleColor)
            }


            // 初始化重置按钮
            val tvReset: TextView = findViewById<TextView>(R.id.tv_reset).apply {
                text = SkinUtils.localize("NewDeviceList_Reset")
                setTextColor(ThemeColors.subtitleColor)
                setOnClickListener {
                    // 恢复初始参数
                    if (originalPeqInfos != currentPeqInfos) {
                        var eqs = mutableListOf<DPEQInfo>()
                        originalPeqInfos.forEach {
                            eqs.addAll(it.dpeqInfo)
                        }
                        sendPeqBandToDevice(eqs)
                        sendDataToWebView(originalPeqInfos)
                    }
                }
            }

            // 初始化保存按钮
            val tvSave: TextView = findViewById<TextView>(R.id.tv_save)
            tvSave.text = SkinUtils.localize("NewDeviceList_Save")
            tvSave.setOnClickListener {
                showSaveDialog()
            }
        }
    }

    /** 保存调用这个方法 */
    fun showSaveDialog() {
        // onInput runs the full checks: empty name, forbidden characters, then duplicates in
        // customNames. onOverwrite checks only for an empty name and saves under the given name,
        // replacing an existing preset of that name.
        EqHelper.showSaveNameDialog(context, EQType._4band, object : EqSaveListener {
            override fun onInput(name: String?) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("Custom Empty")
                } else {
                    // Any single character from this class rejects the name. For example, "Rock_2"
                    // passes, while "Rock.2" fails because of the dot.
                    val pattern = "[`\\\\/'\"\$€@#¤£+&*()=|{}:;,.<>?~！!￥…（）—【】‘；：”“。，、？%^]".toRegex()
                    val isInvaildName = pattern.containsMatchIn(name!!)
                    if (isInvaildName) {
                        val mess = SkinUtils.localize(
                            "adddevice_Only_numbers__letters_and_underscore_are_allowed"
                        )
                        WAApplication.applicationInstance.showToast(hostActivity, true, mess)
                        return
                    } else {
                        if (customNames.isNullOrEmpty()) {
                            createCustomEq(name)
                        } else {
                            if (customNames!!.contains(name)) {
                                ToastUtils.showShort(
                                    SkinUtils.localize(
                                        "NewDeviceList_The_EQ_name_already_exists_"
                                    )
                                )
                            } else {
                                createCustomEq(name)
                            }
                        }
                    }
                }
            }

            override fun onOverwrite(name: String?) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("Custom Empty")
                } else {
                    createCustomEq(name!!)
                }
            }
        })
    }

    /**
     * Shows loading and saves the device's current EQ under customName. On an HttpResult it
     * records the name in EqHelper, makes it current, ticks the switch, broadcasts the name and
     * reloads the list. Any other response goes to onError, which shows a toast and hides loading.
     */
    fun createCustomEq(customName: String) {
        val device = WAApplication.applicationInstance.currentDevice
        showLoading()
        DeviceActions.saveEq(device, customName, object : EmptyCallback() {
            override fun onError(e: Exception) {
                super.onError(e)
                WAApplication.applicationInstance.showToast(hostActivity, true, "fail")
                hideLoading()
            }

            override fun onSuccess(response: Any) {
                super.onSuccess(response)
                if (response is HttpResult) {
                    val body = response.text
                    Log.i(logTag, "body off=$body")
                    hideLoading()
                    EqHelper.addCustom(EQType._4band, customName)
                    currentEqName = customName
                    // This check is set in code rather than pressed, so the switch listener only
                    // enables the name text and sends no device command.
                    view?.findViewById<Switch>(R.id.eq_switch)?.apply {
                        isChecked = true
                    }
                    sendBandChangeBroadcast(true)
                    fetchCustomEqList() // 保存后刷新Custom列表
                }else{
                    onError(Exception("fail"))
                }
            }
        }
        )
    }

    // <editor-fold defaultstate="collapsed" desc="主题相关方法">
    /** 初始化主题样式 */
    fun initTheme() {
        // 应用当前主题
        applyTheme()
    }

    /** 应用主题颜色 */
    fun applyTheme() {
        // All three containers get the same rounded background, tinted with the subtitle colour at
        // 4% alpha.
        view?.findViewById<RelativeLayout>(R.id.peq_web_layout)?.run {
            background = SkinUtils.getDrawableWithTint(
                "bg_ticket_item",
                SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor)
            )
        }
        view?.findViewById<RecyclerView>(R.id.peq_list)?.run {
            background = SkinUtils.getDrawableWithTint(
                "bg_ticket_item",
                SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor)
            )
        }
        view?.findViewById<RecyclerView>(R.id.rv_peq_customlist)?.run {
            background = SkinUtils.getDrawableWithTint(
                "bg_ticket_item",
                SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor)
            )
        }
        // The switch's default background is removed, and its thumb and track are replaced with
        // themed drawables; the track is kept as it was if tinting returns null.
        view?.findViewById<Switch>(R.id.eq_switch)?.background = null
        val themeColor = ThemeColors.primaryColor
        view?.findViewById<Switch>(R.id.eq_switch)?.setThumbResource(R.drawable.global_switch_thumb)
        val trackDrawable = SkinUtils.tintDrawable(
            SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track"),
            SkinUtils.createColorStateList(ThemeColors.seekGrayColor, themeColor)
        )
        if (trackDrawable != null) {
            view?.findViewById<Switch>(R.id.eq_switch)?.trackDrawable = trackDrawable
        }
    }

    // <editor-fold defaultstate="collapsed" desc="View相关方法">
    /** 初始化view */
    @SuppressLint("ClickableViewAccessibility", "JavascriptInterface", "SetJavaScriptEnabled")
    fun initViews() {
        // Registers EqWebBridge as "android_peq" so the page's script can call back into this
        // fragment, which leads to onEqChanged. It then loads the bundled curve page and enables
        // script and file access for it.
        view?.findViewById<WebView>(R.id.peq_web_view)?.run {
            addJavascriptInterface(
                EqWebBridge(this@FragPEQ),
                "android_peq"
            )
            isScrollContainer = false
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            loadUrl("file:///android_asset/peqweb/weq8.html")
            settings.run {
                javaScriptEnabled = true
                allowFileAccess = true
                allowContentAccess = true
                allowFileAccessFromFileURLs = true
                allowUniversalAccessFromFileURLs = true
            }
            // 拖动波形时阻止父布局拦截触摸事件
            setOnTouchListener { v, _ ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
            setBackgroundColor(Color.TRANSPARENT)
        }

        //设置header
        headerView = layoutInflater.inflate(
            R.layout.item_peq_info_header,
            rootView as ViewGroup,
            false
        )

        peqAdapter = PEQAdapter()

        view?.findViewById<RecyclerView>(R.id.peq_list)?.run {
            // stackFromEnd lays the rows out from the bottom of the list.
            layoutManager = LinearLayoutManager(hostActivity).also {
                it.setStackFromEnd(true)
            }
            adapter = peqAdapter
        }

        view?.findViewById<TextView>(R.id.title_text)?.run {
            text = SkinUtils.localize("setting_EQ")
            setTextColor(ThemeColors.subtitleColor)
        }
        setupHeaderViews()
        peqAdapter?.run {
            headerView?.let { this.addHeaderView(it) }
        }

        // Sets up the preset list last; it needs the already created view through requireView.
        initCustomList()
    }
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="逻辑处理">
    fun sendDataToWebView(webViewList: List<WPEQInfo>?) {
        // Does nothing for null. Each band is copied with cloneval, so dividing the gain does not
        // change the caller's list. The division undoes the ×0.8 in onEqChanged: a stored gain of
        // 4.0 is drawn as 5.0, and a curve gain of 5.0 is stored as 4.0.
        if (webViewList != null) {
            val webList = mutableListOf<WPEQInfo>()
            webViewList.forEach {
                val item = it.cloneval()
                item.gain = item.gain / 0.8
                webList.add(item)
            }
            val webdata = GsonHelper.getInstance().toJson4(webList)
            val js_cmd = "setEqData(%s)"
            // The JSON is passed to setEqData as one quoted string argument, and the call is
            // posted to the WebView's message queue.
            val command = String.format(js_cmd, JSONObject.quote(webdata))
            view?.findViewById<WebView>(R.id.peq_web_view)?.post {
                view?.findViewById<WebView>(R.id.peq_web_view)?.evaluateJavascript(command, null)
            }
        }
    }

    fun stopPolling() {
        // Cancelling drops all future ticks, and clearing the field lets the next startPolling
        // create a fresh timer.
        pollTimer?.cancel()
        pollTimer = null
    }

    /**
     * May run on the timer thread, so the switch and name-text changes are posted to the UI
     * thread. The request body holds the plugin id and an EQBand array of the given parameters.
     * Success re-reads the band state with isSetData false, which updates only the switch and
     * name; errors are only logged.
     */
    fun sendPeqBandToDevice(wpeqs: List<DPEQInfo>) {
        val type = EQType._4band
        defaultLabel = type.ename
        hostActivity?.runOnUiThread {
            // Setting the switch in code does not count as a press, so the switch listener sends
            // no command.
            if (view?.findViewById<Switch>(R.id.eq_switch)?.isChecked != true) {
                view?.findViewById<Switch>(R.id.eq_switch)?.setChecked(
                    true
                )
            }
            if (view?.findViewById<AutofitTextView>(R.id.eq_name_text)?.isEnabled != true) {
                view?.findViewById<AutofitTextView>(R.id.eq_name_text)?.isEnabled = true
            }
        }


        val json = "{\"pluginURI\":\"" + type.ename + "\",\"EQBand\":" + GsonHelper.getInstance()
            .toJson4(wpeqs) + "}"
        DeviceActions.setEqLv2Band(WAApplication.applicationInstance.currentDevice, json, object : EmptyCallback() {
            override fun onSuccess(response: Any?) {
                if (response == null) {
                    onError(Exception("response is null"))
                    return
                }
                if (response is HttpResult) {
                    val body = response.text
                    if (body == "unknown command") {
                        onError(Exception("body:$body"))
                    } else {
                        LogManager.e("Device-Setting", "$logTag setPEQBand success $body")
                        fetchPeqBandList(false)
                    }
                } else {
                    onError(Exception("response is error"))
                }
            }

            override fun onError(e: Exception) {
                LogManager.e("Device-Setting", "$logTag setPEQBand error e:$e")
            }
        })
    }

    fun loadCustomEq(name: String) {
        // Polling stops so earlier curve edits are not sent while the preset loads. It restarts
        // through parseBandList after a successful load, or through onError.
        stopPolling()
        eqLoadDone = false
        val type = EQType._4band
        defaultLabel = type.ename
        val loadJson = "{\"pluginURI\":\"" + type.ename + "\",\"Name\":" + JSONObject.quote(name) + "}"

        val device = WAApplication.applicationInstance.currentDevice
        showLoading()
        DeviceActions.loadEqV2(
            device,
            loadJson,
            object : EmptyCallback() {
                override fun onSuccess(response: Any?) {
                    if (response == null) {
                        onError(Exception("response is null"))
                        return
                    }
                    if (response is HttpResult) {
                        val body: String? = response.text
                        if (body == "unknown command") {
                            onError(Exception("body$body"))
                        } else {
                            LogManager.e("Device-Setting", "$logTag EQload success $body")
                            currentEqName = name
                            // The load reply is parsed as a full band list with setdata true. This
                            // replaces the original, current and device lists, restarts polling
                            // and hides loading.
                            parseBandList(body!!, true)
                            eqLoadDone = true
                            hideLoading()
                        }
                    } else {
                        onError(Exception("reponse is error"))
                    }
                }

                override fun onError(e: Exception) {
                    eqLoadDone = true
                    LogManager.e("Device-Setting", "$logTag EQload e:$e")
                    startPolling()
                    hideLoading()
                }
            })
    }

    /**
     * 查询自定义Eq列表
     */
    fun fetchCustomEqList() {
        val device = WAApplication.applicationInstance.currentDevice
        DeviceActions.getEqV2List(device, EQType._4band.ename, object : EmptyCallback() {
            override fun onSuccess(response: Any?) {
                if (response == null) {
                    onError(Exception("response is null"))
                    return
                }
                if (response is HttpResult) {
                    val body: String? = response.text
                    if (body == "unknown command") {
                        onError(Exception("body$body"))
                    } else {
                        LogManager.e("Device-Setting", "getCustomEQList success body:$body")
                        EqHelper.loadCustoms(EQType._4band, body)
                        // Names come from what EqHelper.loadCustoms parsed out of the reply body.
                        customNames = EqHelper.getCustoms(EQType._4band) as ArrayList<String>?
                        if (customNames.isNullOrEmpty()) {
                            view?.findViewById<RecyclerView>(R.id.rv_peq_customlist)?.apply {
                                this.visibility = View.GONE
                            }
                        } else {
                            view?.findViewById<RecyclerView>(R.id.rv_peq_customlist)?.apply {
                                this.visibility = View.VISIBLE
                            }
                            // selectName runs first so that selectedName already matches
                            // currentEqName when replaceItems reads it.
                            customEqAdapter?.run {
                                this.selectName(currentEqName)
                            }
                            customEqAdapter?.run {
                                this.replaceItems(customNames, this.selectedName)
                            }
                            customEqAdapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    onError(Exception("response is error"))
                }
            }

            override fun onError(e: Exception) {
                LogManager.e("Device-Setting", "getCustomEQList success e:$e")
            }
        })
    }

    /**
     * 获取当前的Peq列表
     */
    fun fetchPeqBandList(isSetData: Boolean) {
        // Success parses the bands. Failure still marks the fetch done and restarts polling, so
        // curve edits keep being sent when a read fails.
        bandListLoaded = false
        val device = WAApplication.applicationInstance.currentDevice
        DeviceActions.getEqLv2Band(device, EQType._4band.ename, object : EmptyCallback() {
            override fun onSuccess(response: Any?) {
                if (response == null) {
                    onError(Exception("response is null"))
                    return
                }
                if (response is HttpResult) {
                    val body: String = response.text
                    if (body == "unknown command") {
                        onError(Exception("body:$body"))
                        return
                    }
                    LogManager.e("Device-Setting", "$logTag getPEQBandList success ${response.text}")
                    bandListLoaded = true
                    // isSetData is true only from refreshEqData. Writes call this with false, so
                    // the device's echo does not overwrite the band lists while the user is still
                    // dragging.
                    parseBandList(body, isSetData)


                } else {
                    onError(Exception("response is error"))
                }
            }

            override fun onError(e: Exception) {
                bandListLoaded = true
                LogManager.e("Device-Setting", "$logTag getPEQBandList e:$e")
                startPolling()
                hideLoading()
            }
        })


    }

    /**
     * 解析数据
     */
    fun parseBandList(body: String, setdata: Boolean) {
        // The "On"/"Off" state drives the switch, the adapter's switch flag and the broadcast. The
        // name text is enabled only when the state is on and defaultLabel is the four-band label.
        // With setdata, the three band lists become separate list objects that share the same band
        // items. devicePeqInfos then equals currentPeqInfos, so the timer sends nothing until the
        // curve reports a change. Loading is hidden in every case.
        val gsonByType = GsonHelper.getInstance().fromJson(body, NewBandEQInfo::class.java)
        gsonByType?.eQStat?.let {
            //修改eqSwitch
            view?.findViewById<Switch>(R.id.eq_switch)?.run {
                isChecked = it == "On"
            }
            customEqAdapter?.run {
                this.switchOn = it == "On"
            }

            //修改eq_name_text
            view?.findViewById<AutofitTextView>(R.id.eq_name_text)?.run {
                isEnabled = defaultLabel == EQType._4band.ename && it == "On"
            }

            sendBandChangeBroadcast(it == "On")
        }

        gsonByType?.name?.let {
            currentEqName = it
            customEqAdapter?.run {
                this.selectName(it)
            }
            customEqAdapter?.notifyDataSetChanged()
        }
        if (setdata) {
            gsonByType?.getWPEQInfos()?.run {
                originalPeqInfos = this.toList()
                currentPeqInfos = this.toList()
                devicePeqInfos = this.toList()
            }
            peqAdapter?.setList(originalPeqInfos)
            sendDataToWebView(originalPeqInfos)

            startPolling()
        }
        hideLoading()
    }

    /**  刷新eq数据 */
    fun refreshEqData() {
        // Starts both requests at once; the band reply or its error hides loading, while the
        // preset-list reply does not.
        showLoading()
        fetchPeqBandList(true)
        fetchCustomEqList()
    }

    /**
     * Does nothing if a timer already exists; otherwise the first tick comes after 1000 ms and
     * later ticks every 500 ms, on the Timer's own thread. pendingPeqInfos is updated before the
     * send, so a failed write is not retried until a different change arrives. For example,
     * dragging band b sets changedPeqInfos to [b]; the next tick sends b's parameters, and later
     * ticks send nothing until another drag changes the list.
     */
    fun startPolling() {
        if (pollTimer == null) {
            pollTimer = Timer()
            pollTimer?.schedule(object : TimerTask() {
                override fun run() {
                    if (devicePeqInfos != currentPeqInfos) {
                        if (pendingPeqInfos != changedPeqInfos) {
                            pendingPeqInfos = changedPeqInfos
                            if (changedPeqInfos.isNotEmpty()) {
                                var eqs = mutableListOf<DPEQInfo>()
                                changedPeqInfos.forEach {
                                    eqs.addAll(it.dpeqInfo)
                                }
                                sendPeqBandToDevice(eqs)
                            }
                        }
                    }
                }
            }, 1000L, 500L)
        }
    }

    /**
     * Every return to the screen reloads the bands and presets from the device.
     */
    override fun onResume() {
        super.onResume()
        //请求数据刷新数据
        refreshEqData()
    }

    override fun onPause() {
        super.onPause()
        // The timer must stop while the screen is hidden; the next parseBandList with data starts
        // it again.
        stopPolling()
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="布局相关方法">
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 检查View是否已被初始化
        if (viewInitialized) {
            return
        }
        viewInitialized = true

        // 初始化View
        initViews()

        // 绑定监听
        bindListeners()

        // 初始化主题样式
        initTheme()
    }

    /** 加载布局 */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A view can have only one parent, so the kept root view is detached from its old
        // container before it is returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_pe_eq, container, false)
        } else {
            val parent = rootView?.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(rootView)
            }
        }
        return rootView
    }

    /** 添加点击事件 */
    fun bindListeners() {
        //底部弹框设置
        peqAdapter?.setListener(object : PEQAdapter.OnPeqActionListener {
            // leftHeight is the screen space below the row's vertical centre. If the popup is
            // taller than that, its bottom lines up with the row's bottom; otherwise its top sits
            // at the row's centre. For example, with a 2000 px screen, a row at y 1800 that is 100
            // px tall leaves 150 px, so a 400 px popup is shown at y 1500.
            override fun onFilterClick(view: View?, wpeqInfo: WPEQInfo?) {
                if (view == null || wpeqInfo == null) return
                hostActivity?.let { activity ->

                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val parentY: Int = location.get(1)
                    val parentX: Int = location.get(0)
                    val leftHeight: Int = DisplayUtils.screenHeight(hostActivity) - parentY - view.height / 2
                    val popup = PeqFilterPopup(activity, wpeqInfo, this@FragPEQ)
                    val contentHeight = popup.contentHeight
                    DisplayUtils.setPopupType(103)
                    if (leftHeight < contentHeight) {
                        val divX = parentX
                        val divY = parentY - contentHeight + view.height
                        popup.showAtLocation(
                            view,
                            Gravity.NO_GRAVITY,
                            divX,
                            divY
                        )
                    } else {
                        val divX = parentX
                        val divY = parentY + view.height / 2
                        popup.showAtLocation(
                            view,
                            Gravity.NO_GRAVITY,
                            divX,
                            divY
                        )
                    }
                }

            }

            override fun onValueClick(wpeqInfo: WPEQInfo?, viewType: EQItemType?) {
                // Opens the edit dialog for the clicked band's adapter position.
                showEditDialog(peqAdapter!!.getItemPosition(wpeqInfo))

            }
        })


        //eq开关
        view?.findViewById<Switch>(R.id.eq_switch)?.run {
            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                // The name text always follows the switch. Device commands go out only when the
                // user pressed the switch, because parseBandList, createCustomEq and
                // sendPeqBandToDevice set it in code. Turning it on selects the four-band effect
                // and sets defaultLabel on success. Turning it off broadcasts "Off" at once and
                // then turns the EQ off on the device.
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    val item = WAApplication.applicationInstance.currentDevice
                    view?.findViewById<AutofitTextView>(R.id.eq_name_text)?.run {
                        isEnabled = isChecked
                    }
                    if (buttonView.isPressed) {
                        if (isChecked) {
                            DeviceActions.changeEqFx(item, EQType._4band.ename, object : EmptyCallback() {
                                override fun onSuccess(response: Any?) {
                                    if (response == null) {
                                        onError(Exception("response is null"))
                                        return
                                    }
                                    if (response is HttpResult) {
                                        val body: String = response.text
                                        if (body == "unknown command") {
                                            onError(Exception("body:$body"))
                                        } else {
                                            LogManager.e("Device-Setting", "$logTag" + "eqchangeFX success ${response.text}")
                                            defaultLabel = EQType._4band.ename
                                        }
                                    } else {
                                        onError(Exception("response is error"))
                                    }
                                }

                                override fun onError(e: Exception) {
                                    LogManager.e("Device-Setting", "$logTag" + "eqchangeFX e:$e")
                                }
                            })
                        } else {
                            sendBandChangeBroadcast(false)
                            DeviceActions.turnEqOff(item, object : EmptyCallback() {
                                override fun onSuccess(response: Any?) {
                                    if (response == null) {
                                        onError(Exception("response is null"))
                                        return
                                    }
                                    if (response is HttpResult) {
                                        val body: String? = response.text
                                        LogManager.e("Device-Setting", "$logTag" + "EQOff success$body")
                                    } else {
                                        onError(Exception("response is error"))
                                    }
                                }

                                override fun onError(e: Exception) {
                                    LogManager.e("Device-Setting", "$logTag" + "EQOff e:$e")
                                }
                            })
                        }
                    }
                }
            })
        }

    }

    /**
     * 底部弹窗展示
     */
    fun showEditDialog(currentPos: Int) {
        // The dialog edits the adapter's item at currentPos, which is the object the list
        // displays.
        hostActivity?.let {
            val dialog = EqItemDialog(
                it,
                peqAdapter!!.getItem(currentPos)
            )
            dialog.setListener(object : EqItemDialog.EqItemDialogListener {
                /**
                 * 表示单个参数值改变
                 */
                override fun onValueChanged(value: String, viewtype: EQItemType) {
                    val wpeqInfo = peqAdapter!!.getItem(currentPos)
                    // Builds the parameter name from the band's name_start prefix plus the field's
                    // suffix, and writes the value into the shared item. The adapter data
                    // therefore already holds the new value when the curve is redrawn.
                    val param_name = when (viewtype) {
                        EQItemType.Q -> {
                            val k = wpeqInfo.name_start + EQBandName.Q.bandName
                            wpeqInfo.q = value.toDouble()
                            k
                        }

                        EQItemType.Freq -> {
                            val k = wpeqInfo.name_start + EQBandName.Freq.bandName
                            wpeqInfo.frequency = value.toDouble()
                            k
                        }

                        EQItemType.Gain -> {
                            val k = wpeqInfo.name_start + EQBandName.Gain.bandName
                            wpeqInfo.gain = value.toDouble()
                            k
                        }

                        else -> {
                            ""
                        }
                    }

                    sendDataToWebView(peqAdapter!!.data)
                    val dpeqInfos = mutableListOf<DPEQInfo>()
                    val dpeqInfo = DPEQInfo()
                    dpeqInfo.param_name = param_name
                    dpeqInfo.value = value.toDouble()
                    dpeqInfos.add(dpeqInfo)
                    // Only this one parameter is sent, not the whole band.
                    sendPeqBandToDevice(dpeqInfos)
                }

                /**
                 * 表示滤波器改变重置其他值,并发送所有值
                 */
                override fun onDismissed(wpeqInfo: WPEQInfo) {
                    // On dismissal, all of the band's parameters are sent together.
                    sendDataToWebView(peqAdapter!!.data)
                    sendPeqBandToDevice(wpeqInfo.dpeqInfo)
                }

            })
            dialog.show()
        }

    }

    override fun onFilterSelected(wpeqInfo: WPEQInfo?, name: String?) {
        // For a band with prefix "b_" and a choice of "PK", this sends the Mode parameter for b_
        // with value 1.0, after redrawing the curve from the adapter data.
        val param_name = wpeqInfo!!.name_start + EQBandName.Mode.bandName
        sendDataToWebView(peqAdapter!!.data)
        val dpeqInfos = mutableListOf<DPEQInfo>()
        val dpeqInfo = DPEQInfo()
        dpeqInfo.param_name = param_name
        dpeqInfo.value = getBandIndexByType(name!!).toDouble()
        dpeqInfos.add(dpeqInfo)
        sendPeqBandToDevice(dpeqInfos)
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="桥接方法">


    override fun onEqChanged(msg: String) {
        // Called by the page through the bridge with a JSON array of bands; "noop" entries are
        // dropped. Bridge calls do not arrive on the UI thread, so the adapter is updated through
        // runOnUiThread.
        var wpeqInfos = Gson()
            .fromJson<List<WPEQInfo>>(msg, object : TypeToken<List<WPEQInfo?>?>() {}.getType())
            .filter { it.type != "noop" } as MutableList<WPEQInfo>

        // Each band's id becomes its position, its gain is multiplied by 0.8, and any frequency
        // above 22000 is capped at 22000. The first four bands get the prefixes a_ to d_; any
        // later band keeps whatever prefix came from the JSON.
        wpeqInfos.forEachIndexed { index, it ->
            it.id = index
            it.gain = it.gain * 0.8
            if (it.frequency > 22000) it.frequency = 22000.0
            when (index) {
                0 -> it.name_start = "a_"
                1 -> it.name_start = "b_"
                2 -> it.name_start = "c_"
                3 -> it.name_start = "d_"
            }
        }
        // On the first callback there is nothing to compare with, so that list only becomes the
        // current one.
        if (!currentPeqInfos.isNullOrEmpty()) {
            // Subtracting the old items from the new list leaves the new items that differ from
            // the old ones, and these become changedPeqInfos. This relies on WPEQInfo equality
            // comparing values.
            val changedDate = wpeqInfos.subtract(currentPeqInfos.toSet())
            if (!changedDate.isNullOrEmpty()) {
                changedPeqInfos = changedDate.toList()
                // Only the first changed band is highlighted. When nothing changed, both
                // changedPeqInfos and the selection keep their previous values.
                selectedId = changedDate.elementAt(0).id
            }
        }
        currentPeqInfos = wpeqInfos

        hostActivity?.runOnUiThread {
            peqAdapter?.run {
                // The selection is set before setList so the new rows are bound with the highlight
                // already applied.
                this.setSelectedPosition(selectedId)
            }
            peqAdapter?.setList(wpeqInfos)
        }
    }
    // </editor-fold>
}
