/*
 * Builds a dialog that invites the user to pair a remote with the device given through setDevice.
 * The constructor shows the layout at once. onShown then looks up the views, fills texts, icons
 * and colors, and wires the buttons, while applyBackground paints the container's gradient.
 * Connect reports onConfirm with an empty string and close reports onCancel, and each then
 * destroys the dialog. The connect button's look is applied in a posted runnable rather than
 * directly in onShown.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.l.a.packet.DeviceInfo
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.view.dlg.extenddlg.ExtendDialogManager
import config.ThemeColors

class PairRemoteDialog(activity: FragmentActivity) : ExtendDialogManager(activity) {

    private var closeButton: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var connectButton: Button? = null
    private var bleLabel: TextView? = null
    private var deviceIcon: ImageView? = null
    private var titleView: TextView? = null
    private var tipsView: TextView? = null
    private var container: ConstraintLayout? = null
    private var device: DeviceInfo? = null

    init {
        show(R.layout.pair_remote_dialog)
    }

    override fun applyBackground(view: View?) {
        // container is assigned only in onShown, so before that this does nothing. A null
        // background is skipped, while a background that is not a GradientDrawable makes the cast
        // throw.
        container?.let { cons ->
            (cons.background as GradientDrawable?)?.let { drawable ->
                drawable.setColors(
                    intArrayOf(
                        ThemeColors.panelDarkColorD,
                        ThemeColors.panelDarkColorE, ThemeColors.panelDarkColorF
                    )
                )
                // getDimension gives pixels, used as both the x and y radius of each rounded
                // corner.
                val radius = WAApplication.appResources
                    .run { getDimension(R.dimen.width_15) }
                // Only the top corners are rounded.
                drawable.cornerRadii =
                    floatArrayOf(
                        radius,
                        radius,
                        radius,
                        radius,
                        0f,
                        0f,
                        0f,
                        0f,
                    )
                cons.background = drawable
            }
        }
    }

    override fun onShown(manager: View?) {
        super.onShown(manager)
        closeButton = manager?.findViewById<ImageView>(R.id.iv_close)
        progressBar = manager?.findViewById<ProgressBar>(R.id.progressbar)
        connectButton = manager?.findViewById<Button>(R.id.btn_connect)
        bleLabel = manager?.findViewById<TextView>(R.id.ble_label)
        titleView = manager?.findViewById<TextView>(R.id.ble_title)
        tipsView = manager?.findViewById<TextView>(R.id.ble_tips)
        container = manager?.findViewById<ConstraintLayout>(R.id.cons_container)
        deviceIcon = manager?.findViewById<ImageView>(R.id.iv_ble_device)
        bleLabel?.apply {
            text = SkinUtils.localize("NewDeviceList_Pair_With_your_WiiM_Voice_Remote")
            setTextColor(ThemeColors.footerColor)
        }
        tipsView?.apply {
            text =
                SkinUtils.localize("NewDeviceList_The_remote_works_with_WiiM_Mini_and_Pro__You_can_press_a_button_or_use_your_voice_to_control_your_de")
            setTextColor(ThemeColors.footerTextColor)
        }
        // tintWithColor may return null, and then the close button keeps whatever image it already
        // had.
        SkinUtils.tintWithColor(
            SkinUtils.getMipmapByName("close"),
            ThemeColors.subtitleColor
        )?.let { drawable -> closeButton?.setImageDrawable(drawable) }
        deviceIcon?.setImageDrawable(SkinUtils.getMipmapByName("icon_remote_control"))
        titleView?.apply {
            // With no device or name the title shows empty text, since a TextView displays null
            // text as empty.
            text = device?.getDevice()?.name
            setTextColor(ThemeColors.footerTextColor)
        }
        // Posting moves the selector background, label and text color to a later run on the
        // button's message queue instead of applying them inside onShown.
        connectButton?.let { button ->
            button.post(PairButtonRunnable(button))
            // Reports confirmation with an empty payload before destroying, so the listener is
            // called while the dialog still exists.
            button.setOnClickListener {
                getListener()?.onConfirm("")
                destroy()
            }
        }
        closeButton?.setOnClickListener {
            getListener()?.onCancel()
            destroy()
        }
    }

    /**
     * Declared without inner, so it holds only the button and no reference to the dialog.
     */
    private class PairButtonRunnable(private val button: Button) : Runnable {
        override fun run() {
            // Selector built from the btn_background image twice, once with selectedColor and once
            // with pressedColor.
            val drawable: Drawable = SkinUtils.getSelectorDrawable(
                "btn_background",
                ThemeColors.selectedColor, "btn_background",
                ThemeColors.pressedColor
            )
            button.background = drawable
            button.text = SkinUtils.localize("NewDeviceList_Pair_The_Remote")
            button.setTextColor(ThemeColors.listTextColor)

        }
    }

    /**
     * Only stores the device and redraws nothing, so it reaches the title only if called before
     * onShown runs.
     */
    fun setDevice(device: DeviceInfo?) {
        this.device = device
    }
}
