/*
 * Base helper for subclass-defined pop-up dialogs built with ExtendDlgBuilder. show() only builds
 * the dialog from a layout and wires its callbacks. resume() then displays it and registers the
 * manager on the default EventBus, so onCustomEvent gets CustomEventItem posts on the main thread.
 * Dismissal or a key action reports onCancel and calls destroy(), which releases the dialog and
 * unregisters.
 */
package com.galsaza.view.dlg.extenddlg

import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.DeviceManager
import config.ThemeColors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ExtendDialogManager(private val activity: FragmentActivity) {

    // device
    private var device: DeviceItem? = null
    private var deviceUuid = ""

    private var listener: ExtendDialogListener? = null
    /**
     * Passed to setBackCancelable when the dialog is built, so setCancelable only takes effect if
     * called before show().
     */
    private var cancelable = false

    // custom dialog
    private var dialog: ExtendDlgBuilder? = null

    init {
        if (device == null && !TextUtils.isEmpty(deviceUuid)) {
            device = DeviceManager.getInstance().getDeviceByUuid(deviceUuid)
        }
    }

    /**
     * Each step is guarded, so repeated calls do nothing extra, and show() can afterwards build a
     * fresh dialog because dialog is null again.
     */
    open fun destroy() {
        listener = null
        if (dialog != null) {
            dialog!!.release()
            dialog = null
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Receives events only between resume() and destroy(), while the manager is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onCustomEvent(item: CustomEventItem) {}

    fun getActivity(): FragmentActivity {
        return activity
    }


    fun getDevice(): DeviceItem? {
        return device
    }

    fun getListener(): ExtendDialogListener? {
        return listener
    }

    /**
     * Moves the view from its resting position to 1000 px left over 300 ms; the optional adapter
     * is attached to observe the animation.
     */
    fun slideOut(view: View?, adapter: AnimatorListenerAdapter?) {
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *floatArrayOf(0f, -1000f))
        animator?.also {
            it.duration = 300
            it.start()
            adapter?.also { listener -> it.addListener(listener) }
        }

    }

    open fun show(layoutRes: Int) {
        // Builds only once; later calls, even with another layoutRes, are ignored until destroy()
        // clears dialog.
        if (dialog == null) {
            dialog = ExtendDlgBuilder(activity)
                    .inflateLayout(layoutRes).setCancelable(true).setCanceledOnTouchOutside(false)
                    .setBackCancelable(cancelable).setListener(object : ExtendDlgListener {

                        override fun onDismiss() {
                            // onCancel has to run before destroy(), which sets listener to null.
                            if (listener != null) {
                                listener!!.onCancel()
                            }
                            destroy()
                        }

                        override fun onBeforeShow(view: View?) {
                            // Subclass setup runs first, then the panel gradient is recolored.
                            onShown(view)
                            applyBackground(view)
                        }

                        // Any key action the builder forwards is handled like a dismissal.
                        override fun onKeyAction(key: Int, action: Int, event: KeyEvent) {
                            if (listener != null) {
                                listener!!.onCancel()
                            }
                            destroy()
                        }
                    })
        }
    }

    open fun onShown(view: View?) {}

    /**
     * False until show() has built the dialog; never returns null despite the nullable type.
     */
    open fun isShowing(): Boolean? {
        return dialog != null && dialog!!.isShowing
    }

    fun setCancelable(value: Boolean) {
        cancelable = value
    }

    fun setDevice(device: DeviceItem?) {
        this.device = device
    }

    open fun setListener(listener: ExtendDialogListener) {
        this.listener = listener
    }

    /**
     * Displays the dialog built by show(), if any; EventBus registration happens even when no
     * dialog exists.
     */
    open fun resume() {
        if (dialog != null) {
            dialog!!.show()
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun slideIn(view: View?, adapter: AnimatorListenerAdapter?) {
        // Mirror of slideOut: starts 1000 px to the right and settles at 0 over 300 ms.
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *floatArrayOf(1000f, 0f))
        animator?.also {
            it.duration = 300
            it.start()
            adapter?.also { listener -> it.addListener(listener) }
        }
    }

    open fun applyBackground(view: View?) {
        if (view == null) {
            return
        }
        val container = view.findViewById<View>(R.id.container)
        // Only a RelativeLayout with id container whose background is a GradientDrawable is
        // restyled; anything else is left unchanged.
        if (container == null || container !is RelativeLayout) {
            return
        }
        val gradientDrawable = container.background as? GradientDrawable
        if (gradientDrawable != null) {
            gradientDrawable.setColors(intArrayOf(ThemeColors.panelDarkColorD, ThemeColors.panelDarkColorE, ThemeColors.panelDarkColorF))
            val radius = WAApplication.appResources.getDimension(R.dimen.width_15)
            // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the top two corners get the width_15 radius.
            gradientDrawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            container.setBackground(gradientDrawable)
        }
    }
}
