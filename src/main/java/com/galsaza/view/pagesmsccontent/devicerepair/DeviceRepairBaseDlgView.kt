/*
 * Base class for a device-repair dialog that also gathers and reports diagnostics on a device.
 * requestNotFindDeviceInfo starts three asynchronous probes for deviceItem: a DLNA device-info
 * fetch, a ping and a cloud device-state query. Each probe is tagged as a cloud pass or a local
 * pass by isCloud. A cloud pass only stores results in the cloud fields. A local pass stores into
 * the local fields and then calls sendRepairInfo, which reports both sets together, so the cloud
 * values sent are whatever an earlier cloud pass left, or their initial values. The dialog side
 * builds an ExtendDlgBuilder once, styles its content before showing, and clears listeners and the
 * builder on dismiss or key action.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.rxjava.rxlife.RxLife
import com.galsaza.Stream.R
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceRegistry
import com.galsaza.presenter.autotrack.AutoTrackReporter
import com.galsaza.presenter.autotrack.CustomDeviceInfo
import com.galsaza.presenter.autotrack.HttpCodeItem
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.callback.ResultCallback
import com.galsaza.utils.GsonHelper
import com.galsaza.utils.device.DeviceIdUtils
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.utils.device.IPUtils
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.view.dlg.extenddlg.ExtendDlgBuilder
import com.galsaza.view.dlg.extenddlg.ExtendDlgListener

import io.reactivex.functions.Consumer

import org.json.JSONObject

/**
 * activity hosts the dialog and bounds the RxLife subscription of the cloud state query.
 */
open class DeviceRepairBaseDlgView(val activity: FragmentActivity) {
    /**
     * Created by showDialog only when null and cleared by cancelAndRelease, so the next showDialog
     * after a release builds a new one.
     */
    private var extendDlg: ExtendDlgBuilder? = null
    var cancelListener: RepairResultListener? = null
    /**
     * Read only when the builder is created, as setBackCancelable; changing it later does not
     * affect an existing builder.
     */
    var cancelable = false
    /**
     * While false, requestNotFindDeviceInfo returns at once and nothing is probed or reported.
     */
    var notFindRequestEnabled = false
    var secondCancelListener: RepairResultListener? = null
    var deviceItem: DeviceItem? = null

    /**
     * Outcome of the DLNA fetch for each pass: on success, result 1 with code 0. On failure,
     * result 0 with the parsed code and message. When the registry has no device, code -1.
     */
    var cloudErrorItem: HttpCodeItem? = null
    var localErrorItem: HttpCodeItem? = null
    var cloudStates: CloudDeviceStates? = null
    var localCloudStates: CloudDeviceStates? = null
    /**
     * Start at 1, take the callback's Int on a successful ping and become 0 on a ping error.
     */
    var cloudPingTime = 1
    var localPingTime = 1

    companion object {
        val TAG = "DeviceRepairBaseDlgView"
    }

    /**
     * Called after every local-pass callback and returns until both localErrorItem and
     * localCloudStates are set. The first report therefore waits for the DLNA fetch and the state
     * query, but not for the ping. Nothing here resets these fields, so every later local callback
     * sends another report.
     */
    private fun sendRepairInfo(index: Int) {
        if (localErrorItem == null || localCloudStates == null) {
            return
        }
        // Cloud-pass states go inside CustomDeviceInfo, while local-pass states are passed as a
        // separate argument.
        val info = CustomDeviceInfo()
        info.cloudInfo = cloudStates
        AutoTrackReporter.getInstance().reportSilentRebootResult(
            cloudErrorItem, localErrorItem, info, localCloudStates, 1, cloudPingTime, localPingTime, index
        )
    }

    private fun requestCloudStatus(isCloud: Boolean, index: Int) {
        // Request cloud device status
        ApiRequest.queryDeviceState(
            DeviceIdUtils.getInstance().uuidToId(deviceItem?.uuid)
        ).`as`(RxLife.`as`(activity)).subscribe(Consumer { json ->
            LogManager.info("MUZO-UI", "$TAG:getCloudDeviceStatus:respJson=$json")
            if (isCloud) {
                cloudStates = GsonHelper.getInstance().fromJson(json, CloudDeviceStates::class.java)
                // Parsing to null falls back to an empty CloudDeviceStates, so a finished query
                // never leaves the field null.
                if (cloudStates == null) cloudStates = CloudDeviceStates()
            } else {
                localCloudStates = GsonHelper.getInstance().fromJson(json, CloudDeviceStates::class.java)
                if (localCloudStates == null) localCloudStates = CloudDeviceStates()
                sendRepairInfo(index)
            }
        }, Consumer { throwable ->
            LogManager.error("MUZO-UI", "$TAG:getCloudDeviceStatus:error=$throwable")
            // On error, states from an earlier query are kept; only a missing value is replaced by
            // an empty one.
            if (isCloud) {
                if (cloudStates == null) cloudStates = CloudDeviceStates()
            } else {
                if (localCloudStates == null) localCloudStates = CloudDeviceStates()
                // The error path still calls sendRepairInfo, so a failed local query counts as
                // finished.
                sendRepairInfo(index)
            }
        })
    }

    private fun requestDlnaDeviceInfo(isCloud: Boolean, index: Int) {
        // Uses the registry entry for deviceItem's uuid, not deviceItem itself, as the fetch
        // target.
        val device = DeviceRegistry.getInstance().findDevice(this@DeviceRepairBaseDlgView.deviceItem?.uuid)
            ?: run {
                // With no registry entry, this pass records errorcode -1 and result 0 and skips
                // the fetch.
                if (isCloud) {
                    cloudErrorItem = HttpCodeItem()
                    cloudErrorItem?.errorcode = -1
                    cloudErrorItem?.errorstring = "remote device null"
                    cloudErrorItem?.result = 0
                } else {
                    localErrorItem = HttpCodeItem()
                    localErrorItem?.errorcode = -1
                    localErrorItem?.errorstring = "remote device null"
                    localErrorItem?.result = 0
                    sendRepairInfo(index)
                }
                return
            }

        DlnaServiceProvider.fetchDeviceInfo(
            device, object : ResultCallback {
                override fun onFailure(it: Throwable) {
                    LogManager.error(
                        "MUZO-UI",
                        "$TAG:makeDlnaGetControlDeviceInfo failed: " + it.localizedMessage
                    )
                    // The failure message is read as JSON, e.g.
                    // {"errorCode":500,"errorMessage":"busy"} gives code 500 and msg "busy". A
                    // message that is not JSON keeps code 0 and an empty msg, because the catch
                    // ignores the exception.
                    var code = 0
                    var msg = ""
                    try {
                        JSONObject(it.localizedMessage).also {
                            code = if (it.has("errorCode")) {
                                it.getInt("errorCode")
                            } else {
                                0
                            }
                            if (it.has("errorMessage")) {
                                msg = it.getString("errorMessage")
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    if (isCloud) {
                        cloudErrorItem = HttpCodeItem()
                        cloudErrorItem?.errorcode = code
                        cloudErrorItem?.errorstring = msg
                        cloudErrorItem?.result = 0
                    } else {
                        localErrorItem = HttpCodeItem()
                        localErrorItem?.errorcode = code
                        localErrorItem?.errorstring = msg
                        localErrorItem?.result = 0
                        sendRepairInfo(index)
                    }
                }

                override fun onSuccess(result: Map<*, *>?) {
                    LogManager.error("MUZO-UI", "$TAG:makeDlnaGetControlDeviceInfo:success")
                    if (isCloud) {
                        cloudErrorItem = HttpCodeItem()
                        cloudErrorItem?.errorcode = 0
                        cloudErrorItem?.errorstring = ""
                        cloudErrorItem?.result = 1
                    } else {
                        localErrorItem = HttpCodeItem()
                        localErrorItem?.errorcode = 0
                        localErrorItem?.errorstring = ""
                        localErrorItem?.result = 1
                        sendRepairInfo(index)
                    }
                }
            })
    }


    private fun pingDevice(isCloud: Boolean, index: Int) {
        val deviceItem: DeviceItem? = this.deviceItem
        // With no deviceItem nothing is pinged, so this probe never triggers a report.
        if (deviceItem == null) return
        IPUtils.pingHost(deviceItem.uuid, deviceItem.IP, 5, object : EmptyCallback() {
            override fun onSuccess(o: Any?) {
                super.onSuccess(o)
                LogManager.info("MUZO-UI", "$TAG:ping:=$o")
                // Only an Int result is stored and reported; any other success payload changes
                // nothing.
                if (o is Int) {
                    if (isCloud) {
                        cloudPingTime = o
                    } else {
                        localPingTime = o
                        sendRepairInfo(index)
                    }
                }
            }

            override fun onError(e: java.lang.Exception?) {
                super.onError(e)
                LogManager.info("MUZO-UI", "$TAG:ping:=${e?.localizedMessage}")
                if (isCloud) {
                    // 0 marks a failed ping, distinct from the initial 1.
                    cloudPingTime = 0
                } else {
                    localPingTime = 0
                    sendRepairInfo(index)
                }
            }
        })
    }

    open fun dismissDialog() {
        extendDlg?.show()
    }

    fun requestNotFindDeviceInfo(isCloud: Boolean, index: Int) {
        if (!notFindRequestEnabled) {
            return
        }

        LogManager.error("MUZO-UI", "$TAG:getNotFindDeviceInfo:request")
        // Each probe call only starts its request, so the three callbacks can complete in any
        // order.
        Thread {
            requestDlnaDeviceInfo(isCloud, index)

            pingDevice(isCloud, index)

            requestCloudStatus(isCloud, index)
        }.start()
    }

    open fun onContentViewCreated(contentView: View?) {}

    /**
     * Customise layout
     */
    open fun applyLayoutStyle(contentView: View?) {
        if (contentView == null) return
        val container = contentView.findViewById<RelativeLayout>(R.id.container)
        container?.let {
            val lp = it.layoutParams
            // Sets the container height to 60% of drawerSize, e.g. 1000 gives 600.
            lp.height = (WAApplication.applicationInstance.drawerSize * 0.6).toInt()
            it.layoutParams = lp

            // The background must be a GradientDrawable or null; a null background skips the
            // restyle.
            val gradientBg = it.background as GradientDrawable?
            gradientBg?.let {
                it.colors = intArrayOf(
                    Color.parseColor("#1A1B1D"),
                    Color.parseColor("#1A1B1D"),
                    Color.parseColor("#1A1B1D")
                )
                // Only the first four radii, the x/y pairs of the top-left and top-right corners,
                // are rounded; the bottom corners stay square.
                WAApplication.appResources.getDimension(R.dimen.width_15).let { dp ->
                    it.cornerRadii = floatArrayOf(dp, dp, dp, dp, 0f, 0f, 0f, 0f)
                }
                container.setBackground(it)
            }
        }
    }

    /**
     * Cancel and release
     */
    open fun cancelAndRelease() {
        // Each listener is called once and then set to null, so when onKeyAction and onDismiss
        // both run, neither listener is notified twice.
        cancelListener?.run {
            cancelListener?.onCancel()
            cancelListener = null
        }
        secondCancelListener?.run {
            secondCancelListener?.onCancel()
            secondCancelListener = null
        }

        extendDlg?.run {
            extendDlg?.release()
            extendDlg = null
        }
    }

    /**
     * When a builder already exists nothing happens, so resId only matters on the first call after
     * creation or release.
     */
    open fun showDialog(resId: Int) {
        if (extendDlg == null) {
            extendDlg = ExtendDlgBuilder(activity).inflateLayout(resId)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setBackCancelable(this.cancelable)
                .setListener(object : ExtendDlgListener {
                    override fun onBeforeShow(contentView: View?) {
                        // onContentViewCreated runs before applyLayoutStyle, so subclasses see the
                        // inflated view before the container is resized and restyled.
                        onContentViewCreated(contentView)
                        applyLayoutStyle(contentView)
                    }

                    override fun onKeyAction(keyCode: Int, action: Int, event: KeyEvent?) {
                        // Any key code with any action cancels and releases the dialog.
                        cancelAndRelease()
                    }

                    override fun onDismiss() {
                        cancelAndRelease()
                    }
                })
        }

    }

    open fun isDialogShowing(): Boolean {
        // Returns false when no builder exists.
        return extendDlg?.isShowing() ?: false
    }
}
