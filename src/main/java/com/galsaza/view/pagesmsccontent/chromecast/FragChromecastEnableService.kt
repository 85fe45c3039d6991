package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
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
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.LinkTextBuilder
import com.galsaza.utils.LinkTextBuilder.OnLinkClickListener
import com.galsaza.utils.ProjectConfig
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.TouchUtils.OnTouchUpListener
import com.galsaza.utils.device.DeviceImageUtil
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors

class FragChromecastEnableService : FragChromecastBase() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var logoView: ImageView? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var enableButton: Button? = null
    private var laterButton: Button? = null

    private fun openImprovePage() {
        val frag = FragChromecastImprove()
        frag.fragInfo = fragInfo
        // The fragment is created and given fragInfo before this check. If there is no frame id,
        // nothing is added and the user stays here.
        val frameId = fragInfo?.frameId ?: return
        FragmentUtils.addFragment(activity, frameId, frag, true)
    }

    private fun enableService() {
        // Without a device there is nothing to enable, so return before the loading indicator is
        // shown. Otherwise the indicator would never be hidden.
        fragInfo?.deviceItem ?: return
        showLoading()
        DeviceActions.enableCast(fragInfo?.deviceItem, object : EmptyCallback() {
            override fun onError(e: Exception?) {
                super.onError(e)
                hideLoading()
                WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("content_Fail"))
                LogManager.logger.e("Device-Setting", "setEnableCast:Failed: " + e?.localizedMessage)
            }

            override fun onSuccess(result: Any?) {
                super.onSuccess(result)
                hideLoading()
                // The flag is set only after the device confirms. On failure it keeps its old
                // value and the user stays on this page to retry.
                fragInfo?.deviceItem?.devStatus?.cast_enable = 1
                // If the result is not an HttpResult with string text, an empty string is logged
                // instead.
                val text: String = (result as? HttpResult)?.text as? String ?: ""
                LogManager.logger.e("Device-Setting", "setEnableCast:Success: $text")
                // The next page opens only after a successful enable.
                openImprovePage()
            }
        })
    }

    private fun disableService() {
        // The local flag is cleared before the request is sent and is not restored if the request
        // fails. The device may then still have Cast enabled while the app shows it as off.
        fragInfo?.deviceItem?.devStatus?.cast_enable = 0
        DeviceActions.disableCast(fragInfo?.deviceItem, object : EmptyCallback() {
            override fun onError(e: Exception?) {
                super.onError(e)
                LogManager.logger.e("Device-Setting", "setDisableCast:Failed: " + e?.localizedMessage)
            }

            override fun onSuccess(result: Any?) {
                super.onSuccess(result)
                val text = (result as? HttpResult)?.text as? String ?: ""
                LogManager.logger.e("Device-Setting", "setDisableCast:Success: $text")
            }
        })
        // Navigation happens right away and does not wait for the disable call. Its success or
        // failure is only logged.
        finishOrOpenAlexa()
    }

    private fun openUrl(url: String?) {
        // Null or empty config values are ignored, so a missing URL leaves a link tap with no
        // effect.
        if (TextUtils.isEmpty(url)) return
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val contentUrl: Uri = Uri.parse(url)
        intent.data = contentUrl
        activity?.startActivity(intent)
    }

    override fun showContent() {
        super.showContent()

        applyBackground(headerView)
        enableButton?.let {
            var buttonDrawable: Drawable = WAApplication.applicationInstance.resources.getDrawable(R.drawable.btn_background)
            buttonDrawable = SkinUtils.mutateDrawable(buttonDrawable)
            val buttonDrawable2 = SkinUtils.tintDrawable(buttonDrawable, SkinUtils.createColorStateList(ThemeColors.queueAccentColorA, ThemeColors.queueAccentColorB))
            it.background = buttonDrawable2
            it.setTextColor(ThemeColors.listTextColor)
        }
        laterButton?.let {
            // With the background removed, the later button looks like a text link next to the
            // tinted enable button.
            it.background = null
            it.setTextColor(ThemeColors.activeTextColor)
        }
    }

    override fun onLayoutReady() {
        super.onLayoutReady()
        headerView = rootView?.findViewById(R.id.vheader)
        backButton = rootView?.findViewById(R.id.vback)
        logoView = rootView?.findViewById(R.id.iv_logo)
        label1 = rootView?.findViewById(R.id.tv_label_1)
        label2 = rootView?.findViewById(R.id.tv_label_2)
        enableButton = rootView?.findViewById(R.id.btn_enable)
        laterButton = rootView?.findViewById(R.id.btn_later)

        logoView?.setImageDrawable(SkinUtils.getMipmapByName("icon_chromecast_built_in_logo"))

        label1?.apply {
            if (fragInfo?.type == DataFragInfo.typeAccept()) {
                setText(SkinUtils.localize("NewDeviceList_Stream_the_music_you_love_using_your_favorite_apps_on_your_phone__tablet__or_laptop_to_this_device_"))
            } else if (fragInfo?.type == DataFragInfo.typeEnableService()) {
                val configInfo = DeviceImageUtil.instance.getConfigInfo(fragInfo?.deviceItem?.project)
                var text = SkinUtils.localize("NewDeviceList_Stream_music_from_hundreds_of_apps_to_your_WiiM_Pro_via_Chromecast_built_in_")
                // Put the device's own name in place of the generic product name
                if (configInfo != null) {
                    // A null config name replaces the product name with an empty string. If there
                    // is no config info, the generic text is shown unchanged.
                    text = text.replace("WiiM Pro", configInfo.name ?: "", ignoreCase = true)
                }
                setText(text)
            }
            setTextColor(ThemeColors.subtitleColor)
        }
        enableButton?.apply {
            if (this@FragChromecastEnableService.fragInfo?.type == DataFragInfo.typeAccept()) {
                setText(SkinUtils.localize("NewDeviceList_Accept"))
            } else if (this@FragChromecastEnableService.fragInfo?.type == DataFragInfo.typeEnableService()) {
                setText(SkinUtils.localize("NewDeviceList_Enable_Service"))
            }

        }
        laterButton?.apply {
            if (this@FragChromecastEnableService.fragInfo?.type == DataFragInfo.typeAccept()) {
                setText(SkinUtils.localize("NewDeviceList_Skip"))
            } else if (this@FragChromecastEnableService.fragInfo?.type == DataFragInfo.typeEnableService()) {
                setText(SkinUtils.localize("NewDeviceList_Later"))
            }

        }
        label2?.let {
            // The order of this array sets the link indices used below: 0 is the terms of service
            // and 1 is the privacy policy.
            val str = arrayOf(SkinUtils.localize("NewDeviceList_Google_Terms_of_Service"), SkinUtils.localize("NewDeviceList_Google_Privacy_Policy"))
            val text: String
            text = if (this.fragInfo?.type == DataFragInfo.typeAccept()) {
                SkinUtils.localize("NewDeviceList_By_clicking___Accept___below__you_are_indicating_your_agreement_to_the_Google_Terms_of_Service_and_G")
            } else if (this.fragInfo?.type == DataFragInfo.typeEnableService()) {
                SkinUtils.localize("NewDeviceList_By_clicking___Enable_Service___below__you_are_indicating_your_agreement_to_the_Google_Terms_of_servi")
            } else {
                ""
            }
            val linkTextBuilder = LinkTextBuilder()
            linkTextBuilder.setText(text)
            linkTextBuilder.setUnderline(false)
            linkTextBuilder.setLinks(str, ThemeColors.activeTextColor)
            linkTextBuilder.setOnLinkClickListener(object : OnLinkClickListener {
                override fun onLinkClick(index: Int) {
                    if (index == 0) {
                        val url = ProjectConfig.instance.getConfigValue("google_terms_service_url")
                        openUrl(url)
                    } else if (index == 1) {
                        val url = ProjectConfig.instance.getConfigValue("google_privacy_policy_url")
                        openUrl(url)
                    }

                }
            })
            it.text = linkTextBuilder.build()
            // This stops the default selection highlight from flashing over a link when it is
            // tapped.
            it.highlightColor = Color.TRANSPARENT
            it.setTextColor(ThemeColors.cardColor)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.appResources.getDimension(R.dimen.font_16))
            // Link spans only receive clicks when a TextView uses LinkMovementMethod.
            val movementMethod: LinkMovementMethod = LinkMovementMethod.getInstance() as LinkMovementMethod
            it.movementMethod = movementMethod
        }
    }

    override fun onPageShown() {
        super.onPageShown()

        // Back and "later/skip" share this path. On the enable-service screen, going back just
        // pops the page. On the accept screen, going back counts as declining, so Cast is
        // disabled.
        if (fragInfo?.type == DataFragInfo.typeEnableService()) {
            FragmentUtils.popBackStack(activity)
        } else {
            disableService()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The views are found first, then listeners are attached, then theme colours are applied.
        // showContent relies on the fields filled in by onLayoutReady, so this order must be kept.
        rootView = inflater.inflate(R.layout.frag_chromecast_enable_service, null)
        onLayoutReady()
        onViewsReady()
        showContent()
        return rootView
    }

    override fun onViewsReady() {
        super.onViewsReady()

        enableButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                enableService()
            }

        })
        TouchUtils.setClickAlphaListener(laterButton, object : OnTouchUpListener {
            override fun onTouchUp(view: View?) {
                disableService()
            }

        })
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The back button does not pop directly. It goes through onPageShown so that
                // leaving the accept screen also disables Cast.
                onPageShown()
            }

        })

    }
}
