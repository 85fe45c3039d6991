/*
 * Shows a popup for one nearby Bluetooth device, with its name, a hidden MAC line, a product icon
 * and a connect button that swaps to a progress bar while connecting. createContentView inflates
 * and wires the views, picks the first tips text from WAApplication.ready, and ends in applyTheme,
 * which puts the popup in its idle state through setConnecting(false). showDevice later fills the
 * views from a DeviceInfo, so it needs the content view to exist first. The connect button
 * switches the popup into its connecting state before notifying the listener, and only another
 * setConnecting(false) call switches it back.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.l.a.packet.DeviceInfo
import com.bumptech.glide.Glide
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.device.DeviceImageUtil
import config.ThemeColors

class BleDeviceDialog(context: Context, val mListener : Listener) : OverlayPopupWindow(context) {
    /**
     * Owner callbacks: the close icon only reports the tap and does not dismiss, and
     * onConnectClick arrives after the connecting state has been requested.
     */
    abstract class Listener {
        abstract fun onCloseClick()
        abstract fun onConnectClick()
    }

    private var container: ConstraintLayout? = null
    private var closeIcon: ImageView? = null


    private var titleText: TextView? = null
    private var tipsText: TextView? = null
    private var connectButton: Button? = null
    private var macText: TextView? = null
    /**
     * Readable by owners, but assigned only here when the content view is inflated.
     */
    var progressBar: ProgressBar? = null
        private set

    /**
     * Must run after the findViewById assignments, because every safe call below silently skips a
     * field that is still null.
     */
    private fun applyTheme(contentView: View) {
        titleText?.setTextColor(ThemeColors.subtitleColor)
        tipsText?.setTextColor(ThemeColors.subtitleColor)
        macText?.setTextColor(ThemeColors.subtitleColor)
        connectButton?.setTextColor(ThemeColors.listTextColor)
        SkinUtils.tintWithColor(SkinUtils.getMipmapByName("close"), ThemeColors.subtitleColor)?.let {
            closeIcon?.setImageDrawable(it)
        }

        // The layout's container background has to be a GradientDrawable; with any other drawable,
        // or no container, this unchecked cast throws.
        val bg = container?.background as GradientDrawable
        bg.colors = intArrayOf(ThemeColors.panelDarkColorD, ThemeColors.panelDarkColorE,
            ThemeColors.panelDarkColorF)
        container?.background = bg
        // Starts idle: button visible and enabled, progress bar hidden, close icon clickable.
        setConnecting(false)
    }

    override fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.ble_device_dialog, null, false)
        closeIcon = view.findViewById(R.id.iv_close)
        progressBar= view.findViewById(R.id.progressbar)
        connectButton = view.findViewById(R.id.btn_connect)
        connectButton?.setOnClickListener {
            // setConnecting posts its view changes, so a setConnecting(false) made inside
            // onConnectClick is posted later and wins.
            setConnecting(true)
            mListener.onConnectClick()
        }
        titleText = view.findViewById(R.id.ble_title)
        tipsText = view.findViewById(R.id.ble_tips)
        container = view.findViewById(R.id.container)
        macText = view.findViewById(R.id.tv_mac)
        macText?.alpha = 0.55f

        // Placeholder text only; showDevice replaces it once a device is supplied.
        if(WAApplication.ready) {
            tipsText?.text = SkinUtils.localize("found_a_outdoor_master_speaker")
        } else {
            tipsText?.text = SkinUtils.localize("newadddevice_Found_a_new_device_nearby__please_set_up_it_")
        }

        closeIcon?.setOnClickListener {
            mListener.onCloseClick()
        }

        applyTheme(view)

        return view
    }

    /**
     * A null device leaves every view unchanged; otherwise title, MAC, tips and icon are all
     * refreshed.
     */
    fun showDevice(bleDevice: DeviceInfo?) {
        val name = bleDevice?.device?.name?:""

        bleDevice?.let {
            var pid = bleDevice.pid
            titleText?.text = name
            macText?.let {
                // The MAC line is filled in but kept GONE, so it never shows.
                it.visibility = View.GONE
                val macHex = ByteIntConverter.bytesToHexString(bleDevice.mac).uppercase()
                var fmtHex = ""
                if(!TextUtils.isEmpty(macHex)) {
                    // For MAC bytes 0A 1B FF the hex "0A1BFF" splits into pairs and becomes "MAC
                    // 0A:1B:FF"; an empty hex leaves the text empty.
                    fmtHex = "MAC " + macHex.chunked(2).joinToString(":")
                }
                it.text = fmtHex
            }

            val item = DeviceImageUtil.findByProjectOrPid("$pid")
            // The product name comes from a lookup by the pid as text, with "device" used when
            // nothing matches.
            tipsText?.text = String.format(SkinUtils.localize("newadddevice_Use_your_iPhone_to_set_up_this____"), item?.name?:"device")
            val iconRes = DeviceImageUtil.getIconResByPid(pid)
            // Reads contentView directly, so calling this before the content view is created
            // fails.
            Glide.with(context).load(iconRes).into(contentView.findViewById<ImageView>(R.id.iv_ble_device))
        }
    }

    fun setConnecting(b: Boolean) {
        // The same selected color is passed for both states of the selector, so the button looks
        // alike pressed or not.
        val onDrawable =  ThemeColors.selectedColor

        val btnBg = SkinUtils.getSelectorDrawable("btn_background",
            onDrawable,
            "btn_background",
            onDrawable
        )

        // Blocks closing while a connection attempt is shown.
        closeIcon?.isClickable = !b
        connectButton?.post {
            connectButton?.run {
                // INVISIBLE rather than GONE keeps the button's space in the layout while the
                // progress bar shows.
                visibility = if(b) View.INVISIBLE else View.VISIBLE
                background = btnBg
                isEnabled = !b
                text = SkinUtils.localize("adddevice_Connect")
            }
        }

        // The progress bar update is posted through connectButton too, so with no button neither
        // view changes, and both changes run in the order posted.
        connectButton?.post {
            progressBar?.visibility = if(b) View.VISIBLE else View.INVISIBLE
        }
    }

}
