/*
 * Shows the pairing-success screen after a remote has been paired to a device. The logo depends on
 * the device's project, and the text and the Done button are set up from localized skin resources.
 * Done finishes the host activity. It then posts a RemoteControlEventItem on the default EventBus,
 * carrying the device uuid, so that subscribers can refresh the remote's connection status. The
 * view is inflated once into rootView and reused, and initViews runs before initListeners.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.TouchUtils
import config.ThemeColors
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class FragRemoteConnectSuccess : FragRemoteBase() {
    private var viewCache: HashMap<Any, View?>? = null

    private var logoView: ImageView? = null
    private var label1: TextView? = null
    private var doneButton: Button? = null

    override fun initListeners() {
        super.initListeners()

        TouchUtils.setClickAlphaListener(doneButton, object : TouchUtils.OnTouchUpListener {
            override fun onTouchUp(view: View?) {
                // finish() only asks the activity to close. Posting the event afterwards still
                // reaches the subscribers registered on the default EventBus.
                activity?.finish()

                val event = RemoteControlEventItem()
                // Kotlin's toString on a nullable receiver yields the text "null" when fragInfo,
                // deviceItem or uuid is missing. Subscribers then receive that string rather than
                // a null.
                event.uuid = fragInfo?.deviceItem?.uuid.toString()
                event.msg = "update remote connect status"

                EventBus.getDefault().post(event)
            }
        })
    }

    override fun initData() {
        super.initData()
    }

    override fun initViews() {
        super.initViews()

        logoView = rootView.findViewById(R.id.iv_logo)
        label1 = rootView.findViewById(R.id.tv_label1)
        doneButton = rootView.findViewById(R.id.btn_done)

        logoView?.apply {
            // Picks the pro success image when DeviceProperty.isMuzoProProject accepts the
            // project. It uses the mini image otherwise, including when the project is null.
            val project = fragInfo?.deviceItem?.project
            if (DeviceProperty.isMuzoProProject(project)) {
                setImageDrawable(SkinUtils.getMipmapByName("icon_pro_remote_connect_success"))
            } else {
                setImageDrawable(SkinUtils.getMipmapByName("icon_mini_remote_connect_success"))
            }
        }

        label1?.apply {
            text = SkinUtils.localize("NewDeviceList_Your_device_is_connected_to_remote_successfully")
            setTextColor(ThemeColors.cardColor)
        }

        doneButton?.apply {
            text = SkinUtils.localize("setting_Done")
            setTextColor(ThemeColors.listTextColor)
            background = SkinUtils.getDrawableByName("btn_background")
        }
    }

    /**
     * Inflates only when rootView is still null. The init calls run in order on every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_remote_connect_success, null)
        }

        initViews()
        initListeners()
        initData()

        return rootView
    }

    /**
     * Only defers to the base class and does not finish the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearCache()
    }
}
