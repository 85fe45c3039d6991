/*
 * Asks the user whether to share Chromecast device usage stats and crash reports, and sends the
 * answer to the device. Setup follows the same onCreateView sequence of onLayoutReady,
 * onViewsReady and showContent, which bind and localize the views, attach listeners and apply
 * theme colours. Accepting calls DeviceActions.enableUsageReport and, only on success, adds
 * FragChromecastWorkWithGoogle with the same fragInfo; a failure shows a toast and keeps the page
 * open. Declining clears the stored cast_usage_report, calls disableUsageReport and then calls
 * finishOrOpenAlexa on success, on failure, or after a 15-second fallback. The learn-more link
 * reads its URL from ProjectConfig at click time and opens it with an ACTION_VIEW intent.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Intent
import android.graphics.Color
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
import com.galsaza.utils.LinkTextBuilder
import com.galsaza.utils.ProjectConfig
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors

import java.util.HashMap

class FragChromecastImprove : FragChromecastBase() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var logoImage: ImageView? = null
    private var titleText: TextView? = null
    private var descriptionText: TextView? = null
    private var learnMoreText: TextView? = null
    private var yesButton: Button? = null
    private var noButton: Button? = null

    private var cacheMap: HashMap<Any, Any>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // As on the other Chromecast pages, the layout is inflated without a parent and kept in
        // rootView for the lookups in onLayoutReady.
        val view = inflater.inflate(R.layout.frag_chromecast_improve, null)
        rootView = view
        // onLayoutReady must run first, because onViewsReady and showContent work on the view
        // fields it assigns.
        onLayoutReady()
        onViewsReady()
        showContent()
        return rootView
    }

    override fun onLayoutReady() {
        super.onLayoutReady()
        headerView = rootView?.findViewById(R.id.vheader)
        backButton = rootView?.findViewById(R.id.vback)
        logoImage = rootView?.findViewById(R.id.iv_logo)
        titleText = rootView?.findViewById(R.id.tv_label_1)
        descriptionText = rootView?.findViewById(R.id.tv_label_2)
        learnMoreText = rootView?.findViewById(R.id.tv_label_3)
        yesButton = rootView?.findViewById(R.id.btn_yes)
        noButton = rootView?.findViewById(R.id.btn_no)

        logoImage?.let { view ->
            view.setImageDrawable(SkinUtils.getMipmapByName("icon_chromecast_built_in_logo"))
        }

        titleText?.let { view ->
            view.setText(SkinUtils.localize("NewDeviceList_Help_Improve_Chromecast_built_in"))
            view.setTextColor(ThemeColors.subtitleColor)
        }

        descriptionText?.let { view ->
            val learnMoreString = SkinUtils.localize("NewDeviceList_Learn_more___")
            val sentenceString = SkinUtils.localize(
                "NewDeviceList_Do_you_want_to_help_improve_everyone_s_experience_by_sharing_device_stats_and_crash_reports_with_Goo"
            )
            // The link target is read from the chromecast_learn_more_url config value each time
            // the link is clicked. The link index is not checked because only one link string is
            // passed.
            val linkText = LinkTextBuilder().apply {
                setText(sentenceString)
                setUnderline(false)
                setLinks(arrayOf(learnMoreString), ThemeColors.activeTextColor)
                setOnLinkClickListener(object : LinkTextBuilder.OnLinkClickListener {
                    override fun onLinkClick(linkIndex: Int) {
                        val configValue = ProjectConfig.getInstance().getConfigValue("chromecast_learn_more_url")
                        openUrlFromLink(this@FragChromecastImprove, configValue)
                    }
                })
            }.build()

            view.setText(linkText)
            view.setHighlightColor(Color.TRANSPARENT)
            view.setTextColor(ThemeColors.cardColor)
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            view.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.appResources.getDimension(R.dimen.font_16)
            )
            view.setMovementMethod(LinkMovementMethod.getInstance())
        }

        // This separate label is hidden, leaving the link inside the description as the visible
        // route to the same URL. Its text and touch listener are still set, so showing it only
        // needs a visibility change.
        learnMoreText?.let { view ->
            view.visibility = View.GONE
            view.setText(SkinUtils.localize("NewDeviceList_Learn_more___"))
        }

        yesButton?.setText(SkinUtils.localize("NewDeviceList_YES__I_m_In"))
        noButton?.setText(SkinUtils.localize("NewDeviceList_No_Thanks"))
    }

    override fun onViewsReady() {
        super.onViewsReady()

        backButton?.setOnClickListener {
            onPageShown()
        }

        // Yes uses an ordinary click listener, while the learn-more label and No go through
        // TouchUtils.setClickAlphaListener and act in onTouchUp.
        yesButton?.setOnClickListener {
            acceptFromButton(this@FragChromecastImprove)
        }

        TouchUtils.setClickAlphaListener(learnMoreText, object : TouchUtils.OnTouchUpListener {
            override fun onTouchUp(view: View?) {
                val configValue = ProjectConfig.getInstance().getConfigValue("chromecast_learn_more_url")
                openUrlFromLink(this@FragChromecastImprove, configValue)
            }
        })

        TouchUtils.setClickAlphaListener(noButton, object : TouchUtils.OnTouchUpListener {
            override fun onTouchUp(view: View?) {
                declineFromButton(this@FragChromecastImprove)
            }
        })
    }

    private fun declineFromButton(owner: FragChromecastImprove) {
        owner.submitDecline()
    }

    private fun acceptFromButton(owner: FragChromecastImprove) {
        owner.submitAccept()
    }

    private fun openUrlFromLink(owner: FragChromecastImprove, url: String?) {
        owner.openUrl(url)
    }

    private fun submitDecline() {
        // Without fragInfo or a device item nothing happens: no loading indicator, no request and
        // no navigation, so the page stays open.
        if (fragInfo == null || fragInfo?.deviceItem == null) {
            return
        }

        showLoading()
        // Fallback: leave the page after 15 seconds even without a response
        val fallback = object : Runnable {
            override fun run() {
                hideLoading()
                finishOrOpenAlexa()
            }
        }
        // If uiHandler is null, no fallback is scheduled, and leaving the page then depends on the
        // request calling back.
        uiHandler?.postDelayed(fallback, 15000L)

        // Set before the request, so the in-memory device shows reporting off even if the request
        // later fails.
        fragInfo?.deviceItem?.devStatus?.cast_usage_report = 0

        DeviceActions.disableUsageReport(
            fragInfo?.deviceItem,
            object : EmptyCallback() {
                override fun onError(e: Exception?) {
                    super.onError(e)
                    hideLoading()
                    WAApplication.applicationInstance.showToast(
                        getHostActivity(),
                        true,
                        SkinUtils.localize("content_Fail")
                    )
                    LogManager.e(
                        "Device-Setting",
                        "SetChromecast:Failed: ${e?.localizedMessage}"
                    )
                    // The pending fallback is removed before leaving, so the timer does not run
                    // finishOrOpenAlexa a second time. A failed decline still leaves the page.
                    uiHandler?.removeCallbacks(fallback)
                    finishOrOpenAlexa()
                }

                override fun onSuccess(result: Any?) {
                    super.onSuccess(result)
                    hideLoading()
                    val response = if (result is HttpResult) result.text else ""
                    LogManager.e("Device-Setting", "SetChromecast:Success: $response")
                    // Same order as the failure path: cancel the timer, then leave.
                    uiHandler?.removeCallbacks(fallback)
                    finishOrOpenAlexa()
                }
            }
        )
    }

    /**
     * Unlike submitDecline, there is no fallback timer and cast_usage_report is not written here.
     * On failure the page stays open with the toast, and Yes can be tapped again.
     */
    private fun submitAccept() {
        if (fragInfo == null || fragInfo?.deviceItem == null) {
            return
        }

        showLoading()
        DeviceActions.enableUsageReport(
            fragInfo?.deviceItem,
            object : EmptyCallback() {
                override fun onError(e: Exception?) {
                    super.onError(e)
                    hideLoading()
                    WAApplication.applicationInstance.showToast(
                        getHostActivity(),
                        true,
                        SkinUtils.localize("content_Fail")
                    )
                    LogManager.e(
                        "Device-Setting",
                        "SetChromecast:Failed: ${e?.localizedMessage}"
                    )
                }

                override fun onSuccess(result: Any?) {
                    super.onSuccess(result)
                    hideLoading()
                    val response = if (result is HttpResult) result.text else ""
                    LogManager.e("Device-Setting", "SetChromecast:Success: $response")
                    // Only a successful enable moves on to the next page.
                    onAcceptedCallback(this@FragChromecastImprove)
                }
            }
        )
    }

    private fun onAcceptedCallback(owner: FragChromecastImprove) {
        owner.openWorkWithGoogle()
    }

    /**
     * The next page receives the same fragInfo object, so both pages see the same device item. It
     * is added into info.frameId with the last argument true, and nothing is added when fragInfo
     * is null.
     */
    private fun openWorkWithGoogle() {
        val nextFragment: FragChromecastBase = FragChromecastWorkWithGoogle().apply {
            fragInfo = this@FragChromecastImprove.fragInfo
        }
        fragInfo?.let { info ->
            FragmentUtils.addFragment(
                getHostActivity(),
                info.frameId,
                nextFragment,
                true
            )
        }
    }

    /**
     * A null or empty URL, such as an empty config value, is ignored. Otherwise an ACTION_VIEW
     * intent is started from the host activity when there is one.
     */
    private fun openUrl(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        val activity = getHostActivity()
        activity?.startActivity(intent)
    }

    override fun showContent() {
        super.showContent()
        applyBackground(headerView)

        // The hidden learn-more label still gets the link colour, matching the link inside the
        // description.
        learnMoreText?.setTextColor(ThemeColors.activeTextColor)

        // Yes gets the btn_background drawable, passed through mutateDrawable and tinted with a
        // selectedColor and pressedColor state list, so it is the filled primary action.
        yesButton?.let { button ->
            val background = WAApplication.applicationInstance.resources.getDrawable(
                R.drawable.btn_background
            )
            val mutableBackground = SkinUtils.mutateDrawable(background)
            val colors = SkinUtils.createColorStateList(
                ThemeColors.selectedColor,
                ThemeColors.pressedColor
            )
            val tintedBackground = SkinUtils.tintDrawable(mutableBackground, colors)
            button.background = tintedBackground
            button.setTextColor(ThemeColors.listTextColor)
        }

        // No has its background removed and uses the link colour, so it reads as text next to the
        // filled Yes button.
        noButton?.let { button ->
            button.background = null
            button.setTextColor(ThemeColors.activeTextColor)
        }
    }

    /**
     * Back closes the page through this override, which pops the host activity's back stack after
     * the base handling.
     */
    override fun onPageShown() {
        super.onPageShown()
        FragmentUtils.popBackStack(getHostActivity())
    }

    override fun clearViewCache() {
        cacheMap?.clear()
    }

    /**
     * Base teardown runs first, then clearViewCache empties cacheMap when it is not null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
