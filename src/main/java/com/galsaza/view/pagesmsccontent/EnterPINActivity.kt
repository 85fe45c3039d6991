/*
 * Collects a four-digit PIN, encrypts it with a key taken from the selected device's uuid and
 * sends it to the device, storing any token that comes back. onCreate sets the layout, applies
 * theme colors and wires the listeners. The text watcher keeps the button disabled until exactly
 * four characters are typed, and a click runs submitPin. Both the success and error callbacks
 * close the activity once they are handled.
 */
package com.galsaza.view.pagesmsccontent

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.attrs.ViewIds
import com.blankj.utilcode.util.EncodeUtils
import com.galsaza.utils.ViewUtils
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.utils.DeviceSession
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesmsccontent.easylink.ble_link.utils.AesCipher
import config.ThemeColors
import org.json.JSONObject

class EnterPINActivity : AppCompatActivity() {

    /**
     * Builds the payload in three layers: the PIN's UTF-8 bytes are Base64 encoded, that text goes
     * to AesCipher.encrypt with key, and the cipher's string output is Base64 encoded again.
     */
    private fun encryptPin(key: String): String {
        val pin = findViewById<EditText>(ViewIds.editPin)!!.text.toString()
        return EncodeUtils.base64Encode2String(
            AesCipher.encrypt(
                EncodeUtils.base64Encode2String(pin.toByteArray(charset = Charsets.UTF_8)), "", key, ""
            ).toByteArray(charset = Charsets.UTF_8)
        )
    }

    private fun applyButtonStyle() {
        findViewById<TextView>(ViewIds.titleLabel)!!.setTextColor(ThemeColors.subtitleColor)
        val drawable = SkinUtils.getSelectorDrawable(
            "btn_background",
            ThemeColors.selectedColor,
            "btn_background",
            ThemeColors.pressedColor,
        )
        drawable?.let { findViewById<TextView>(ViewIds.button)!!.background = it }
        findViewById<TextView>(ViewIds.button)!!.setTextColor(ThemeColors.listTextColor)
        findViewById<EditText>(ViewIds.editPin)!!.apply {
            setTextColor(ThemeColors.cardColor)
            setHintTextColor(ThemeColors.dividerColor)
        }
    }

    private fun setupListeners() {
        findViewById<TextView>(ViewIds.button)!!.isEnabled = false
        findViewById<EditText>(ViewIds.editPin)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0, so only exactly four characters enable the
                // button; three or five leave it disabled.
                val enabled = (s?.length ?: 0) == 4
                findViewById<TextView>(ViewIds.button)!!.isEnabled = enabled
            }
        })
        findViewById<TextView>(ViewIds.button)!!.setOnClickListener { submitPin() }
    }

    fun submitPin() {
        val device = DeviceSession.getSelectedDevice() ?: return
        // Guards the substring below: a missing uuid or one shorter than 16 characters would make
        // substring(0, 16) throw, so the method returns quietly instead.
        if ((device.devStatus?.uuid?.length ?: 0) < 16) return
        // Disabled before the request so a second tap cannot send the PIN again while the call is
        // in flight.
        findViewById<TextView>(ViewIds.button)!!.isEnabled = false

        val uuid = device.devStatus?.uuid ?: ""
        val encrypted = encryptPin(uuid.substring(0, 16))

        DeviceActions.setAudioSetting(device, encrypted, object : EmptyCallback() {
            override fun onError(e: Exception) {
                LogManager.logger.log(
                    "Device", "setAccessPIN:onFailure:e=$e"
                )
                finish()
            }
            override fun onSuccess(result: Any?) {
                if (result == null) return
                val response = (result as HttpResult).text
                LogManager.logger.log(
                    "Device", "setAccessPIN:onSuccess:result=$response"
                )
                try {
                    val json = JSONObject(response)
                    if (json.has("token")) {
                        // The token is stored under the full uuid, not the 16-character key, and
                        // checkAccessPin is set only when the response has a token field.
                        DeviceSession.saveToken(uuid, json.getString("token"))
                        device.checkAccessPin = true
                    }
                } catch (e: Exception) {
                } finally {
                    // Runs whether the JSON parsed or not, so an unparsable response still closes
                    // the screen.
                    finish()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_pin)
        ViewUtils.applyStatusBarStyle(this)
        applyButtonStyle()
        setupListeners()
    }
}
