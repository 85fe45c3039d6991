/*
 * Shows a full-screen dialog styled by R.style.ShareDialog and built from the
 * dlg_device_dragholder layout. The init block first inflates the layout and sets it as content.
 * It then looks up the header views, sizes and anchors the window, makes the back icon dismiss the
 * dialog, and applies the background drawable. Each step after inflation reads rootView through a
 * non-null assertion, so inflation must come first.
 */
package com.galsaza.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.galsaza.Stream.R

class AddDeviceDialog(context: Context) : Dialog(
    context, R.style.ShareDialog
) {
    private var rootView: View? = null
    private var dragHolderIcon: ImageView? = null
    private var moreIcon: ImageView? = null
    private var backIcon: ImageView? = null
    private var headerLayout: RelativeLayout? = null

    private fun initViews() {
        dragHolderIcon = rootView!!.findViewById<View>(R.id.vdev_drag_holder) as ImageView
        backIcon = rootView!!.findViewById<View>(R.id.vback) as ImageView
        moreIcon = rootView!!.findViewById<View>(R.id.vmore) as ImageView
        headerLayout = rootView!!.findViewById<View>(R.id.vheader) as RelativeLayout

        // The window attributes are changed after setContentView, so the dialog fills the screen
        // in both directions with bottom gravity.
        val window = getWindow()
        val lp: WindowManager.LayoutParams = window!!.getAttributes()
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.setAttributes(lp)
    }

    private fun setupBackButton() {
        backIcon?.setOnClickListener { this@AddDeviceDialog.dismiss() }
    }

    private fun applyBackground() {
        rootView!!.setBackgroundResource(R.drawable.global_backgound_an)
    }

    init {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dlg_device_dragholder, null)
        this.setContentView(rootView!!)
        initViews()
        setupBackButton()
        applyBackground()
    }
}
