/*
 * Runs a multi-step mesh wireless setup inside a single content layout of an extended dialog. The
 * steps are scan, then access point list, then connecting, and the connecting step ends on a
 * success page or a failure page. Each show method builds its page, adds it to contentLayout and
 * slides it in. On confirm the page slides out, and only when that animation ends is it removed
 * and the next page added. Cancel on any step destroys the whole dialog. contentLayout is the
 * shared state, and it is only set in onShown.
 */
package com.galsaza.view.pagesmsccontent.mesh_wireless

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.model.ApScanItem
import com.galsaza.utils.TouchUtils
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import com.galsaza.view.dlg.extenddlg.ExtendDialogManager

class MeshWirelessDialog(activity: FragmentActivity) : ExtendDialogManager(activity) {
    private var contentLayout: RelativeLayout? = null

    init {
        show(R.layout.layout_device_mesh_wireless_root_dlg_view)
    }

    override fun onShown(view: View?) {
        super.onShown(view)
        // Every step adds and removes its page here. If it is null, no page appears.
        contentLayout = view?.findViewById<RelativeLayout>(R.id.content_layout)
        val closeIv = view?.findViewById<ImageView>(R.id.iv_close)
        closeIv?.apply {
            this.setImageDrawable(SkinUtils.getMipmapByName("close"))
            TouchUtils.setPressAlpha(this)
            this.setOnClickListener { this@MeshWirelessDialog.destroy() }
        }
        // The flow always begins with a scan, both at first show and after a retry.
        showScanDialog()
    }

    private fun showScanDialog() {
        // Clears any leftover page before the scan page is added again, for example on re-entry
        // from the retry page.
        contentLayout?.removeAllViews()
        val scanView = getActivity().let {
            MeshScanView(it)
        }
        // Must come before createView, since createView starts the request using this device.
        scanView?.device = getDevice()
        val uiView = scanView?.createView()
        contentLayout?.addView(uiView)
        slideIn(uiView, null)
        scanView?.listener = object : ExtendDialogListener {
            override fun onConfirm(data: Any?) {
                slideOut(uiView, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // A non-String result becomes null here. As with an empty string, for
                        // example "" from a failed request, the retry page is shown instead.
                        val result = data as? String
                        contentLayout?.removeView(uiView)
                        if (TextUtils.isEmpty(result)) {
                            showRetryDialog()
                        } else {
                            data?.let {
                                showConnectingDialog(it as String)
                            }
                        }
                    }
                })
            }

            override fun onCancel() {
                destroy()
            }

        }
    }

    private fun showConnectingDialog(result: String) {
        val connectingView = getActivity().let {
            MeshWlanListView(it)
        }
        connectingView?.setDevice(getDevice())
        // The text returned by the scan is passed on as the device id for the list page.
        connectingView?.setDeviceId(result)
        val uiView = connectingView?.createView()
        contentLayout?.addView(uiView)
        slideIn(uiView, null)
        connectingView?.setDialog(object : ExtendDialogListener {
            override fun onConfirm(data: Any?) {
                slideOut(uiView, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Data that is not an ApScanItem becomes null and is still passed to the
                        // connecting page.
                        val item = data as? ApScanItem
                        contentLayout?.removeView(uiView)
                        showApItemDetailDialog(item)
                    }
                })
            }

            override fun onCancel() {
                destroy()
            }
        })
    }


    private fun showApItemDetailDialog(item: ApScanItem?) {
        val view = getActivity().let {
            MeshConnectingPage(it)
        }
        view?.deviceItem = getDevice()
        view?.apScanItem = item
        val uiView = view?.createView()
        contentLayout?.addView(uiView)
        slideIn(uiView, null)
        view?.dialog = ResultDispatchListener(uiView, item)
    }

    /**
     * Routes the connecting page's result code. 0 closes the dialog at once without animation. -1
     * opens the failure page and 1 opens the success page, both for the same item. Any other value
     * slides the page out but shows nothing after it.
     */
    private inner class ResultDispatchListener(private val view: View?, private val item: ApScanItem?) : ExtendDialogListener {
        override fun onConfirm(data: Any?) {
            // data is compared as a boxed Int, so only an Int 0 matches. A Long 0 or the string
            // "0" falls through to the slide-out.
            if (data == 0) {
                destroy()
                return
            }
            slideOut(view, ResultAnimationEndListener(data))
        }


        override fun onCancel() {
            destroy()
        }

        /**
         * Keeps the result so it can be checked after the slide-out finishes, not when confirm is
         * clicked.
         */
        private inner class ResultAnimationEndListener(private val result: Any?) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (result == -1) {
                    contentLayout?.removeView(view)
                    showApItemDialog(item)
                } else if (result == 1) {
                    contentLayout?.removeView(view)
                    showApItemInfoDialog(item)
                }
            }
        }
    }

    /**
     * This is a final page, where either button closes the dialog.
     */
    private fun showApItemInfoDialog(item: ApScanItem?) {
        val view = getActivity().let {
            MeshConnectSuccessPage(it)
        }
        view?.deviceItem = getDevice()
        view?.apScanItem = item
        val uiView = view?.createView()
        contentLayout?.addView(uiView)
        slideIn(uiView, null)
        view?.dialog = object : ExtendDialogListener {
            override fun onConfirm(data: Any?) {
                destroy()
            }

            override fun onCancel() {
                destroy()
            }
        }
    }

    /**
     * State 1 with the selected access point is the connection-failed variant. Confirming goes
     * back to the connecting page with the same item, so the connection can be tried again.
     */
    private fun showApItemDialog(item: ApScanItem?) {
        val apItemView = getActivity().let {
            ConnectFailedView(it)
        }
        apItemView?.setDevice(getDevice())
        apItemView?.setSelectedAp(item)
        apItemView?.setState(1)
        val uiView = apItemView?.createView()
        contentLayout?.addView(uiView)
        slideIn(uiView, null)
        apItemView?.setDialog(ApItemDismissListener(uiView, item))
    }

    private inner class ApItemDismissListener(private val view: View?, private val item: ApScanItem?) : ExtendDialogListener {

        override fun onConfirm(data: Any?) {
            slideOut(view, ApItemAnimationEndListener())
        }

        override fun onCancel() {
            destroy()
        }

        /**
         * Removes the failure page only after its animation ends, then shows the connecting page
         * again.
         */
        private inner class ApItemAnimationEndListener : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                contentLayout?.removeView(view)
                showApItemDetailDialog(item)
            }
        }
    }

    /**
     * State 2 without an access point is the scan-failed variant. Confirming starts a new scan.
     */
    private fun showRetryDialog() {
        val retryView = getActivity().let {
            ConnectFailedView(it)
        }
        retryView?.setDevice(getDevice())
        retryView?.setState(2)
        val uiView = retryView?.createView()
        contentLayout?.addView(uiView)
        slideIn(uiView, null)
        retryView?.setDialog(object : ExtendDialogListener {
            override fun onConfirm(data: Any?) {
                slideOut(uiView, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(uiView)
                        showScanDialog()
                    }
                })
            }

            override fun onCancel() {
                destroy()
            }
        })
    }

    override fun destroy() {
        super.destroy()
    }

    override fun applyBackground(view: View?) {
        super.applyBackground(view)
    }

    override fun isShowing(): Boolean? {
        return super.isShowing()
    }

    override fun resume() {
        super.resume()
    }
}
