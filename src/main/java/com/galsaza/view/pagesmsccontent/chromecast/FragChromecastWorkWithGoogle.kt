/*
 * Shows a page that offers to open the cast companion app, with two logos, two labels, an enable
 * button and a later button. Setup runs in the same order as the terms page: onCreateView inflates
 * into contentView2, then onLayoutReady binds views and texts, onViewsReady attaches listeners,
 * and showContent applies theme colours. Enable launches the installed app by package name, or
 * opens its store listing when no launch intent exists. Later pushes FragChromecastReady into the
 * frame from fragInfo, and back pops this page.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors

class FragChromecastWorkWithGoogle : FragChromecastBase() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var logoView: ImageView? = null
    private var workLogoView: ImageView? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var enableButton: Button? = null
    private var laterButton: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView2 = inflater.inflate(R.layout.frag_chromecast_work_with_google, null)
        onLayoutReady()
        onViewsReady()
        showContent()
        return contentView2
    }

    override fun showContent() {
        super.showContent()
        applyBackground(headerView)

        enableButton?.let {
            it.background = SkinUtils.tintDrawable(
                SkinUtils.mutateDrawable(
                    WAApplication.applicationInstance
                        .getResources().getDrawable(R.drawable.btn_background)
                ),
                SkinUtils.createColorStateList(
                    ThemeColors.selectedColor,
                    ThemeColors.pressedColor
                )
            )
            it.setTextColor(ThemeColors.listTextColor)
        }

        laterButton?.let {
            // With no background, the later button is drawn as text only, in the active colour.
            it.background = null
            it.setTextColor(ThemeColors.activeTextColor)
        }
    }

    override fun onLayoutReady() {
        super.onLayoutReady()

        headerView = contentView2?.findViewById<View>(R.id.vheader)
        backButton = contentView2?.findViewById<Button>(R.id.vback)
        logoView = contentView2?.findViewById<ImageView>(R.id.iv_logo)
        workLogoView = contentView2?.findViewById<ImageView>(R.id.iv_work_with_google)
        label1 = contentView2?.findViewById<TextView>(R.id.tv_label_1)
        label2 = contentView2?.findViewById<TextView>(R.id.tv_label_2)
        enableButton = contentView2?.findViewById<Button>(R.id.btn_enable)
        laterButton = contentView2?.findViewById<Button>(R.id.btn_later)

        logoView?.let {
            it.setImageDrawable(
                SkinUtils.getMipmapByName("icon_chromecast_built_in_logo")
            )
        }

        workLogoView?.let {
            it.setImageDrawable(
                SkinUtils.getMipmapByName("icon_chromecast_work_with_google_logo")
            )
        }

        label1?.let {
            it.text = SkinUtils.localize("NewDeviceList_You_are_ready_to_start_casting__Look_for_the_Cast_button_in_hundreds_of_apps_")
            it.setTextColor(ThemeColors.subtitleColor)
        }

        enableButton?.let {
            it.setText(SkinUtils.localize("NewDeviceList_Open_Home_app"))
        }

        laterButton?.let {
            // laterButton takes its label from the newadddevice_Next key, and tapping it opens the
            // ready page.
            it.setText(SkinUtils.localize("newadddevice_Next"))
        }

        label2?.let {
            it.text = SkinUtils.localize("NewDeviceList_To_setup_voice_control_from_a_Google_Assistant_enabled_speaker_and_multiroom_groups_with_Chromecast_")
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()

        // Enable uses a plain click listener, while later uses TouchUtils' touch-up listener with
        // alpha feedback.
        enableButton?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                openGoogleApp()
            }
        })

        TouchUtils.setClickAlphaListener(laterButton, object: TouchUtils.OnTouchUpListener {
            override fun onTouchUp(view: View) {
                showReadyScreen()
            }
        })

        backButton?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                onPageShown()
            }
        })
    }

    override fun onPageShown() {
        super.onPageShown()
        // Back pops this page off the host activity's back stack, as on the terms page.
        FragmentUtils.popBackStack(getHostActivity())
    }

    private fun openGoogleApp() {
        val intent = getGoogleHomeIntent()
        // A null intent means the package has no launchable activity that this app can see, so the
        // store listing is opened instead.
        if (intent != null) {
            getHostActivity()?.startActivity(intent)
        } else {
            val storeIntent = Intent()
            storeIntent.action = Intent.ACTION_VIEW
            // The fallback is a store page for the same package name that getGoogleHomeIntent
            // looks up, opened through ACTION_VIEW.
            storeIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app")
            getHostActivity()?.startActivity(storeIntent)
        }
    }

    private fun getGoogleHomeIntent(): Intent? {
        val context = WAApplication.applicationInstance.getApplicationContext()
        val packageName = "com.google.android.apps.chromecast.app"
        val packageManager = context.packageManager
        // getLaunchIntentForPackage returns null when the package is not installed, has no
        // launcher activity, or is not visible to this app.
        return packageManager.getLaunchIntentForPackage(packageName)
    }

    private fun showReadyScreen() {
        var frag: FragChromecastBase = FragChromecastReady()
        // Sharing fragInfo puts the ready page in the same container; if fragInfo is null, nothing
        // is added.
        frag.fragInfo = fragInfo

        fragInfo?.let {
            FragmentUtils.addFragment(getHostActivity(), it.frameId, frag, true)
        }
    }
}
