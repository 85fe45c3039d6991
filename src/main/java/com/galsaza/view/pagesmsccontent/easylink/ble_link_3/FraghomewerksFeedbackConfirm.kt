/*
 * A closing support screen that shows a confirmation message, a video link that opens through a
 * VIEW intent, and a support sentence with a tappable phone number. A call icon does the same as
 * the number. Both the number and the icon go through showCallDialog, which asks for confirmation
 * and then opens the dialer. The callPending flag is shared between showCallDialog and the
 * dialog's dismiss listener so that at most one dialog is open from here at a time. Done sends the
 * user to the BLE search screen. onCreateView runs view lookup, then listeners, then colours, once
 * per inflated view.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.dialog.ConfirmDialog
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import config.ThemeColors

class FraghomewerksFeedbackConfirm : FragBLELink3Base() {

    private var titleText: TextView? = null
    private var headerText: TextView? = null
    private var stepsText: TextView? = null
    private var videoLinkText: TextView? = null
    private var supportText: TextView? = null
    private var skipButton: TextView? = null
    private var backLayout: RelativeLayout? = null
    private var callImage: ImageView? = null
    /**
     * This is true from the moment a call dialog has been shown until that dialog is dismissed.
     */
    private var callPending = false

    private val videoUrl: String = "https://video.example/setup"
    /**
     * The number is used both for the dial URI and as the text the clickable span is found by.
     */
    val phoneNumber: String = "1-800-555-0199"

    /**
     * Does nothing while a dialog from here is already open or when there is no host activity.
     * Otherwise it builds a ConfirmDialog whose confirm action fires ACTION_DIAL with a tel: URI,
     * which opens the dialer with the number filled in and does not place the call itself.
     */
    private fun showCallDialog() {
        // Only one call dialog at a time
        if (callPending || getHostActivity() == null) {
            return
        }

        val confirmDialog = ConfirmDialog(requireActivity())
        confirmDialog.setTexts("180 0555 0199", "Cancel", "Call")
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                try {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        confirmDialog.show()
        // Dismissing the dialog clears the flag, which lets the next tap open a new dialog.
        confirmDialog.setOnDismissListener { callPending = false }

        callPending = true
    }

    /**
     * Besides colours, this sets the skip button's label to the localized Done. titleText is
     * dereferenced with !!, so the layout must contain vtv1 and onLocationGranted must have run
     * first.
     */
    private fun applyColors() {
        skipButton?.setTextColor(ThemeColors.primaryColor)
        skipButton?.text = SkinUtils.localize("Done")
        titleText!!.setTextColor(ThemeColors.subtitleColor)
        videoLinkText?.setTextColor(ThemeColors.primaryColor)
        callImage?.setImageDrawable(SkinUtils.getDrawableByName("icon_call_phone"))
    }

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        backLayout?.setOnClickListener {
            FragmentUtils.popBackStack(getHostActivity())
        }

        // Opens videoUrl with a generic VIEW intent, which the system hands to whatever app
        // handles that URL.
        videoLinkText?.setOnClickListener {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(videoUrl)
            startActivity(intent)
        }

        // Done shows the search screen with false passed to showFragment; with any host other than
        // LinkDeviceAddActivity the tap does nothing.
        skipButton?.setOnClickListener {
            val frag = FragBLELink3SearchBLE()
            if (getHostActivity() is LinkDeviceAddActivity) {
                (getHostActivity() as LinkDeviceAddActivity).showFragment(frag, false)
            }
        }

        callImage?.setOnClickListener {
            showCallDialog()
        }
    }

    override fun refreshView() {
        super.refreshView()
        applyColors()
    }

    override fun onLocationGranted() {
        super.onLocationGranted()
        titleText = rootView?.findViewById(R.id.vtv1)
        headerText = rootView?.findViewById(R.id.vtv2)
        stepsText = rootView?.findViewById(R.id.vtv3)
        videoLinkText = rootView?.findViewById(R.id.vtv4)
        supportText = rootView?.findViewById(R.id.vtv5)
        skipButton = rootView?.findViewById(R.id.btn_skip)
        backLayout = rootView?.findViewById(R.id.vback_rl)
        callImage = rootView?.findViewById(R.id.iv_call)

        // The full English sentence serves as the localize key.
        titleText?.text = SkinUtils.localize("Confirmed your device connecting to 2.4gHz wifi now, and the orange light flashing, you can turn on HW app and follow the steps to complete set up")
        stepsText?.text = SkinUtils.localize("Below the steps from HW app for set up:")
        videoLinkText?.text = videoUrl

        // Makes the phone number inside the support text tappable
        val linkSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showCallDialog()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The number is drawn in the primary colour with its underline removed.
                ds.color = ThemeColors.primaryColor
                ds.isUnderlineText = false
            }
        }
        // The number is inserted into the sentence, so indexOf always finds it. The prefix before
        // it is 47 characters long, so the span runs from 47 to 61 for this 14-character number.
        val supportTextString = String.format("Please call our customer service department at %s, 7:30am - 4:30pm, CST, Monday – Friday", phoneNumber)
        val spannableString = SpannableString(supportTextString)
        spannableString.setSpan(
            linkSpan, supportTextString.indexOf(phoneNumber),
            supportTextString.indexOf(phoneNumber) + phoneNumber.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the tap background.
        supportText?.movementMethod= LinkMovementMethod.getInstance()
        supportText?.highlightColor = Color.TRANSPARENT
        supportText?.text = spannableString
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_homewerks_feedback_confirm, null)
            onLocationGranted()
            onPermissionsGranted()
            refreshView()
        }
        return rootView
    }
}
