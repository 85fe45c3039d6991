/*
 * Adapts FragNewEQ to the 10-band EQ type. A name typed in the editor dialog must pass three
 * checks before sendCustomEqName: it is not empty, it has no listed punctuation and it is not
 * already a custom name. Applying a name records it and loads that preset on the device, after
 * which loadPresetBand refreshes the bands. loadPresetList fetches presets and stores them through
 * EqHelper and the inherited name list. Only the reply that brings the shared load counter to zero
 * or below hides loading and rebinds the preset and band adapters.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.zalsabex.SkinUtils
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesdevcenter.equalizersettings.adapter.EqPresetAdapter
import com.galsaza.view.pagesdevcenter.equalizersettings.command.defaultLabel
import com.galsaza.view.pagesdevcenter.equalizersettings.e.CustomEqAdapter
import com.galsaza.view.pagesdevcenter.equalizersettings.e.EqHelper
import com.galsaza.view.pagesdevcenter.equalizersettings.dialog.OnPresetSelectedListener
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType

class FragNewEQV2 : FragNewEQ() {
    private var viewCache: HashMap<Int, View?>? = null
    private val logTag = "FragNewEQV2"

    override fun createPresetAdapter(context: Context): EqPresetAdapter {
        // Uses requireActivity() rather than the context passed in, so this throws if the fragment
        // is not attached to an activity.
        return CustomEqAdapter(requireActivity())
    }

    override fun addCustomEq() {
        EqHelper.showEditor(
            context,
            EQType._10band,
            object : OnPresetSelectedListener {
                override fun onResult(name: String?) {
                    // An empty or null name shows a toast and stops, before any check or request.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort("Custom Empty")
                        return
                    }
                    // Rejects a name containing any character in this bracketed class. Example:
                    // "bass_boost" passes, but "bass.boost" is rejected because of the dot.
                    val p = "[`\\\\/'\"\$€@#¤£+&*()=|{}:;,.<>?~！!￥…（）—【】‘；：”“。，、？%^]".toRegex()
                    val findRet = p.containsMatchIn(name!!)
                    if (findRet) {
                        WAApplication.applicationInstance.showToast(
                            activity, true,
                            SkinUtils.localize("adddevice_Only_numbers__letters_and_underscore_are_allowed")
                        )
                        return
                    }
                    val list = EqHelper.getCustoms(EQType._10band)
                    // With no stored 10-band custom names there is nothing to clash with, so the
                    // name is sent at once. Otherwise an exact, case-sensitive match blocks it
                    // with a toast.
                    if (list.isNullOrEmpty()) {
                        sendCustomEqName(name)
                        return
                    }
                    if (list.contains(name)) {
                        ToastUtils.showShort(SkinUtils.localize("NewDeviceList_The_EQ_name_already_exists_"))
                    } else {
                        sendCustomEqName(name)
                    }
                }

                override fun onPresetSelected(name: String?) {
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort("Custom Empty")
                        return
                    }
                    // A preset picked in the dialog only has to be non-empty; it skips the
                    // punctuation and duplicate checks applied to typed names.
                    sendCustomEqName(name!!)
                }
            }
        )
    }
    
    override fun applyCustomName(customName: String) {
        // The name is recorded as current before the load request goes out, so it is set even if
        // the device load fails.
        setCurrentEqName(customName)
        loadPresetEq(customName)
    }

    override fun sendEqOffAction(){
        // Sends changeEqFx with the 10-band type name. Only a usable reply sets defaultLabel to
        // that name.
        DeviceActions.changeEqFx(getDeviceItem(), EQType._10band.ename, object : EmptyCallback() {
            override fun onSuccess(result: Any?) {
                if (result == null) {
                    onError(Exception("response is null"))
                    return
                }
                if (result !is HttpResult) {
                    onError(Exception("response is error"))
                    return
                }
                val httpResult = result
                val body = httpResult.text
                // An "unknown command" body is treated as failure and only logged, and
                // defaultLabel stays unchanged.
                if ("unknown command" == body) {
                    onError(Exception("body:$body"))
                    return
                }
                LogManager.Logger.e("Device-Setting", logTag + "eqchangeFX success " + httpResult.text)
                defaultLabel = EQType._10band.ename
            }

            override fun onError(e: Exception?) {
                LogManager.Logger.e("Device-Setting", logTag + "eqchangeFX e:$e")
            }
        })
    }

    override fun loadPresetEq(presetName: String?) {
        val eqType = EQType._10band
        // defaultLabel is set before the request, so it holds the 10-band name even when the load
        // fails.
        defaultLabel = eqType.ename
        // Example: presetName "Rock" gives {"pluginURI":"<10-band ename>","Name":"Rock"}. The
        // value is inserted as is, so a null name becomes the text null.
        val bodyJson = "{\"pluginURI\":\"${eqType.ename}\",\"Name\":\"$presetName\"}"
        DeviceActions.loadEqV2(getDeviceItem(), bodyJson, object : EmptyCallback() {
            override fun onSuccess(response: Any?) {
                LogManager.Logger.e("UI", "getPresetEQLoad success")
                // On success the loading indicator is left running while loadPresetBand(true)
                // continues. On failure, loading is hidden and a "fail" toast is shown.
                loadPresetBand(true)
            }

            override fun onError(e: Exception?) {
                LogManager.Logger.e("UI", "getPresetEQLoad e:$e")
                hideLoading()
                WAApplication.applicationInstance.showToast(activity, true, "fail")
            }
        })
    }

    override fun loadPresetList() {
        // With no device item, no request is sent and the shared load counter is not decremented.
        val deviceItem = getDeviceItem() ?: return
        DeviceActions.getEqV2List(deviceItem, EQType._10band.ename, object : EmptyCallback() {
            override fun onError(e: Exception) {
                super.onError(e)
                LogManager.Logger.e("UI", "getPresetEQList e=$e")
                // Every reply decrements the shared counter. Loading is hidden only at zero or
                // below, so with a count of 2 the first failure leaves it at 1 and loading stays.
                if (getLoadCount().decrementAndGet() <= 0) {
                    hideLoading()
                }
            }

            override fun onSuccess(response: Any) {
                // The counter's value after this decrement is kept in infinity and decides below
                // whether this reply finishes the load.
                val infinity = getLoadCount().decrementAndGet()
                if (response !is HttpResult) {
                    onError(Exception("fail"))
                    return
                }
                val eqResponse: HttpResult = response
                val body = eqResponse.text
                LogManager.Logger.e("UI", "getEQListV2 success body=$body")
                //反序列化body拿到数据
                val type = EQType._10band
                // loadCustoms stores the custom names parsed from the body. If getPresets then
                // returns null, the name list and adapters stay untouched and loading is not
                // hidden here.
                EqHelper.loadCustoms(type, body)
                val data = EqHelper.getPresets(type)

                if(data!=null){
                    getPresetNames().clear()
                    getPresetNames().addAll(data)

                    LogManager.Logger.e("UI", "getEQList finally loadcount=$infinity")
                    // Example: a counter of 1 before this reply gives infinity 0, so the adapters
                    // are refilled and shown. A counter of 2 gives 1, so only the name list is
                    // updated.
                    if (infinity <= 0) {
                        LogManager.Logger.e("UI", "getEQList finally_isOn=${isEqOn()}")
                        hideLoading()
                        getPresetAdapter()?.replaceItems(data, getCurrentEqName())
                        getPresetAdapter()?.switchOn = isEqOn()
                        getPresetAdapter()?.notifyDataSetChanged()

                        getBandAdapter()?.setBands(getBands())
                        this@FragNewEQV2.getBandRecyclerView()?.adapter = getBandAdapter()
                        showEqBandLayout()
                    }
                }
            }
        })
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Empties only this class's own viewCache, which is separate from the caches held by the base
     * classes.
     */
    override fun clearCache(){
      viewCache?.clear()
    }
}
