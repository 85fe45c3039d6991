/*
 * Fills a device-connect dialog when it is shown and wires its two exits. onShown binds the views
 * and writes an Ethernet or Wi-Fi tip from the device's apcli0 address. It then loads the device
 * logo and title, and styles the connect button later through a posted Runnable. Confirm may open
 * the link-device setup screen, then reports to the listener and destroys the dialog; close
 * reports a cancel. applyBackground recolours the container bound in onShown, so it changes
 * nothing until onShown has run.
 */
package com.galsaza.view.dialog

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceConfigInfoItem
import com.galsaza.utils.device.DeviceImageUtil
import com.galsaza.view.dlg.extenddlg.ExtendDialogManager
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import config.ThemeColors

class DeviceConnectDialog(activity: FragmentActivity) : ExtendDialogManager(activity) {

    /**
     * Each view field stays null until onShown runs, and stays null afterwards when the view is
     * null or lacks that id.
     */
    private var progressBar:ProgressBar? = null
    private var connectButton:Button? = null
    private var closeButton:ImageView? = null
    private var titleView:TextView? = null
    private var tipsView:TextView? = null
    private var container:ConstraintLayout? = null

     override fun onShown(view: View?) {
         super.onShown(view)
         closeButton = view?.findViewById(R.id.iv_close)
         progressBar = view?.findViewById(R.id.progressbar)
         connectButton = view?.findViewById(R.id.btn_connect)
         titleView = view?.findViewById(R.id.ble_title)
         tipsView = view?.findViewById(R.id.ble_tips)
         container = view?.findViewById(R.id.cons_container)

         if (tipsView != null) {
             // This is null when there is no device, no project or no matching config, and its
             // name then fills the tip template's placeholder.
             val item_config: DeviceConfigInfoItem? = getDevice()?.project?.let { DeviceImageUtil.findByProjectOrPid(it) }
             var tips: String
             if (TextUtils.equals(getDevice()?.devStatus?.apcli0, "0.0.0.0")) {
                 tips = SkinUtils.localize("newadddevice____is_Ethernet_connected__Begin_configuration_now_")
                 tips = String.format(tips, item_config?.name)
             } else {
                 tips = SkinUtils.localize("newadddevice____is_connected_to_Wi_Fi__Begin_configuration_now_")
                 tips = String.format(tips, item_config?.name)
             }
             tipsView?.setText(tips)
             tipsView?.setTextColor(ThemeColors.footerTextColor)
         }

         // The tinted close icon is applied only when both the drawable and the button exist;
         // otherwise the layout's own image stays.
         val drawable_close = SkinUtils.tintWithColor(SkinUtils.getMipmapByName("close"),ThemeColors.subtitleColor)
         if (drawable_close!=null && closeButton!=null){
             closeButton?.setImageDrawable(drawable_close)
         }

         // With no device or project, the method returns here, so the logo, title and both click
         // listeners below are never set.
         if (getDevice() == null || getDevice()!!.project == null){
             return
         }

         val logoUrl = DeviceImageUtil.getIconResByProject(getDevice()!!.project)
         Glide.with(getActivity()).load(logoUrl).into(view?.findViewById<View>(R.id.iv_ble_device) as ImageView)


         titleView?.setText(getDevice()?.Name)
         titleView?.setTextColor(ThemeColors.footerTextColor)
         if (connectButton != null){
             // post queues the styling on the UI thread, so it runs after onShown returns rather
             // than inline.
             connectButton?.post(ButtonStyler(connectButton!!))
             connectButton?.setOnClickListener(object :View.OnClickListener{
                 override fun onClick(v: View?) {
                     // The setup activity starts before destroy(), while getDevice() can still be
                     // read inside startLinkDeviceAdd; the listener gets an empty string as its
                     // confirm value.
                     startLinkDeviceAdd()
                     getListener()?.onConfirm("")
                     destroy()
                 }
             })
         }

         closeButton?.setOnClickListener(object :View.OnClickListener{
             override fun onClick(v: View?) {
                 // Cancel is reported before the dialog is torn down, matching the order of the
                 // confirm path.
                 getListener()?.onCancel()
                 destroy()
             }

         })

    }

     override fun applyBackground(backgroundView: View?) {
         val burgundy = ThemeColors.panelDarkColorD
         val teal = ThemeColors.panelDarkColorE
         val gray = ThemeColors.panelDarkColorF

         // container is set only in onShown; before that this is null and the background is left
         // unchanged.
         val drawable = container?.background as GradientDrawable?

         if (drawable != null) {
             // The three theme colours become the gradient's colour stops, in this order.
             drawable.colors = intArrayOf(burgundy, teal, gray)

             val resources = WAApplication.appResources
             val radius = resources.getDimension(R.dimen.width_15)

             // GradientDrawable takes eight values as x/y radius pairs for top-left, top-right,
             // bottom-right and bottom-left. Here only the two top corners are rounded by
             // width_15, and the bottom corners stay square.
             drawable.cornerRadii = floatArrayOf(
                 radius,
                 radius,
                 radius,
                 radius,
                 0f,
                 0f,
                 0f,
                 0f
             )

             // The mutated drawable is set back on the container.
             if (container != null) container!!.setBackground(drawable)
         }
     }

    // Opens device setup only when the top activity is the music content screen
    private fun startLinkDeviceAdd() {
        // ActivityUtils.getTopActivity() is taken to be the current top activity. Setup opens only when that activity is a
        // MusicContentPagersActivity; otherwise the confirm still closes the dialog without
        // opening anything.
        val currentActivity = ActivityUtils.getTopActivity()
        if (currentActivity is FragmentActivity) {
            if (currentActivity is MusicContentPagersActivity) {
                val intent = Intent(currentActivity, LinkDeviceAddActivity::class.java)
                intent.putExtra("LinkLoader", "audio_out_put")
                intent.putExtra("setupConfiguration", true)
                // The dialog's device is stored in application state before the setup screen is
                // launched.
                WAApplication.applicationInstance.selectedRemoteDevice = getDevice()
                currentActivity.startActivity(intent)
            }
        }
    }

    /**
     * Styles the connect button with a selector that uses the selected and pressed colours, the
     * localized configure label and the list text colour.
     */
    private class ButtonStyler(private val button: Button) : Runnable {
        override fun run() {
            val backgroundDrawable = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor, "btn_background", ThemeColors.pressedColor)
            button.setBackground(backgroundDrawable)
            button.setText(SkinUtils.localize("NewDeviceList_Start_to_Configure"))
            button.setTextColor(ThemeColors.listTextColor)
        }
    }
}
