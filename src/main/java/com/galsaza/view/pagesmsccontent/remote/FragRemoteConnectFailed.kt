/*
 * Shows the pairing-failed screen with a retry path and a cancel path. Retry puts a new
 * FragRemoteSearching into fragInfo's frame with searching set to true, so searching starts again
 * right away. Cancel finishes the host activity. The message names the device by looking up
 * fragInfo's device project through DeviceImageUtil. The views must be set up before the listeners
 * are attached.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.utils.device.DeviceImageUtil
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors
import java.util.HashMap

class FragRemoteConnectFailed : FragRemoteBase() {
    private var viewCache: HashMap<Any, View?>? = null

    private var logoView: ImageView? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var retryButton: Button? = null
    private var cancelButton: Button? = null

    override fun initListeners() {
        super.initListeners()

        // Unlike Start Pairing on the cant-find screen, this sets searching to true. It carries
        // fragInfo over unchanged and does nothing when fragInfo is null.
        TouchUtils.setClickAlphaListener(retryButton, object : TouchUtils.OnTouchUpListener {
            override fun onTouchUp(view: View?) {
                val frag = FragRemoteSearching()
                frag.fragInfo = fragInfo
                frag.searching = true

                fragInfo?.let {
                    FragmentUtils.replaceFragmentConditional(activity, it.frameId, frag, false, false)
                }
            }
        })

        // Ends the whole pairing flow by finishing the activity.
        TouchUtils.setClickAlphaListener(cancelButton, object : TouchUtils.OnTouchUpListener {
            override fun onTouchUp(view: View?) {
                activity?.finish()
            }
        })
    }

    override fun initData() {
        super.initData()
    }

    override fun initViews() {
        super.initViews()

        logoView = rootView.findViewById(R.id.iv_logo)
        label1 = rootView.findViewById(R.id.tv_label1)
        label2 = rootView.findViewById(R.id.tv_label2)
        retryButton = rootView.findViewById(R.id.btn_retry)
        cancelButton = rootView.findViewById(R.id.btn_cancel)

        logoView?.setImageDrawable(SkinUtils.getDrawableByName("deviceaddflow_addfail_001_an_2"))

        label1?.apply {
            text = SkinUtils.localize("NewDeviceList_Pairing_failed")
            setTextColor(ThemeColors.cardColor)
        }

        label2?.apply {
            val text = SkinUtils.localize("NewDeviceList_Please_make_sure_your_remote_is_powered_on_and_in_the_pairing_mode_")
            val restart = SkinUtils.localize("NewDeviceList_2__Please_restart_your____and_set_your_remote_again_")
            // A null project or no match gives null here, and the literal "device" is then used in
            // its place.
            val device = DeviceImageUtil.findByProjectOrPid(fragInfo?.deviceItem?.project)

            // Joins "1. ", the first message, a blank line and the restart template into one
            // format string, so the single argument fills the first specifier in the joined text.
            // For example, the restart template "2. Please restart your %s and set your remote
            // again." with a device name "Amp" gives "... restart your Amp and ...".
            this.text = String.format("1. " + text + "\n\n" + restart, device?.name ?: "device")
            setTextColor(ThemeColors.dividerColor)
        }

        retryButton?.apply {
            text = SkinUtils.localize("setting_Retry")
            setTextColor(ThemeColors.listTextColor)
            background = SkinUtils.getDrawableByName("btn_background")
        }

        cancelButton?.apply {
            text = SkinUtils.localize("adddevice_Cancel_setup")
            setTextColor(ThemeColors.accentColor)
        }
    }

    /**
     * Reuses an already inflated rootView. The three init calls run in order on every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_remote_connect_failed, null)
        }

        initViews()
        initListeners()
        initData()

        return rootView
    }

    /**
     * Only defers to the base class. Unlike the cant-find screen, it does not finish the activity
     * here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearCache()
    }
}
