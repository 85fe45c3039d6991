/*
 * Shows a test page titled "SPDIF Output Resolution" for the currently selected remote device.
 * onCreateView inflates the layout once, then finds the views, attaches click handlers and applies
 * theme colors, in that order. Back, cancel and next all pause playback on the device through its
 * DLNA helper. Next also opens FragSPDIFSuc with this page's sample rate and bit depth strings.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors

class FragPlayTestAudio : FragBaseAudioOutput() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var tipsView: TextView? = null
    private var nextView: TextView? = null
    private var cancelView: TextView? = null
    private var viewCache: HashMap<*, *>? = null
    /**
     * These fixed strings are never reassigned in this class. The next handler passes both to
     * FragSPDIFSuc.setOutputResolution.
     */
    private var sampleRate = "48"
    private var bitDepth = "16"

    private var defaultIndex = AudioOutputIds.getValueZero()

    override fun showContent() {
        styleNextButton()
        // The eight-digit hex has alpha zero, so the header becomes fully transparent.
        headerView?.setBackgroundColor(Color.parseColor("#00000000"))
        titleView?.setTextColor(ThemeColors.subtitleColor)
    }

    override fun onLayoutReady() {
        headerView = contentView?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        tipsView = contentView?.findViewById(R.id.tv_tips)
        cancelView = contentView?.findViewById<TextView>(R.id.btnCancel)
        nextView = contentView?.findViewById<TextView>(R.id.btn_next)

        titleView?.text = SkinUtils.localize("SPDIF Output Resolution")
    }

    // Pauses playback of the test audio on the selected device
    fun stopTest() {
        // With no selected device there is nothing to pause, so the method returns quietly; a null
        // helper for the device's uuid is skipped the same way.
        val remoteDevice = WAApplication.applicationInstance.selectedRemoteDevice ?: return
        val helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(remoteDevice.uuid)
        helper?.pause()
    }

    fun styleNextButton() {
        cancelView?.setTextColor(ThemeColors.selectedColor)

        val app: Application = WAApplication.applicationInstance
        val drawable = app.resources.getDrawable(R.drawable.btn_background)
        // The drawable goes through SkinUtils.mutateDrawable before tinting. When
        // createColorStateList returns null, the untinted result is kept.
        var targetDrawable = SkinUtils.mutateDrawable(drawable)
        val csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor)
        if (csl != null) {
            targetDrawable = SkinUtils.tintDrawable(targetDrawable, csl)
        }

        if (targetDrawable != null && nextView != null) {
            // Bounds come from the original drawable's minimum size, not from the tinted result.
            targetDrawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            nextView!!.background = targetDrawable
            nextView!!.setTextColor(ThemeColors.listTextColor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The inflated view is kept when the view is recreated, so later calls reuse it; the
        // binding steps below still run every time.
        if (contentView == null) {
            contentView = inflater.inflate((R.layout.frag_bit_perfect_play_test_audio), null)
        }

        // Views must be looked up before listeners are attached and before showContent styles
        // them; otherwise the null-safe calls would silently do nothing.
        onLayoutReady()
        onViewsReady()
        showContent()
        return contentView
    }

    override fun onResume() {
        super.onResume()
        LogManager.e("UI", "page=" + FragPlayTestAudio::class.java.getSimpleName())
    }

    override fun onViewsReady() {
        backButton?.setOnClickListener {
            FragmentUtils.popBackStack(requireActivity())
            stopTest()
        }
        cancelView?.setOnClickListener {
            FragmentUtils.popBackStack(requireActivity())
            stopTest()
        }
        nextView?.setOnClickListener {
            val sucFrag = FragSPDIFSuc()
            sucFrag.setOutputResolution(this.sampleRate, this.bitDepth)
            // The success page is added on top of the stack, and then playback is paused.
            FragmentUtils.addFragment(requireActivity(), R.id.activity_container, sucFrag, true)
            stopTest()
        }
    }

    override fun clearCache() {
        // Only clears an existing map; a null cache is left as is.
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
