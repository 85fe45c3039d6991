/*
 * Shows the confirmation that Chromecast built-in is ready on the selected device, with a hint
 * whose link opens the Google Home app. onCreateView inflates the layout and then calls
 * onLayoutReady, onViewsReady and showContent in that order. The first binds views and fills in
 * the texts, the second wires up the buttons, and the third applies the header background and the
 * tinted OK button. The back button pops this page through onPageShown, while OK calls
 * finishOrOpenAlexa. The link launches the app when the package manager returns a launch intent
 * for it, and otherwise opens the app's store page.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.utils.LinkTextBuilder
import com.galsaza.utils.device.DeviceImageUtil
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors

class FragChromecastReady : FragChromecastBase() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var logoView: ImageView? = null
    private var label1View: TextView? = null
    private var label2View: TextView? = null
    private var okButton: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.frag_chromecast_ready, null)

        onLayoutReady()

        onViewsReady()

        showContent()

        return rootView
    }

    override fun onLayoutReady() {
        super.onLayoutReady()

        headerView = rootView?.findViewById(R.id.vheader)
        backButton = rootView?.findViewById(R.id.vback)
        logoView = rootView?.findViewById(R.id.iv_logo)
        label1View = rootView?.findViewById(R.id.tv_label_1)
        label2View = rootView?.findViewById(R.id.tv_label_2)
        okButton = rootView?.findViewById(R.id.btn_yes)

        logoView?.let { iv ->
            iv.setImageDrawable(SkinUtils.getMipmapByName("icon_chromecast_built_in_cast_to_logo"))
        }
        label1View?.let { tv ->
            tv.text = SkinUtils.localize("NewDeviceList_Chromecast_built_in_is_Ready")
            tv.setTextColor(ThemeColors.subtitleColor)
        }
        label2View?.let { tv ->
            val linkText = SkinUtils.localize("NewDeviceList_Google_Home_App___")
            val hintText =
                SkinUtils.localize("NewDeviceList_Now_you_can_stream_music_to_your_WiiM_Pro_via_Chromecast_built_in__Learn_more_from_Google_Home_App__")
            // The hint string holds a format placeholder that receives linkText. addLinks later
            // finds that same linkText inside the final string to make it clickable.
            var text = String.format(hintText, linkText)

            val project = this.fragInfo?.deviceItem?.project
            val pf = DeviceImageUtil.findByProjectOrPid(project)
            if (pf != null) {
                // Swaps a fixed model name in the hint, if any (the string says "the device"), for the selected device's platform name,
                // ignoring case. This runs after formatting, so it also applies to the inserted
                // link text.
                text = text.replace("WiiM Pro", pf.name ?: "", ignoreCase = true)
            }

            val builder = LinkTextBuilder()
            builder.append(text)
            builder.setUnderline(false)
            // The link is matched by its text and coloured with the active text colour. Its index
            // is ignored in the listener because only one link is added.
            builder.addLinks(arrayOf(linkText), ThemeColors.activeTextColor)
            builder.setOnLinkClickListener(object : LinkTextBuilder.OnLinkClickListener {
                override fun onLinkClick(linkIndex: Int) {
                    openChromecastApp()
                }
            })
            tv.setText(builder.build())
            // A transparent highlight stops a tap from leaving a coloured background behind the
            // link.
            tv.setHighlightColor(android.graphics.Color.TRANSPARENT)

            tv.setTextColor(ThemeColors.cardColor)
            // getDimension already returns density-scaled pixels, so the size is applied as raw
            // pixels to avoid scaling it twice.
            tv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.appResources.getDimension(R.dimen.font_16)
            )
            // Without LinkMovementMethod, taps would not reach the link span and openChromecastApp
            // would never run.
            tv.setMovementMethod(LinkMovementMethod.getInstance())
        }
        okButton?.let { bt ->
            bt.text = SkinUtils.localize("devicelist_OK")
        }
    }

    override fun showContent() {
        super.showContent()
        applyBackground(headerView)

        // The button drawable goes through mutateDrawable and is then tinted with a colour list
        // built from the selected and pressed theme colours.
        okButton?.let { bt ->
            bt.background = SkinUtils.tintDrawable(
                SkinUtils.mutateDrawable(
                    WAApplication.applicationInstance.getResources()
                        .getDrawable(R.drawable.btn_background)
                ),
                SkinUtils.createColorStateList(
                    ThemeColors.selectedColor,
                    ThemeColors.pressedColor
                )
            )
            bt.setTextColor(ThemeColors.listTextColor)
        }
    }

    override fun onPageShown() {
        super.onPageShown()

        // The back button calls this method, so going back simply pops this page off the stack.
        FragmentUtils.popBackStack(activity)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        backButton?.setOnClickListener { onPageShown() }

        // OK does not pop the page. It goes through goBack2 to finishOrOpenAlexa.
        okButton?.setOnClickListener { goBack2() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun goBack2() {
        finishOrOpenAlexa()
    }

    /**
     * open chromecast app, if not installed, open app with google play store
     */
    private fun openChromecastApp() {
        val intent = getChromecastLaunchIntent()
        // A null intent means the package manager found no launchable activity for the package,
        // which is the case when the app is not installed.
        if (intent != null) {
            activity?.startActivity(intent)
        } else {
            // Fallback that opens the app's store listing through a plain VIEW intent.
            val googleStore = Intent()
            googleStore.setAction("android.intent.action.VIEW")
            googleStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app"))
            activity?.startActivity(googleStore)
        }
    }

    private fun getChromecastLaunchIntent(): Intent? {
        // Uses the application context's package manager, so the lookup works even without an
        // attached activity.
        val context = WAApplication.applicationInstance.applicationContext
        return context.packageManager
            .getLaunchIntentForPackage("com.google.android.apps.chromecast.app")
    }
}
