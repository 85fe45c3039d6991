/*
 * Drives a ten-band equalizer screen for the selected remote device. It loads the device's preset
 * names and current band values, and lets the user pick, save, rename or delete presets, drag band
 * sliders, reset, and switch the EQ on or off. onCreateView builds the view once and wires views,
 * theme and listeners. onResume queries source modes and calls startRefresh, which fires the
 * preset-list and band requests against a shared counter of two and starts a 500 ms timer; onPause
 * stops that timer. Slider moves only record a SeekBar per band index in localEqs, the timer
 * thread sends the entries marked changed, and changes of on/off state or active preset name go
 * out as an "eqband.change" broadcast.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.wiimu.common.widget.dialog.preset.MessageDialog.ResultCallback
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.delayvolume.DelayedTimer
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.utils.ViewUtils
import com.galsaza.view.dialog.EqNameDialog
import com.galsaza.view.pagesdevcenter.equalizersettings.adapter.EqPresetAdapter
import com.galsaza.view.pagesdevcenter.equalizersettings.adapter.EqSettingsAdapter
import com.galsaza.view.pagesdevcenter.equalizersettings.command.defaultLabel
import com.galsaza.view.pagesdevcenter.equalizersettings.e.EqHelper
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EqBand
import com.galsaza.view.pagesdevcenter.equalizersettings.model.LocalEQ
import config.ThemeColors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

/**
 * Open so that subclasses can replace the device source, the preset adapter, preset listing and
 * loading, custom-name handling and the switch-on request, while the request and refresh flow
 * stays here.
 */
open class FragNewEQ : LoadingBaseFragment() {
    private var radioWifi: RadioButton? = null
    private var radioAuxIn: RadioButton? = null
    private var radioBluetooth: RadioButton? = null
    /**
     * Last EQ state parsed from the EQStat field of a band reply: any value other than "Off"
     * counts as on. It feeds the preset adapter's switch and the broadcast.
     */
    private var eqOn = false
    /**
     * Non-null only between startRefresh and stopRefresh, so a second startRefresh while a timer
     * runs does not start another one.
     */
    private var refreshTimer: Timer? = null
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    /**
     * Inflated once in onCreateView and kept, so a recreated fragment view reuses the same tree
     * and skips binding again.
     */
    private var rootView: View?               = null
    private var deviceItem: DeviceItem?       = null
    private var bandRecyclerView: RecyclerView? = null
    private var eqBandLayout: RelativeLayout?  = null
    private var zeroView: TextView?            = null
    private var dashView: View?                = null
    private var resetButton: TextView?         = null
    private var saveButton: TextView?          = null
    private var resetSaveLayout: RelativeLayout? = null
    private var midLine: LinearLayout?          = null
    private var presetRecyclerView: RecyclerView? = null
    private var sourceLayout: RelativeLayout?   = null
    private var audioInputLabel: TextView?      = null
    private var radioGroup: RadioGroup?         = null
    private var bandAdapter: EqSettingsAdapter? = null
    private var presetAdapter: EqPresetAdapter? = null
    private val pageTag: String                 = "FragNewEQ"
    /**
     * Name of the active preset as last reported by the device or set by the UI. An empty value is
     * read as "Custom" when broadcasting, and any band push sets it to "Custom".
     */
    private var currentEqName: String           = ""

    /**
     * Preset names from the last list reply that parsed. The list is cleared and refilled in
     * place, so the same instance is handed to the adapter.
     */
    private val presetNames: ArrayList<String>  = ArrayList()
    /**
     * Band values from the latest band reply, rebuilt from scratch whenever a reply carries
     * EQBand.
     */
    private var bands: ArrayList<EqBand>        = ArrayList()
    /**
     * Copy of the bands from the first band reply while reloadBands is true, made of new EqBand
     * objects so later changes to bands do not alter it; reset shows these again.
     */
    private var savedBands: ArrayList<EqBand>   = ArrayList()
    /**
     * Preset name captured together with savedBands; reset reloads this preset by name when it is
     * not empty.
     */
    private var lastChangedName: String         = ""
    /**
     * True until the first band reply has been stored into savedBands and lastChangedName; within
     * this class only setReloadBands(false) is ever called.
     */
    private var reloadBands: Boolean            = true
    /**
     * Startup requests still pending. startRefresh sets it to 2, and the list and band callbacks
     * each decrement it. The shared UI refresh runs when it reaches 0 or less, so whichever reply
     * lands second redraws both adapters.
     */
    private val loadCount: AtomicInteger        = AtomicInteger(0)
    /**
     * Its start time is bumped on every band write in sendBandChange.
     */
    private val updateTimer: DelayedTimer       = DelayedTimer(500L)

    /**
     * Pending slider state keyed by band index. The band listener writes it on touch and the timer
     * thread reads it; both sides lock on the map itself.
     */
    private val localEqs: HashMap<Int, LocalEQ> = HashMap()

    /**
     * Logs the label of whichever of the three source radios matches the checked id. An id
     * matching none logs nothing, and a radio with a null label appends the text "null".
     */
    private fun logRadioClick(i1: Int) {
        val button = radioWifi
        var sequence: CharSequence? = null
        if (button != null && i1 == button.id) {
            val builder = StringBuilder().append("click radio ")
            val button1 = radioWifi
            LogManager.e("UI", builder.append(button1?.text ?: sequence).toString())
        } else {
            val button1 = radioAuxIn
            if (button1 != null && i1 == button1.id) {
                val builder = StringBuilder().append("click radio ")
                val button2 = radioAuxIn
                LogManager.e("UI", builder.append(button2?.text ?: sequence).toString())
            } else {
                val button2 = radioBluetooth
                if (button2 != null && i1 == button2.id) {
                    val builder = StringBuilder().append("click radio ")
                    val button3 = radioBluetooth
                    LogManager.e("UI", builder.append(button3?.text ?: sequence).toString())
                }
            }
        }
    }

    /**
     * Ten flat bands with indexes 0 to 9, each at value 50, matching the 10-column band grid set
     * up in bindViews. Used when "Custom" is chosen before the device lists a preset of that name.
     */
    private fun createDefaultBands(): ArrayList<EqBand> {
        val list = ArrayList<EqBand>()
        for (i1 in 0..9) {
            val a1 = EqBand()
            a1.setValue(50)
            a1.setIndex(i1)
            list.add(a1)
        }
        return list
    }

    /**
     * Skipped when no device is selected; the reply goes to EqSourceModesCallback.
     */
    private fun queryEqState() {
        if (getDeviceItem() == null) {
            return
        }
        DeviceActions.getEqSourceModes(getDeviceItem(), EqSourceModesCallback())
    }

    /**
     * Sends the turn-EQ-off request behind the loading indicator. A reply that is not an
     * HttpResult is routed to onError, so the indicator is hidden on both paths and a failure
     * shows a toast. Local eqOn is not changed here.
     */
    private fun sendEqOffState() {
        if (getDeviceItem() == null) {
            WAApplication.applicationInstance.showToast(hostActivity, true, "fail")
            return
        }
        showLoading()
        DeviceActions.turnEqOff(getDeviceItem(), object: EmptyCallback() {
            override fun onError(e1: Exception) {
                super.onError(e1)
                WAApplication.applicationInstance.showToast(hostActivity, true, "fail")
                hideLoading()
            }

            override fun onSuccess(response: Any) {
                super.onSuccess(response)
                if (response !is HttpResult) {
                    onError(Exception("fail"))
                    return
                }
                val a1 = response.text
                Log.i(pageTag, "body off=$a1")
                hideLoading()
            }
        })
    }

    /**
     * Sets defaultLabel to the ten-band type before the write goes out, the same step loadPresetEq
     * takes, then sends the band JSON with PresetEqBandCallback handling the reply.
     */
    @SuppressLint("DefaultLocale")
    private fun sendEqBandJson(s1: String) {
        defaultLabel = EQType._10band.ename
        DeviceActions.setEqBand(getDeviceItem(), s1, PresetEqBandCallback())
    }

    /**
     * Runs on the timer thread. Holding the localEqs lock keeps the band listener from adding
     * entries during iteration. Each entry flagged isChange becomes a one-band write; a LocalEQ is
     * passed where an EqBand is expected.
     */
    fun pushChangedBands() {
        synchronized(localEqs) {
            for ((_, value) in localEqs.entries) {
                if (value.isChange) {
                    sendBandChange(value)
                }
            }
        }
    }

    /**
     * Removes a custom preset on the application's selected remote device, not on getDeviceItem().
     * The JSON body carries pluginURI set to the ten-band type name and Name set to eqname, joined
     * by string concatenation. A null reply, a non-HttpResult reply or the body "unknown command"
     * counts as failure.
     */
    fun deleteCustomEq(eqname: String) {
        DeviceActions.deleteEqPreset(WAApplication.applicationInstance.selectedRemoteDevice, "{\"pluginURI\":\"" + EQType._10band.ename + "\",\"Name\":\"" + eqname + "\"}", object : EmptyCallback() {
            override fun onError(e1: Exception) {
                LogManager.e("Device-Setting", "$pageTag delCustomEQ e:$e1")
                ToastUtils.showShort("Fail")
            }

            override fun onSuccess(response: Any?) {
                if (response == null) {
                    onError(Exception("response is null"))
                    return
                }
                if (response is HttpResult) {
                    val a1 = response.text
                    if (a1 == "unknown command") {
                        onError(Exception("body$a1"))
                    } else {
                        LogManager.e("Device-Setting", "$pageTag delCustomEQ success")
                        // After startup the counter is already 0, so this reload takes it to -1
                        // and, being at or below 0, redraws the adapters.
                        loadPresetList()
                    }
                } else {
                    onError(Exception("response is error"))
                }
            }
        })
    }

    /**
     * Same target device, request shape and failure rules as deleteCustomEq, with newName added.
     * Renaming A to B sends {"pluginURI":<ten-band type name>,"Name":"A","newName":"B"}. If the
     * renamed preset is the active one, the new name becomes current and is broadcast before the
     * list is fetched again.
     */
    fun renameCustomEq(oldName: String, inputName: String) {
        DeviceActions.renameEqPreset(WAApplication.applicationInstance.selectedRemoteDevice, "{\"pluginURI\":\"" + EQType._10band.ename + "\",\"Name\":\"" + oldName + "\",\"newName\":\"" + inputName + "\"}", object : EmptyCallback() {
            override fun onError(e1: Exception) {
                LogManager.e("Device-Setting", "$pageTag editnameCustomEQ e:$e1")
                ToastUtils.showShort("Fail")
            }

            override fun onSuccess(response: Any?) {
                if (response == null) {
                    onError(Exception("response is null"))
                    return
                }
                if (response is HttpResult) {
                    val a1 = response.text
                    if (a1 == "unknown command") {
                        onError(Exception("body$a1"))
                    } else {
                        LogManager.e("Device-Setting", "$pageTag editnameCustomEQ success")
                        if (oldName == getCurrentEqName()) {
                            setCurrentEqName(inputName)
                            broadcastEqBand(true)
                        }
                        loadPresetList()
                    }
                } else {
                    onError(Exception("response is error"))
                }
            }
        })
    }

    /**
     * Sends action "eqband.change" with EQTYPE set to the ten-band type name. EQBAND is "Off" when
     * z is false and the current preset name otherwise. An empty name is replaced by "Custom" and
     * stored, so later reads see "Custom" too. Does nothing without a host activity.
     */
    fun broadcastEqBand(z: Boolean) {
        if (hostActivity == null) {
            return
        }
        val intent = Intent()
        intent.action = "eqband.change"
        intent.putExtra("EQTYPE", EQType._10band.ename)
        if (!z) {
            intent.putExtra("EQBAND", "Off")
        } else {
            if (TextUtils.isEmpty(currentEqName)) {
                currentEqName = "Custom"
            }
            intent.putExtra("EQBAND", currentEqName)
        }
        requireActivity().sendBroadcast(intent)
    }

    protected fun getBandAdapter(): EqSettingsAdapter? {
        return bandAdapter
    }

    protected fun getCurrentEqName(): String {
        return currentEqName
    }

    /**
     * Every device request in this class except delete and rename reads the device through this
     * method, so an override redirects them.
     */
    open fun getDeviceItem(): DeviceItem? {
        return deviceItem
    }

    /**
     * Fetches the device's active preset and band values. b is true after a preset is loaded by
     * user action: it shows the loading indicator and forces the final UI refresh even while
     * loadCount is above 0. With b false this is one of the two startup requests.
     */
    protected fun loadPresetBand(b: Boolean) {
        if (getDeviceItem() == null) {
            return
        }
        if (b) {
            showLoading()
        }
        DeviceActions.getEqBand(getDeviceItem(), object : EmptyCallback() {
            override fun onError(e1: Exception) {
                super.onError(e1)
                LogManager.e("UI", "getPresetEQBand e=$e1")
                // A failed request still counts toward loadCount, so the loading indicator goes
                // away once both startup requests have answered.
                if (getLoadCount().decrementAndGet() <= 0) {
                    hideLoading()
                }
            }

            override fun onSuccess(response: Any) {
                super.onSuccess(response)
                // Decremented before the type check, so a reply lowers the count here even if it
                // turns out to be malformed.
                val decrementAndGet = getLoadCount().decrementAndGet()
                if (response !is HttpResult) {
                    onError(Exception("fail"))
                    return
                }
                val a1 = response.text
                LogManager.e("UI", "getPresetEQBand body band=$a1")
                try {
                    try {
                        val jsonObject = JSONObject(a1)
                        // Example reply
                        // {"EQStat":"On","Name":"Custom","EQBand":[{"index":0,"value":50}]} sets
                        // the name to Custom, shows the reset/save row, sets eqOn to true,
                        // broadcasts "Custom" and leaves one band at 50.
                        if (jsonObject.has("EQStat")) {
                            val string = jsonObject.getString("EQStat")
                            if (jsonObject.has("Name")) {
                                setCurrentEqName(jsonObject.getString("Name"))
                                if (isReloadBands()){
                                    setLastChangedName(jsonObject.getString("Name"))
                                }
                                // An empty name or "Custom" shows the reset/save row; any other
                                // name leaves its visibility as it was.
                                if (TextUtils.isEmpty(getCurrentEqName()) || getCurrentEqName() == "Custom") {
                                    setEqLayoutVisible(true)
                                }
                            }
                            setEqOn(string != "Off")
                            broadcastEqBand(isEqOn())
                        }
                        // An entry missing index or value keeps EqBand's default for that field.
                        if (jsonObject.has("EQBand")) {
                            getBands().clear()
                            val jsonArray: JSONArray = jsonObject.getJSONArray("EQBand")
                            val length = jsonArray.length()
                            for (i1 in 0 until length) {
                                val jsonBand = jsonArray.getJSONObject(i1)
                                val a2 = EqBand()
                                if (jsonBand.has("index")) {
                                    a2.setIndex(jsonBand.getInt("index"))
                                }
                                if (jsonBand.has("value")) {
                                    a2.setValue(jsonBand.getInt("value"))
                                }
                                getBands().add(a2)
                            }
                        }
                        // Keep a copy of the first loaded bands so that reset can restore them
                        if (isReloadBands()) {
                            getSavedBands().clear()
                            for (a2 in getBands()) {
                                val a3 = EqBand()
                                a3.setIndex(a2.getIndex())
                                a3.setValue(a2.getValue())
                                getSavedBands().add(a3)
                            }
                            // Cleared only here, so later reloads, including those after picking a
                            // preset, leave savedBands and lastChangedName alone.
                            setReloadBands(false)
                        }
                    } catch (e1: JSONException) {
                        // A body that is not valid JSON goes to onError, which logs it and
                        // decrements loadCount. Control then falls through to the refresh below
                        // with whatever was parsed before the error.
                        e1.printStackTrace()
                        onError(Exception("fail"))
                    }
                } catch (e1: Throwable) {
                    LogManager.e(
                        "UI",
                        "getPresetEQBand finally loadcount=$decrementAndGet isonly=$b"
                    )
                    if (decrementAndGet <= 0 || b) {
                        LogManager.e("UI", "getPresetEQBand finally_isOn=" + isEqOn())
                        hideLoading()
                        getPresetAdapter()?.replaceItems(getPresetNames(), getCurrentEqName())
                        getPresetAdapter()?.switchOn = isEqOn()
                        getPresetAdapter()?.notifyDataSetChanged()
                        getBandAdapter()?.setBands(getBands())
                        getBandRecyclerView()?.adapter = getBandAdapter()
                        showEqBandLayout()
                    }
                    throw e1
                }
                LogManager.e(
                    "UI",
                    "getPresetEQBand finally loadcount=$decrementAndGet isonly=$b"
                )
                // Startup example: loadCount starts at 2. If the list reply arrives first it drops
                // to 1 and skips its refresh; this reply then drops it to 0 and redraws both
                // adapters. With b true the refresh always runs.
                if (decrementAndGet > 0 && !b) {
                    return
                }
                LogManager.e("UI", "getPresetEQBand finally_isOn=" + isEqOn())
                hideLoading()
                getPresetAdapter()?.replaceItems(getPresetNames(), getCurrentEqName())
                getPresetAdapter()?.switchOn = isEqOn()
                getPresetAdapter()?.notifyDataSetChanged()
                getBandAdapter()?.setBands(getBands())
                // Reassigning the adapter rebinds the band grid to the list just set.
                getBandRecyclerView()?.adapter = getBandAdapter()
                showEqBandLayout()
            }
        })
    }

    /**
     * Fetches the preset names and parses them with Gson as a list of strings. Open so that
     * subclasses can change how presets are listed.
     */
    protected open fun loadPresetList() {
        LogManager.e("UI", "getPresetEQList")
        if (getDeviceItem() == null) {
            return
        }
        DeviceActions.getEqList(getDeviceItem(), object : EmptyCallback() {
            override fun onError(e1: Exception) {
                super.onError(e1)
                LogManager.e("UI", "getPresetEQList e=$e1")
                if (getLoadCount().decrementAndGet() <= 0) {
                    hideLoading()
                }
            }

            override fun onSuccess(response: Any) {
                // Decremented before super.onSuccess and the type check, so each reply counts once
                // toward startup, as in the band request.
                val decrementAndGet = getLoadCount().decrementAndGet()
                super.onSuccess(response)
                if (response !is HttpResult) {
                    onError(Exception("fail"))
                    return
                }
                val a1 = response.text
                LogManager.e("UI", "getPresetEQList body=$a1")
                var list: java.util.ArrayList<String>? = null
                try {
                    list = Gson().fromJson<java.util.ArrayList<String>>(a1, StringListTypeToken().type)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                // A body that fails to parse, or parses to null, leaves presetNames unchanged and
                // skips both the refresh and hideLoading, though the count has already dropped.
                if (list == null) {
                    return
                }
                getPresetNames().clear()
                getPresetNames().addAll(list)
                // Only a reply that brings the count to 0 or below redraws; there is no override
                // flag here, so list reloads after delete or rename redraw because the count is
                // already at 0 or lower.
                if (decrementAndGet <= 0) {
                    hideLoading()
                    getPresetAdapter()?.replaceItems(list, getCurrentEqName())
                    getPresetAdapter()?.switchOn = isEqOn()
                    getPresetAdapter()?.notifyDataSetChanged()
                    getBandAdapter()?.setBands(getBands())
                    getBandRecyclerView()?.adapter = getBandAdapter()
                    showEqBandLayout()
                }
            }
        })
    }

    /**
     * The counter is set to 2 before the two requests go out, so each reply decrements from the
     * right starting value.
     */
    fun startRefresh() {
        loadCount.set(2)
        loadPresetList()
        loadPresetBand(false)
        // A timer is created only when none is running. stopRefresh in onPause clears the field,
        // so each resume starts a fresh one.
        if (refreshTimer == null) {
            val timer = Timer()
            refreshTimer = timer
            // Sends changed band values to the device every 500 ms
            timer.schedule(object : TimerTask() {
                override fun run() {
                    pushChangedBands()
                }
            }, 0L, 500L)
        }
    }

    fun isReloadBands(): Boolean {
        return reloadBands
    }

    fun getLoadCount(): AtomicInteger {
        return loadCount
    }

    /**
     * Callers that touch this map should lock on the map itself, as pushChangedBands and the band
     * listener do.
     */
    fun getLocalEqs(): HashMap<Int, LocalEQ> {
        return localEqs
    }

    fun getSavedBands(): ArrayList<EqBand> {
        return savedBands
    }

    fun getBands(): ArrayList<EqBand> {
        return bands
    }

    protected fun getPresetNames(): ArrayList<String> {
        return presetNames
    }

    fun getLastChangedName(): String {
        return lastChangedName
    }

    /**
     * Subclasses can supply another preset adapter. This default builds it on requireActivity()
     * rather than on the context argument.
     */
    open fun createPresetAdapter(context: Context): EqPresetAdapter {
        return EqPresetAdapter(requireActivity())
    }

    protected fun getPresetAdapter(): EqPresetAdapter? {
        return presetAdapter
    }

    protected fun getBandRecyclerView(): RecyclerView? {
        return bandRecyclerView
    }

    /**
     * If the device already lists a preset named "Custom", it is loaded from the device. Otherwise
     * "Custom" is shown locally with ten flat bands at 50, and nothing reaches the device until a
     * slider moves or the user saves.
     */
    open fun applyCustomName(customName: String) {
        if (presetNames.contains("Custom")) {
            loadPresetEq("Custom")
        } else {
            currentEqName = "Custom"
            presetAdapter?.replaceItems(presetNames, "Custom")
            presetAdapter?.switchOn = eqOn
            presetAdapter?.notifyDataSetChanged()
            bandAdapter?.setBands(createDefaultBands())
            bandRecyclerView?.adapter = bandAdapter
            showEqBandLayout()
        }
    }

    /**
     * Saves under the fixed name "Custom" through sendCustomEqName.
     */
    open fun addCustomEq() {
        sendCustomEqName("Custom")
    }

    /**
     * Attaches handlers to whatever bindViews found. Each target is null-checked, so a missing
     * view, or an adapter never created because there was no host activity, simply gets no
     * listener. Must run after bindViews.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindListeners() {
        val i1 = backButton
        if (i1 != null) {
            i1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val activity: Activity? = hostActivity
                    if (activity != null) {
                        activity.finish()
                    }
                }
            })
        }
        val z = this.radioGroup
        if (z != null) {
            z.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, i1: Int) {
                    this@FragNewEQ.logRadioClick(i1)
                }
            })
        }
        val o1 = bandAdapter
        if (o1 != null) {
            // Slider moves are not sent from here. The listener records the SeekBar for that band
            // index in localEqs, reusing any existing entry, and the 500 ms timer started in
            // startRefresh pushes it.
            o1.setListener(object : EqSettingsAdapter.OnBandChangeListener {
                override fun onBandChanged(bar: SeekBar, a1: EqBand?) {
                    if (a1 != null) {
                        synchronized(getLocalEqs()) {
                            var eq = getLocalEqs()[a1.getIndex()]
                            if (eq == null) {
                                eq = LocalEQ()
                            }
                            eq.setIndex(a1.getIndex())
                            eq.setSeekBar(bar)
                            this@FragNewEQ.getLocalEqs()[a1.getIndex()] = eq
                        }
                    }
                }
            })
        }
        val s1 = resetButton
        if (s1 != null) {
            s1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Reset restores the UI first from lastChangedName and savedBands, then brings
                    // the device in line. It reloads the captured preset by name when there is
                    // one, and otherwise writes the saved bands back as {"EQBand":[...]}
                    // serialized by Gson.
                    getPresetAdapter()?.replaceItems(getPresetNames(), getLastChangedName())
                    getPresetAdapter()?.switchOn = isEqOn()
                    getPresetAdapter()?.notifyDataSetChanged()
                    getBandAdapter()?.setBands(getSavedBands())
                    getBandRecyclerView()?.adapter = getBandAdapter()
                    LogManager.e("UI", "reset click oldChange=" + getLastChangedName())
                    if (!TextUtils.isEmpty(getLastChangedName())) {
                        loadPresetEq(getLastChangedName())
                    } else {
                        val s1 = "{\"EQBand\":" + Gson().toJson(getSavedBands()) + "}"
                        sendEqBandJson(s1)
                    }
                }
            })
        }
        val t = this.saveButton
        if (t != null) {
            t.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    addCustomEq()
                }
            })
        }
        val p1 = presetAdapter
        if (p1 != null) {
            p1.listener = (object : EqPresetAdapter.EqActionListener {
                // An empty name or a missing device shows a failure toast. Otherwise the
                // reset/save row is hidden and the preset is loaded.
                override fun onItemClick(s1: String?) {
                    if (getDeviceItem() == null || TextUtils.isEmpty(s1)) {
                        WAApplication.applicationInstance.showToast(hostActivity, true, "fail")
                        return
                    }
                    setEqLayoutVisible(false)
                    loadPresetEq(s1)
                }

                // Opens the name dialog for preset b, anchored at the bottom centre of rootView;
                // i2 is not read. Delete goes straight to the device, while edit first asks for a
                // new name.
                override fun onItemAction(b: String, i2: Int) {
                    if (hostActivity != null) {
                        val l1 = EqNameDialog(hostActivity, b)
                        l1.showAtLocation(rootView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                        l1.setListener(object : EqNameDialog.EqNameDialogListener {
                            override fun onDelete(eqname: String) {
                                deleteCustomEq(eqname)
                            }

                            override fun onEdit(eqname: String) {
                                EqHelper.showDoneDialog(hostActivity, object : ResultCallback {
                                    override fun onResult(s2: String?) {
                                        // An empty name is refused, and so is a name already in
                                        // EqHelper's stored custom list for the ten-band type. If
                                        // that stored list is null or empty, the entered name is
                                        // saved as a new preset through sendCustomEqName instead
                                        // of renaming eqname.
                                        if (TextUtils.isEmpty(s2)) {
                                            ToastUtils.showShort("Custom Empty")
                                        } else {
                                            val list: List<String>? = EqHelper.getCustoms(EQType._10band)
                                            if (list != null && list!!.isNotEmpty()) {
                                                if (list!!.contains(s2)) {
                                                    ToastUtils.showShort(SkinUtils.localize("NewDeviceList_The_EQ_name_already_exists_"))
                                                } else {
                                                    renameCustomEq(eqname, s2!!)
                                                }
                                            } else {
                                                sendCustomEqName(s2!!)
                                            }
                                        }
                                    }
                                })
                            }
                        })
                    }
                }

                // When z is true this calls sendEqOffAction, which sends the enableCast request.
                // When z is false the EQ is turned off on the device and "Off" is broadcast at
                // once, without waiting for the reply. Neither branch updates eqOn.
                override fun onSwitchChanged(z: Boolean) {
                    if (z) {
                        sendEqOffAction()
                    } else {
                        sendEqOffState()
                        broadcastEqBand(false)
                    }
                }

                override fun onCustomClick(customName: String) {
                    applyCustomName(customName)
                }
            })
        }
    }

    /**
     * Looks up the audio-source row and its three radios, then localizes and colours their labels.
     * The source row itself is set to GONE.
     */
    fun bindRadioViews() {
        val relativeLayout: RelativeLayout? = rootView?.findViewById(R.id.source_layout)
        sourceLayout = relativeLayout
        if (relativeLayout != null) {
            relativeLayout.visibility = View.GONE
        }
        audioInputLabel = rootView?.findViewById(R.id.tv_audio_input_label)
        val group: RadioGroup? = rootView?.findViewById(R.id.radiogroup)
        radioGroup = group
        radioWifi = group?.findViewById(R.id.radio_wifi)
        radioAuxIn = radioGroup?.findViewById(R.id.radio_aux_in)
        radioBluetooth = radioGroup?.findViewById(R.id.radio_bluetooth)
        val y = audioInputLabel
        if (y != null) {
            y.setTextColor(ThemeColors.subtitleColor)
            y.alpha = 0.55f
            y.text = SkinUtils.localize("NewDeviceList_Audio_input")
        }
        val button1 = radioWifi
        if (button1 != null) {
            button1.text = SkinUtils.localize("content_WiFi")
            button1.setTextColor(ThemeColors.subtitleColor)
        }
        val button2 = radioAuxIn
        if (button2 != null) {
            button2.text = SkinUtils.localize("NewContent_Aux_in")
            button2.setTextColor(ThemeColors.subtitleColor)
        }
        val button3 = radioBluetooth
        if (button3 != null) {
            button3.text = SkinUtils.localize("content_Bluetooth")
            button3.setTextColor(ThemeColors.subtitleColor)
        }
    }

    /**
     * Needs rootView set. Adapters and layout managers are created only when a host activity
     * exists. The band grid has 10 columns, one per band index 0 to 9.
     */
    fun bindViews() {
        headerView = rootView?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        bandRecyclerView = rootView?.findViewById(R.id.rv_eq_band)
        eqBandLayout = rootView?.findViewById(R.id.rl_eq_band)
        zeroView = rootView?.findViewById(R.id.tv_zero)
        dashView = rootView?.findViewById(R.id.dash_view)
        resetButton = rootView?.findViewById(R.id.tv_reset)
        saveButton = rootView?.findViewById(R.id.tv_save)
        resetSaveLayout = rootView?.findViewById(R.id.ll_reset_save)
        midLine = rootView?.findViewById(R.id.ll_mid_line)
        presetRecyclerView = rootView?.findViewById(R.id.rv_eq_preset)
        bindRadioViews()
        if (hostActivity != null) {
            bandAdapter = EqSettingsAdapter(requireActivity())
            presetAdapter = createPresetAdapter(requireActivity())
            presetRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())
            bandRecyclerView?.layoutManager = GridLayoutManager(requireActivity(), 10)
            presetRecyclerView?.adapter = presetAdapter
        }
        val s1 = SkinUtils.localize("NewDeviceList_Reset")
        resetButton?.text = s1
        saveButton?.text = SkinUtils.localize("NewDeviceList_Save")
        titleView?.text = "EQ"
    }

    fun isEqOn(): Boolean {
        return eqOn
    }

    /**
     * Reached from the timer thread through pushChangedBands. For band 3 at 62 it sends
     * {"EQBand":[{"index":3, "value":62}]}. Afterwards the adapter shows the EQ on with "Custom"
     * selected, the adapter refresh and the reset/save row are posted to the UI thread, and
     * "Custom" is broadcast, even when a1 is null.
     */
    fun sendBandChange(a1: EqBand?) {
        updateTimer.updateStartTime()
        if (a1 != null) {
            sendEqBandJson("{\"EQBand\":[{\"index\":" + a1.getIndex() + ", \"value\":" + a1.getValue() + "}]}")
        }
        presetAdapter?.switchOn = true
        presetAdapter?.selectedName = "Custom"
        hostActivity?.runOnUiThread(object : Runnable {
            override fun run() {
                getPresetAdapter()?.notifyDataSetChanged()
            }
        })
        currentEqName = "Custom"
        setEqLayoutVisible(true)
        broadcastEqBand(true)
    }

    protected fun setCurrentEqName(s1: String) {
        currentEqName = s1
    }

    open fun setDeviceItem(l1: DeviceItem?) {
        deviceItem = l1
    }

    fun setReloadBands(z: Boolean) {
        reloadBands = z
    }

    fun setLastChangedName(s1: String) {
        lastChangedName = s1
    }

    fun setEqOn(z: Boolean) {
        eqOn = z
    }

    /**
     * Posts to the UI thread because sendBandChange calls it from the timer thread. Nothing
     * happens without a host activity.
     */
    fun setEqLayoutVisible(f: Boolean) {
        hostActivity?.runOnUiThread(object : Runnable {
            override fun run() {
                if (f) {
                    resetSaveLayout?.visibility = View.VISIBLE
                } else {
                    resetSaveLayout?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Touches the view directly without posting, so callers need to be on the UI thread.
     */
    fun showEqBandLayout() {
        eqBandLayout?.visibility = View.VISIBLE
    }

    /**
     * Called from onPause so that band pushes stop while the page is not in front.
     */
    fun stopRefresh() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    /**
     * Tints the band panel, the dashed zero line, the zero label and the reset/save buttons from
     * ThemeColors; reset and save share one drawable instance. When the four-band EQ is supported,
     * the header is hidden and the root made transparent; otherwise the dark style is applied to
     * the root.
     */
    fun applyTheme() {
        headerView?.setBackgroundColor(Color.TRANSPARENT)
        titleView?.setTextColor(ThemeColors.subtitleColor)
        eqBandLayout?.background = SkinUtils.getDrawableWithTint("bg_ticket_item", SkinUtils.withAlpha(0.16f, Color.parseColor("#747480")))
        val drawable1: GradientDrawable = SkinUtils.getDrawableByName("dash_view_shape") as GradientDrawable
        drawable1.setStroke(resources.getDimensionPixelSize(R.dimen.width_1), SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor), resources.getDimension(R.dimen.width_5), resources.getDimension(R.dimen.width_5))
        dashView?.background = drawable1
        zeroView?.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        val drawable3: GradientDrawable = SkinUtils.getDrawableByName("bg_eq_btn") as GradientDrawable
        drawable3.setStroke(resources.getDimensionPixelSize(R.dimen.width_1), ThemeColors.subtitleColor)
        resetButton?.background = drawable3
        resetButton?.setTextColor(ThemeColors.subtitleColor)
        saveButton?.background = drawable3
        saveButton?.setTextColor(ThemeColors.subtitleColor)
        if (EqHelper.supportsFourBandEq()) {
            headerView?.visibility = View.GONE
            rootView?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            ViewUtils.applyDarkStyle(rootView, true)
        }
    }

    /** Subclasses drop the views they looked up. */
    open fun clearCache() {
    }

    /**
     * The device is read again from the application on every call, but views are inflated, bound,
     * themed and wired only the first time; later calls return the cached rootView.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        setDeviceItem(WAApplication.applicationInstance.selectedRemoteDevice)
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_new_eq, null)
            bindViews()
            applyTheme()
            bindListeners()
        }
        return rootView
    }

    override fun onPause() {
        super.onPause()
        stopRefresh()
    }

    /**
     * Each resume queries source modes again, reloads presets and bands, and restarts the push
     * timer that onPause stopped.
     */
    override fun onResume() {
        super.onResume()
        LogManager.e("UI", "page=$pageTag")
        queryEqState()
        startRefresh()
    }

    /**
     * Called when the switch turns on. It sends the enableCast request behind the loading
     * indicator, with the same failure handling as sendEqOffState, and subclasses may replace it.
     */
    protected open fun sendEqOffAction() {
        if (getDeviceItem() == null) {
            WAApplication.applicationInstance.showToast(hostActivity, true, "fail")
            return
        }
        showLoading()
        DeviceActions.enableCast(getDeviceItem(), object : EmptyCallback() {
            override fun onError(e1: Exception) {
                super.onError(e1)
                WAApplication.applicationInstance.showToast(hostActivity, true, "fail")
                hideLoading()
            }

            override fun onSuccess(response: Any) {
                super.onSuccess(response)
                if (response !is HttpResult) {
                    onError(Exception("fail"))
                    return
                }
                val a1 = response.text
                Log.i(pageTag, "body off=$a1")
                hideLoading()
            }
        })
    }

    /**
     * Saves a preset named b on the device. On success the name is also added to EqHelper's stored
     * custom list for the ten-band type, becomes current, is selected in the adapter and is
     * broadcast. The preset list is not fetched again here.
     */
    protected fun sendCustomEqName(b: String) {
        if (getDeviceItem() == null) {
            WAApplication.applicationInstance.showToast(hostActivity, true, "fail")
            return
        }
        showLoading()
        DeviceActions.saveEq(getDeviceItem(), b, object : EmptyCallback() {
            override fun onError(e1: Exception) {
                super.onError(e1)
                WAApplication.applicationInstance.showToast(hostActivity, true, "fail")
                hideLoading()
            }

            override fun onSuccess(response: Any) {
                super.onSuccess(response)
                if (response !is HttpResult) {
                    onError(Exception("fail"))
                    return
                }
                val a1 = response.text
                Log.i(pageTag, "body off=$a1")
                hideLoading()
                EqHelper.addCustom(EQType._10band, b)
                setCurrentEqName(b)
                getPresetAdapter()?.selectedName = b
                broadcastEqBand(true)
                getPresetAdapter()?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Applies preset s1 on the device, then calls loadPresetBand(true), so the new name and band
     * values are fetched and shown whatever loadCount holds. The indicator shown here is hidden by
     * that follow-up or by onError.
     */
    open fun loadPresetEq(s1: String?) {
        // As before a band write: the sheet's EQ label takes the broadcasts of this type only.
        defaultLabel = EQType._10band.ename
        showLoading()
        DeviceActions.loadEq(getDeviceItem(), s1, object : EmptyCallback() {
            override fun onError(e1: Exception) {
                super.onError(e1)
                LogManager.e("UI", "getPresetEQLoad e:$e1")
                hideLoading()
                WAApplication.applicationInstance.showToast(hostActivity, true, "fail")
            }

            override fun onSuccess(response: Any) {
                super.onSuccess(response)
                LogManager.e("UI", "getPresetEQLoad success")
                loadPresetBand(true)
            }
        })
    }
}
