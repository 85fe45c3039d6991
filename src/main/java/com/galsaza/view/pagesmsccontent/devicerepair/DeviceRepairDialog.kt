/*
 * Drives a multi-step device repair dialog by swapping page views inside one content container.
 * onContentViewCreated picks the first page from the device's otherNetwork value. After that, each
 * page's listener either closes the dialog through cancelAndRelease or slides the current view out
 * and opens the next page through the companion helpers. showRepairByNetwork chooses a repair page
 * from the router type, the device's apcli0 address and its WLAN frequency. While the dialog is
 * registered on EventBus, a DeviceRepairEvent for this device replaces the page on screen with the
 * success page. Pages that begin a new branch clear the container first, while follow-up pages
 * expect the caller to have removed the previous view already.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.service.errordevice.ErrorDeviceManager
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.WifiUtils
import com.galsaza.utils.device.DeviceIdUtils
import com.galsaza.utils.device.IPCacheUtil
import com.galsaza.utils.device.IPUtils
import com.galsaza.utils.device.RouterInfoHelper
import com.galsaza.view.pagesmsccontent.ContainerActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Page methods share the base class's deviceItem, activity and notFindRequestEnabled state, and
 * each page built here is handed that same deviceItem.
 */
class DeviceRepairDialog(activity: FragmentActivity) : DeviceRepairBaseDlgView(activity) {

    /**
     * Holds the page view on screen. It is null until onContentViewCreated finds it, and while it
     * is null every container call here is skipped by the null-safe operators.
     */
    var contentLayout: RelativeLayout? = null
        private set

    init {
        // Requests the dialog layout during construction; the container and close button inside it
        // are looked up later, in onContentViewCreated.
        showDialog(R.layout.layout_device_unable_connect_dlg_view)
    }

    // 收到更新消息根据当前界面判断处理方式
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusEvent(item: DeviceRepairEvent) {
        // Drops events that belong to a device other than the one being repaired.
        if (!DeviceIdUtils.getInstance().isSameDevice(deviceItem?.uuid, item.uuid)) return

        contentLayout?.let { parent ->
            if (parent.childCount > 0) {
                val child = parent[0]
                if (child.tag?.toString() == "online_success") {
                    return
                }

                // 移除上一个view
                animateSlideOut(child, object : AnimatorListenerAdapter() {
                    // The old page is removed and the success page added only once the slide-out
                    // ends, so the two never share the screen.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(child)
                        showOnlineSuccessAfterExit(this@DeviceRepairDialog)
                    }
                })
                // Returns here because the success page comes from the animation end callback;
                // without the return it would also be added right away.
                return
            }
        }
        // 配对成功
        showOnlineSuccess()
    }

    /**
     * Static helpers that forward to the private page methods from the anonymous animator and page
     * listeners. showCloudAfterExit opens the failure page, and showOnlinePromptAfterExit opens
     * the countdown page.
     */
    companion object {
        private fun showRepairFlowAfterExit(dialog: DeviceRepairDialog) {
            dialog.showRepairByNetwork()
        }

        private fun showOnlinePromptAfterExit(dialog: DeviceRepairDialog) {
            dialog.showPendingPage()
        }

        private fun showStatusPromptAfterExit(dialog: DeviceRepairDialog, bool: Boolean) {
            dialog.showStatusPrompt(bool)
        }

        private fun showOnlineSuccessAfterExit(dialog: DeviceRepairDialog) {
            dialog.showOnlineSuccess()
        }

        private fun showRetryAfterExit(dialog: DeviceRepairDialog) {
            dialog.showRetryPage()
        }

        private fun showHelpAfterExit(dialog: DeviceRepairDialog) {
            dialog.showHelpPage()
        }

        private fun showCloudAfterExit(dialog: DeviceRepairDialog) {
            dialog.showFailurePage()
        }

        /**
         * Public entry to the private slide-out. The listener's onAnimationEnd is where callers
         * remove the old view and open the next page.
         */
        fun animateOutThenRun(dialog: DeviceRepairDialog, view: View?, listener: AnimatorListenerAdapter?) {
            dialog.animateSlideOut(view, listener)
        }
    }

    /**
     * Used when the router is a BT hub. It clears the container, and either answer from the page
     * closes and releases the dialog.
     */
    private fun showBtSmartHubPage() {
        contentLayout?.removeAllViews()
        val page = activity?.let { BtSmartHubPage(it) }
        page?.deviceItem = deviceItem
        val view = page?.createView()

        contentLayout?.addView(view)
        // The slide-in is started before bindViews; every page method here follows the same order.
        animateSlideIn(view, null)
        view?.let {
            page?.bindViews(it)
        }
        page?.listener = object : RepairResultListener {
            override fun onResult(result: Any?) {
                cancelAndRelease()
            }

            override fun onCancel() {
                cancelAndRelease()
            }
        }
    }


    /**
     * Adds the success page without clearing the container. Callers either remove the previous
     * view first or, as in onDeviceStatusEvent, reach it when the container is empty.
     */
    private fun showOnlineSuccess() {
        // Reports with (false, 1) to the base class before the page is built.
        requestNotFindDeviceInfo(false, 1)

        //配对成功
        val page = activity?.let { RepairSuccessPage(it) }
        page?.deviceItem = deviceItem
        val view = page?.createView()
        // onDeviceStatusEvent checks this tag to avoid showing a second success page.
        view?.tag = "online_success"

        contentLayout?.addView(view)
        animateSlideIn(view, null)
        view?.let {
            page?.bindViews(it)
        }
        page?.listener = object : RepairResultListener {
            override fun onResult(result: Any?) {
                cancelAndRelease()
            }

            override fun onCancel() {
                cancelAndRelease()
            }

        }
    }

    //retry action
    private fun showStatusPrompt(bool: Boolean) {
        // bool becomes isSearchFound: it is true when this is reached from the retry page and
        // false when reached from the failure page. The container is not cleared, so the caller
        // must have removed the previous view.
        val page = activity?.let { CheckingDevicePage(it) }
        page?.deviceItem = deviceItem
        page?.isSearchFound = bool
        val view = page?.createView()

        contentLayout?.addView(view)

        animateSlideIn(view, null)
        view?.let {
            page?.bindViews(it)
        }
        // Stores the page's listener in the base class's cancelListener field; this page is given
        // no RepairResultListener of its own.
        cancelListener = page?.listener

        // Each search outcome slides this page out, removes it when the animation ends, and opens
        // the next page. onNotify leads to the retry page, onDeviceFound to the help page and
        // onSearchTimeout to the failure page.
        page?.callback = object : CheckingDevicePage.DeviceSearchListener {
            override fun onNotify(value: Any?) {
                animateOutThenRun(this@DeviceRepairDialog, view, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(view)
                        showRetryAfterExit(this@DeviceRepairDialog)
                    }
                })
            }

            override fun onDeviceFound(value: Any?) {
                animateOutThenRun(this@DeviceRepairDialog, view, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(view)
                        showHelpAfterExit(this@DeviceRepairDialog)
                    }
                })
            }

            override fun onSearchTimeout(value: Any?) {
                animateOutThenRun(this@DeviceRepairDialog, view, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(view)
                        // A search timeout means the device was not reached, so the flow moves to
                        // the failure page.
                        showCloudAfterExit(this@DeviceRepairDialog)
                    }
                })
            }
        }
    }

    /**
     * First page when otherNetwork is neither 1 nor 2; in that case the close icon stays visible.
     */
    private fun showOfflineCheckPage() {
        contentLayout?.removeAllViews()

        val page = activity?.let { UncheckedDeviceView(it) }
        page?.deviceItem = deviceItem
        val view = page?.inflateView()

        contentLayout?.addView(view)

        animateSlideIn(view, null)
        view?.let {
            page?.bindView(it)
        }
        page?.listener = object : RepairResultListener {
            override fun onResult(result: Any?) {
                // The page is removed without a slide-out animation before the next page opens.
                contentLayout?.removeView(view)
                // An offline device turns notFindRequestEnabled off and goes straight to choosing
                // a repair page. Otherwise the flag is turned on and the countdown page is shown.
                if (deviceItem?.bOfflineDevice == true) {
                    notFindRequestEnabled = false
                    // 离线情况下，继续检测
                    showRepairFlowAfterExit(this@DeviceRepairDialog)
                } else {
                    notFindRequestEnabled = true
                    showOnlinePromptAfterExit(this@DeviceRepairDialog)
                }
            }

            override fun onCancel() {
                // Cancelling marks the device ignored, drops its cached IP and removes it from
                // ErrorDeviceManager before closing. Only the cache step is skipped when uuid is
                // null; the other two calls receive it as is.
                ErrorDeviceManager.getInstance().addIgnoredDevice(deviceItem?.uuid)
                deviceItem?.uuid?.let { IPCacheUtil.removeCache(it) }
                ErrorDeviceManager.getInstance().removeDevice(deviceItem?.uuid)
                cancelAndRelease()
            }

        }
    }

    /**
     * Shown instead of the offline check when otherNetwork is 1 or 2, with the close icon hidden.
     * Both answers close and release the dialog.
     */
    private fun showOtherNetworkPage() {
        contentLayout?.removeAllViews()
        val page = activity?.let { OtherNetworkView(it) }
        page?.deviceItem = deviceItem
        val view = page?.inflateView()

        contentLayout?.addView(view)
        animateSlideIn(view, null)
        view?.let {
            page?.bindView(it)
        }

        page?.listener = object : RepairResultListener {
            override fun onResult(result: Any?) {
                cancelAndRelease()
            }

            override fun onCancel() {
                cancelAndRelease()
            }
        }
    }

    //展示倒计时页面
    private fun showPendingPage() {
        // Reports with (true, -1) when the countdown starts; the timeout below reports (false, 0).
        requestNotFindDeviceInfo(true, -1)

        contentLayout?.removeAllViews()
        val page = activity?.let { RepairDeviceView(it) }
        page?.deviceItem = deviceItem
        val view = page?.inflateView()
        // This tag differs from the success tag, so a device event that arrives during the
        // countdown slides this page out and shows the success page.
        view?.tag = RepairDeviceView.getTag()

        contentLayout?.addView(view)
        animateSlideIn(view, null)
        view?.let {
            page?.bindView(it)
        }

        page?.timeoutListener = object : RepairDeviceView.TimeoutListener {
            // On timeout the countdown view is removed without animation, and the flow moves on to
            // choosing a repair page by network state.
            override fun onTimeout() {
                requestNotFindDeviceInfo(false, 0)
                contentLayout?.removeView(view)

                showRepairFlowAfterExit(this@DeviceRepairDialog)
            }
        }
    }

    // 根据设备网络状态选择修复页面
    private fun showRepairByNetwork() {
        // A BT hub router is checked first. Otherwise, an apcli0 on the phone's subnet leads to
        // the 2.4 GHz page or the failure page, an empty apcli0 leads to the failure page, and any
        // other apcli0 leads to the change-WiFi page.
        if (RouterInfoHelper.isBtHub()) {
            showBtSmartHubPage()
        } else {
            val apcli0 = deviceItem?.cloudDeviceStates?.result?.data?.apcli0
            // For example, an apcli0 on the phone's subnet with a null wlanFreq falls to
            // showFailurePage. Only a known frequency that is24GHz rejects leads to showCloudPage.
            if (apcli0 != null && IPUtils.isSameSubnetAsPhone(apcli0)) {
                val wlanFreq = deviceItem?.devStatus?.wlanFreq
                if (wlanFreq != null && !WifiUtils.is24GHz(wlanFreq)) {
                    showCloudPage() //2.4G
                } else {
                    showFailurePage() //其他问题
                }
                // The return keeps the same-subnet case from also reaching the checks below.
                return
            }
            // TextUtils.isEmpty treats null as empty, so a missing apcli0 also lands on the
            // failure page.
            if (TextUtils.isEmpty(apcli0)) {
                showFailurePage() //云端无法确定
            } else {
                //        原有WiFi下，跳转到更换网络页面
                showErrorPage()
            }
        }
    }

    // 打开帮助页面
    private fun showHelpPage() {
        // Added without clearing the container; it is opened only after the checking page has slid
        // out and been removed.
        val page = activity?.let { UncheckedDevicePage(it) }
        page?.setDevice(deviceItem)
        val view = page?.createView()
        contentLayout?.addView(view)
        animateSlideIn(view, null)
        view?.let {
            page?.bindView(it)
        }

        page?.listener = object : RepairResultListener {
            override fun onResult(result: Any?) {
                // The primary action opens ContainerActivity with a fragment tag, an FAQ address
                // and a localized header title as extras. The dialog stays open and registered.
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_TAG", "need more help")
                intent.putExtra("faq_url", "https://support.example/support/solutions/articles/72000531116?from_type=app")
                intent.putExtra("header_title", SkinUtils.localize("adddevice_Help"))
                activity?.startActivity(intent)
            }

            override fun onCancel() {
                cancelAndRelease()
            }

        }
    }

    /**
     * Reached from the checking page's onNotify. Its primary action slides this page out and
     * restarts the check with isSearchFound set to true.
     */
    private fun showRetryPage() {
        val page = activity?.let { RetryPromptPage(it) }
        page?.deviceItem = deviceItem
        val view = page?.inflateView()

        contentLayout?.addView(view)
        animateSlideIn(view, null)
        view?.let {
            page?.bindView(it)
        }

        page?.listener = object : RepairResultListener {
            override fun onResult(result: Any?) {
                animateOutThenRun(this@DeviceRepairDialog, view, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(view)
                        showStatusPromptAfterExit(this@DeviceRepairDialog, true)
                    }
                })
            }

            override fun onCancel() {
                cancelAndRelease()
            }

        }
    }

    /**
     * Clears the container, so it can follow showRepairByNetwork or a page that was already
     * removed. Its primary action reruns the check with isSearchFound set to false.
     */
    private fun showFailurePage() {
        contentLayout?.removeAllViews()
        val page = activity?.let { UnableDeterminePage(it) }
        page?.setDevice(deviceItem)
        val view = page?.createView()

        contentLayout?.addView(view)
        animateSlideIn(view, null)
        view?.let {
            page?.bindView(it)
        }

        page?.listener = object : RepairResultListener {
            override fun onResult(result: Any?) {
                animateOutThenRun(this@DeviceRepairDialog, view, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(view)
                        //重新跑请求
                        showStatusPromptAfterExit(this@DeviceRepairDialog, false)
                    }
                })
            }

            override fun onCancel() {
                cancelAndRelease()
            }

        }
    }

    /**
     * Shows Change24GhzPage. Its primary action removes the page without animation and continues
     * to the failure page.
     */
    private fun showCloudPage() {
        contentLayout?.removeAllViews()
        val page = activity?.let { Change24GhzPage(it) }
        page?.deviceItem = deviceItem
        val view = page?.createView()

        contentLayout?.addView(view)
        animateSlideIn(view, null)
        view?.let {
            page?.bindViews(it)
        }

        page?.listener = object : RepairResultListener {
            override fun onResult(result: Any?) {
                contentLayout?.removeView(view)
                showCloudAfterExit(this@DeviceRepairDialog)
            }

            override fun onCancel() {
                cancelAndRelease()
            }

        }
    }

    /**
     * Shown when apcli0 is on a different subnet from the phone; both answers close and release
     * the dialog.
     */
    private fun showErrorPage() {
        contentLayout?.removeAllViews()
        val page = activity?.let { ChangeWifiPage(it) }
        page?.deviceItem = deviceItem
        val view = page?.createView()

        contentLayout?.addView(view)
        animateSlideIn(view, null)
        view?.let {
            page?.bindViews(it)
        }
        page?.listener = object : RepairResultListener {
            override fun onResult(result: Any?) {
                cancelAndRelease()
            }

            override fun onCancel() {
                cancelAndRelease()
            }
        }
    }

    /**
     * Moves the view 1000 px to the left over 300 ms. The listener is attached after start(), and
     * its end callback is where callers remove the view.
     */
    private fun animateSlideOut(targetView: View?, listener: AnimatorListenerAdapter?) {
        ObjectAnimator.ofFloat(targetView, View.TRANSLATION_X, 0.0f, (-1000.0f))?.apply {
            duration = 300
            start()
            listener?.let {
                addListener(it)
            }
        }
    }

    /**
     * Brings the view in from 1000 px to the right to its resting position over 300 ms; no caller
     * here passes a listener.
     */
    private fun animateSlideIn(targetView: View?, listener: AnimatorListenerAdapter?) {
        ObjectAnimator.ofFloat(targetView, View.TRANSLATION_X, 1000.0f, 0.0f)?.apply {
            duration = 300
            start()
            listener?.let {
                addListener(it)
            }
        }
    }

    /**
     * Shows the dialog (the base class's dismissDialog shows it) and registers for events, so
     * device updates reach it. Only cancelAndRelease unregisters.
     */
    override fun dismissDialog() {
        super.dismissDialog()
        // EventBus refuses to register the same subscriber twice, so this check keeps repeated
        // calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun cancelAndRelease() {
        super.cancelAndRelease()
        // Guarded so that closing a dialog that never registered, or closing it twice, does not
        // unregister again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun applyLayoutStyle(view: View?) {
        super.applyLayoutStyle(view)
    }

    override fun onContentViewCreated(view: View?) {
        super.onContentViewCreated(view)
        // The first page is chosen at the end of this method, so the container must be found
        // before that point.
        contentLayout = view?.findViewById(R.id.content_layout)

        // The close icon releases the dialog directly, without going through any page listener.
        val close = view?.findViewById<ImageView?>(R.id.iv_close)?.apply {
            setImageDrawable(SkinUtils.getMipmapByName("close"))
            TouchUtils.setPressAlpha(this)
            setOnClickListener {
                cancelAndRelease()
            }
        }

        // otherNetwork 1 or 2 opens the other-network page with the close icon hidden. Any other
        // value, including null, opens the offline check with the icon visible.
        if (deviceItem?.otherNetwork == 1 || deviceItem?.otherNetwork == 2) {
            close?.visibility = View.GONE
            showOtherNetworkPage()
        } else {
            close?.visibility = View.VISIBLE
            showOfflineCheckPage()
        }
    }
}
