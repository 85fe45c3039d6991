/*
 * Shows the screen after a failed firmware update and waits for the device to come back from its
 * reboot. When resumed with a device known to the DeviceUpgradeActivity, it shows a spinning
 * rebooting indicator and starts a RebootWaitTimer that every 2 seconds looks the device up by MAC
 * in DeviceManager. A match cancels the timer and switches the screen to a retry link; running out
 * of time opens OTA2TimeoutFragment instead. Both outcomes are posted through the fragment's
 * main-looper handler, which onPause cancels and nulls along with the timer, so results from a
 * paused screen are dropped. Retry returns to the backup or normal update page, and "Try later"
 * exits the flow.
 */
package com.zentalia.ota.flow2

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.zentalia.ota.view.BaseOTAFragment
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.zalsabex.SkinUtils
import com.zalsabex.font.LPFontUtils
import com.galsaza.Stream.R
import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceItem
import com.galsaza.service.DeviceManager

import config.ThemeColors

class OTA2FailedFragment : BaseOTAFragment() {
    private var rootView: View? = null
    private var imgFailed: ImageView? = null
    private var tvFailed: TextView? = null
    private var imgRebooting: ImageView? = null
    private var tvRebooting: TextView? = null
    private var tvTryLaterHint: TextView? = null
    private var llRebooting: View? = null
    private var btnTryLater: Button? = null
    private var llRetry: View? = null
    private var tvRestartSuccess: TextView? = null
    private var tvRetry: TextView? = null

    /**
     * Created on resume and set to null on pause; the timer posts through getHandler(), so any
     * post made after pause is skipped.
     */
    private var handler: Handler? = null
    /**
     * Non-null only while a wait is running; onResume creates a new timer only when this is null,
     * so repeated resumes never stack timers.
     */
    private var rebootTimer: RebootWaitTimer? = null
    var deviceItem: DeviceItem? = null
    /**
     * Milliseconds; the default is 120000 (two minutes), which at the 2000 ms interval gives about
     * 60 lookups before onFinish. It is read only when a timer is created, so a change after
     * onResume applies from the next fresh wait.
     */
    var rebootTimeout = 2 * 60 * 1000
    private val interval = 2000
    private var cachedValues: HashMap<Any?, Any?>? = null

    /**
     * These getters let the nested timer and its runnables, which hold only a reference to this
     * fragment, reach the handler and the views.
     */
    fun getHandler(): Handler? = handler

    fun getTvTryLaterHint() = tvTryLaterHint

    fun getLlRebooting() = llRebooting

    fun getLlRetry() = llRetry

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initViews and refreshSkin look views up in rootView, so inflation must come first;
        // applySkinStyles dereferences tvRetry with !!, so refreshSkin must follow initViews.
        rootView = inflater.inflate(R.layout.fragment_ota_2_failed, null)
        initViews()
        setClickListeners()
        refreshSkin()
        return rootView
    }

    override fun onPause() {
        super.onPause()
        llRebooting?.visibility = View.GONE
        tvTryLaterHint?.visibility = View.GONE
        llRetry?.visibility = View.GONE
        // Cancelling and clearing the timer, then removing queued runnables and dropping the
        // handler, keeps this wait from touching the views or opening the timeout page after the
        // screen leaves; the next onResume starts a new full-length wait.
        rebootTimer?.cancel()
        rebootTimer = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onResume() {
        super.onResume()
        LogManager.logger.e("FIRMWARE-UPDATE", "ota2 failed onResume")
        // Only a DeviceUpgradeActivity with a device starts the wait; otherwise the views keep
        // their current visibility and no timer runs.
        if (activity != null && activity is DeviceUpgradeActivity) {
            val deviceActivity = activity as DeviceUpgradeActivity?
            if (deviceActivity!!.deviceItem != null) {
                llRebooting?.visibility = View.VISIBLE
                tvTryLaterHint?.visibility = View.VISIBLE
                llRetry?.visibility = View.GONE
                startRotateAnimation()
                // The handler is created before the timer so that the timer's posts have a target.
                if (handler == null) {
                    handler =
                        Handler(
                            Looper.getMainLooper()
                        )
                }
                if (rebootTimer == null) {
                    rebootTimer = RebootWaitTimer(
                        this,
                        rebootTimeout.toLong(),
                        interval.toLong()
                    )
                    rebootTimer?.start()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedValues()
    }

    /**
     * Empties the cache map if one exists; called from onDestroyView.
     */
    override fun clearCachedValues() {
        if (cachedValues != null) {
            cachedValues!!.clear()
        }
    }

    @JvmName("assignDeviceItem")
    fun setDeviceItem(item: DeviceItem?) {
        deviceItem = item
    }

    // Waits 30 seconds longer than the given time before giving up
    @JvmName("assignRebootTimeout")
    fun setRebootTimeout(timeout: Int) {
        // Example: passing 90000 stores 120000, the same as the default two minutes.
        rebootTimeout = timeout + 30000
    }

    override fun initViews() {
        val view = rootView
        imgFailed = view?.findViewById(R.id.img_failed)
        imgRebooting = view?.findViewById(R.id.img_rebooting)
        tvFailed = view?.findViewById(R.id.tv_failed)
        tvRebooting = view?.findViewById(R.id.tv_rebooting)
        tvTryLaterHint = view?.findViewById(R.id.tv_try_later_hint)
        llRebooting = view?.findViewById(R.id.ll_rebooting)
        llRetry = view?.findViewById(R.id.ll_retry)
        btnTryLater = view?.findViewById(R.id.btn_try_later)
        tvRestartSuccess = view?.findViewById(R.id.tv_restart_success)
        tvRetry = view?.findViewById(R.id.tv_retry)

        setHeaderTitle(rootView, SkinUtils.localize("devicelist_Device_update"))
        tvFailed?.text = SkinUtils.localize("devicelist_Upgrade_failed")
        tvRebooting?.text = SkinUtils.localize("devicelist_Rebooting____")

        // initViews runs in onCreateView, so the device must be set through assignDeviceItem
        // before the view is created for its name to appear in the hint; with no device an empty
        // name is inserted.
        val deviceName = if (deviceItem != null) {
            deviceItem?.devStatus?.DeviceName.toString()
        } else {
            ""
        }

        if (tvTryLaterHint != null) {
            tvTryLaterHint!!.text = java.lang.String.format(
                SkinUtils.localize("newadddevice_You_can_retry_updating_after_restarting_the____"),
                deviceName
            )
        }

        var restartSuccessText = java.lang.String.format(
            SkinUtils.localize("newadddevice____successfully_restarted__Retry"),
            SkinUtils.localize("title_dev_add")
        )
        // The retry part is shown by its own clickable view
        val retrySuffix = SkinUtils.localize("adddevice_Retry")
        // Example: if the formatted text ends with the localized retry word, everything from its
        // first occurrence on is dropped and tvRetry shows that word instead; if the word does not
        // occur, the full text stays in tvRestartSuccess.
        val retryIndex = restartSuccessText.indexOf(retrySuffix)
        if (retryIndex >= 0) {
            restartSuccessText = restartSuccessText.substring(0, retryIndex)
        }
        tvRestartSuccess?.text = restartSuccessText
        tvRetry?.text = SkinUtils.localize("adddevice_Retry")
        btnTryLater?.text = SkinUtils.localize("newadddevice_Try_later")
    }

    fun startRotateAnimation() {
        // Pivot type 1 is relative to the view itself, so 0.5f on both axes spins the image about
        // its own centre; with linear timing it makes one even turn every 2000 ms, repeated up to
        // Int.MAX_VALUE times.
        val animation =
            RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f)
        animation.repeatMode = -1
        animation.repeatCount = Int.MAX_VALUE
        animation.duration = 2000L
        animation.interpolator = LinearInterpolator()
        imgRebooting?.startAnimation(animation)
    }

    override fun setClickListeners() {
        btnTryLater?.setOnClickListener { retryUpgrade() }
        tvRetry?.setOnClickListener { openRetryPage() }
    }

    fun retryUpgrade() {
        // The "Try later" button leaves the update flow rather than restarting it; restarting is
        // done by the retry link through openRetryPage.
        exitOta()
    }

    fun openRetryPage() {
        // Returns to the same update path that failed: the backup flow when isBackupOta is set,
        // otherwise the normal OTA2 page.
        val activity = activity as DeviceUpgradeActivity
        if (activity.isBackupOta) {
            showFragment(BackupOTAFragment(), false)
        } else {
            showFragment(OTA2Fragment(), false)
        }
    }

    fun applySkinStyles() {
        // Underline the retry link
        tvRetry!!.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        LPFontUtils.getInstance()
            .applyTextType(tvFailed, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title)
        LPFontUtils.getInstance()
            .applyTextType(tvRebooting, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance()
            .applyTextType(tvTryLaterHint, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance()
            .applyTextType(tvRestartSuccess, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance()
            .applyTextType(tvRetry, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance()
            .applyTextType(btnTryLater, LPFontUtils.LP_Enum_Text_Type.Text_Button)

        // Each tinted image replaces the layout's image only when SkinUtils returns one; a null
        // keeps the layout default.
        val failedDrawable: Drawable? =
            SkinUtils.getDrawableWithTint("deviceaddflow_addfail_001_an_2", ThemeColors.progressColor)
        if (failedDrawable != null) {
            imgFailed?.setImageDrawable(failedDrawable)
        }

        val rebootDrawable: Drawable? =
            SkinUtils.getDrawableWithTint("deviceaddflow_login_003", ThemeColors.progressColor)
        if (rebootDrawable != null) {
            imgRebooting?.setImageDrawable(rebootDrawable)
        }

        tvFailed?.setTextColor(ThemeColors.subtitleColor)
        tvRestartSuccess?.setTextColor(ThemeColors.seekGrayColor)
        tvRetry?.setTextColor(ThemeColors.progressColor)
        tvRebooting?.setTextColor(ThemeColors.progressColor)
        tvTryLaterHint?.setTextColor(ThemeColors.seekGrayColor)

        val buttonTint: ColorStateList? =
            SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor)
        var buttonDrawable: Drawable? =
            SkinUtils.mutateDrawable(resources.getDrawable(R.drawable.btn_background))
        // If no tint list could be built, the untinted copy is still used. Bounds are set to the
        // drawable's minimum size, and the text colour is applied only when a background was set.
        if (buttonTint != null) {
            buttonDrawable = SkinUtils.tintDrawable(buttonDrawable, buttonTint)
        }
        if (buttonDrawable != null) {
            buttonDrawable.setBounds(
                0, 0,
                buttonDrawable.minimumWidth, buttonDrawable.minimumHeight
            )
            btnTryLater?.background = buttonDrawable
            btnTryLater?.setTextColor(ThemeColors.listTextColor)
        }
    }

    /**
     * Called from onCreateView right after initViews, so every view it styles has already been
     * looked up.
     */
    override fun refreshSkin() {
        applySkinStyles()
        setHeaderBackground(rootView)
        applyTheme(rootView)
    }

    // Polls for the device to come back after a reboot until the timeout runs out
    class RebootWaitTimer(
        private val owner: OTA2FailedFragment,
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Each tick reads the device from the activity, not from this fragment's deviceItem
            // field; with no device or no status the tick does nothing and the wait continues.
            val activity = owner.activity as DeviceUpgradeActivity?
            val item = activity!!.deviceItem
            if (item != null && item.devStatus != null) {
                val rebootDeviceItem = DeviceManager.getInstance()
                    .getDeviceByMac(item.devStatus?.mac)
                // A non-null result means DeviceManager again knows a device with the same MAC,
                // which is taken as the reboot having finished.
                if (rebootDeviceItem != null) {
                    LogManager.logger.e(
                        "FIRMWARE-UPDATE",
                        "reboot success: " + rebootDeviceItem.uuid
                    )
                    // Cancelling stops the remaining ticks and onFinish, so a found device never
                    // also leads to the timeout page.
                    cancel()
                    owner.getHandler()?.post(HideRebootViewsRunnable(this))
                } else {
                    LogManager.logger.e(
                        "FIRMWARE-UPDATE",
                        "wait reboot: $millisUntilFinished"
                    )
                }
            }
        }

        /**
         * Runs only when the whole time passes with no match. If the device is found by MAC at
         * this point the timeout page gets it, otherwise it gets null; when the activity has no
         * device, setDevice is not called at all.
         */
        override fun onFinish() {
            LogManager.logger.e("FIRMWARE-UPDATE", "wait reboot timeout")
            val fragment = OTA2TimeoutFragment()
            val activity = owner.activity as DeviceUpgradeActivity?
            val item = activity!!.deviceItem
            if (item != null) {
                val rebootDeviceItem = DeviceManager.getInstance()
                    .getDeviceByMac(item.devStatus?.mac)
                fragment.setDevice(rebootDeviceItem)
            }
            owner.getHandler()?.post(
                ShowTimeoutRunnable(
                    this,
                    fragment
                )
            )
        }

        private class HideRebootViewsRunnable(private val timer: RebootWaitTimer) :
            Runnable {
            override fun run() {
                // Switches from the waiting state to the retry state: the rebooting row and hint
                // are hidden and the retry row is shown.
                timer.owner.getLlRebooting()?.visibility = View.GONE
                timer.owner.getTvTryLaterHint()?.visibility = View.GONE
                timer.owner.getLlRetry()?.visibility = View.VISIBLE
            }
        }

        private class ShowTimeoutRunnable(
            private val timer: RebootWaitTimer,
            private val fragment: OTA2TimeoutFragment
        ) :
            Runnable {
            override fun run() {
                // Opens the prepared timeout page on the handler's thread, passing the same false
                // flag that openRetryPage uses.
                timer.owner.showFragment(
                    fragment,
                    false
                )
            }
        }
    }
}
