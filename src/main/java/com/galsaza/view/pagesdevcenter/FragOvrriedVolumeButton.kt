/*
 * Settings page with a single switch that chooses whether the device's volume buttons act as next
 * and previous. onCreateView inflates the layout once, then binds views, wires listeners and
 * applies the theme. Binding reads the selected device and requests its current button mapping;
 * the reply sets the switch. Toggling the switch sends a full mapping back, and an exact OK reply
 * posts a StateEvent of "On" or "Off" on the default EventBus.
 */
package com.galsaza.view.pagesdevcenter

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.utils.SkinStyleHelper
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import config.ThemeColors
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FragOvrriedVolumeButton : Fragment() {
    /**
     * Taken from the application's selected remote device in bindViews and passed to both the read
     * and the update request.
     */
    private var deviceItem: DeviceItem? = null
    private var rootView: View? = null
    private var header: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var onOffSwitch: Switch? = null
    private var tipsView: TextView? = null
    private var label: TextView? = null
    private var switchChecked: Boolean = false

    fun setupListeners() {
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })
        // Runs on user taps, and also when loadButtonState changes isChecked, so a loaded state is
        // sent back through sendButtonConfig.
        onOffSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            sendButtonConfig(isChecked)
        }
    }

    /**
     * Sets the switch on only when the VolumeUp entry maps to "next". For example,
     * {"buttons":[{"index":"VolumeUp","value":"next"}]} turns it on, while the value "VolumeUp", a
     * missing VolumeUp entry or malformed JSON leave it off.
     */
    fun loadButtonState() {
        DeviceActions.getReloadButton(deviceItem, object : EmptyCallback() {
            override fun onError(e: Exception?) {
                super.onError(e)
            }

            override fun onSuccess(result: Any?) {
                super.onSuccess(result)
                if (result is HttpResult) {
                    val body = (result as HttpResult).text
                    var on = false
                    // An empty body or "unknown command" (matched ignoring case) goes to onError
                    // but still falls through, so the switch is set off below.
                    if (TextUtils.isEmpty(body)) {
                        onError(Exception("body is empty"))
                    } else if (body?.equals("unknown command", true) == true) {
                        onError(Exception("unknown command"))
                    } else if (body.contains("buttons")) {
                        try {
                            val obj = JSONObject(body)
                            if (obj.has("buttons")) {
                                val array: JSONArray = obj.getJSONArray("buttons")
                                for (i in 0 until array.length()) {
                                    val btnObj: JSONObject = array.getJSONObject(i)
                                    if (btnObj.getString("index") == "VolumeUp") {
                                        val state: String = btnObj.getString("value")
                                        if (state == "next") {
                                            on = true
                                        } else {
                                            on = false
                                        }
                                        // Stops at the first VolumeUp entry, so any later
                                        // duplicate is ignored.
                                        break
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    // Reached for every HttpResult, including the error branches above, so the
                    // switch takes the parsed value and defaults to off.
                    onOffSwitch?.isChecked = on
                    switchChecked = true
                } else {
                    onError(Exception("fail"))
                }
            }
        })
    }

    /**
     * Must run after rootView is inflated. The back button and title are found inside the header,
     * not the root. The request at the end runs only after deviceItem is set.
     */
    fun bindViews() {
        deviceItem = WAApplication.applicationInstance.selectedRemoteDevice

        header = rootView?.findViewById(R.id.vheader)
        backButton = header?.findViewById(R.id.vback)
        titleView = header?.findViewById(R.id.vtitle)
        titleView?.text = SkinUtils.localize("NewDeviceList_Override_volume_buttons")
        label = rootView?.findViewById(R.id.vtvlab)
        label?.setText(SkinUtils.localize("NewDeviceList_Override_volume_buttons"))
        onOffSwitch = rootView?.findViewById(R.id.onOff)
        tipsView = rootView?.findViewById(R.id.tv_tips)
        tipsView?.setText(SkinUtils.localize("NewDeviceList_Override_volume_____buttons_with_Next_Prev_to_control_playback"))
        loadButtonState()
    }

    /**
     * Sends all six buttons every time. Only VolumeUp and VolumeDown differ: they map to next/prev
     * when checked and to their own names when unchecked.
     */
    fun sendButtonConfig(isChecked: Boolean) {
        val config: String
        if (isChecked) {
            config = "{\"version\":\"1.0\", \"buttons\":" +
                    "[{\"index\":\"playPause\",\"value\":\"playPause\"}," +
                    "{\"index\":\"VolumeUp\",\"value\":\"next\"}," +
                    "{\"index\":\"VolumeDown\",\"value\":\"prev\"}," +
                    "{\"index\":\"factoryreset\",\"value\":\"factoryreset\"}," +
                    "{\"index\":\"wpssetup\",\"value\":\"wpssetup\"}," +
                    "{\"index\":\"btpair\",\"value\":\"btpair\"}]}"
        }else{
            config = "{\"version\":\"1.0\", \"buttons\":" +
                    "[{\"index\":\"playPause\",\"value\":\"playPause\"}," +
                    "{\"index\":\"VolumeUp\",\"value\":\"VolumeUp\"}," +
                    "{\"index\":\"VolumeDown\",\"value\":\"VolumeDown\"}," +
                    "{\"index\":\"factoryreset\",\"value\":\"factoryreset\"}," +
                    "{\"index\":\"wpssetup\",\"value\":\"wpssetup\"}," +
                    "{\"index\":\"btpair\",\"value\":\"btpair\"}]}"

        }
        DeviceActions.updateReloadButton(deviceItem, config, object : EmptyCallback() {
            override fun onError(e: Exception?) {
                super.onError(e)
            }

            override fun onSuccess(result: Any?) {
                super.onSuccess(result)
                if (result is HttpResult) {
                    val body = (result as HttpResult).text
                    LogManager.Logger.e("MUZO-UI", "Reload_Button_UPDATE:" + body);
                    // Only a body exactly equal to "OK" (case-sensitive) posts the event; any
                    // other reply is only logged above.
                    if (body == "OK") {
                        if (isChecked) {
                            postStateEvent("On");
                        } else {
                            postStateEvent("Off");
                        }
                    }
                } else {
                    onError(Exception("fail"))
                }
            }
        })
    }

    /**
     * The inflated view is kept and reused on later view creations. Binding, listeners and theming
     * still run every time, so each call issues a fresh state request. Inflating with a null
     * parent means the layout root's own layout params are not applied.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_ovrried_volume_button, null)
        }
        bindViews()
        setupListeners()
        refreshTheme()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        LogManager.Logger.e("UI", "page=" + FragOvrriedVolumeButton::class.java.simpleName)
    }

    /**
     * EventBus payload that carries "On" or "Off" once the device has accepted an update; it is
     * empty until set.
     */
    class StateEvent {
        var state: String = ""
    }

    fun postStateEvent(state: String) {
        val stateEvent: StateEvent = StateEvent()
        stateEvent.state = state
        // Delivered to any subscriber for StateEvent registered on the default bus.
        EventBus.getDefault().post(stateEvent)
    }

    /**
     * Applies the generic skin first, then sets the header, title, switch and tips colours from
     * ThemeColors, so these values override the skin.
     */
    fun applyTheme() {

        SkinStyleHelper.ViewUtils.applySkin(rootView, true);
        header?.setBackgroundColor(ThemeColors.buttonColor)
        titleView?.setTextColor(ThemeColors.subtitleColor)
        onOffSwitch?.setBackground(null)
        val current = ThemeColors.primaryColor
        if (onOffSwitch != null) {
            onOffSwitch?.setThumbResource(R.drawable.global_switch_thumb)
        }
        // The track is the global_switch_track drawable tinted with a checked-state colour list
        // built from hintColor and primaryColor. It is left unchanged if tinting yields null.
        val base: Drawable? = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track")
        val tinted: Drawable? = SkinUtils.tintDrawable(base, SkinUtils.createCheckedColorList(ThemeColors.hintColor, current))
        tinted?.let { onOffSwitch?.setTrackDrawable(it) }
        tipsView?.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor))
    }

    /**
     * Only delegates to applyTheme.
     */
    fun refreshTheme() {
        applyTheme()
    }
}
